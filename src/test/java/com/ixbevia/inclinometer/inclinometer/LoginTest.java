/*
 * Robolectric tests of the admin login dialog. login presses Admin, types into the dialog's
 * password field and presses Login; the tests then read which activity was started. "admin" must
 * open AdminDashboardActivity and "user" must open UserListActivity, each storing that word in
 * UserInfo.dash_admin_user. An empty password sets an error on the field, and a wrong password
 * shows a toast and starts nothing. MailTest reuses login to reach the dashboard.
 */
package com.ixbevia.inclinometer.inclinometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AdminDashboardActivity;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.loginpassword.LoginActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Presses Admin, types the password into the dialog and presses Login; returns the dialog. */
    static Dialog login(LoginActivity activity, String password) {
        activity.findViewById(R.id.admin).performClick();
        // The Admin click shows a new dialog each time, so a second login call works on its own
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_cal_pwd)).setText(password);
        dialog.findViewById(R.id.btnlogin).performClick();
        return dialog;
    }

    @Test
    public void passwordChoosesTheHomeScreen() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        login(activity, "admin");
        // getNextStartedActivity removes the intent it returns, so after the second login the next
        // read sees only that login's intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdminDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admin", UserInfo.dash_admin_user);

        login(activity, "user");
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user", UserInfo.dash_admin_user);
    }

    @Test
    public void emptyOrWrongPasswordOpensNothing() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        Dialog dialog = login(activity, "");
        // The error text is compared exactly, trailing space included.
        assertEquals("Enter Password ", ((EditText) dialog.findViewById(R.id.edt_cal_pwd)).getError().toString());

        login(activity, "secret");
        assertEquals("Wrong Credentials", ShadowToast.getTextOfLatestToast());
        // Neither the empty nor the wrong attempt started anything, so the queue of started
        // intents is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
