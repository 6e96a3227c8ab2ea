/*
 * Alternative login screen with user name and password fields. A "username" intent extra, if
 * present, prefills the user name. On Login both fields must be non-empty. Then "admin" with the
 * admin password resource, or "user" with the user password resource, opens the matching screen
 * and records the role in UserInfo.dash_admin_user. The Back button asks for confirmation before
 * finishing, and a successful login leaves this screen open beneath.
 */
package com.ixbevia.inclinometer.inclinometer.activity.loginpassword;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.inclinometer.inclinometer.R;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AdminDashboardActivity;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserListActivity;

public class PasswordActivity extends Activity {
    Button mbtn_login;
    Button mbtn_back;
    EditText medt_username,medt_password;
    Spinner mspinner;
    String selectedItem;
    String username = "",version ="";
    private long lastPressedTime;
    private static final int PERIOD = 3000;
    TextView mtxt_version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_activity);
        mbtn_login = (Button) findViewById(R.id.button);
        mbtn_back = (Button) findViewById(R.id.btn_back);
        medt_username = (EditText) findViewById(R.id.editText);
        medt_password = (EditText) findViewById(R.id.editText2);
        mtxt_version = (TextView) findViewById(R.id.txt_version);
        // If setting the version label throws, the prefill below is skipped too, because both sit
        // in this outer try.
        try {
            mtxt_version.setText("Digital Inclinometer Operation version " + getApplication_version());                    // set textview by application version

            try {
                // When the extra is absent, getStringExtra returns null and toString throws. The
                // inner catch then leaves the field empty.
                username = getIntent().getStringExtra("username").toString();
                medt_username.setText(username);
            }
            catch (Exception ee)
            {
            }
        } catch (Exception ee)
        {

        }
        mbtn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)

            {
                // The user name is checked first, so with both fields empty only the user name
                // error shows.
                if (medt_username.getText().toString().length() <= 0) {
                    requestFocus(medt_username);
                    medt_username.setError("Enter User Name");

                } else if (medt_password.getText().toString().length() <= 0) {
                    requestFocus(medt_password);
                    medt_password.setError("Enter Password ");

                } else {

                    // The user name is the role word and the password that role's password (a string
                    // resource). For example, admin/admin opens the admin dashboard and user/user
                    // opens the user list. Any other pair only shows a toast.
                    if (medt_username.getText().toString().equals("admin") && medt_password.getText().toString().equals(getString(R.string.admin_password))) {
                        Intent intent = new Intent(PasswordActivity.this, AdminDashboardActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // The extras and the role value written to UserInfo match those set by
                        // LoginActivity for the same role.
                        intent.putExtra("admin", "admin");
                        UserInfo.dash_admin_user = "admin";
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), "Successfully Credentials...", Toast.LENGTH_SHORT).show();
                    } else if (medt_username.getText().toString().equals("user") && medt_password.getText().toString().equals(getString(R.string.user_password))) {
                        Intent intent = new Intent(PasswordActivity.this, UserListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        intent.putExtra("user", "user");
                        UserInfo.dash_admin_user = "user";
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), "Successfully Credentials...", Toast.LENGTH_SHORT).show();
                    } else {

                        // Matching is case-sensitive, so "Admin" with the right password lands
                        // here.
                        Toast.makeText(getApplicationContext(), "Wrong Credentials", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });


        mbtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder;
                // On API 21 and later the dialog uses the app's material alert style; older
                // devices get the default theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    builder = new AlertDialog.Builder(PasswordActivity.this, R.style.MyAlertDialogMaterialStyle);
                else
                    builder = new AlertDialog.Builder(PasswordActivity.this);
                builder.setTitle("Back")
                        .setMessage("Do you want to back?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Yes finishes this screen, while No only dismisses the dialog.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

        });
    }
    /**
     * Same lookup as in LoginActivity; a failed lookup returns the field's current value,
     * initially empty.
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
     * Forces the keyboard visible only when focus was granted.
     */
    private void requestFocus(View view)
    {
        if (view.requestFocus())
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
