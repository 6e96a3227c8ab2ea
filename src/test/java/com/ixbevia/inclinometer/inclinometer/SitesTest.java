/*
 * Robolectric tests that drive the app's login, admin and user screens through their views, then
 * check the outcome in the database through DatabaseHelper. Tests put sites and boreholes straight
 * into the database with addSite and addHole, then walk the screens. To move between screens, a
 * test replays the intent that the previous screen recorded. Helpers that click, select or confirm
 * drain the main looper afterwards, so listeners and dialogs have run before the next assertion. A
 * screen must have started another before follow is called, and a dialog must be showing before
 * confirm.
 */
package com.ixbevia.inclinometer.inclinometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AddHoleDetailActivity;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AddHoleFillingSiteActivity;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AddHoleListActivity;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AdminDashboardActivity;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AdminModeActivity;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AdminModeListActivity;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.HoleListActivity;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.loginpassword.LoginActivity;
import com.ixbevia.inclinometer.inclinometer.activity.loginpassword.PasswordActivity;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;
import com.ixbevia.inclinometer.inclinometer.activity.model.Sitesetup;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserListActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserSiteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Login, the dashboard, sites and boreholes, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class SitesTest {

    /**
     * Builds the activity class named in the intent's component, so the intent must be explicit,
     * and runs it through create, start and resume with that intent. An unknown class name becomes
     * an AssertionError, which fails the test.
     */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given one started last, as Android would. */
    static Activity follow(Activity from, Class<?> expected) {
        // Robolectric removes the intent from the recorded queue when it is read, so each started
        // screen can be followed once. If nothing was started, next is null and the following line
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(next);
    }

    /**
     * Runs the tasks queued on the main looper, such as posted clicks and dialog callbacks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses Yes on the dialog shown last. */
    static void confirm() {
        // The latest dialog may be a framework AlertDialog or a support-library one, and each
        // needs its own cast to reach the positive button. With no dialog shown, the cast succeeds
        // on null and getButton then throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field carries no error, so a test can assert either the exact message
     * or its absence.
     */
    static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The ListView has no child views until Robolectric populates it from its adapter, so
     * getChildAt would return null without this step.
     */
    static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.list);
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    static void clickInRow(Activity activity, int position, int id) {
        row(activity, position).findViewById(id).performClick();
        idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Opens a new helper on the application context each time, so it reads the same database the
     * screens wrote to.
     */
    static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Logs in as admin, follows the start of the dashboard, then presses site setup to reach the
     * site list.
     */
    static Activity adminSiteList() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        LoginTest.login(login, "admin");
        Activity dashboard = follow(login, AdminDashboardActivity.class);
        click(dashboard, R.id.btn_site_setup);
        return follow(dashboard, AdminModeListActivity.class);
    }

    /**
     * The borehole count is stored as a string. The returned row id, cast to int, serves as the
     * site id for boreholes and list intents. The operator is always "Op", which the edit test
     * checks is kept.
     */
    static int addSite(String name, String boreholes) {
        Sitesetup site = new Sitesetup();
        site.setSitename(name);
        site.setOperator("Op");
        site.setNoofboreholes(boreholes);
        return (int) db().insertSitesetup(site);
    }

    /**
     * Types the three fields in the order the form validates them. Reading, interval and units are
     * left unset.
     */
    static void fillHole(Activity form, String name, String bottom, String top) {
        type(form, R.id.etholename, name);
        type(form, R.id.etbottomdepth, bottom);
        type(form, R.id.ettopdepth, top);
    }

    /**
     * Idling after setSelection lets the spinner's selection listener run before the form is
     * saved.
     */
    static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    @Test
    public void passwordScreenChecksFieldsThenChoosesTheHomeScreen() {
        PasswordActivity screen = Robolectric.setupActivity(PasswordActivity.class);
        // With both fields empty, only the user name error is checked. The password is validated
        // only after a user name is present.
        click(screen, R.id.button);
        assertEquals("Enter User Name", error(screen, R.id.editText));
        type(screen, R.id.editText, "admin");
        click(screen, R.id.button);
        assertEquals("Enter Password ", error(screen, R.id.editText2));
        // No screen starts while a field is invalid.
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.editText2, "admin");
        click(screen, R.id.button);
        // The pair admin/admin leads to the admin dashboard.
        assertEquals(AdminDashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        type(screen, R.id.editText, "user");
        type(screen, R.id.editText2, "user");
        click(screen, R.id.button);
        // The pair user/user leads to the user site list.
        assertEquals(UserListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The user name is still "user", so user/admin is a mismatched pair. It only raises a
        // toast.
        type(screen, R.id.editText2, "admin");
        click(screen, R.id.button);
        assertEquals("Wrong Credentials", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Back asks for confirmation first, and the screen finishes only after Yes.
        click(screen, R.id.btn_back);
        assertFalse(screen.isFinishing());
        confirm();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adminAddsASiteFromTheDashboard() {
        Activity list = adminSiteList();
        // With no sites stored, the rel_show view is visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.rel_show).getVisibility());
        click(list, R.id.material_design_android_floating_action_menu);
        Activity form = follow(list, AdminModeActivity.class);

        click(form, R.id.btnboreholes);
        assertEquals("Enter Site Name", error(form, R.id.etsitename));
        type(form, R.id.etsitename, "North Dam");
        click(form, R.id.btnboreholes);
        assertEquals("Enter Operator Name", error(form, R.id.etoperator));
        type(form, R.id.etoperator, "Asha");
        click(form, R.id.btnboreholes);
        assertEquals("Enter Number Of Borehole", error(form, R.id.etnoofborehole));
        // After three rejected saves, one for each missing field, nothing has been written.
        assertEquals(0, db().getAllSitesetup().size());

        type(form, R.id.etnoofborehole, "2");
        click(form, R.id.btnboreholes);
        assertTrue(form.isFinishing());
        // The form finishes on save, so a new list screen is built to read the stored row.
        list = Robolectric.buildActivity(AdminModeListActivity.class).setup().get();
        View row = row(list, 0);
        assertEquals("North Dam", text(row, R.id.sitenamerow));
        assertEquals("Asha", text(row, R.id.Operarow));
        assertEquals("2", text(row, R.id.boreholerow));
        // The row shows the stored datetime as part of a longer text, so only containment is
        // checked.
        assertTrue(text(row, R.id.txtdatetime).contains(db().getAllSitesetup().get(0).getSitesetup_datetime()));
    }

    @Test
    public void adminEditsASite() {
        addSite("Old Name", "3");
        Activity list = adminSiteList();
        // The edit button asks for confirmation before it opens the form, which comes up filled
        // with the stored values.
        clickInRow(list, 0, R.id.btnEditnew);
        confirm();
        Activity form = follow(list, AdminModeActivity.class);
        assertEquals("Old Name", ((EditText) form.findViewById(R.id.etsitename)).getText().toString());
        assertEquals("3", ((EditText) form.findViewById(R.id.etnoofborehole)).getText().toString());
        type(form, R.id.etsitename, "New Name");
        click(form, R.id.btnboreholes);
        assertTrue(form.isFinishing());
        List<Sitesetup> sites = db().getAllSitesetup();
        // Saving the edited form updates the row in place, so there is still one site, and the
        // operator keeps its seeded value.
        assertEquals(1, sites.size());
        assertEquals("New Name", sites.get(0).getSitename());
        assertEquals("Op", sites.get(0).getOperator());
        // The list is restarted with its own intent so the row is rebuilt from the database.
        assertTrue(text(row(start(list.getIntent()), 0), R.id.txtdatetime).endsWith(sites.get(0).getSitesetup_datetime()));
    }

    @Test
    public void adminDeletesASite() {
        addSite("Gone", "1");
        Activity list = adminSiteList();
        clickInRow(list, 0, R.id.btnDelete);
        // Delete waits for confirmation, so the site is still present until Yes is pressed.
        assertEquals(1, db().getAllSitesetup().size());
        confirm();
        assertEquals(0, db().getAllSitesetup().size());
    }

    @Test
    public void adminAddsBoreholesUpToTheSiteCount() {
        // This site allows one borehole, which sets the limit tested further down.
        int site = addSite("Dam", "1");
        Activity list = adminSiteList();
        clickInRow(list, 0, R.id.btnAddhole);
        confirm();
        Activity holes = follow(list, AddHoleListActivity.class);
        click(holes, R.id.material_design_android_floating_action_menu);
        Activity form = follow(holes, AddHoleFillingSiteActivity.class);

        click(form, R.id.btnAddhole);
        // Validation runs in field order: name, then bottom depth, then top depth.
        assertEquals("Enter BoreHole Name", error(form, R.id.etholename));
        type(form, R.id.etholename, "BH1");
        click(form, R.id.btnAddhole);
        assertEquals("Enter Bottom Depth", error(form, R.id.etbottomdepth));
        type(form, R.id.etbottomdepth, "1.5");
        click(form, R.id.btnAddhole);
        assertEquals("Enter Top Depth", error(form, R.id.ettopdepth));
        type(form, R.id.ettopdepth, "2");
        // A depth of "." gets past the empty check but fails as a number, so it is reported by
        // toast, not as a field error.
        type(form, R.id.etbottomdepth, ".");
        click(form, R.id.btnAddhole);
        assertEquals("Enter valid depth", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etbottomdepth, "1.5");
        click(form, R.id.btnAddhole);
        // Bottom 1.5 is less than top 2, so the save is refused.
        assertEquals("Bottom value should not less than top value", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db().getAllAddhole(site).size());

        // Bottom 12 is greater than top 2, so this save passes. Spinner positions 1 and 19 are
        // stored as "Top to bottom" and "10".
        type(form, R.id.etbottomdepth, "12");
        select(form, R.id.spinner_reading, 1);
        select(form, R.id.etinterval, 19);
        click(form, R.id.btnAddhole);
        assertTrue(form.isFinishing());
        List<Addhole> stored = db().getAllAddhole(site);
        assertEquals(1, stored.size());
        // Depths are parsed as numbers and stored in that form, so "12" becomes "12.0" and "2"
        // becomes "2.0".
        assertEquals("12.0", stored.get(0).getBottomdepth());
        assertEquals("2.0", stored.get(0).getTopdepth());
        assertEquals("Top to bottom", stored.get(0).getReading());
        assertEquals("10", stored.get(0).getInterval());

        // Restarting the list shows the new hole. With 1 of 1 allowed holes present, the add
        // button shows a toast and starts nothing.
        holes = start(holes.getIntent());
        assertEquals("BH1", ((TextView) row(holes, 0).findViewById(R.id.textholenamerow)).getText().toString());
        click(holes, R.id.material_design_android_floating_action_menu);
        assertEquals("Only 1 can be added !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(holes).getNextStartedActivity());

        row(holes, 0).performClick();
        ((ListView) holes.findViewById(R.id.list)).performItemClick(row(holes, 0), 0, 0);
        follow(holes, AddHoleDetailActivity.class);
    }

    /**
     * Fixed reading, interval and units let the update flow check that values the form doesn't
     * change are kept.
     */
    static int addHole(int site, String name) {
        Addhole hole = new Addhole();
        hole.setHolename(name);
        hole.setBottomdepth("4.0");
        hole.setTopdepth("0.5");
        hole.setReading("Top to bottom");
        hole.setInterval("10");
        hole.setUnits("mm");
        hole.setIdsite(site);
        return (int) db().insertAddhole(hole);
    }

    /** Opens the update form from a row of the given list screen, changes the name and saves. */
    static void updateFromList(Class<? extends Activity> listScreen, int site, int hole, String newName) {
        // Both hole list screens take the same extras: "str2" as the site id, "str3" as the site
        // name and "noofhole" as the allowed count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), listScreen)
                .putExtra("str2", site).putExtra("str3", "Dam").putExtra("noofhole", 2);
        Activity holes = start(intent);
        // Another site also has a hole, so exactly one row shows that the list holds only this
        // site's boreholes.
        assertEquals(1, ((ListView) holes.findViewById(R.id.list)).getAdapter().getCount());
        clickInRow(holes, 0, R.id.btnUpdatehole);
        confirm();
        Activity form = follow(holes, AddHoleFillingSiteActivity.class);
        // In update mode the submit button reads "Update Hole", and both spinners start at the
        // stored values.
        assertEquals("Update Hole", ((TextView) form.findViewById(R.id.btnAddhole)).getText().toString());
        assertEquals("Top to bottom", ((Spinner) form.findViewById(R.id.spinner_reading)).getSelectedItem());
        assertEquals("10", ((Spinner) form.findViewById(R.id.etinterval)).getSelectedItem());
        type(form, R.id.etholename, newName);
        type(form, R.id.etbottomdepth, "5");
        click(form, R.id.btnAddhole);
        assertTrue(form.isFinishing());
        // The update rewrites the existing record rather than adding one. Bottom "5" is stored as
        // "5.0".
        List<Addhole> stored = db().getAllAddhole(site);
        assertEquals(1, stored.size());
        assertEquals(newName, stored.get(0).getHolename());
        assertEquals("5.0", stored.get(0).getBottomdepth());
        assertEquals("10", stored.get(0).getInterval());
        assertEquals("Top to bottom", stored.get(0).getReading());
        // Units were never shown on the form, yet the stored "mm" still appears in the rebuilt
        // list.
        assertEquals("mm", text(row(start(intent), 0), R.id.textunits));
    }

    @Test
    public void adminUpdatesABoreholeFromEitherList() {
        int site = addSite("Dam", "2");
        // A second site with its own hole checks that each list filters by site.
        int other = addSite("Other", "1");
        int hole = addHole(site, "BH1");
        addHole(other, "Elsewhere");
        updateFromList(AddHoleListActivity.class, site, hole, "BH1-A");
        // The second pass starts from the name the first pass saved, so both screens must update
        // the same record.
        updateFromList(HoleListActivity.class, site, hole, "BH1-B");
    }

    @Test
    public void adminDeletesABorehole() {
        int site = addSite("Dam", "2");
        addHole(site, "BH1");
        // The controller is kept so the same screen can be paused and resumed after the delete.
        ActivityController<AddHoleListActivity> first = Robolectric.buildActivity(AddHoleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddHoleListActivity.class)
                .putExtra("str2", site).putExtra("str3", "Dam").putExtra("noofhole", 2)).setup();
        Activity holes = first.get();
        clickInRow(holes, 0, R.id.btnDelete);
        confirm();
        assertEquals(0, db().getAllAddhole(site).size());
        // back on the first list, the deleted row is gone with the list
        first.pause().resume();
        assertNull(((ListView) holes.findViewById(R.id.list)).getAdapter());
        // The delete also started a new copy of the list, which shows rel_show now that no holes
        // remain.
        Activity reopened = follow(holes, AddHoleListActivity.class);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.rel_show).getVisibility());
        // With zero of two holes stored, adding is allowed again.
        click(reopened, R.id.material_design_android_floating_action_menu);
        Activity form = follow(reopened, AddHoleFillingSiteActivity.class);
        fillHole(form, "BH2", "3", "1");
        click(form, R.id.btnAddhole);
        assertEquals(1, db().getAllAddhole(site).size());
    }

    @Test
    public void userOpensASiteAndManagesItsBoreholes() {
        int site = addSite("Dam", "2");
        addHole(site, "BH1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        LoginTest.login(login, "user");
        Activity sites = follow(login, UserListActivity.class);
        View siteRow = row(sites, 0);
        assertEquals("Dam", text(siteRow, R.id.txt_site_name));
        // The hole count shows as stored, as the string "2".
        assertEquals("2", text(siteRow, R.id.txt_noof_hole));
        ((ListView) sites.findViewById(R.id.list)).performItemClick(siteRow, 0, 0);
        Activity holes = follow(sites, UserSiteListActivity.class);
        assertEquals("Dam", ((TextView) holes.findViewById(R.id.txt_title)).getText().toString());
        View holeRow = row(holes, 0);
        assertEquals("BH1", text(holeRow, R.id.boreholeheader));
        // In this list the row's header view holds the hole name, and textholenamerow shows
        // "Pending".
        assertEquals("Pending", text(holeRow, R.id.textholenamerow));

        click(holes, R.id.material_design_android_floating_action_menu);
        Activity form = follow(holes, AddHoleFillingSiteActivity.class);
        fillHole(form, "BH2", "3", "1");
        type(form, R.id.etunits, "mm");
        click(form, R.id.btnAddhole);
        assertEquals(2, db().getAllAddhole(site).size());
        // After restarting with two of two holes present, the add button shows a toast naming the
        // limit.
        holes = start(holes.getIntent());
        click(holes, R.id.material_design_android_floating_action_menu);
        assertEquals("Only 2 can be added !", ShadowToast.getTextOfLatestToast());

        // The first row is the hole added last, so renaming it changes the second stored record.
        clickInRow(holes, 0, R.id.btnUpdatehole);
        confirm();
        form = follow(holes, AddHoleFillingSiteActivity.class);
        type(form, R.id.etholename, "BH2-A");
        click(form, R.id.btnAddhole);
        assertEquals("BH2-A", db().getAllAddhole(site).get(1).getHolename());
        // Units typed on the add form survive an update that doesn't touch them.
        assertEquals("mm", text(row(start(holes.getIntent()), 0), R.id.textunits));

        clickInRow(holes, 0, R.id.btnDelete);
        confirm();
        assertEquals(1, db().getAllAddhole(site).size());
        // Deleting restarts the user hole list, which shows the one remaining hole.
        Activity reopened = follow(holes, UserSiteListActivity.class);
        assertEquals(1, ((ListView) reopened.findViewById(R.id.list)).getAdapter().getCount());

        // Back from the hole list starts the user site list.
        reopened.onBackPressed();
        follow(reopened, UserListActivity.class);
    }
}
