/*
 * Static helpers for random numbers, paths and files, plus fixed storage folder names. pathbuilder
 * maps an id to a folder under the fixed storage root, and checkandcreate makes that folder if it
 * is absent. The remaining helpers turn a path into a Uri or File, count folder entries or delete
 * a file, returning a fallback value instead of throwing.
 */
package com.ixbevia.inclinometer.inclinometer.activity.globole;

import android.net.Uri;

import java.io.File;
import java.util.List;
import java.util.Random;

public class Cls_globle {
 public static int set_no_ana = 1;
 /**
  * Returns a uniform int from r1 to r2 inclusive. For example, r1=1 and r2=6 give nextInt(6)+1,
  * which is 1 to 6. If r2 < r1 the bound is not positive, nextInt throws, and 2 is returned.
  */
 public static int getrendomno( int r1, int r2) {
  int randomNumber = 2;
  try {
   Random random = new Random();
   randomNumber = random.nextInt((r2 - r1) + 1) + r1;
  } catch (Exception e) {
   randomNumber = 2;
  }
  return randomNumber;
 }

 public static String getfileextension(String path) {
  String ext = "";
  try {
   // Takes everything after the last dot. With no dot, lastIndexOf gives -1, so the whole path
   // comes back. A null path yields an empty string.
   ext = path.substring(path.lastIndexOf(".") + 1);
  } catch (Exception e) {
   ext = "";
  }
  return ext;
 }
 public static Uri GetUri(String path) {
  Uri uri = null;
  try {
   uri = Uri.parse(path);
  } catch (Exception e) {
   uri = null;
  }
  return uri;
 }

 public static File GetFile(String path) {
  File file = null;
  try {
   file = new File(GetUri(path).getPath());
  } catch (Exception e) {
   file = null;
  }
  return file;
 }
 public static String default_nextgen_directory = "/storage/emulated/0/Nextgen/";
 public static String default_nextgen_download_directory = "/storage/emulated/0/Download/";

 public static String default_inclinometer_examinations_path_name = "Nextgen/InclinoMeter";


 public static String default_inclinometer_examinations_folder_name = "InclinoMeter";
 public static String default_inclinometer_examinations_folder_name_databas = "InclinoMeterDatabase";

 public static String default_template_folder_name = "Templates";

 /**
  * Ids 1 to 4 give the root, template, examination and database folders, and only the root keeps a
  * trailing slash. Any other id gives an empty string.
  */
 public static String pathbuilder(int id) {
  String path = "";
  switch (id) {
   case 1:
    path = default_nextgen_directory;
    break;
   case 2:
    path = default_nextgen_directory + default_template_folder_name;
    break;
   case 3:
    path = default_nextgen_directory + default_inclinometer_examinations_folder_name;
    break;
   case 4:
    path = default_nextgen_directory + default_inclinometer_examinations_folder_name_databas;
    break;
  }
  return path;
 }

 public static void checkandcreate(int id) {
  String path = pathbuilder(id);
  File pathfile = new File(path);
  if (!pathfile.exists())
   pathfile.mkdirs();
 }

 public static int file_Count(String path) {
  int count = 0;
  try {
   File folder = new File(path);
   File[] listOfFiles = folder.listFiles();
   // listFiles returns null when the path is not a readable folder. The resulting exception leaves
   // count at 0, so 0 means either empty or missing.
   count = listOfFiles.length;
  } catch (Exception e) {
  }
  return count;
 }

 public static boolean deleteFile(String path) {
  boolean deleted = false;
  try {
   Uri uri = GetUri(path);
   File fileToDelete = new File(uri.getPath());
   deleted = fileToDelete.delete();
  } catch (Exception e) {
   deleted = false;
  }
  return deleted;
 }
public static List<String>  emailtext_datalist;

}
