/*
 * Lists every file ending in .ainc under the configured examinations directory and its subfolders
 * in a RecyclerView, fills up to five address fields from the database, and hides the rows left
 * empty. On the Gmail button it builds a send intent with several attachments. Recipients are read
 * from the ticked checkboxes at tap time. Attachments come from the path list held in
 * Cls_globle.emailtext_datalist, not from this screen's own file list, so whatever fills that
 * shared list decides what is sent. onCreate must set the field text before calling
 * visibleEmailbox, because each row's visibility depends on that text.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SendEmailActivty extends AppCompatActivity {


    String message;
    boolean isUpdate = false;
    /**
     * Each flag is written only in onCreate, from its box's starting state. The matching listener
     * ORs it with the new state, so for a box that starts ticked the clearing branch is never
     * taken.
     */
    boolean IsChaked1 = false;
    boolean IsChaked2 = false;
    boolean IsChaked3 = false;
    boolean IsChaked4 = false;
    boolean IsChaked5 = false;
    EditText met_email1, met_email2, met_email3, met_email4, met_email5;
    CheckBox mcheckbox1, mcheckbox2, mcheckbox3, mcheckbox4, mcheckbox5;
    LinearLayout mline_email1, mline_email2, mline_email3, mline_email4, mline_email5;

    Button mbtnok;
    Button mbtngmail;
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    RecyclerView mrv_txtlist;

    /**
     * Built when the field is initialised, with the activity as context; read once in onCreate to
     * load the stored addresses.
     */
    DatabaseHelper helper = new DatabaseHelper(this);

    /**
     * Each address stays empty until its checkbox listener fills it. Send does not read them: it
     * takes the text each ticked field holds at that moment, and an empty string for each unticked
     * box.
     */
    String email1 = "", email2 = "", email3 = "", email4 = "", email5 = "";
    List<EmailData> emaillist;
    ArrayList<String> emailarreylist;
    /**
     * Rows shown in the file list. onCreate declares a local with the same name that hides this
     * field, so rows are added through this.namesOfFiles.
     */
    ArrayList<EmailData> namesOfFiles;
    String sitename = "", boreholename = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendemail);
        // Has to exist before the directory scan below adds rows to it.
        namesOfFiles = new ArrayList<>();
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        setSupportActionBar(mtoolbar);
        ActionBar actionBar = getSupportActionBar();

        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);

        mrv_txtlist = (RecyclerView) findViewById(R.id.rv_txtlist);
        mrv_txtlist.setHasFixedSize(true);
        RecyclerView.LayoutManager rvmanager = new LinearLayoutManager(this);
        ((LinearLayoutManager) rvmanager).setOrientation(LinearLayoutManager.VERTICAL);
        mrv_txtlist.setLayoutManager(rvmanager);

        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Lets the scroll view take focus ahead of its child fields, so a touch outside the fields
        // can draw focus away from them.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moving focus to the scroll view on touch takes it off any focused field.
                // Returning false leaves the event to normal scroll handling.
                v.requestFocusFromTouch();
                return false;
            }
        });

        // List the examination files found under the default directory
        String default_directory_with_sub_directory_name = Cls_globle.default_nextgen_directory + Cls_globle.default_inclinometer_examinations_folder_name;

        // If the directory can't be listed, listFiles returns null and the scan throws. This empty
        // catch then leaves the list with no adapter, and the rest of setup still runs.
        try {
            File f = new File(default_directory_with_sub_directory_name);
            List<File> namesOfFiles = getListFiles(f);
            for (int i = 0; i < namesOfFiles.size(); i++) {
                EmailData rowData = new EmailData();
                // Each row keeps the bare file name for display and the full path from
                // File.toString.
                rowData.setEmail_filename(namesOfFiles.get(i).getName().toString());
                rowData.setEmail_directoreypath(namesOfFiles.get(i).toString());
                this.namesOfFiles.add(rowData);
            }
            EmailListAdapter adapter = new EmailListAdapter(getApplicationContext(), this.namesOfFiles); //adapter created here
            try {
                mrv_txtlist.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }

        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        mline_email1 = (LinearLayout) findViewById(R.id.line_email1);
        mline_email2 = (LinearLayout) findViewById(R.id.line_email2);
        mline_email3 = (LinearLayout) findViewById(R.id.line_email3);
        mline_email4 = (LinearLayout) findViewById(R.id.line_email4);
        mline_email5 = (LinearLayout) findViewById(R.id.line_email5);
        // Read before the listeners are attached, so only the layout's starting state is captured.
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Non-short-circuit OR of the new state and the onCreate snapshot. Ticking a box
                // while its field is blank or whitespace leaves email1 unchanged.
                if (b | IsChaked1) {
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b | IsChaked2) {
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b | IsChaked3) {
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b | IsChaked4) {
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b | IsChaked5) {
                    if (met_email5.getText().toString().trim().length() > 0) {
                        email5 = met_email5.getText().toString();
                    }
                } else {
                    email5 = "";
                }
            }
        });


        mbtngmail = (Button) findViewById(R.id.btngmail);
        // Only the first five stored addresses reach a field, in list order, and any more are
        // ignored. For example, three stored rows fill fields 1 to 3 and leave 4 and 5 blank.
        emaillist = helper.getAllEmail();
        for (int i = 0; i < emaillist.size(); i++) {
            if (i == 0) {
                met_email1.setText(emaillist.get(0).getEmail());
            } else if (i == 1) {
                met_email2.setText(emaillist.get(1).getEmail());
            } else if (i == 2) {
                met_email3.setText(emaillist.get(2).getEmail());
            } else if (i == 3) {
                met_email4.setText(emaillist.get(3).getEmail());
            } else if (i == 4) {
                met_email5.setText(emaillist.get(4).getEmail());
            }
        }
        // Must run after the prefill. With three stored addresses, rows 4 and 5 are set to GONE.
        visibleEmailbox();
        mbtngmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the live checkbox state, not the IsChaked snapshots or the email1 to
                // email5 fields.
                if (!mcheckbox1.isChecked() && !mcheckbox2.isChecked() && !mcheckbox3.isChecked() && !mcheckbox4.isChecked() && !mcheckbox5.isChecked()) {
                    Toast.makeText(SendEmailActivty.this, "Please choose the mail sending address.", Toast.LENGTH_SHORT).show();
                    return;
                }


                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

                intent.setType("message/rfc822");
                // Always a five-entry array in field order. An unticked box adds an empty string,
                // and a ticked box adds its raw text, neither trimmed nor validated.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mcheckbox1.isChecked() ? met_email1.getText().toString() : "", mcheckbox2.isChecked() ? met_email2.getText().toString() : "",
                        mcheckbox3.isChecked() ? met_email3.getText().toString() : "", mcheckbox4.isChecked() ? met_email4.getText().toString() : "", mcheckbox5.isChecked() ? met_email5.getText().toString() : ""});
                // The subject ends with the current time from getdatetime, in the device's default
                // time zone.
                intent.putExtra(Intent.EXTRA_SUBJECT, "Acme Inclinometer Date : - " + getdatetime());
                intent.putExtra(Intent.EXTRA_TEXT, "Please find attachment.");

                ArrayList<Uri> uris = new ArrayList<Uri>();
                try {

                    // The click ends here, without opening a chooser, when the shared path list is
                    // empty; the recipient check above has already passed by this point.
                    if (Cls_globle.emailtext_datalist.size() == 0) {
                        Toast.makeText(SendEmailActivty.this, "Please choose the mailing data file.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    for (String file : Cls_globle.emailtext_datalist) {
                        File fileIn = new File(file);
                        // Passing false for ownerOnly makes the file readable by every app, so the
                        // receiving mail client can open the file Uri.
                        fileIn.setReadable(true, false);
                        Uri u = Uri.fromFile(fileIn);
                        uris.add(u);
                    }
                } catch (Exception e) {
                    // Execution continues after this toast, and the chooser still opens with
                    // whatever Uris were collected before the failure.
                    Toast.makeText(SendEmailActivty.this, "Create File Not found", Toast.LENGTH_SHORT).show();
                }

                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);


                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(SendEmailActivty.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    } //onCreate close;

    /**
     * Formats the current moment as two-digit day, month and four-digit year joined by dashes,
     * then 24-hour hours, minutes and seconds joined by colons.
     */
    public String getdatetime() {


        String datetime1;
        Calendar call_datetime = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        datetime1 = sdf.format(call_datetime.getTime()).toString();
        return datetime1;
    }

    public boolean check_Validation() {
        boolean ret = false;
        if (met_email1.getText().toString() == null) ret = true;
        if (met_email2.getText().toString() == null) ret = true;
        if (met_email3.getText().toString() == null) ret = true;
        if (met_email4.getText().toString() == null) ret = true;
        if (met_email5.getText().toString() == null) ret = true;
        return ret;
    }

    /**
     * Checks the fields in order from 1 to 5 and stops at the first non-empty one whose trimmed
     * text is not a valid address. It focuses that field, sets its error text and returns false.
     * Fields with no text at all pass.
     */
    private boolean validate() {

        String emailId1 = met_email1.getText().toString().trim();
        String emailId2 = met_email2.getText().toString().trim();
        String emailId3 = met_email3.getText().toString().trim();
        String emailId4 = met_email4.getText().toString().trim();
        String emailId5 = met_email5.getText().toString().trim();
        // The length test uses untrimmed text, so a field holding only two spaces passes this
        // check. It then trims to "", fails isValidEmail and gets the error.
        if (met_email1.getText().length() > 0) {

            if (!isValidEmail(emailId1)) {


                requestFocus(met_email1);
                met_email1.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email2.getText().length() > 0) {

            if (!isValidEmail(emailId2)) {


                requestFocus(met_email2);
                met_email2.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email3.getText().length() > 0) {

            if (!isValidEmail(emailId3)) {


                requestFocus(met_email3);
                met_email3.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email4.getText().length() > 0) {

            if (!isValidEmail(emailId4)) {


                requestFocus(met_email4);
                met_email4.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email5.getText().length() > 0) {

            if (!isValidEmail(emailId5)) {


                requestFocus(met_email5);
                met_email5.setError("Enter valid email address");
                return false;
            }
        }

        return true;

    }

    /**
     * Null or empty text fails before the pattern is applied. Otherwise the whole string must
     * match the platform's email address pattern.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Forces the soft keyboard visible only when the view actually accepted focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Depth-first: each subdirectory's matching files are appended where that directory appears in
     * listFiles order, which is not sorted. The suffix test is case-sensitive, so a name ending in
     * .AINC is skipped.
     */
    private List<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        // listFiles returns null for a path that is not a readable directory. The loop then throws
        // to the caller.
        for (File file : files) {
            if (file.isDirectory()) {
                inFiles.addAll(getListFiles(file));
            } else {
                if (file.getName().endsWith(".ainc")) {
                    inFiles.add(file);
                }
            }
        }
        return inFiles;
    }


    /**
     * Each row is toggled inside its own try, so a failure on one row does not stop the others.
     * Text that is only whitespace counts as empty and hides the row.
     */
    public void visibleEmailbox() {
        try {
            if (met_email1.getText().toString().trim().length() > 0) {
                mline_email1.setVisibility(View.VISIBLE);
            } else {
                mline_email1.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
        try {
            if (met_email2.getText().toString().trim().length() > 0) {
                mline_email2.setVisibility(View.VISIBLE);
            } else {
                mline_email2.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
        try {
            if (met_email3.getText().toString().trim().length() > 0) {
                mline_email3.setVisibility(View.VISIBLE);
            } else {
                mline_email3.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
        try {
            if (met_email4.getText().toString().trim().length() > 0) {
                mline_email4.setVisibility(View.VISIBLE);
            } else {
                mline_email4.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
        try {
            if (met_email5.getText().toString().trim().length() > 0) {
                mline_email5.setVisibility(View.VISIBLE);
            } else {
                mline_email5.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
    }

}
