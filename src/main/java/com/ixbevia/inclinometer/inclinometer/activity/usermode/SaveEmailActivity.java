/*
 * Lets the user keep up to five email addresses in the database. onCreate fills five fields from
 * helper.getAllEmail() in the order returned. On OK, validate checks every non-empty field. If all
 * pass, delete_emaidid runs first, then each non-empty field is inserted anew. A toast reports the
 * outcome, and the screen closes only when at least one insert returned a positive row id.
 */
package com.ixbevia.inclinometer.inclinometer.activity.usermode;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.model.EmailData;

import java.util.List;

public class SaveEmailActivity extends AppCompatActivity {

    EditText met_email1;
    Button mbtnok, mbtngmail;
    String message;
    boolean isUpdate = false;
    /**
     * The same helper serves the load in onCreate and the delete and inserts in the OK handler.
     */
    DatabaseHelper helper = new DatabaseHelper(SaveEmailActivity.this);
    Toolbar mtoolbar;
    AppBarLayout mappbar;
    List<EmailData> emaillist;
    EditText  met_email2, met_email3, met_email4, met_email5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saveemail);
        mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        mappbar = (AppBarLayout) findViewById(R.id.appbar);
        setSupportActionBar(mtoolbar);
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        // With FOCUS_BEFORE_DESCENDANTS and focus in touch mode enabled, the scroll view itself
        // can take focus ahead of the fields.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the scroll area pulls focus onto the scroll view and away from the
                // field being edited; returning false lets the scroll view still handle the touch
                // for scrolling.
                view.requestFocusFromTouch();
                return false;
            }
        });
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        met_email1 = (EditText) findViewById(R.id.et_email1);
        met_email2 = (EditText) findViewById(R.id.et_email2);
        met_email3 = (EditText) findViewById(R.id.et_email3);
        met_email4 = (EditText) findViewById(R.id.et_email4);
        met_email5 = (EditText) findViewById(R.id.et_email5);
        mbtnok = (Button) findViewById(R.id.btnok);
        mbtngmail = (Button) findViewById(R.id.btngmail);
        emaillist = helper.getAllEmail();
        // Field i shows stored address i. With fewer than five stored, the remaining fields stay
        // blank, and addresses past the fifth are not shown.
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
        mbtnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 once at least one address was stored
                int saved = 0;
                if (isUpdate) {
                    message = "Update";
                    saved = 0;
                } else {
                    message = "Insertion";
                    if (validate()) {
                        // Deletion runs only after validation succeeds, so an invalid entry leaves
                        // the stored addresses untouched. If every field is blank, deletion still
                        // runs, saved stays 0 and the user sees "Failed Insertion".
                        helper.delete_emaidid();
                        // The length check comes first, so blank fields never reach
                        // insertEmailData. Any positive row id marks the save as done, and a later
                        // failed insert does not undo that.
                        if (met_email1.getText().toString().trim().length() > 0
                                && helper.insertEmailData(met_email1.getText().toString().trim()) > 0L) {
                            saved = 1;
                        }
                        if (met_email2.getText().toString().trim().length() > 0
                                && helper.insertEmailData(met_email2.getText().toString().trim()) > 0L) {
                            saved = 1;
                        }

                        if (met_email3.getText().toString().trim().length() > 0
                                && helper.insertEmailData(met_email3.getText().toString().trim()) > 0L) {
                            saved = 1;
                        }
                        if (met_email4.getText().toString().trim().length() > 0
                                && helper.insertEmailData(met_email4.getText().toString().trim()) > 0L) {
                            saved = 1;
                        }
                        if (met_email5.getText().toString().trim().length() > 0
                                && helper.insertEmailData(met_email5.getText().toString().trim()) > 0L) {
                            saved = 1;
                        }
                    } else {
                        // saved stays 0 here, so the "Failed" toast below follows this one.
                        Toast.makeText(SaveEmailActivity.this, "Please enter Correct email " + message, Toast.LENGTH_SHORT).show();
                        saved = 0;
                    }
                }
                if (saved == 1) {
                    Toast.makeText(SaveEmailActivity.this, "Successfully " + message, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(SaveEmailActivity.this, "Failed " + message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Checks the fields in order 1 to 5 and stops at the first bad one, putting the error and
     * focus there. The emptiness test uses the untrimmed text while the check uses the trimmed
     * one. So a field holding only spaces has length over 0, trims to empty and is rejected.
     */
    private boolean validate() {

        String email1 = met_email1.getText().toString().trim();
        String email2 = met_email2.getText().toString().trim();
        String email3 = met_email3.getText().toString().trim();
        String email4 = met_email4.getText().toString().trim();
        String email5 = met_email5.getText().toString().trim();
        if (met_email1.getText().length()>0) {
           if (!isValidEmail(email1)) {
                requestFocus(met_email1);
                met_email1.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email2.getText().length()>0) {
            if (!isValidEmail(email2)) {
                requestFocus(met_email2);
                met_email2.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email3.getText().length()>0) {
            if (!isValidEmail(email3)) {
                requestFocus(met_email3);
                met_email3.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email4.getText().length()>0) {
            if (!isValidEmail(email4)) {
                requestFocus(met_email4);
                met_email4.setError("Enter valid email address");
                return false;
            }
        }
        if (met_email5.getText().length()>0) {
            if (!isValidEmail(email5)) {
                requestFocus(met_email5);
                met_email5.setError("Enter valid email address");
                return false;
            }
        }
        return true;
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    /**
     * Forces the soft keyboard visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
