/*
 * Copies the app's SQLite database file into an external backup folder, lists every file under
 * that folder, and sends the chosen files by email to up to five saved addresses. In onCreate,
 * copyDBToStorege runs first and getListFiles then walks the same folder, so the fresh copy
 * appears in the RecyclerView through EmailListAdapter. Saved addresses come from
 * DatabaseHelper.getAllEmail and fill five text fields in order, and visibleEmailbox then hides
 * the rows that stayed blank. The send button reads the checkboxes and text fields at click time,
 * and it takes attachment paths from the shared static list Cls_globle.emailtext_datalist.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adapter.EmailListAdapter;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.Cls_globle;
import com.ixbevia.inclinometer.inclinometer.activity.model.EmailData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SendDatabaseBackuptoEmailActivty extends AppCompatActivity {

    Toolbar mtoolbar;
    AppBarLayout mappbar;
    /*Declear Edittext*/
    EditText met_email1, met_email2, met_email3, met_email4, met_email5;
    /*Declear Checkbox*/
    CheckBox mcheckbox1, mcheckbox2, mcheckbox3, mcheckbox4, mcheckbox5;
    /*Declear Button*/
    Button mbtngmail, mbtnok;
    /**
     * IsChaked1 to IsChaked5 hold each checkbox's state as read once in onCreate. Each listener
     * ORs its flag with the live state, so a flag that starts true keeps its listener on the first
     * branch.
     */
    boolean isUpdate = false, IsChaked1 = false, IsChaked2 = false, IsChaked3 = false, IsChaked4 = false, IsChaked5 = false;
    /**
     * Built during construction, before onCreate, with this activity passed as its context.
     */
    DatabaseHelper helper = new DatabaseHelper(this);
    /**
     * Saved addresses from helper.getAllEmail(), and only the first five are placed into the
     * fields.
     */
    List<EmailData> emaillist;
    /**
     * Set by the checkbox listeners to the field's untrimmed text when the box is checked and the
     * field is not blank.
     */
    String email1 = "", email2 = "", email3 = "", email4 = "", email5 = "";
    String sitename = "", boreholename = "";
    String message;
    ArrayList<String> emailarreylist;
    RecyclerView mrv_txtlist;
    /**
     * Holds one EmailData (display name plus full path) per file found under the backup folder,
     * and is the adapter's data set.
     */
    ArrayList<EmailData> namesOfFiles;
    /*Declear Linear*/
    LinearLayout mline_email1, mline_email2, mline_email3, mline_email4, mline_email5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senddatabasebackup_email);
        // This list must exist before the file loop below adds to it.
        namesOfFiles=new ArrayList<>();
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        setSupportActionBar(mtoolbar);
        ActionBar actionBar = getSupportActionBar();
        // A null title leaves the toolbar with only the up arrow and no title text.
        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);


        mrv_txtlist = (RecyclerView) findViewById(R.id.rv_txtlist);
        // Allowed because the list's size does not depend on its item contents, which lets
        // RecyclerView skip some layout passes.
        mrv_txtlist.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SendDatabaseBackuptoEmailActivty.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_txtlist.setLayoutManager(layoutManager);

        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        /*for edittext Focuse*/
        //setting up focus on top for scroll view
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        //setting the focusable to true for scroll view
        scrollView.setFocusable(true);
        // With FOCUS_BEFORE_DESCENDANTS and touch-mode focus, the scroll view takes focus ahead of
        // the EditTexts, so no field grabs focus and opens the keyboard when the screen opens.
        scrollView.setFocusableInTouchMode(true);
        /* Request focus on touch so the scroll view takes focus away from the edit text fields */
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves the touch unconsumed, so scrolling and taps on children
                // still work after focus moves to the scroll view.
                v.requestFocusFromTouch();
                return false;
            }
        });

        // Copy the app database into the backup folder
        copyDBToStorege();
        /*Get all files in folder and show its into the app*/


        String filepath = Cls_globle.default_nextgen_directory + Cls_globle.default_inclinometer_examinations_folder_name_databas;
        // This runs after copyDBToStorege so that the new InclinometerDB copy is listed. If the
        // folder is missing, listFiles returns null and getListFiles throws, and the empty catch
        // then leaves the RecyclerView with no adapter.
        try {
            File directory = new File(filepath);
            List<File> filelist = getListFiles(directory);
            for (int i = 0; i < filelist.size(); i++) {
                EmailData data = new EmailData();
                // The bare file name is what the list shows.
                data.setEmail_filename(filelist.get(i).getName().toString());
                // File.toString gives the full path the file was built from.
                data.setEmail_directoreypath(filelist.get(i).toString());
                namesOfFiles.add(data);
            }

            EmailListAdapter emailListAdapter = new EmailListAdapter(getApplicationContext(), namesOfFiles);
            try {
                mrv_txtlist.setAdapter(emailListAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }


        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous activity in the back stack.
                finish();
            }
        });

        met_email1 = (EditText) findViewById(R.id.et_email1);
        met_email2 = (EditText) findViewById(R.id.et_email2);
        met_email3 = (EditText) findViewById(R.id.et_email3);
        met_email4 = (EditText) findViewById(R.id.et_email4);
        met_email5 = (EditText) findViewById(R.id.et_email5);

        mcheckbox1 = (CheckBox) findViewById(R.id.checkbox1);
        mcheckbox2 = (CheckBox) findViewById(R.id.checkbox2);
        mcheckbox3 = (CheckBox) findViewById(R.id.checkbox3);
        mcheckbox4 = (CheckBox) findViewById(R.id.checkbox4);
        mcheckbox5 = (CheckBox) findViewById(R.id.checkbox5);

        mline_email1=(LinearLayout)findViewById(R.id.line_email1);
        mline_email2=(LinearLayout)findViewById(R.id.line_email2);
        mline_email3=(LinearLayout)findViewById(R.id.line_email3);
        mline_email4=(LinearLayout)findViewById(R.id.line_email4);
        mline_email5=(LinearLayout)findViewById(R.id.line_email5);


        // The boxes are read before any listener is attached, so these values are the initial
        // states.
        if (mcheckbox1.isChecked()) {
            IsChaked1 = true;
        } else {
            IsChaked1 = false;

        }
        if (mcheckbox2.isChecked()) {
            IsChaked2 = true;
        } else {
            IsChaked2 = false;

        }
        if (mcheckbox3.isChecked()) {
            IsChaked3 = true;
        } else {
            IsChaked3 = false;

        }
        if (mcheckbox4.isChecked()) {
            IsChaked4 = true;
        } else {
            IsChaked4 = false;

        }
        if (mcheckbox5.isChecked()) {
            IsChaked5 = true;
        } else {
            IsChaked5 = false;

        }
        mcheckbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked || IsChaked1) {

                    if (met_email1.getText().toString().trim().length() > 0) {
                        email1 = met_email1.getText().toString();
                    }
                } else {
                    email1 = "";
                }

            }
        });
        mcheckbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked || IsChaked2) {

                    if (met_email2.getText().toString().trim().length() > 0) {
                        email2 = met_email2.getText().toString();
                    }
                } else {
                    email2 = "";
                }

            }
        });
        mcheckbox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked || IsChaked3) {

                    if (met_email3.getText().toString().trim().length() > 0) {
                        email3 = met_email3.getText().toString();
                    }
                } else {
                    email3 = "";
                }

            }
        });
        mcheckbox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked || IsChaked4) {

                    if (met_email4.getText().toString().trim().length() > 0) {
                        email4 = met_email4.getText().toString();
                    }
                } else {
                    email4 = "";
                }

            }
        });
        mcheckbox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked || IsChaked5) {

                    if (met_email5.getText().toString().trim().length() > 0) {
                        email5 = met_email5.getText().toString();
                    }
                } else {
                    email5 = "";

                }
            }
        });
        mbtngmail = (Button) findViewById(R.id.btngmail);

        // Fields are filled in list order: entry 0 goes to field 1 and entry 4 to field 5. Entries
        // past the fifth are ignored, and with fewer than five entries the remaining fields stay
        // empty.
        emaillist = helper.getAllEmail();
        for (int i = 0; i < emaillist.size(); i++) {

            if (i == 0) {
                met_email1.setText(emaillist.get(i).getEmail());
            } else if (i == 1) {
                met_email2.setText(emaillist.get(i).getEmail());
            } else if (i == 2) {
                met_email3.setText(emaillist.get(i).getEmail());
            } else if (i == 3) {
                met_email4.setText(emaillist.get(i).getEmail());
            } else if (i == 4) {
                met_email5.setText(emaillist.get(i).getEmail());
            }


        }
        // This must run after the fields are filled, because it hides every row whose field is
        // still blank, so only saved addresses are shown.
        visibleEmailbox();
        mbtngmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At least one checked box is needed, otherwise the else branch shows a toast and
                // nothing is sent.
                if (mcheckbox1.isChecked() || mcheckbox2.isChecked() || mcheckbox3.isChecked() || mcheckbox4.isChecked() || mcheckbox5.isChecked()) {


                    // ACTION_SEND_MULTIPLE is used because EXTRA_STREAM below carries a list of
                    // URIs rather than a single one.
                    Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);

                  /* Fill it with Data */
                    email.setType("message/rfc822");


                    // The recipient array always has five slots, and an unchecked box contributes
                    // an empty string instead of being left out. With boxes 1 and 3 checked, the
                    // array is {field1, "", field3, "", ""}. The text is neither trimmed nor
                    // validated here.
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{mcheckbox1.isChecked() ? met_email1.getText().toString() : "", mcheckbox2.isChecked() ? met_email2.getText().toString() : "",
                            mcheckbox3.isChecked() ? met_email3.getText().toString() : "", mcheckbox4.isChecked() ? met_email4.getText().toString() : "", mcheckbox5.isChecked() ? met_email5.getText().toString() : ""});
                    // The subject carries the current timestamp from getdatetime.
                    email.putExtra(Intent.EXTRA_SUBJECT, "Aimil Inclinometer Date : - " + getdatetime());
                    email.putExtra(Intent.EXTRA_TEXT, "Please find attachment.");

                    ArrayList<Uri> uris = new ArrayList<Uri>();

                    // Attachments are checked after the recipients. With no paths selected, the
                    // click ends with a toast and no chooser is started.
                    if (Cls_globle.emailtext_datalist.size() == 0) {

                        Toast.makeText(SendDatabaseBackuptoEmailActivty.this, "Please choose the mailing data file.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    for (String file : Cls_globle.emailtext_datalist) {
                        File fileIn = new File(file);
                        fileIn.setReadable(true, false);
                        Uri fileUri = Uri.fromFile(fileIn);
                        uris.add(fileUri);
                    }
                    email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

                    /* Send it off to the Activity-Chooser */
                    try {
                        // The chooser lets the user pick the mail app. ActivityNotFoundException
                        // is raised when no activity can handle the intent.
                        startActivity(Intent.createChooser(email, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(SendDatabaseBackuptoEmailActivty.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(SendDatabaseBackuptoEmailActivty.this, "Please choose the mail sending address.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Formats the current time in the device's default time zone and locale as day-month-year
     * followed by 24-hour time with seconds.
     */
    public String getdatetime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return sdf.format(cal.getTime());
    }

    public boolean check_Validation() {

        boolean c = false;
        if (met_email1.getText().toString() == null) {
            c = true;
        }

        if (met_email2.getText().toString() == null) {
            c = true;
        }

        if (met_email3.getText().toString() == null) {
            c = true;
        }

        if (met_email4.getText().toString() == null) {
            c = true;
        }

        if (met_email5.getText().toString() == null) {
            c = true;
        }
        return c;
    }

    /**
     * Checks the fields in order from 1 to 5 and stops at the first non-empty one that fails,
     * focusing it and showing an error on it. Empty fields are skipped. The length test uses
     * untrimmed text, so a field of only spaces counts as non-empty, trims to "" and fails
     * isValidEmail.
     */
    private boolean validate() {
        String emailid1 = met_email1.getText().toString().trim();
        String emailid2 = met_email2.getText().toString().trim();
        String emailid3 = met_email3.getText().toString().trim();
        String emailid4 = met_email4.getText().toString().trim();
        String emailid5 = met_email5.getText().toString().trim();

        if (met_email1.getText().length() > 0) {
            if (!isValidEmail(emailid1)) {
                requestFocus(met_email1);
                met_email1.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email2.getText().length() > 0) {
            if (!isValidEmail(emailid2)) {
                requestFocus(met_email2);
                met_email2.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email3.getText().length() > 0) {
            if (!isValidEmail(emailid3)) {
                requestFocus(met_email3);
                met_email3.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email4.getText().length() > 0) {
            if (!isValidEmail(emailid4)) {
                requestFocus(met_email4);
                met_email4.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email5.getText().length() > 0) {
            if (!isValidEmail(emailid5)) {
                requestFocus(met_email5);
                met_email5.setError("Enter valid email address");
                return false;
            }
        }


        return true;
    }

    private static boolean isValidEmail(String email) {
        // Null or empty input is rejected before the Android email pattern is applied to the whole
        // string.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Recurses depth-first and returns only regular files, with directories expanded rather than
     * listed. For example, a folder holding a.db and sub/b.txt yields both files. The order
     * follows File.listFiles, which does not guarantee any order. listFiles returns null when
     * parentDir is not a readable directory, and the loop then throws.
     */
    private List<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                inFiles.addAll(getListFiles(file));
            } else {

                inFiles.add(file);
            }
        }
        return inFiles;
    }

    /**
     * A row is shown only when its field's trimmed text is non-empty, otherwise it is set to GONE.
     * Each field has its own try so that a failure on one row does not skip the rest.
     */
    public void visibleEmailbox() {
        try {
            if(met_email1.getText().toString().trim().length()>0){
                mline_email1.setVisibility(View.VISIBLE);
            }else{
                mline_email1.setVisibility(View.GONE);
            }

        }catch (Exception ex){

        }

        try {
            if(met_email2.getText().toString().trim().length()>0){
                mline_email2.setVisibility(View.VISIBLE);
            }else{
                mline_email2.setVisibility(View.GONE);
            }

        }catch (Exception ex){

        }

        try {
            if(met_email3.getText().toString().trim().length()>0){
                mline_email3.setVisibility(View.VISIBLE);
            }else{
                mline_email3.setVisibility(View.GONE);
            }

        }catch (Exception ex){

        }

        try {
            if(met_email4.getText().toString().trim().length()>0){
                mline_email4.setVisibility(View.VISIBLE);
            }else{
                mline_email4.setVisibility(View.GONE);
            }

        }catch (Exception ex){

        }

        try {
            if(met_email5.getText().toString().trim().length()>0){
                mline_email5.setVisibility(View.VISIBLE);
            }else{
                mline_email5.setVisibility(View.GONE);
            }

        }catch (Exception ex){

        }
    }

    //COPY FILE DATABASE
    public void copyDBToStorege() {
        try {

            // Creates the folder named by Cls_globle.pathbuilder(4) if it is absent, and mkdirs
            // also creates any missing parent folders.
            if (!(new File(Cls_globle.pathbuilder(4)).exists())) {
                File folder = new File(Cls_globle.pathbuilder(4));
                folder.mkdirs();

            }
            // database path
            String inFileName = getDatabasePath(DatabaseHelper.DATABASENAME).getPath();

            InputStream fis = null;

            // Open your local db as the input stream
            fis = new FileInputStream(inFileName);
            // This is the same folder onCreate lists. The target name is fixed, so each call
            // overwrites the previous backup.
            String directoryPath = Cls_globle.default_nextgen_directory + Cls_globle.default_inclinometer_examinations_folder_name_databas;
            File dbFile = new File(directoryPath + "/InclinometerDB");
            // A failed createNewFile is only logged. The FileOutputStream below still creates the
            // file if its parent folder exists, and it throws otherwise.
            if (!dbFile.exists()) {
                try {
                    dbFile.createNewFile();
                } catch (IOException e) {
                    Log.i("FO", "File creation failed for " + dbFile);
                }
            }
            OutputStream output = new FileOutputStream(directoryPath + "/InclinometerDB");

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes just read, so a 2500-byte file is copied as 1024, 1024 and 452 bytes.
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }


            // Close the streams
            output.flush();
            output.close();
            fis.close();
            // The toast appears only after a full copy. Any exception earlier in the method jumps
            // to the catch, where it is only logged under the tag FO and no toast is shown.
            Toast.makeText(getApplicationContext(),
                    "Database copied",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

            Log.i("FO", "exception=" + e);

        }
    }


}
