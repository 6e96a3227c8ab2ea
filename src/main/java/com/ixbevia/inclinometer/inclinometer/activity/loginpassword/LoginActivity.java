/*
 * Login screen with Admin and User buttons that both open the same password dialog. The pressed
 * button sets username, which only labels the dialog heading. On Login the entered text is
 * compared with two string resources. A match opens the admin dashboard or the user list with a
 * role extra, records the role in UserInfo.dash_admin_user and closes the dialog. Back must be
 * pressed twice within three seconds to send the task to the background.
 */
package com.ixbevia.inclinometer.inclinometer.activity.loginpassword;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AdminDashboardActivity;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserListActivity;

public class LoginActivity extends AppCompatActivity {
    Button mbtnlogin,mbtnCancel,madmin,muser;
    TextView mtextViewHead,mtxt_version;
    EditText medt_cal_pwd;
    String version ="";
    /**
     * Event time of the last Back press that showed the exit toast; it starts at 0.
     */
    private long lastPressedTime;
    /**
     * Window, in milliseconds, for the second Back press.
     */
    private static final int PERIOD = 3000;
    String username = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        madmin = (Button)findViewById(R.id.admin);
        muser = (Button)findViewById(R.id.user);
        mtxt_version = (TextView)findViewById(R.id.txt_version);
        // getApplication_version returns an empty string when the lookup fails, so the label still
        // shows the fixed prefix.
        try
        {
            mtxt_version.setText("Digital Inclinometer Operation version " + getApplication_version());                    // set textview by application version
        } catch (Exception ee) {
        }

        madmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)

            {
                username ="Admin";
                pwd_dialog();
            }
        });

        muser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)

            {
                username ="User";
                pwd_dialog();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Compares against the press that showed the toast. Presses at 10000 and 12000
                    // ms give a gap of 2000, under 3000, so the task moves back without finishing.
                    // A gap of 3000 or more shows the toast again and restarts the window.
                    if (event.getDownTime() - lastPressedTime < PERIOD) {
                        moveTaskToBack(true);
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Press again to exit.", Toast.LENGTH_SHORT).show();
                        lastPressedTime = event.getEventTime();
                        return true;
                    }
                }
                break;
        }
        // Keys other than Back are reported as not handled.
        return false;
    }
    /**
     * Reads versionName from the package manager into the version field. If the lookup fails, the
     * field keeps its last value, which is initially empty.
     */
    public String getApplication_version() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    /**
     * Each call builds a new dialog and rebinds the field views to it, so they point at the most
     * recent dialog.
     */
    public  void pwd_dialog()
    {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.setContentView(R.layout.login_pwd_dailog);
        dialog.show();
        mtextViewHead = (TextView) dialog.findViewById(R.id.textViewHead);
        try {
            // Shows "Admin" or "User", depending on the button pressed.
            mtextViewHead.setText(username);
        }
        catch (Exception ee)
        {

        }
        medt_cal_pwd = (EditText) dialog.findViewById(R.id.edt_cal_pwd);
        mbtnCancel = (Button)dialog.findViewById(R.id.btnCancel);
        mbtnlogin = (Button)dialog.findViewById(R.id.btnlogin);

        mbtnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Empty input only flags the field and keeps the dialog open.
                if (medt_cal_pwd.getText().toString().length() <= 0)
                {
                    requestFocus(medt_cal_pwd);
                    medt_cal_pwd.setError("Enter Password ");

                } else
                {
                    // The password alone selects the destination. The admin password (a string
                    // resource) opens the admin dashboard and the user password opens the user
                    // list, whichever role button was pressed.
                    if (medt_cal_pwd.getText().toString().equals(getString(R.string.admin_password)))
                    {
                        Intent intent = new Intent(LoginActivity.this,AdminDashboardActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("admin", "admin");
                        UserInfo.dash_admin_user = "admin";
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), "Successfully Credentials...", Toast.LENGTH_SHORT).show();

                        // The dialog closes only on a match, and this activity itself is not
                        // finished.
                        dialog.dismiss();
                    }
                    else  if (medt_cal_pwd.getText().toString().equals(getString(R.string.user_password)))
                    {
                        Intent intent = new Intent(LoginActivity.this,UserListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("user", "user");
                        UserInfo.dash_admin_user = "user";
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), "Successfully Credentials...", Toast.LENGTH_SHORT).show();

                        dialog.dismiss();
                    } else
                    {
                        // A wrong password leaves the dialog open for another try.
                        Toast.makeText(getApplicationContext(), "Wrong Credentials", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        mbtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)

            {
                dialog.dismiss();
            }
        });
    }
    /**
     * Forces the soft keyboard visible only when the view actually took focus.
     */
    private void requestFocus(View view)
    {
        if (view.requestFocus())
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
