/*
 * Robolectric tests of the three mail screens on the admin dashboard: address setup, data-file
 * sending and database backup. Tests seed addresses through the helper that db opens on first use,
 * and write data files with dataFile. After each test, cleanUp deletes every file listed in made
 * and closes the helper. open goes through the real login and dashboard button before building the
 * screen, and send checks the chooser and mail intent before handing back the inner intent.
 */
package com.ixbevia.inclinometer.inclinometer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AdminDashboardActivity;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.loginpassword.LoginActivity;
import com.ixbevia.inclinometer.inclinometer.activity.model.EmailData;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.SaveEmailActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.SendDatabaseBackuptoEmailActivty;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.SendEmailActivty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MailTest {

    /**
     * The send-data screen lists this external-storage folder, and dataFile writes into it; files
     * left here by other runs can also be listed, so tests of that screen check names with
     * contains.
     */
    static final File DATA_DIR = new File("/storage/emulated/0/Nextgen/InclinoMeter");
    /**
     * The subject must end in " Date : - " followed by two digits, a dash, two digits, a dash,
     * four digits, a space, and three colon-separated pairs of digits.
     */
    static final String SUBJECT = ".* Date : - \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d";
    /**
     * Every file created by dataFile is recorded here so that cleanUp can remove it once the test
     * ends.
     */
    private final List<File> made = new ArrayList<>();
    private DatabaseHelper helper;

    @After
    public void cleanUp() {
        for (File f : made) {
            f.delete();
        }
        // helper stays null in a test that never called db, so only an opened helper is closed.
        if (helper != null) {
            helper.close();
        }
    }

    /** Logs in as admin, presses the dashboard button and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(int button) {
        // Each call starts from a new LoginActivity, so a screen opened twice in one test passes
        // through login twice.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        LoginTest.login(login, "admin");
        // Built from the intent the admin login started, at which point UserInfo already holds
        // "admin".
        AdminDashboardActivity dashboard = Robolectric.buildActivity(AdminDashboardActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        dashboard.findViewById(button).performClick();
        // The intent the button's listener started; its component names the screen class to build.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        try {
            // The cast trusts the caller's T; if the started class differs, a ClassCastException
            // is thrown where the caller assigns the result.
            Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, next).setup().get();
            // Runs posted work such as list binding and menu creation, so rows and fields are
            // ready when the test reads them.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * Opened on first use and reused for the rest of the test, so tests and stored share one
     * helper that cleanUp closes.
     */
    DatabaseHelper db() {
        if (helper == null) {
            helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        }
        return helper;
    }

    /**
     * The addresses come back in the order getAllEmail returns them.
     */
    List<String> stored() {
        List<String> emails = new ArrayList<>();
        for (EmailData e : db().getAllEmail()) {
            emails.add(e.getEmail());
        }
        return emails;
    }

    static EditText field(Activity a, int i) {
        // i from 0 to 4 picks the five address fields in order; any other i throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.et_email1, R.id.et_email2, R.id.et_email3, R.id.et_email4, R.id.et_email5};
        return (EditText) a.findViewById(ids[i]);
    }

    static void type(Activity a, String... emails) {
        for (int i = 0; i < 5; i++) {
            // Fields without a matching argument are blanked, so type(a) with no addresses empties
            // all five.
            field(a, i).setText(i < emails.length ? emails[i] : "");
        }
    }

    /** Ticks the row of the file list that shows this name. */
    static void tickFile(Activity a, String name) {
        // getChildCount covers only rows that are laid out, so the row for name must be on screen.
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_txtlist);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tvdata)).getText().toString())) {
                row.findViewById(R.id.checkBox2).performClick();
                return;
            }
        }
        fail(name + " is not listed");
    }

    /**
     * Reads the names of the rows laid out, in display order.
     */
    static List<String> listed(Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_txtlist);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvdata)).getText().toString());
        }
        return names;
    }

    /** Presses Send and returns the mail intent inside the chooser the screen started. */
    static Intent send(Activity a) {
        // Send must start exactly one chooser that wraps an ACTION_SEND_MULTIPLE mail of type
        // message/rfc822; each assertion fails the test otherwise.
        a.findViewById(R.id.btngmail).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).matches(SUBJECT));
        assertEquals("Please find attachment.", mail.getStringExtra(Intent.EXTRA_TEXT));
        return mail;
    }

    File dataFile(String name) throws Exception {
        DATA_DIR.mkdirs();
        File f = new File(DATA_DIR, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The content does not matter, since the screens only list and attach the file.
            out.write("0.5,1,2\n".getBytes());
        }
        // Recorded as soon as the file is written, so cleanUp deletes it even when the test fails
        // later.
        made.add(f);
        return f;
    }

    @Test
    public void emailSetupFillsReplacesAndReopens() {
        db().insertEmailData("old1@example.com");
        db().insertEmailData("old2@example.com");
        SaveEmailActivity screen = open(R.id.btn_email_setup);
        // The stored addresses fill the fields in order, and the unused third field stays empty.
        assertEquals("old1@example.com", field(screen, 0).getText().toString());
        assertEquals("old2@example.com", field(screen, 1).getText().toString());
        assertEquals("", field(screen, 2).getText().toString());

        // A blank field is skipped on save: "a", "" and "c" store two addresses, and the reopened
        // screen shows them in fields 1 and 2.
        type(screen, "a@example.com", "", "c@example.com");
        screen.findViewById(R.id.btnok).performClick();
        assertEquals("Successfully Insertion", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The save replaced the old list, so neither old address remains.
        assertEquals(List.of("a@example.com", "c@example.com"), stored());

        SaveEmailActivity again = open(R.id.btn_email_setup);
        assertEquals("a@example.com", field(again, 0).getText().toString());
        assertEquals("c@example.com", field(again, 1).getText().toString());
    }

    @Test
    public void invalidOrNoAddressSavesNothing() {
        db().insertEmailData("old1@example.com");
        SaveEmailActivity screen = open(R.id.btn_email_setup);
        type(screen, "a@example.com", "b@example.com", "not-an-address", "d@", " ");
        screen.findViewById(R.id.btnok).performClick();
        // The error lands on the third field, and the fifth field, which holds only a space, gets
        // none.
        assertEquals("Enter valid email address", field(screen, 2).getError().toString());
        assertNull(field(screen, 4).getError());
        assertEquals("Failed Insertion", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // A failed check saves nothing, so the one old address stays.
        assertEquals(List.of("old1@example.com"), stored());

        // a field of spaces is checked too, after the valid ones
        type(screen, "a@example.com", "", "", "", " ");
        screen.findViewById(R.id.btnok).performClick();
        // Here the error is on the fifth field, the one holding spaces.
        assertEquals("Enter valid email address", field(screen, 4).getError().toString());
        assertEquals(List.of("old1@example.com"), stored());

        // all fields empty: the old list is dropped, nothing is saved and the screen stays
        type(screen);
        screen.findViewById(R.id.btnok).performClick();
        assertEquals("Failed Insertion", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(List.of(), stored());
    }

    @Test
    public void sendDataFilesAttachesTheTickedFilesForTheTickedAddresses() throws Exception {
        File first = dataFile("mailtest_site_a.ainc");
        File second = dataFile("mailtest_site_b.ainc");
        dataFile("mailtest_notes.txt");
        db().insertEmailData("a@example.com");
        db().insertEmailData("b@example.com");
        db().insertEmailData("c@example.com");
        SendEmailActivty screen = open(R.id.btn_send_data);

        List<String> names = listed(screen);
        assertTrue(names.contains("mailtest_site_a.ainc"));
        assertTrue(names.contains("mailtest_site_b.ainc"));
        // Only files ending in .ainc are listed, so the .txt file is left out.
        assertFalse(names.contains("mailtest_notes.txt"));
        assertEquals("c@example.com", field(screen, 2).getText().toString());
        // Three stored addresses show three address rows; the fourth row stays hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.line_email3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.line_email4).getVisibility());

        tickFile(screen, "mailtest_site_a.ainc");
        tickFile(screen, "mailtest_site_b.ainc");
        screen.findViewById(R.id.checkbox1).performClick();
        screen.findViewById(R.id.checkbox3).performClick();
        field(screen, 2).setText("d@example.com"); // edited after ticking
        Intent mail = send(screen);
        assertArrayEquals(new String[]{"a@example.com", "", "d@example.com", "", ""},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Both ticked files are attached, in the order they were ticked, as file URIs.
        assertEquals(List.of(Uri.fromFile(first), Uri.fromFile(second)), files);
    }

    @Test
    public void ticksFollowTheirFilesWhenRowsAreBoundAgain() throws Exception {
        File a = dataFile("mailtest_site_a.ainc");
        dataFile("mailtest_site_b.ainc");
        db().insertEmailData("a@example.com");
        SendEmailActivty screen = open(R.id.btn_send_data);
        List<String> names = listed(screen);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_txtlist);
        RecyclerView.ViewHolder rowA = list.findViewHolderForAdapterPosition(names.indexOf("mailtest_site_a.ainc"));
        CheckBox boxA = (CheckBox) rowA.itemView.findViewById(R.id.checkBox2);
        tickFile(screen, "mailtest_site_a.ainc");
        // a's ticked row view, recycled for b as scrolling does, shows b unticked; bound to a again, ticked
        list.getAdapter().bindViewHolder(rowA, names.indexOf("mailtest_site_b.ainc"));
        assertFalse(boxA.isChecked());
        list.getAdapter().bindViewHolder(rowA, names.indexOf("mailtest_site_a.ainc"));
        assertTrue(boxA.isChecked());
        // b ticked and ticked off again while the row bound last is ticked
        tickFile(screen, "mailtest_site_b.ainc");
        tickFile(screen, "mailtest_site_b.ainc");
        screen.findViewById(R.id.checkbox1).performClick();
        // After b is ticked and ticked off again, only a's file is attached.
        assertEquals(List.of(Uri.fromFile(a)), send(screen).getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sendingAsksForAnAddressAndAFile() throws Exception {
        dataFile("mailtest_site_a.ainc");
        db().insertEmailData("a@example.com");
        db().insertEmailData("b@example.com");
        SendEmailActivty screen = open(R.id.btn_send_data);

        tickFile(screen, "mailtest_site_a.ainc");
        screen.findViewById(R.id.btngmail).performClick();
        // A ticked file with no ticked address shows this toast and starts nothing.
        assertEquals("Please choose the mail sending address.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the file ticked off again, an address ticked
        tickFile(screen, "mailtest_site_a.ainc");
        screen.findViewById(R.id.checkbox2).performClick();
        screen.findViewById(R.id.btngmail).performClick();
        // An address with no file shows the other toast and also starts nothing.
        assertEquals("Please choose the mailing data file.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // address 2 ticked off drops it from the recipients
        screen.findViewById(R.id.checkbox1).performClick();
        screen.findViewById(R.id.checkbox2).performClick();
        tickFile(screen, "mailtest_site_a.ainc");
        // Only address 1 is ticked, so the other four slots are empty strings.
        assertArrayEquals(new String[]{"a@example.com", "", "", "", ""},
                send(screen).getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void databaseBackupCopiesTheDatabaseAndSendsIt() throws Exception {
        db().insertEmailData("a@example.com");
        // The database file the helper writes to; opening the backup screen copies it.
        File source = RuntimeEnvironment.getApplication().getDatabasePath(DatabaseHelper.DATABASENAME);
        File copy = new File("/storage/emulated/0/Nextgen/InclinoMeterDatabase/InclinometerDB");
        // Deleted first, so the copy compared below is the one this screen made.
        copy.delete();
        SendDatabaseBackuptoEmailActivty screen = open(R.id.btn_database_backup);

        // The copy is made when the screen opens, before any button is pressed.
        assertEquals("Database copied", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
        // The backup screen lists only the copied database file.
        assertEquals(List.of("InclinometerDB"), listed(screen));

        screen.findViewById(R.id.checkbox1).performClick();
        screen.findViewById(R.id.btngmail).performClick();
        // An address alone, without the database file ticked, is refused.
        assertEquals("Please choose the mailing data file.", ShadowToast.getTextOfLatestToast());
        tickFile(screen, "InclinometerDB");
        assertEquals("a@example.com", field(screen, 0).getText().toString());
        field(screen, 0).setText("e@example.com"); // edited after ticking
        Intent mail = send(screen);
        assertArrayEquals(new String[]{"e@example.com", "", "", "", ""},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The attachment is the copy in external storage, not the app's own database file.
        assertEquals(List.of(Uri.fromFile(copy)), files);
    }
}
