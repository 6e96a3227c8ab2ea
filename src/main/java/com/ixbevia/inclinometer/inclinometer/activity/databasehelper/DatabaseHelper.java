/*
 * Stores inclinometer survey data in a local SQLite database with four tables: sites, holes that
 * point to a site through idsite, readings that point to both and carry a probe orientation of '0'
 * or '180' plus a set number, and e-mail addresses. The site, hole and reading inserts stamp each
 * row with the local time from getdatetime and the user held in UserInfo.dash_admin_user. Readers
 * turn rows into model objects. Three analysis readers group a hole's readings by set number,
 * split the comma-joined value lists back out by depth, and compute checksums, deviations,
 * displacements or an export text through roundTwoDecimals. getSitesetup and getAddhole fill the
 * shared static models in Cls_global_st_inclinometer_model instead of the objects they return, and
 * no table declares foreign keys, so the links between sites, holes and readings hold only as far
 * as callers keep them.
 */
package com.ixbevia.inclinometer.inclinometer.activity.databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixbevia.inclinometer.inclinometer.activity.globole.Cls_global_st_inclinometer_model;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;
import com.ixbevia.inclinometer.inclinometer.activity.model.EmailData;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;
import com.ixbevia.inclinometer.inclinometer.activity.model.Sitesetup;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * SQLiteOpenHelper opens the database file on the first getReadableDatabase or getWritableDatabase
 * call and runs onCreate or onUpgrade at that moment, so schema work happens inside whichever
 * method below is called first.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes every existing install run onUpgrade on its next open, which drops
     * and recreates all four tables.
     */
    public static final int DATABASE_VERSION = 2;

    // Database Name
    public static final String DATABASENAME = "InclinometerDB";

    /**
     * Every site column is TEXT, so noofboreholes is stored as a string; the AUTOINCREMENT id
     * assigned here is what holes and readings store as idsite.
     */
    public static final String CREATE_USER_TABLE = "create table Sitesetup (id INTEGER PRIMARY KEY AUTOINCREMENT, newchangesite TEXT, selectsite TEXT, sitename TEXT, operator TEXT, noofboreholes TEXT,sitesetup_datetime TEXT,sitesetup_created_by TEXT)";
    /**
     * idsite holds a Sitesetup id with no constraint, so nothing ties a hole to a site row that
     * still exists; the AUTOINCREMENT id becomes idaddhole on readings.
     */
    public static final String CREATE_ADD_HOLE = "create table Addholetable (id INTEGER PRIMARY KEY AUTOINCREMENT, holename TEXT, bottomdepth TEXT, topdepth TEXT, reading TEXT, interval TEXT, units TEXT, descriptions TEXT, aomemo TEXT, idsite INTEGER,addhole_datetime TEXT,addhole_created_by TEXT)";
    /**
     * Each row is one depth at one orientation: reddegree is text compared against '0' and '180',
     * readingsetnumber groups rows into a survey set, issetnumber_status is 0 when not supplied,
     * and the type name double gives readingtakeon REAL affinity in SQLite.
     */
    public static final String CREATE_READING_DATA  = "create table Readingdata (id INTEGER PRIMARY KEY AUTOINCREMENT, avalue TEXT, bvalue TEXT, readingdepth TEXT, readingtop TEXT, readingbottom TEXT, readingtype TEXT, readinginterval TEXT, idsite INTEGER, idaddhole INTEGER, readingnumber INTEGER,reading_datetime TEXT,reading_created_by TEXT,reddegree TEXT, status TEXT, readingsetnumber INTEGER,issetnumber_status INTEGER DEFAULT 0,readingtakeon double)";
    /**
     * Adds readingtakeon to a Readingdata table created without it; a table built from
     * CREATE_READING_DATA already has the column, and SQLite rejects the statement there as a
     * duplicate column.
     */
    public static final String ALTER_READING_DATA = "ALTER TABLE Readingdata ADD COLUMN readingtakeon double";
    /**
     * No unique constraint, so the same address can be stored any number of times.
     */
    public static final String CREATE_EMAIL_DATA = "create table Emaildata (id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT)";


    /**
     * Passing null as the cursor factory gives the default cursor type; the name and version
     * constants fix which file is opened and when onUpgrade runs.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASENAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database has no schema yet; the tables refer to each other only
        // through plain integer columns, so their creation order does not matter.
        db.execSQL(CREATE_USER_TABLE);
        db.execSQL(CREATE_ADD_HOLE);
        db.execSQL(CREATE_READING_DATA);
        db.execSQL(CREATE_EMAIL_DATA);
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops ignore oldVersion and newVersion, so any upgrade throws away all sites, holes,
        // readings and addresses and leaves the four empty tables that onCreate builds.
        db.execSQL("DROP TABLE IF EXISTS " + "Sitesetup");
        db.execSQL("DROP TABLE IF EXISTS " + "Addholetable");
        db.execSQL("DROP TABLE IF EXISTS " + "Readingdata");
        db.execSQL("DROP TABLE IF EXISTS " + "Emaildata");

        // Create new tables
        onCreate(db);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails; that
     * id is what later holes store as idsite.
     */
    public long insertSitesetup(Sitesetup sitesetup) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("newchangesite", sitesetup.getNewchangesite());
        values.put("selectsite", sitesetup.getSelectsite());
        values.put("sitename", sitesetup.getSitename());
        values.put("operator", sitesetup.getOperator());
        values.put("noofboreholes", sitesetup.getNoofboreholes());

        // Creation time and user are taken here at insert time, from this helper and the static
        // UserInfo field, so any date or creator already set on the model is not written.
        values.put("sitesetup_datetime",getdatetime());
        values.put("sitesetup_created_by", UserInfo.dash_admin_user);

        return db.insert("Sitesetup", null, values);
    }
    /**
     * The returned row id is the hole id that readings store as idaddhole and that getAllAddhole
     * uses to find each hole's latest statuses; -1 means the insert failed.
     */
    public long insertAddhole(Addhole addhole) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("holename", addhole.getHolename());
        values.put("bottomdepth", addhole.getBottomdepth());
        values.put("topdepth", addhole.getTopdepth());
        values.put("reading", addhole.getReading());
        values.put("interval", addhole.getInterval());
        values.put("units", addhole.getUnits());
        values.put("descriptions", addhole.getDescriptions());
        values.put("aomemo", addhole.getAomemo());
        values.put("idsite", addhole.getIdsite());

        // As with sites, time and creator come from insert time and the static user field, not
        // from the model.
        values.put("addhole_datetime",getdatetime());
        values.put("addhole_created_by", UserInfo.dash_admin_user);

        return db.insert("Addholetable", null, values);
    }
    /**
     * The degree is stored exactly as given. Every query matches the strings '0' and '180', so
     * other spellings such as "0.0" never show up in status or analysis. setNumber is written
     * as the reading set number.
     */
    public long insertReadingData(Readingdata readingdata,String  reddegree, String status,int setNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("avalue", readingdata.getAvalue());
        values.put("bvalue", readingdata.getBvalue());
        values.put("readingdepth", readingdata.getReadingdepth());
        values.put("readingtop", readingdata.getReadingtop());
        values.put("readingbottom", readingdata.getReadingbottom());
        values.put("idsite", readingdata.getIdsite());
        values.put("idaddhole", readingdata.getIdaddhole());
        values.put("readingnumber", readingdata.getReadingnumber());
        values.put("readingtype", readingdata.getReadingtype());

        values.put("readinginterval", readingdata.getReadinginterval());
        // reading_datetime is the moment this row is written, so each depth and orientation of a
        // set carries its own time; the analysis readers show the time of one row per set, chosen
        // by SQLite.
        values.put("reading_datetime",getdatetime());
        values.put("reading_created_by", UserInfo.dash_admin_user);
        // Orientation and status come from the caller's arguments, not from the model, so the
        // model's own degree and status are never written by this insert.
        values.put("reddegree", reddegree);
        values.put("status",status);
        // The analysis readers GROUP BY this column, so rows sharing a set number and site are
        // treated as one survey set; the cumulative reader expects set numbers to start at 1.
        values.put("readingsetnumber",setNumber);
        values.put("issetnumber_status",readingdata.getIssetnumber_status());
        // Stored in the REAL column; getReading_checksum is the reader that brings it back,
        // through getDouble.
        values.put("readingtakeon",readingdata.getReadingtakeon_db());


        return db.insert("Readingdata", null, values);
    }
    /**
     * Each call adds a new row, even for an address already stored; delete_emaidid removes all of
     * them at once.
     */
    public long insertEmailData(String email) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("email", email);

        return db.insert("Emaildata", null, values);
    }


    /**
     * Newest site first, since rows are ordered by descending AUTOINCREMENT id; an empty table
     * gives an empty list.
     */
    public List<Sitesetup> getAllSitesetup() {
        List<Sitesetup> sitesetupList = new ArrayList<>();
        String query = "Select * from Sitesetup order by id desc";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Sitesetup sitesetup = new Sitesetup();
                sitesetup.setId(cursor.getInt(cursor.getColumnIndex("id")));
                sitesetup.setNewchangesite(cursor.getString(cursor.getColumnIndex("newchangesite")));
                sitesetup.setSelectsite(cursor.getString(cursor.getColumnIndex("selectsite")));
                sitesetup.setSitename(cursor.getString(cursor.getColumnIndex("sitename")));
                sitesetup.setOperator(cursor.getString(cursor.getColumnIndex("operator")));
                sitesetup.setNoofboreholes(cursor.getString(cursor.getColumnIndex("noofboreholes")));

                // getColumnIndex returns -1 for a column the cursor lacks and the getter then
                // throws; this catch leaves date and creator unset while the site is still added,
                // and because one catch covers both, a failure on the first field also skips the
                // second.
                try {
                sitesetup.setSitesetup_datetime(cursor.getString(cursor.getColumnIndex("sitesetup_datetime")));
                sitesetup.setSitesetup_created_by(cursor.getString(cursor.getColumnIndex("sitesetup_created_by")));
                }
                catch (Exception e)
                {
                    // older rows may lack these columns
                }


                sitesetupList.add(sitesetup);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sitesetupList;
    }

    /**
     * Returns the site's holes, each with three statuses: the status text of the newest 0-degree
     * reading, of the newest 180-degree reading, and an overall one. Each correlated subquery
     * orders that hole's readings at one orientation by id descending and keeps the first, so with
     * 0-degree rows id 5 "done" and id 9 "pending", Zdegreestatus becomes "pending".
     */
    public List<Addhole> getAllAddhole(int idsite) {
        List<Addhole> addholeList = new ArrayList<>();

        // latest 0° and 180° reading status per hole
        String query="Select id,idsite,holename,bottomdepth,topdepth,reading,interval,units,descriptions,aomemo,addhole_datetime,addhole_created_by," +
                " (SELECT status FROM Readingdata WHERE reddegree='0' and idsite="+idsite+" AND idaddhole=Addholetable.id order by id desc " +
                "LIMIT 1 ) AS Zdegreestatus, (SELECT status FROM Readingdata WHERE reddegree='180' and idsite="+idsite+" AND idaddhole=Addholetable.id order by id desc LIMIT 1 ) AS OEdegreestatus " +
                " from Addholetable where idsite="+idsite;

        SQLiteDatabase db = this.getReadableDatabase();

        // Any failure while running the query or walking the cursor is printed by the outer catch
        // and the holes gathered so far are returned, so a caller can receive a partial list.
        try {
            Cursor cursor = db.rawQuery(query, null);

                if(cursor.getCount()> 0){
                }


        if (cursor.moveToFirst()) {
            do {
                // A failure on one row is printed and drops only that hole; the loop carries on
                // with the next row.
                try{




                Addhole addhole = new Addhole();
                addhole.setId(cursor.getInt(cursor.getColumnIndex("id")));
                addhole.setIdsite(cursor.getInt(cursor.getColumnIndex("idsite")));
                addhole.setHolename(cursor.getString(cursor.getColumnIndex("holename")));
                addhole.setBottomdepth(cursor.getString(cursor.getColumnIndex("bottomdepth")));
                addhole.setTopdepth(cursor.getString(cursor.getColumnIndex("topdepth")));
                addhole.setReading(cursor.getString(cursor.getColumnIndex("reading")));
                addhole.setInterval(cursor.getString(cursor.getColumnIndex("interval")));
                addhole.setUnits(cursor.getString(cursor.getColumnIndex("units")));
                addhole.setDescriptions(cursor.getString(cursor.getColumnIndex("descriptions")));
                addhole.setAomemo(cursor.getString(cursor.getColumnIndex("aomemo")));
                addhole.setAddhole_datetime(cursor.getString(cursor.getColumnIndex("addhole_datetime")));

                addhole.setAddhole_created_by(cursor.getString(cursor.getColumnIndex("addhole_created_by")));


                // A hole with no reading at one orientation gets NULL from its subquery; these
                // defaults and the null checks below turn that into "Pending".
                String Zdegreestatus="Pending";
                String OEdegreestatus="Pending";
                try {
                    Zdegreestatus = cursor.getString(cursor.getColumnIndex("Zdegreestatus"));
                    OEdegreestatus = cursor.getString(cursor.getColumnIndex("OEdegreestatus"));
                    if(Zdegreestatus==null){Zdegreestatus="Pending";}
                    if(OEdegreestatus==null){OEdegreestatus="Pending";}
                }
                catch(Exception e){ }

                String statushole="Pending";
                try {
                    // A hole counts as Done only when both latest statuses read "done", in any
                    // letter case. A missing status reads Pending above, so the hole stays Pending.
                    if((Zdegreestatus.toLowerCase().toString().equalsIgnoreCase("done")) && (OEdegreestatus.toLowerCase().toString().equalsIgnoreCase("done")))
                    {
                        statushole="Done";
                    }
                }
                catch(Exception e){     }

                // The per-orientation statuses are passed on as stored, so their letter case can
                // differ from the "Done" or "Pending" written for the overall status.
                addhole.setStatus_borehole_reading_0d(Zdegreestatus);
                addhole.setStatus_borehole_reading_180d(OEdegreestatus);
                addhole.setStatus_borehole_reading(statushole);

                addholeList.add(addhole);
                } catch (Exception e) {
                                        System.out.println(e);
                                    }


                } while (cursor.moveToNext());
        }
        cursor.close();




} catch (Exception ex) {
    System.out.println("getAllAddhole exe: " + ex.getMessage());
}

        return addholeList;
    }
    /**
     * Returns every reading of the hole at this site across all sets and both orientations; with
     * no ORDER BY the row order is whatever SQLite returns, and issetnumber_status and
     * readingtakeon are not copied into the models.
     */
    public List<Readingdata> getAllReadingData_For_All_Set(int idaddhole,int idsite) {
        List<Readingdata> readingdataList = new ArrayList<>();
        String query = "" +
                "Select * from Readingdata where idaddhole="+idaddhole+" AND idsite="+idsite;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                // A row that fails to read is printed and skipped, and the remaining rows still
                // load.
                try{
                Readingdata readingdata = new Readingdata();

                readingdata.setId(cursor.getInt(cursor.getColumnIndex("id")));
                readingdata.setIdsite(cursor.getInt(cursor.getColumnIndex("idsite")));
                readingdata.setIdaddhole(cursor.getInt(cursor.getColumnIndex("idaddhole")));


                readingdata.setAvalue(cursor.getString(cursor.getColumnIndex("avalue")));
                readingdata.setBvalue(cursor.getString(cursor.getColumnIndex("bvalue")));
                readingdata.setReadingdepth(cursor.getString(cursor.getColumnIndex("readingdepth")));
                readingdata.setReadingtop(cursor.getString(cursor.getColumnIndex("readingtop")));
                readingdata.setReadingbottom(cursor.getString(cursor.getColumnIndex("readingbottom")));

                // readingnumber is an INTEGER column read as a string, which SQLite converts to
                // text, so a stored 3 arrives as "3".
                readingdata.setReadingnumber(cursor.getString(cursor.getColumnIndex("readingnumber")));
                readingdata.setReadingtype(cursor.getString(cursor.getColumnIndex("readingtype")));
                readingdata.setReadinginterval(cursor.getString(cursor.getColumnIndex("readinginterval")));

                readingdata.setReading_datetime(cursor.getString(cursor.getColumnIndex("reading_datetime")));
                readingdata.setReading_created_by(cursor.getString(cursor.getColumnIndex("reading_created_by")));

                readingdata.setReddegree(cursor.getString(cursor.getColumnIndex("reddegree")));
                readingdata.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                // getInt returns 0 when readingsetnumber is NULL, so such a row reads as set 0.
                readingdata.setReadingsetnumber(cursor.getInt(cursor.getColumnIndex("readingsetnumber")));

                readingdataList.add(readingdata);
                } catch (Exception e) {
                                        System.out.println(e);
                                    }


                } while (cursor.moveToNext());
        }
        cursor.close();




        return readingdataList;
    }



    /**
     * Returns every stored address with its id, with no ORDER BY; an empty table gives an empty
     * list.
     */
    public List<EmailData> getAllEmail() {
        List<EmailData> emailList = new ArrayList<>();
        String query = "Select * from Emaildata";
        SQLiteDatabase db = this.getReadableDatabase();


        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                EmailData emailData = new EmailData();
                emailData.setId(cursor.getInt(cursor.getColumnIndex("id")));
                emailData.setEmail(cursor.getString(cursor.getColumnIndex("email")));


                emailList.add(emailData);
            } while (cursor.moveToNext());
        }


        return emailList;
    }


    /**
     * Builds one list entry per depth per set of a hole, each with the four raw values and the
     * checksums A0+A180 and B0+B180. The query yields one row per readingsetnumber and site:
     * depth_ana lists the distinct depths of all the hole's readings, and each a_ and b_ column
     * lists that set's values at one orientation, all as comma-joined strings. The Java side
     * splits these and pairs them by position, so it relies on every list giving its depths in the
     * same order and on each set covering the depths in depth_ana.
     */
    public List<Readingdata> get_ReadingData_Reading_Rishi_ana(int idsite,int idaddhole) {
        List<Readingdata> readingdataList = new ArrayList<>();
        String query="";


        // one row per reading set, with the depth and A/B values concatenated as comma lists
        query +=" SELECT (SELECT  GROUP_CONCAT(DISTINCT readingdepth) FROM Readingdata where idsite="+idsite+" AND idaddhole="+idaddhole+" ) AS depth_ana," +
                "(SELECT  GROUP_CONCAT(DISTINCT reddegree) FROM Readingdata where idsite="+idsite+" AND idaddhole="+idaddhole+") AS degree_ana," +
                "(SELECT  GROUP_CONCAT(avalue) FROM Readingdata WHERE reddegree='0' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS a_0degree," +
                "(SELECT  GROUP_CONCAT(avalue) FROM Readingdata WHERE reddegree='180' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS a_180degree," +
                "(SELECT  GROUP_CONCAT(bvalue) FROM Readingdata WHERE reddegree='0' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS b_0degree," +
                "(SELECT  GROUP_CONCAT(bvalue) FROM Readingdata WHERE reddegree='180' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS b_180degree," +
                "reading_datetime,id,status,readingsetnumber,idsite as idsite_ana,idaddhole as idaddhole_ana FROM Readingdata " +
               "rdd WHERE idsite="+idsite+" AND idaddhole="+idaddhole+" GROUP BY " +
                "readingsetnumber,idsite";

        SQLiteDatabase db = this.getReadableDatabase();

        try {
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                try {

                String degree_ana = cursor.getString(cursor.getColumnIndex("degree_ana"));
                String depth_ana = cursor.getString(cursor.getColumnIndex("depth_ana"));

                String a_0degree = cursor.getString(cursor.getColumnIndex("a_0degree"));
                String a_180degree = cursor.getString(cursor.getColumnIndex("a_180degree"));


                String b_0degree = cursor.getString(cursor.getColumnIndex("b_0degree"));
                String b_180degree = cursor.getString(cursor.getColumnIndex("b_180degree"));

                // status, reading_datetime and id are bare columns in a GROUP BY query, so SQLite
                // takes each from one row of the set rather than from a row the query chooses.
                String status = cursor.getString(cursor.getColumnIndex("status"));
                int readingsetnumber = cursor.getInt(cursor.getColumnIndex("readingsetnumber"));

                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int idaddhole_ana = cursor.getInt(cursor.getColumnIndex("idaddhole_ana"));
                int idsite_ana = cursor.getInt(cursor.getColumnIndex("idsite_ana"));
                String reading_datetime = cursor.getString(cursor.getColumnIndex("reading_datetime"));



                // A set with no rows at one orientation makes that list NULL, so split throws
                // here; a stored list such as "0.5,1.0" splits into "0.5" and "1.0".
                String[] degree_ana_array = degree_ana.split(",");
                String[] depth_ana_array = depth_ana.split(",");
                String[] a_0degree_array = a_0degree.split(",");
                String[] a_180degree_array = a_180degree.split(",");
                String[] b_0degree_array = b_0degree.split(",");
                String[] b_180degree_array = b_180degree.split(",");



                // Walks the lists from last to first, so a set's entries come out in the reverse
                // of the joined order, one set after another as the grouped rows arrive. A list
                // shorter than depth_ana throws ArrayIndexOutOfBoundsException at the missing
                // index, and only that depth is lost.
                for (int depth_index = depth_ana_array.length - 1; depth_index >= 0; depth_index--) {

                    Readingdata readingdata = new Readingdata();
                    try {
                    readingdata.setDepth_ana(depth_ana_array[depth_index]);
                    readingdata.setA_0degree(a_0degree_array[depth_index]);
                    readingdata.setA_180degree(a_180degree_array[depth_index]);
                    readingdata.setB_0degree(b_0degree_array[depth_index]);
                    readingdata.setB_180degree(b_180degree_array[depth_index]);


                    // Double.valueOf throws on text that is not a number, so such a depth is
                    // dropped by the catch below, along with the entry whose string fields were
                    // already set above.
                    Double double_a_0degree = Double.valueOf(a_0degree_array[depth_index]);
                    Double double_a_180degree = Double.valueOf(a_180degree_array[depth_index]);
                    Double double_b_0degree = Double.valueOf(b_0degree_array[depth_index]);
                    Double double_b_180degree = Double.valueOf(b_180degree_array[depth_index]);

                    // ( A0+A180 )
                    String checksumA = String.valueOf(roundTwoDecimals(double_a_0degree + double_a_180degree));
                    // ( B0+B180 )
                    String checksumB = String.valueOf(roundTwoDecimals(double_b_0degree + double_b_180degree));


                    // Example: A0 12.5 and A180 -11.25 sum to 1.25, stored as "1.25"; a whole sum
                    // such as 1 becomes "1.0" because String.valueOf prints a double.
                    readingdata.setCheksumA_ana(checksumA);
                    readingdata.setChecksumB_ana(checksumB);

                    // Every entry of one set gets the same set number, status and time, all taken
                    // from the grouped row.
                    readingdata.setReadingsetnumber_ana(readingsetnumber);
                    readingdata.setStatus(status);



                    readingdata.setReading_datetime(reading_datetime);





                    readingdataList.add(readingdata);
                    } catch (Exception e) {
                        // skip depth with missing or invalid values
                    }
                }

                } catch (Exception e) {
                    // skip reading set with missing values
                }
            } while (cursor.moveToNext());
        }

        } catch (Exception e) {   System.out.println("gg"+e.getMessage()); }
        // If the query itself fails, whatever was built so far is returned; a hole without
        // readings gives an empty list.
        return readingdataList;
    }
    /**
     * Runs the same grouped query as get_ReadingData_Reading_Rishi_ana but walks depths first to
     * last and adds the half-differences (A0-A180)/2 and (B0-B180)/2 per depth. For each set after
     * the first it also records the change in deviation from the earlier set at the same position,
     * a running sum of those changes down the set, and a running sum of the set's own deviations.
     * All sets go into one list, set by set, and later sets read that same list back as their
     * reference.
     */
    public List<Readingdata> get_ReadingData_Cummulative_Rishi_ana(int idsite,int idaddhole) {
        List<Readingdata> readingdataList = new ArrayList<>();
        String query="";


        // one row per reading set, with the depth and A/B values concatenated as comma lists
        query +=" SELECT (SELECT  GROUP_CONCAT(DISTINCT readingdepth) FROM Readingdata where idsite="+idsite+" AND idaddhole="+idaddhole+" ) AS depth_ana," +
                "(SELECT  GROUP_CONCAT(DISTINCT reddegree) FROM Readingdata where idsite="+idsite+" AND idaddhole="+idaddhole+" ) AS degree_ana," +
                "(SELECT  GROUP_CONCAT(avalue) FROM Readingdata WHERE reddegree='0' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS a_0degree," +
                "(SELECT  GROUP_CONCAT(avalue) FROM Readingdata WHERE reddegree='180' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS a_180degree," +
                "(SELECT  GROUP_CONCAT(bvalue) FROM Readingdata WHERE reddegree='0' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS b_0degree," +
                "(SELECT  GROUP_CONCAT(bvalue) FROM Readingdata WHERE reddegree='180' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS b_180degree," +
                "reading_datetime,id,status,readingsetnumber,idsite as idsite_ana,idaddhole as idaddhole_ana FROM Readingdata rdd WHERE idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "GROUP BY " +
                "readingsetnumber,idsite";

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                // index of the matching point of the earlier set
                int earlier_point_index=0;
                do {
                    try {

                    String degree_ana = cursor.getString(cursor.getColumnIndex("degree_ana"));
                    String depth_ana = cursor.getString(cursor.getColumnIndex("depth_ana"));

                    String a_0degree = cursor.getString(cursor.getColumnIndex("a_0degree"));
                    String a_180degree = cursor.getString(cursor.getColumnIndex("a_180degree"));


                    String b_0degree = cursor.getString(cursor.getColumnIndex("b_0degree"));
                    String b_180degree = cursor.getString(cursor.getColumnIndex("b_180degree"));

                    String status = cursor.getString(cursor.getColumnIndex("status"));
                    int readingsetnumber = cursor.getInt(cursor.getColumnIndex("readingsetnumber"));

                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int idaddhole_ana = cursor.getInt(cursor.getColumnIndex("idaddhole_ana"));
                    int idsite_ana = cursor.getInt(cursor.getColumnIndex("idsite_ana"));
                    String reading_datetime = cursor.getString(cursor.getColumnIndex("reading_datetime"));


                    String[] degree_ana_array = degree_ana.split(",");
                    String[] depth_ana_array = depth_ana.split(",");
                    String[] a_0degree_array = a_0degree.split(",");
                    String[] a_180degree_array = a_180degree.split(",");
                    String[] b_0degree_array = b_0degree.split(",");
                    String[] b_180degree_array = b_180degree.split(",");



                    Double aDev ,bDev ,aID ,bID,aCD ,bCD ,aACD,bACD;
                    // Reset once per set, so both kinds of running sum restart at the first listed
                    // depth of each set and accumulate in list order.
                    aID = bID =  aCD = bCD =  aACD = bACD =(double) 0;


                    for (int depth_index = 0; depth_index < depth_ana_array.length; depth_index++) {

                        Readingdata readingdata = new Readingdata();
                        try {
                        readingdata.setDepth_ana(depth_ana_array[depth_index]);
                        readingdata.setA_0degree(a_0degree_array[depth_index]);
                        readingdata.setA_180degree(a_180degree_array[depth_index]);
                        readingdata.setB_0degree(b_0degree_array[depth_index]);
                        readingdata.setB_180degree(b_180degree_array[depth_index]);


                        Double double_a_0degree = Double.valueOf(a_0degree_array[depth_index]);
                        Double double_a_180degree = Double.valueOf(a_180degree_array[depth_index]);
                        Double double_b_0degree = Double.valueOf(b_0degree_array[depth_index]);
                        Double double_b_180degree = Double.valueOf(b_180degree_array[depth_index]);

                        // ( A0+A180 )
                        String checksumA = String.valueOf(roundTwoDecimals(double_a_0degree + double_a_180degree));
                        // ( B0+B180 )
                        String checksumB = String.valueOf(roundTwoDecimals(double_b_0degree + double_b_180degree));
                        // (A0-A180)/2
                        aDev = (double_a_0degree - double_a_180degree) / 2.0;     // A Deviation of Point
                        // (B0-B180)/2
                        bDev = (double_b_0degree - double_b_180degree) / 2.0;     // B Deviation of Point

                        // Deviations are rounded to two places and stored as strings, then parsed
                        // back below, so increments and sums are built from rounded values; A0
                        // 0.75 and A180 0.5 give 0.125, which half-even rounding turns into 0.12.
                        readingdata.setA_Devitionofpoint_ana(String.valueOf(roundTwoDecimals(aDev)));
                        readingdata.setB_Devitionofpoint_ana(String.valueOf(roundTwoDecimals(bDev)));


                        readingdata.setCheksumA_ana(checksumA);
                        readingdata.setChecksumB_ana(checksumB);

                        readingdata.setReading_datetime(reading_datetime);

                        readingdata.setReadingsetnumber_ana(readingsetnumber);


                        Double A_De,B_De;

                            // Parsed from the rounded strings just set, so A_De and B_De equal the
                            // rounded deviations, not the raw half-differences.
                            A_De = Double.parseDouble(readingdata.getA_Devitionofpoint_ana());
                            B_De = Double.parseDouble(readingdata.getB_Devitionofpoint_ana());

                        // For sets after the first, each depth is compared with
                        // readingdataList.get(earlier_point_index). Set 1 adds one entry per depth
                        // without moving the counter, so depth j of set 2 meets entry j, which is
                        // set 1 at the same depth. Depth j of set 3 then meets set 2 at depth j.
                        // This pairing holds only when set numbers start at 1 and every earlier set
                        // added exactly one entry per depth. A skipped depth shifts every later
                        // pairing by one. If no set 1 exists, get() on the empty list throws and
                        // the depth is dropped.
                        if(readingsetnumber>1) {

                            // The entry at earlier_point_index is the earlier set's entry for the
                            // same position under the pairing described above; its stored
                            // deviation string is parsed back to a number.
                            aID = Double.parseDouble(readingdataList.get(earlier_point_index).getA_Devitionofpoint_ana());
                            aID = (Double.parseDouble(readingdata.getA_Devitionofpoint_ana()) - aID);

                            readingdata.setA_Incrementofdisp_ana(String.valueOf(roundTwoDecimals(aID)));


                            bID = Double.parseDouble(readingdataList.get(earlier_point_index).getB_Devitionofpoint_ana());
                            bID = (Double.parseDouble(readingdata.getB_Devitionofpoint_ana()) - bID);
                            readingdata.setB_Incrementofdisp_ana(String.valueOf(roundTwoDecimals(bID)));


                            // Example with two depths: earlier set deviations 0.75 and 0.5, this
                            // set 1.0 and 0.5. The increments are 0.25 and 0.0, aCD runs 0.25 then
                            // 0.25, and aACD below runs 1.0 then 1.5.
                            aCD = aCD + aID;
                            readingdata.setA_Cumulativedisp_ana(String.valueOf(roundTwoDecimals(aCD)));


                            bCD = bCD + bID;
                            readingdata.setB_Cumulativedisp_ana(String.valueOf(roundTwoDecimals(bCD)));


                            // aACD adds this set's own deviations rather than the increments, so
                            // its value does not depend on the earlier set.
                            aACD = aACD + A_De;
                            readingdata.setA_Cumulativedisp_ana_absolute(String.valueOf(roundTwoDecimals(aACD)));


                            bACD = bACD + B_De;
                            readingdata.setB_Cumulativedisp_ana_absolute(String.valueOf(roundTwoDecimals(bACD)));


                            // Advances only while processing sets above 1 and never resets, so it
                            // steps through the list one entry per depth as each later set is
                            // handled.
                            earlier_point_index++;
                        }



                        // Set 1 entries reach here without the increment or cumulative setters
                        // being called, so they carry only deviations and checksums.
                        readingdataList.add(readingdata);
                        } catch (Exception e) {
                            // skip depth with missing or invalid values
                        }
                    }

                    } catch (Exception e) {
                        // skip reading set with missing values
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {   System.out.println("gg"+e.getMessage()); }
        return readingdataList;
    }


    /**
     * Builds a comma-separated text for one hole: a header with site and hole names and the time
     * of the first grouped row, then for each set a line of commas, a "Data_n = time" line, a
     * column header and one line per depth. The inner joins keep only readings whose hole and site
     * rows exist, and values are split and paired by position as in the other analysis readers.
     * Each line is padded with six commas so it spans the seven columns of the depth lines.
     */
    public String   get_ReadingData_ForCreateDatatFIle_preparedString(int idsite,int idaddhole) {
        List<Readingdata> readingdataList = new ArrayList<>();
        String query="";


        // one row per reading set, with site and hole names and the values concatenated as comma lists
        query +=" SELECT (SELECT  GROUP_CONCAT(DISTINCT readingdepth) FROM Readingdata where idsite="+idsite+" AND idaddhole="+idaddhole+" ) AS depth_ana," +
                "(SELECT  GROUP_CONCAT(DISTINCT reddegree) FROM Readingdata where idsite="+idsite+" AND idaddhole="+idaddhole+" ) AS degree_ana," +
                "(SELECT  GROUP_CONCAT(avalue) FROM Readingdata WHERE reddegree='0' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS a_0degree," +
                "(SELECT  GROUP_CONCAT(avalue) FROM Readingdata WHERE reddegree='180' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS a_180degree," +
                "(SELECT  GROUP_CONCAT(bvalue) FROM Readingdata WHERE reddegree='0' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS b_0degree," +
                "(SELECT  GROUP_CONCAT(bvalue) FROM Readingdata WHERE reddegree='180' and idsite="+idsite+" AND idaddhole="+idaddhole+" " +
                "and readingsetnumber=rdd.readingsetnumber ) AS b_180degree," +
                "reading_datetime,rdd.id,status,readingsetnumber,rdd.idsite as idsite_ana,rdd.idaddhole as idaddhole_ana, sitename,holename " +
                " FROM Readingdata rdd  " +
                "inner join Addholetable at on at.id=rdd.idaddhole " +
                "inner join Sitesetup sst on sst.id=  rdd.idsite " +
                "" +
                "WHERE rdd.idsite="+idsite+" AND rdd.idaddhole="+idaddhole+" " +
                "GROUP BY " +
                "rdd.readingsetnumber,rdd.idsite";

        SQLiteDatabase db = this.getReadableDatabase();
        // myheader stays empty until the first readable set, which is how the test below writes
        // the header only once; both strings grow by concatenation as sets are read.
        String myheader="",myrows="";

        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    try {

                    String degree_ana = cursor.getString(cursor.getColumnIndex("degree_ana"));
                    String depth_ana = cursor.getString(cursor.getColumnIndex("depth_ana"));

                    String a_0degree = cursor.getString(cursor.getColumnIndex("a_0degree"));
                    String a_180degree = cursor.getString(cursor.getColumnIndex("a_180degree"));


                    String b_0degree = cursor.getString(cursor.getColumnIndex("b_0degree"));
                    String b_180degree = cursor.getString(cursor.getColumnIndex("b_180degree"));

                    String status = cursor.getString(cursor.getColumnIndex("status"));
                    int readingsetnumber = cursor.getInt(cursor.getColumnIndex("readingsetnumber"));

                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int idaddhole_ana = cursor.getInt(cursor.getColumnIndex("idaddhole_ana"));
                    int idsite_ana = cursor.getInt(cursor.getColumnIndex("idsite_ana"));
                    String reading_datetime = cursor.getString(cursor.getColumnIndex("reading_datetime"));
                    String sitename = cursor.getString(cursor.getColumnIndex("sitename"));
                    String holename = cursor.getString(cursor.getColumnIndex("holename"));


                    String[] degree_ana_array = degree_ana.split(",");
                    String[] depth_ana_array = depth_ana.split(",");
                    String[] a_0degree_array = a_0degree.split(",");
                    String[] a_180degree_array = a_180degree.split(",");
                    String[] b_0degree_array = b_0degree.split(",");
                    String[] b_180degree_array = b_180degree.split(",");


                    // Uses the time of the first readable set as the initial date;
                    // equalsIgnoreCase("") is true only while no header has been written.
                    if(myheader.equalsIgnoreCase("")) myheader="Site / Hole = "+sitename+":"+holename+",,,,,,"+"\n" + "Initial Date/Time = "+reading_datetime+",,,,,,"+"\n";


                    // For set 2 this adds a line of six commas, then "Data_2 = " followed by that
                    // set's row time and six more commas.
                    myrows=myrows+",,,,,,"+"\n" +"Data_"+readingsetnumber +" = "+ reading_datetime+",,,,,,"+"\n" ;
                    myrows=myrows+"Depth,A0,A180,B0,B180,ChecksumA,ChecksumB"+"\n" ;



                    // Depths go from last to first in list order, the same order as
                    // get_ReadingData_Reading_Rishi_ana.
                    for (int depth_index = depth_ana_array.length-1; depth_index >= 0; depth_index--) {

                        try {
                        String depth_ana_temp=depth_ana_array[depth_index];
                        String a_0degree_temp=a_0degree_array[depth_index];
                        String   a_180degree_temp=a_180degree_array[depth_index];
                        String   b_0degree_temp=b_0degree_array[depth_index];
                        String  b_180degree_temp=b_180degree_array[depth_index];


                        Double double_a_0degree = Double.valueOf(a_0degree_array[depth_index]);
                        Double double_a_180degree = Double.valueOf(a_180degree_array[depth_index]);
                        Double double_b_0degree = Double.valueOf(b_0degree_array[depth_index]);
                        Double double_b_180degree = Double.valueOf(b_180degree_array[depth_index]);

                        // ( A0+A180 )
                        String checksumA = String.valueOf(roundTwoDecimals(double_a_0degree + double_a_180degree));
                        // ( B0+B180 )
                        String checksumB = String.valueOf(roundTwoDecimals(double_b_0degree + double_b_180degree));
                        // (A0-A180)/2
                        double aDev = (double_a_0degree - double_a_180degree) / 2.0;     // A Deviation of Point
                        // (B0+B180)/2
                        double bDev = (double_b_0degree + double_b_180degree) / 2.0;

                        String   a_Devitionofpoint_ana=String.valueOf(roundTwoDecimals(aDev));
                        String  b_Devitionofpoint_ana=String.valueOf(roundTwoDecimals(bDev));





                        // Each depth line holds seven trimmed fields; depth stored as 1.0 with A0
                        // 7, A180 -6, B0 3 and B180 -2 gives "1.0,7,-6,3,-2,1.0,1.0", since the
                        // checksums print as doubles.
                        myrows=myrows+depth_ana_temp.trim()+","+a_0degree_temp.trim()+","+a_180degree_temp.trim()+","+
                                b_0degree_temp.trim()+","+b_180degree_temp.trim()+","+ checksumA.trim()+","+ checksumB.trim()+"\n" ;

                        } catch (Exception e) {
                            // skip depth with missing or invalid values
                        }
                    }

                    } catch (Exception e) {
                        // skip reading set with missing values
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // return what was prepared so far
        }
        // A failure partway returns the text built up to that point, and a hole with no joined
        // readings gives an empty string.
        return  myheader+myrows;
    }


    /**
     * Formats with pattern "#.##" and US symbols, so the decimal separator is a dot that
     * Double.valueOf can parse whatever the device locale. DecimalFormat rounds half-even, so
     * 0.375 becomes 0.38 and 0.125 becomes 0.12, and trailing zeros are not kept, so 1.50 comes
     * back as 1.5.
     */
    double roundTwoDecimals(double p ) { DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));   return Double.valueOf(df.format(p)); }



    /**
     * Returns the site's holes without statuses, with idsite written into the SQL text; it sets
     * the same fields as getAllList_Hole, which binds idsite as an argument instead.
     */
    public List<Addhole> getAllAddhole_ReadingData(int idsite) {
        List<Addhole> addholeList = new ArrayList<>();
        String query = "Select * from Addholetable where idsite="+idsite;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                try{

                Addhole addhole = new Addhole();
                addhole.setId(cursor.getInt(cursor.getColumnIndex("id")));
                addhole.setIdsite(cursor.getInt(cursor.getColumnIndex("idsite")));
                addhole.setHolename(cursor.getString(cursor.getColumnIndex("holename")));
                addhole.setBottomdepth(cursor.getString(cursor.getColumnIndex("bottomdepth")));
                addhole.setTopdepth(cursor.getString(cursor.getColumnIndex("topdepth")));
                addhole.setReading(cursor.getString(cursor.getColumnIndex("reading")));
                addhole.setInterval(cursor.getString(cursor.getColumnIndex("interval")));
                addhole.setUnits(cursor.getString(cursor.getColumnIndex("units")));
                addhole.setDescriptions(cursor.getString(cursor.getColumnIndex("descriptions")));
                addhole.setAomemo(cursor.getString(cursor.getColumnIndex("aomemo")));
                addhole.setAddhole_datetime(cursor.getString(cursor.getColumnIndex("addhole_datetime")));

                addhole.setAddhole_created_by(cursor.getString(cursor.getColumnIndex("addhole_created_by")));

                addholeList.add(addhole);
                } catch (Exception e) {
                                        System.out.println(e);
                                    }


                } while (cursor.moveToNext());
        }
        return addholeList;
    }

    /**
     * Returns the hole matched by both site and id; with no match the result is a fresh Addhole
     * with no fields set, and since id is the primary key the loop runs at most once.
     */
    public Addhole getSingleAddhole_ReadingData(int idsite,int id) {
        Addhole addhole = new Addhole();
        String query = "Select * from Addholetable where idsite="+idsite+" and id="+id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                try{



                addhole.setId(cursor.getInt(cursor.getColumnIndex("id")));
                addhole.setIdsite(cursor.getInt(cursor.getColumnIndex("idsite")));
                addhole.setHolename(cursor.getString(cursor.getColumnIndex("holename")));
                addhole.setBottomdepth(cursor.getString(cursor.getColumnIndex("bottomdepth")));
                addhole.setTopdepth(cursor.getString(cursor.getColumnIndex("topdepth")));
                addhole.setReading(cursor.getString(cursor.getColumnIndex("reading")));
                addhole.setInterval(cursor.getString(cursor.getColumnIndex("interval")));
                addhole.setUnits(cursor.getString(cursor.getColumnIndex("units")));
                addhole.setDescriptions(cursor.getString(cursor.getColumnIndex("descriptions")));
                addhole.setAomemo(cursor.getString(cursor.getColumnIndex("aomemo")));
                addhole.setAddhole_datetime(cursor.getString(cursor.getColumnIndex("addhole_datetime")));

                addhole.setAddhole_created_by(cursor.getString(cursor.getColumnIndex("addhole_created_by")));


                } catch (Exception e) {
                                        System.out.println(e);
                                    }


                } while (cursor.moveToNext());
        }
        cursor.close();
        return addhole;
    }
    /**
     * idsite is bound through the ? argument; a row that fails to read is printed and skipped.
     */
    public List<Addhole> getAllList_Hole(int idsite) {
        List<Addhole> addholeList = new ArrayList<>();
        String query = "Select * from Addholetable where idsite=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(idsite)});
        if (cursor.moveToFirst()) {
            do {
                try {


                    Addhole addhole = new Addhole();
                    addhole.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    addhole.setIdsite(cursor.getInt(cursor.getColumnIndex("idsite")));
                    addhole.setHolename(cursor.getString(cursor.getColumnIndex("holename")));
                    addhole.setBottomdepth(cursor.getString(cursor.getColumnIndex("bottomdepth")));
                    addhole.setTopdepth(cursor.getString(cursor.getColumnIndex("topdepth")));
                    addhole.setReading(cursor.getString(cursor.getColumnIndex("reading")));
                    addhole.setInterval(cursor.getString(cursor.getColumnIndex("interval")));
                    addhole.setUnits(cursor.getString(cursor.getColumnIndex("units")));
                    addhole.setDescriptions(cursor.getString(cursor.getColumnIndex("descriptions")));
                    addhole.setAomemo(cursor.getString(cursor.getColumnIndex("aomemo")));
                    addhole.setAddhole_datetime(cursor.getString(cursor.getColumnIndex("addhole_datetime")));

                    addhole.setAddhole_created_by(cursor.getString(cursor.getColumnIndex("addhole_created_by")));
                    addholeList.add(addhole);
                } catch (Exception e) {
                    System.out.println(e);
                }


            } while (cursor.moveToNext());
        }
        return addholeList;
    }


    /**
     * Writes the matching row into the shared static Cls_global_st_inclinometer_model.sitesetup
     * and returns a separate new Sitesetup that no setter touches, so callers read the result from
     * the static model. With no matching row the static keeps whatever it held before.
     */
    public Sitesetup getSitesetup(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Sitesetup sitesetup = new Sitesetup();
        Cursor cursor = db.rawQuery("select * from Sitesetup where id=" + id, null);
        if (cursor.moveToFirst()) {

            Cls_global_st_inclinometer_model.sitesetup.setId(cursor.getInt(cursor.getColumnIndex("id")));
            Cls_global_st_inclinometer_model.sitesetup.setNewchangesite(cursor.getString(cursor.getColumnIndex("newchangesite")));
            Cls_global_st_inclinometer_model.sitesetup.setSelectsite(cursor.getString(cursor.getColumnIndex("selectsite")));
            Cls_global_st_inclinometer_model.sitesetup.setSitename(cursor.getString(cursor.getColumnIndex("sitename")));
            Cls_global_st_inclinometer_model.sitesetup.setOperator(cursor.getString(cursor.getColumnIndex("operator")));
            Cls_global_st_inclinometer_model.sitesetup.setNoofboreholes(cursor.getString(cursor.getColumnIndex("noofboreholes")));


            Cls_global_st_inclinometer_model.sitesetup.setSitesetup_datetime(cursor.getString(cursor.getColumnIndex("sitesetup_datetime")));
            Cls_global_st_inclinometer_model.sitesetup.setSitesetup_created_by(cursor.getString(cursor.getColumnIndex("sitesetup_created_by")));

        }
        cursor.close();
        return sitesetup;
    }


    /**
     * Follows getSitesetup: the row goes into Cls_global_st_inclinometer_model.addhole and the
     * returned Addhole stays empty; with no match the static is left unchanged.
     */
    public Addhole getAddhole(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Addhole addhole = new Addhole();
        Cursor cursor = db.rawQuery("select * from Addholetable where id=" + id, null);
        if (cursor.moveToFirst()) {
            Cls_global_st_inclinometer_model.addhole.setId(cursor.getInt(cursor.getColumnIndex("id")));
            Cls_global_st_inclinometer_model.addhole.setIdsite(cursor.getInt(cursor.getColumnIndex("idsite")));
            Cls_global_st_inclinometer_model.addhole.setHolename(cursor.getString(cursor.getColumnIndex("holename")));
            Cls_global_st_inclinometer_model.addhole.setBottomdepth(cursor.getString(cursor.getColumnIndex("bottomdepth")));
            Cls_global_st_inclinometer_model.addhole.setTopdepth(cursor.getString(cursor.getColumnIndex("topdepth")));
            Cls_global_st_inclinometer_model.addhole.setReading(cursor.getString(cursor.getColumnIndex("reading")));
            Cls_global_st_inclinometer_model.addhole.setInterval(cursor.getString(cursor.getColumnIndex("interval")));
            Cls_global_st_inclinometer_model.addhole.setUnits(cursor.getString(cursor.getColumnIndex("units")));
            Cls_global_st_inclinometer_model.addhole.setDescriptions(cursor.getString(cursor.getColumnIndex("descriptions")));
            Cls_global_st_inclinometer_model.addhole.setAomemo(cursor.getString(cursor.getColumnIndex("aomemo")));
            Cls_global_st_inclinometer_model.addhole.setAddhole_datetime(cursor.getString(cursor.getColumnIndex("addhole_datetime")));

            Cls_global_st_inclinometer_model.addhole.setAddhole_created_by(cursor.getString(cursor.getColumnIndex("addhole_created_by")));

        }
        cursor.close();
        return addhole;
    }




    /**
     * Returns a fresh Readingdata with no fields set when the id is not found; issetnumber_status
     * and readingtakeon are not read here.
     */
    public Readingdata getReadingData(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Readingdata readingdata = new Readingdata();
        Cursor cursor = db.rawQuery("select * from Readingdata where id=" + id, null);

        if (cursor.moveToFirst()) {
                readingdata.setId(cursor.getInt(cursor.getColumnIndex("id")));
                readingdata.setIdsite(cursor.getInt(cursor.getColumnIndex("idsite")));
                readingdata.setIdaddhole(cursor.getInt(cursor.getColumnIndex("idaddhole")));

            readingdata.setAvalue(cursor.getString(cursor.getColumnIndex("avalue")));
            readingdata.setBvalue(cursor.getString(cursor.getColumnIndex("bvalue")));
            readingdata.setReadingdepth(cursor.getString(cursor.getColumnIndex("readingdepth")));
            readingdata.setReadingtop(cursor.getString(cursor.getColumnIndex("readingtop")));
            readingdata.setReadingbottom(cursor.getString(cursor.getColumnIndex("readingbottom")));

            readingdata.setReadingnumber(cursor.getString(cursor.getColumnIndex("readingnumber")));
            readingdata.setReadingtype(cursor.getString(cursor.getColumnIndex("readingtype")));
            readingdata.setReadinginterval(cursor.getString(cursor.getColumnIndex("readinginterval")));

            readingdata.setReading_datetime(cursor.getString(cursor.getColumnIndex("reading_datetime")));
            readingdata.setReading_created_by(cursor.getString(cursor.getColumnIndex("reading_created_by")));
            readingdata.setReddegree(cursor.getString(cursor.getColumnIndex("reddegree")));
            readingdata.setStatus(cursor.getString(cursor.getColumnIndex("status")));

            readingdata.setReadingsetnumber(cursor.getInt(cursor.getColumnIndex("readingsetnumber")));

        }

        cursor.close();
        return readingdata;
    }


    /**
     * Filters only by idaddhole, groups that hole's readings by set number and keeps the group
     * whose returned row has the highest id, so the result is one row from the hole's set with the
     * newest such row; which row of that set SQLite returns is not fixed by the query. Unlike the
     * other readers it also copies issetnumber_status and readingtakeon, and with no readings it
     * returns an empty object.
     */
    public Readingdata getReading_checksum(long idaddhole) {
        SQLiteDatabase db = this.getReadableDatabase();
        Readingdata readingdata = new Readingdata();
        Cursor cursor = db.rawQuery("select * from Readingdata where idaddhole=" + idaddhole+" group by readingsetnumber order by Readingdata.id desc LIMIT 1", null);

        if (cursor.moveToFirst()) {
            readingdata.setId(cursor.getInt(cursor.getColumnIndex("id")));
            readingdata.setIdsite(cursor.getInt(cursor.getColumnIndex("idsite")));
            readingdata.setIdaddhole(cursor.getInt(cursor.getColumnIndex("idaddhole")));

            readingdata.setAvalue(cursor.getString(cursor.getColumnIndex("avalue")));
            readingdata.setBvalue(cursor.getString(cursor.getColumnIndex("bvalue")));
            readingdata.setReadingdepth(cursor.getString(cursor.getColumnIndex("readingdepth")));
            readingdata.setReadingtop(cursor.getString(cursor.getColumnIndex("readingtop")));
            readingdata.setReadingbottom(cursor.getString(cursor.getColumnIndex("readingbottom")));

            readingdata.setReadingnumber(cursor.getString(cursor.getColumnIndex("readingnumber")));
            readingdata.setReadingtype(cursor.getString(cursor.getColumnIndex("readingtype")));
            readingdata.setReadinginterval(cursor.getString(cursor.getColumnIndex("readinginterval")));

            readingdata.setReading_datetime(cursor.getString(cursor.getColumnIndex("reading_datetime")));
            readingdata.setReading_created_by(cursor.getString(cursor.getColumnIndex("reading_created_by")));
            readingdata.setReddegree(cursor.getString(cursor.getColumnIndex("reddegree")));
            readingdata.setStatus(cursor.getString(cursor.getColumnIndex("status")));

            readingdata.setReadingsetnumber(cursor.getInt(cursor.getColumnIndex("readingsetnumber")));
            readingdata.setIssetnumber_status(cursor.getInt(cursor.getColumnIndex("issetnumber_status")));
            readingdata.setReadingtakeon_db(cursor.getDouble(cursor.getColumnIndex("readingtakeon")));

        }

        cursor.close();
        return readingdata;
    }

    /**
     * Removes only the site row and returns how many rows were deleted, 0 or 1; holes and readings
     * that store this id stay in their tables.
     */
    public int delete(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        return db.delete("Sitesetup", "id=?", new String[]{String.valueOf(id)});
    }
    /**
     * Removes only the hole row, so its readings keep the deleted id in idaddhole.
     */
    public int deleteaddhole(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Addholetable", "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * The argument is matched against idaddhole, so every reading of that hole, across all sets,
     * orientations and sites, is removed; the return is the deleted row count.
     */
    public int deleteReadingData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Readingdata", "idaddhole=?", new String[]{String.valueOf(id)});
    }

    /**
     * Matches readingsetnumber alone, so the set with this number is removed for every hole and
     * site at once.
     */
    public int deleteReadingData_setvise(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("Readingdata", "readingsetnumber=?", new String[]{String.valueOf(id)});
    }

    /**
     * Clears every stored address; returns true whenever execSQL does not throw, including when
     * the table was already empty.
     */
    public boolean delete_emaidid() {
        boolean success = false;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL("delete from " + "Emaildata");
            success = true;
        } catch (Exception ex) {
            System.out.print("##" + ex.getMessage());
        }

        return success;
    }

    /**
     * Writes every column from the model, datetime and creator included, so a model whose fields
     * were never loaded writes NULL over them; the row is chosen by the model id and the count of
     * updated rows comes back widened to long.
     */
    public long updateSitesetup(Sitesetup sitesetup) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("newchangesite", sitesetup.getNewchangesite());
        values.put("selectsite", sitesetup.getSelectsite());
        values.put("sitename", sitesetup.getSitename());
        values.put("operator", sitesetup.getOperator());
        values.put("noofboreholes", sitesetup.getNoofboreholes());

        values.put("sitesetup_datetime",sitesetup.getSitesetup_datetime());
        values.put("sitesetup_created_by", sitesetup.getSitesetup_created_by());

        return db.update("Sitesetup", values, "id=?", new String[]{String.valueOf(sitesetup.getId())});
    }

    /**
     * idsite is not written, so an update never moves a hole to another site; datetime and creator
     * are taken from the model as they are.
     */
    public long updateAddhole(Addhole addhole) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("holename", addhole.getHolename());
        values.put("bottomdepth", addhole.getBottomdepth());
        values.put("topdepth", addhole.getTopdepth());
        values.put("reading", addhole.getReading());
        values.put("interval", addhole.getInterval());
        values.put("units", addhole.getUnits());
        values.put("descriptions", addhole.getDescriptions());
        values.put("aomemo", addhole.getAomemo());

        values.put("addhole_datetime", addhole.getAddhole_datetime());
        values.put("addhole_created_by", addhole.getAddhole_created_by());

        return db.update("Addholetable", values, "id=?", new String[]{String.valueOf(addhole.getId())});
    }

    /**
     * Rewrites site, hole, values, depths and times by id, and leaves reddegree, status,
     * readingsetnumber, issetnumber_status and readingtakeon as stored.
     */
    public long updateReadingData(Readingdata readingdata) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("idsite", readingdata.getIdsite());
        values.put("idaddhole", readingdata.getIdaddhole());
        values.put("avalue", readingdata.getAvalue());
        values.put("bvalue", readingdata.getBvalue());
        values.put("readingdepth", readingdata.getReadingdepth());
        values.put("readingtop", readingdata.getReadingtop());
        values.put("readingbottom", readingdata.getReadingbottom());

        values.put("readingnumber", readingdata.getReadingnumber());
        values.put("readingtype", readingdata.getReadingtype());
        values.put("readinginterval", readingdata.getReadinginterval());

        values.put("reading_datetime", readingdata.getReading_datetime());
        values.put("reading_created_by", readingdata.getReading_created_by());

        return db.update("Readingdata", values, "id=?", new String[]{String.valueOf(readingdata.getId())});
    }



    /**
     * Local time in the device's time zone with the day first, so comparing two of these stamps as
     * text does not order them in time.
     */
    public String getdatetime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }



    /**
     * True when at least one reading exists for this site and hole; a failing query leaves it
     * false.
     */
    public boolean  checkReadingData(int idsite,int idaddhole) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean found = false;



        try{
            Cursor cursor = db.rawQuery("select id from Readingdata where idsite=" + idsite+" AND idaddhole="+idaddhole, null);
            found = cursor.getCount()>0;
            cursor.close();
        }
        catch (Exception e)
        {
            // treated as no readings
        }
        return found;
    }




    /**
     * Builds the list for a depth picker: index 0 is a placeholder with id 0, so query row n sits
     * at list position n+1, and each further entry's readingdepth is a label such as "1.5 (180)"
     * for depth 1.5 at 180 degrees.
     */
    public List<Readingdata> getAllReadingData_For_Depth(int idaddhole,int idsite,int setNumber) {
        List<Readingdata> readingdataList = new ArrayList<>();



        // placeholder entry shown first in the depth picker
        Readingdata placeholder = new Readingdata();
        placeholder.setId(0);
        placeholder.setIdsite(0);
        placeholder.setIdaddhole(0);
        placeholder.setReadingdepth("Select");
        readingdataList.add(placeholder);


        // In SQLite, || with a NULL operand gives NULL, so a row missing its depth or degree gets
        // a null label.
        String query = "Select id,idsite,idaddhole, readingdepth || ' (' || reddegree || ')'  AS readingdepth from Readingdata where idaddhole="+idaddhole+" AND idsite="+idsite+" AND readingsetnumber="+setNumber;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                try{
                Readingdata readingdata = new Readingdata();

                readingdata.setId(cursor.getInt(cursor.getColumnIndex("id")));
                readingdata.setIdsite(cursor.getInt(cursor.getColumnIndex("idsite")));
                readingdata.setIdaddhole(cursor.getInt(cursor.getColumnIndex("idaddhole")));
                readingdata.setReadingdepth(cursor.getString(cursor.getColumnIndex("readingdepth")));

                // A row that fails to read is printed and left out, shifting later entries up by
                // one position.
                readingdataList.add(readingdata);
                } catch (Exception e) {System.out.println("dkp"+e.getMessage());   }


                } while (cursor.moveToNext());
        }




        return readingdataList;
    }

    /**
     * Deletes the reading with the given id and every later-id reading of the same site and hole,
     * across all sets and both orientations. With readings 10 to 15 for a hole, passing 12 removes
     * 12 through 15; passing the picker placeholder id 0 removes all of that hole's readings.
     */
    public int Delete_Reading_Data_via_selected_depth(int idreading_depth,int idaddhole,int idsite) {
        SQLiteDatabase db = this.getWritableDatabase();

        return db.delete("Readingdata", "id >= "+idreading_depth+" and idsite="+idsite+" and idaddhole="+idaddhole, null);
    }
}
