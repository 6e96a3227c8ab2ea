/*
 * Checks each result screen of one borehole against the numbers worked by hand in the class
 * comment. Setup stores two complete sets the way the reading screen saves them. Each test opens
 * its screen through the borehole list and the detail hub, then reads rows from list adapters,
 * RecyclerView adapters and chart data. openFromHub builds the list and the hub anew each time and
 * returns only the intent the hub started, which start or buildActivity then launches. The data
 * file is deleted before and after every test, because the regenerate test expects to create it
 * and then to find it existing.
 */
package com.ixbevia.inclinometer.inclinometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;
import com.ixbevia.inclinometer.inclinometer.activity.model.Readingdata;
import com.ixbevia.inclinometer.inclinometer.activity.model.Sitesetup;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.CheckSumActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.CumulativeDataActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.ProfileOfAbsoluteDisplacement;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.ProfileOfRelativeDisplacementActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.ReGenerateDataFileActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.ReadingDataWithAllSetActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserListDetailActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserSiteListActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.ViewReadingData;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.new_viewreadingdata;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A borehole's results. Hole RH1 of site ResultsSite, read bottom to top from 1.5 m to 0.5 m every
 * 0.5 m, holds two complete sets stored the way ReadingActivity's Save stores them. Readings, as "A,B" at
 * depths 1.5, 1.0, 0.5:
 * <pre>
 *         0°: 1.5       1.0      0.5        180°: 1.5        1.0      0.5
 * set 1:  120,-40   100,-30   80,-20            -110,50    -96,36   -70,26
 * set 2:  124.5,-38 103,-29   81,-21            -112.1,48  -97,37   -71,25
 * </pre>
 * Worked by hand, per depth 1.5 / 1.0 / 0.5:
 * checksum A0+A180: set 1 10 / 4 / 10, set 2 12.4 / 6 / 10; B0+B180: set 1 10 / 6 / 6, set 2 10 / 8 / 4.
 * deviation (A0-A180)/2: set 1 115 / 98 / 75, set 2 118.3 / 100 / 76; (B0-B180)/2: set 1 -45 / -33 / -23,
 * set 2 -43 / -33 / -23. Set 2 increment A 3.3 / 2 / 1, B 2 / 0 / 0; cumulative (summed from the first depth)
 * A 3.3 / 5.3 / 6.3, B 2 / 2 / 2; absolute (summed deviations) A 118.3 / 218.3 / 294.3, B -43 / -76 / -99.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    static final String SITE = "ResultsSite", HOLE = "RH1";
    /**
     * The regenerate screen writes here, and its toast names the same file.
     */
    static final File FILE = new File("/storage/emulated/0/Nextgen/InclinoMeter/" + SITE + "_" + HOLE + ".ainc");
    /**
     * Depths in the order a bottom-to-top pass visits them; storeSet indexes them with n % 3, so
     * readings 0 to 2 and 3 to 5 reuse them for the two passes.
     */
    static final double[] DEPTHS = {1.5, 1.0, 0.5};
    /**
     * Six "A,B" pairs per set: the three 0° readings then the three 180° ones, as in the class
     * comment's table.
     */
    static final String[] SET1 = {"120,-40", "100,-30", "80,-20", "-110,50", "-96,36", "-70,26"};
    static final String[] SET2 = {"124.5,-38", "103,-29", "81,-21", "-112.1,48", "-97,37", "-71,25"};
    /**
     * Matches a stored date and time written as two digits, two digits and four digits joined by
     * dashes, then a time with seconds; the regenerate test replaces each match with D so the file
     * compares regardless of when it ran.
     */
    static final String DATE = "\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d";

    DatabaseHelper db;
    int siteId, holeId;

    @Before
    public void storeTwoSets() {
        FILE.delete();
        UserInfo.dash_admin_user = "user";
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Sitesetup site = new Sitesetup();
        site.setSitename(SITE);
        site.setOperator("Op");
        site.setNoofboreholes("2");
        siteId = (int) db.insertSitesetup(site);
        Addhole hole = new Addhole();
        hole.setHolename(HOLE);
        hole.setTopdepth("0.5");
        hole.setBottomdepth("1.5");
        hole.setReading("Bottom to top");
        hole.setInterval("0.5");
        hole.setUnits("m");
        hole.setIdsite(siteId);
        holeId = (int) db.insertAddhole(hole);
        // Both sets are complete: six readings each, ending with the 180° reading at the top
        // depth.
        storeSet(1, SET1, 6);
        storeSet(2, SET2, 6);
    }

    @After
    public void removeFile() {
        FILE.delete();
    }

    /** Saves the first count readings of a set as ReadingActivity's Save does: one object reused, 0° pass then 180° pass, bottom to top. */
    void storeSet(int set, String[] ab, int count) {
        // One object is reused across inserts, so a field set in an earlier iteration stays set
        // until overwritten; reading 2 (0.5 at 0°) keeps the 0 flag set for 1.0, and only reading
        // 5 sets 1.
        Readingdata r = new Readingdata();
        for (int n = 0; n < count; n++) {
            double depth = DEPTHS[n % 3];
            String degree = n < 3 ? "0" : "180";
            String status = "Pending";
            // Only the top depth is Done, and only at the 180° pass does it mark the set complete.
            if (depth <= 0.5) {
                status = "Done";
                if (degree.equals("180")) r.setIssetnumber_status(1);
            } else {
                r.setIssetnumber_status(0);
            }
            r.setAvalue(ab[n].split(",")[0]);
            r.setBvalue(ab[n].split(",")[1]);
            r.setIdsite(siteId);
            r.setIdaddhole(holeId);
            r.setReadingtop("0.5");
            r.setReadingbottom("1.5");
            r.setReadingtype("Bottom to top");
            r.setReadinginterval("0.5");
            r.setReadingtakeon_db(depth);
            r.setReadingdepth(String.valueOf(depth));
            r.setReadingnumber(String.valueOf(n + 1));
            // A non-positive result fails setup at once instead of leaving a short set.
            assertTrue(db.insertReadingData(r, degree, status, set) > 0);
        }
    }

    /** The site's borehole list, its View button, then the given row of the hub: the intent that row starts. */
    Intent openFromHub(int row) {
        Intent sites = new Intent(RuntimeEnvironment.getApplication(), UserSiteListActivity.class)
                .putExtra("site_id", siteId).putExtra("sitename", SITE);
        UserSiteListActivity list = Robolectric.buildActivity(UserSiteListActivity.class, sites).setup().get();
        ListView holes = list.findViewById(R.id.list);
        // getView with no view to reuse builds the row straight from the adapter, so no layout
        // pass is needed to reach the View button.
        holes.getAdapter().getView(0, null, holes).findViewById(R.id.btnview).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        UserListDetailActivity hub = Robolectric.buildActivity(UserListDetailActivity.class, view).setup().get();
        hub.findViewById(row).performClick();
        // A full second of looper time lets anything the hub's click posts with a delay of up to a
        // second run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Null when the tap started nothing.
        return shadowOf(hub).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling after setup lets work the screen posts while loading run before its rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static View listRow(Activity activity, int i) {
        ListView list = activity.findViewById(R.id.list);
        // Each call builds and binds a fresh row through the adapter, so rows can be checked
        // without scrolling.
        return list.getAdapter().getView(i, null, list);
    }

    /** Binds the given rows of a RecyclerView's own adapter in turn to one view, as scrolling recycles it; returns the view. */
    @SuppressWarnings("unchecked")
    static View recyclerRow(Activity activity, int id, int... rows) {
        RecyclerView rv = activity.findViewById(id);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        // The holder is created for the first row's view type and then bound to each row in turn;
        // binding 1 then 3 shows whether a later bind resets what an earlier one changed, such as
        // a hidden header.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(rows[0]));
        for (int i : rows) adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** A chart's lines as "x@y x@y|x@y ...", from the data handed to the chart stand-in. */
    static String lines(Activity activity, int chartId) {
        StringBuilder out = new StringBuilder();
        for (ILineDataSet set : ((LineChart) activity.findViewById(chartId)).getData().getDataSets()) {
            if (out.length() > 0) out.append('|');
            for (Entry e : ((LineDataSet) set).getValues()) out.append(e.getX()).append('@').append(e.getY()).append(' ');
        }
        return out.toString().replace(" |", "|").trim();
    }

    /** The dates stored with the readings of one set. */
    List<String> datesOf(int set) {
        List<String> dates = new ArrayList<>();
        for (Readingdata r : db.getAllReadingData_For_All_Set(holeId, siteId)) {
            // A set's readings may carry different stored times, so callers check a header's date
            // for membership in this list rather than equality.
            if (r.getReadingsetnumber() == set) dates.add(r.getReading_datetime());
        }
        return dates;
    }

    /** A set's header row: shows "D_Set: n" and one of the set's stored dates. */
    void assertSetHeader(View row, int set) {
        assertTrue(shown(row, R.id.txt_setno_reading));
        assertEquals("D_Set: " + set, text(row, R.id.txt_setno_reading));
        // The header shows its date after a "Date: " prefix, which is stripped before the lookup.
        assertTrue(datesOf(set).contains(text(row, R.id.txt_setno_date).replace("Date: ", "")));
    }

    /** Depth, A0, A180, B0, B180, checksum A, checksum B of a View Data / Regenerate row. */
    static String checksumRow(View row) {
        return text(row, R.id.depth_value_read) + " " + text(row, R.id.avalue_read) + " " + text(row, R.id.avalue_degree)
                + " " + text(row, R.id.bvalue_read) + " " + text(row, R.id.tv_b_degree)
                + " " + text(row, R.id.tv_checksum_a) + " " + text(row, R.id.tv_checksum_b);
    }

    /**
     * Ordered by set, then top depth first; each row is depth, A0, A180, B0, B180, checksum A and
     * checksum B. Set 2 at 1.5: 124.5 + -112.1 = 12.4 and -38 + 48 = 10.0.
     */
    static final String[] CHECKSUM_ROWS = {
            "0.5 80 -70 -20 26 10.0 6.0", "1.0 100 -96 -30 36 4.0 6.0", "1.5 120 -110 -40 50 10.0 10.0",
            "0.5 81 -71 -21 25 10.0 4.0", "1.0 103 -97 -29 37 6.0 8.0", "1.5 124.5 -112.1 -38 48 12.4 10.0"};

    @Test
    public void hubOpensEachResultScreenWithTheBoreholesIds() {
        // View Data receives the site name, site id and hole id, the ids as strings.
        Intent next = openFromHub(R.id.Relativeviewdata);
        assertEquals(ViewReadingData.class.getName(), next.getComponent().getClassName());
        assertEquals(SITE, next.getStringExtra("reding_sitename"));
        assertEquals(String.valueOf(siteId), next.getStringExtra("read_id"));
        assertEquals(String.valueOf(holeId), next.getStringExtra("boreholeid_tab2"));

        // The other hub rows each open their own screen with the hole id; the last, all sets, is
        // checked after the loop for the hole name too.
        int[] rows = {R.id.RelCumulative, R.id.Relativeviewchecksum, R.id.Relativedisplacement, R.id.Reltiveabsolute,
                R.id.Reltesting_create_file_data, R.id.Reltesting_all_set};
        Class<?>[] screens = {CumulativeDataActivity.class, CheckSumActivity.class,
                ProfileOfRelativeDisplacementActivity.class, ProfileOfAbsoluteDisplacement.class,
                ReGenerateDataFileActivity.class, ReadingDataWithAllSetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            next = openFromHub(rows[i]);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(holeId), next.getStringExtra("boreholeid_tab2"));
        }
        assertEquals(HOLE, next.getStringExtra("borehole_name"));
    }

    @Test
    public void hubLetsOneTapThroughUntilItIsCovered() {
        // The hub is opened directly with the extras the list passes, so its controller can be
        // paused and resumed.
        Intent view = new Intent(RuntimeEnvironment.getApplication(), UserListDetailActivity.class)
                .putExtra("site_id", siteId).putExtra("sitename", SITE).putExtra("boreholeid_tab2", holeId)
                .putExtra("borehole_name", HOLE);
        ActivityController<UserListDetailActivity> controller = Robolectric.buildActivity(UserListDetailActivity.class, view).setup();
        UserListDetailActivity hub = controller.get();
        assertEquals(SITE + " - " + HOLE, text(hub.getWindow().getDecorView(), R.id.vdp_sitename));
        hub.findViewById(R.id.Relativeviewdata).performClick();
        // A second tap before the hub is covered starts nothing, so only View Data is recorded and
        // the next lookup is null.
        hub.findViewById(R.id.Reltesting_all_set).performClick();
        assertEquals(ViewReadingData.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(hub).getNextStartedActivity());

        // once the opened screen has covered the hub and the user is back, rows open again
        controller.pause().resume();
        hub.findViewById(R.id.Reltesting_all_set).performClick();
        assertEquals(ReadingDataWithAllSetActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewDataListsEachDepthOfEachSetWithItsChecksums() {
        ViewReadingData activity = start(ViewReadingData.class, openFromHub(R.id.Relativeviewdata));
        ListView list = activity.findViewById(R.id.list);
        // Six rows: three depths for each of two sets.
        assertEquals(6, list.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            View row = listRow(activity, i);
            assertEquals(CHECKSUM_ROWS[i], checksumRow(row));
            // Only the first row of each set carries the set header.
            if (i % 3 == 0) assertSetHeader(row, i / 3 + 1);
            else assertFalse(shown(row, R.id.txt_setno_reading));
        }
        assertEquals("Selected Borehole: " + HOLE, text(activity.getWindow().getDecorView(), R.id.tv_slected_borehole_id));

        // Data Sheet opens the all-sets list with the hole and site ids as strings.
        activity.findViewById(R.id.btn_data_sheet).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadingDataWithAllSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(holeId), next.getStringExtra("boreholeid_tab2"));
        assertEquals(String.valueOf(siteId), next.getStringExtra("read_id"));
    }

    @Test
    public void newViewReadingDataListsTheSameReadings() {
        // The View Data intent is pointed at the newer screen so it carries the same extras.
        Intent intent = openFromHub(R.id.Relativeviewdata).setClass(RuntimeEnvironment.getApplication(), new_viewreadingdata.class);
        new_viewreadingdata activity = start(new_viewreadingdata.class, intent);
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            View row = recyclerRow(activity, R.id.list, i);
            // These rows leave out the depth, so the first four characters of the expected row,
            // such as "0.5 ", are cut off.
            assertEquals(CHECKSUM_ROWS[i].substring(4), checksumRow(row).trim());
            assertEquals(i % 3 == 0, shown(row, R.id.txt_setno_reading));
        }
        // Its header shows the bare set number.
        assertEquals("2", text(recyclerRow(activity, R.id.list, 3), R.id.txt_setno_reading));
    }

    @Test
    public void allSetsListsEveryStoredReadingNewestFirst() {
        ReadingDataWithAllSetActivity activity = start(ReadingDataWithAllSetActivity.class, openFromHub(R.id.Reltesting_all_set));
        ListView list = activity.findViewById(R.id.list);
        // All twelve stored readings, both passes of both sets, in reverse order of insertion: set
        // 2's 180 pass from 0.5, then its 0 pass, then set 1 the same way.
        assertEquals(12, list.getAdapter().getCount());
        String[] expected = {
                "0.5 -71 25 180 2 Done", "1.0 -97 37 180 2 Pending", "1.5 -112.1 48 180 2 Pending",
                "0.5 81 -21 0 2 Done", "1.0 103 -29 0 2 Pending", "1.5 124.5 -38 0 2 Pending",
                "0.5 -70 26 180 1 Done", "1.0 -96 36 180 1 Pending", "1.5 -110 50 180 1 Pending",
                "0.5 80 -20 0 1 Done", "1.0 100 -30 0 1 Pending", "1.5 120 -40 0 1 Pending"};
        for (int i = 0; i < 12; i++) {
            View row = listRow(activity, i);
            assertEquals(expected[i], text(row, R.id.txt_depth) + " " + text(row, R.id.txt_avalue) + " "
                    + text(row, R.id.txt_bvalue) + " " + text(row, R.id.txt_degree) + " "
                    + text(row, R.id.txt_setno_red) + " " + text(row, R.id.txt_status));
            // Rows 0 to 5 belong to set 2 and rows 6 to 11 to set 1.
            assertTrue(datesOf(i < 6 ? 2 : 1).contains(text(row, R.id.txt_date)));
            // only the reading that closes a set (180°, Done) carries the set label
            assertEquals(i % 6 == 0, shown(row, R.id.txt_setno));
        }
        assertEquals("D_Set: 1", text(listRow(activity, 6), R.id.txt_setno));
    }

    @Test
    public void cumulativeShowsDeviationIncrementAndRelativeOrAbsoluteSums() {
        CumulativeDataActivity activity = start(CumulativeDataActivity.class, openFromHub(R.id.RelCumulative));
        // Set 1 is the reference, so its increments and cumulatives show 0.00. Set 2's increment
        // is its deviation minus set 1's at the same depth, at 1.5 A: 118.3 - 115 = 3.3; the
        // cumulative adds increments down the list: 3.3, 5.3, 6.3.
        String[] relative = {
                "1.5 115.0 0.00 0.00 -45.0 0.00 0.00", "1.0 98.0 0.00 0.00 -33.0 0.00 0.00",
                "0.5 75.0 0.00 0.00 -23.0 0.00 0.00",
                "1.5 118.3 3.3 3.3 -43.0 2.0 2.0", "1.0 100.0 2.0 5.3 -33.0 0.0 2.0", "0.5 76.0 1.0 6.3 -23.0 0.0 2.0"};
        // With the absolute profile, set 2's columns become running sums of its own deviations: A
        // 118.3, then 118.3 + 100 = 218.3, then + 76 = 294.3; set 1 stays at 0.00.
        String[] absoluteSums = {"0.00 0.00", "0.00 0.00", "0.00 0.00", "118.3 -43.0", "218.3 -76.0", "294.3 -99.0"};
        for (int i = 0; i < 6; i++) {
            View row = listRow(activity, i);
            assertEquals(relative[i], cumulativeRow(row));
            assertEquals(i % 3 == 0, shown(row, R.id.txt_setno_reading));
        }
        assertSetHeader(listRow(activity, 3), 2);

        ((Spinner) activity.findViewById(R.id.spinner_select_profile)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 6; i++) {
            View row = listRow(activity, i);
            assertEquals(absoluteSums[i], text(row, R.id.txv_A_Cumulativedisp) + " " + text(row, R.id.txv_B_Cumulativedisp));
        }

        // The graph button opens the relative profile chart, which plots the same cumulatives.
        activity.findViewById(R.id.btn_reading_graph).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileOfRelativeDisplacementActivity.class.getName(), next.getComponent().getClassName());
        ProfileOfRelativeDisplacementActivity graph = start(ProfileOfRelativeDisplacementActivity.class, next);
        assertEquals("0.0@1.5 0.0@1.0 0.0@0.5|3.3@1.5 5.3@1.0 6.3@0.5", lines(graph, R.id.chart1));
        assertEquals(SITE + " - " + HOLE, text(graph.getWindow().getDecorView(), R.id.tvholename));
    }

    static String cumulativeRow(View row) {
        // Depth, then deviation, increment and cumulative for A, then the same three for B.
        return text(row, R.id.depth_value_read) + " " + text(row, R.id.txv_A_Devitionofpoint) + " "
                + text(row, R.id.txv_A_Incrementofdisp) + " " + text(row, R.id.txv_A_Cumulativedisp) + " "
                + text(row, R.id.txv_B_Devitionofpoint) + " " + text(row, R.id.txv_B_Incrementofdisp) + " "
                + text(row, R.id.txv_B_Cumulativedisp);
    }

    /** The date strip under a chart: one "Set: n" label with the set's date on the first row of each set. */
    void assertSetStrip(Activity activity) {
        // One strip entry for each depth of each set, six here.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.rvpotlist)).getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            View row = recyclerRow(activity, R.id.rvpotlist, i);
            assertEquals(i % 3 == 0, shown(row, R.id.txt_setno_reading));
            if (i % 3 == 0) {
                assertEquals("Set: " + (i / 3 + 1), text(row, R.id.txt_setno_reading));
                assertTrue(datesOf(i / 3 + 1).contains(text(row, R.id.txt_setno_date)));
            }
        }
        // a depth row's view recycled for the second set's first row shows that set
        assertTrue(shown(recyclerRow(activity, R.id.rvpotlist, 1, 3), R.id.txt_setno_date));
        assertEquals(SITE + " - " + HOLE, text(activity.getWindow().getDecorView(), R.id.tvholename));
    }

    @Test
    public void checksumChartsHaveOneLinePerSet() {
        CheckSumActivity activity = start(CheckSumActivity.class, openFromHub(R.id.Relativeviewchecksum));
        // Each set is one line of checksum-at-depth points: set 1's A checksums 10, 4, 10 at 0.5,
        // 1.0, 1.5, and set 2's 10, 6, 12.4.
        assertEquals("10.0@0.5 4.0@1.0 10.0@1.5|10.0@0.5 6.0@1.0 12.4@1.5", lines(activity, R.id.chart1));
        // chart B's points are sorted by checksum
        assertEquals("6.0@0.5 6.0@1.0 10.0@1.5|4.0@0.5 8.0@1.0 10.0@1.5", lines(activity, R.id.chart2));
        assertSetStrip(activity);
    }

    @Test
    public void relativeProfilePlotsCumulativeDisplacementPerSet() {
        ProfileOfRelativeDisplacementActivity activity =
                start(ProfileOfRelativeDisplacementActivity.class, openFromHub(R.id.Relativedisplacement));
        // Points run from the bottom depth with the cumulative on x: set 1 stays at the zero
        // reference, set 2's A reaches 6.3 at 0.5 and its B holds at 2.
        assertEquals("0.0@1.5 0.0@1.0 0.0@0.5|3.3@1.5 5.3@1.0 6.3@0.5", lines(activity, R.id.chart1));
        assertEquals("0.0@1.5 0.0@1.0 0.0@0.5|2.0@1.5 2.0@1.0 2.0@0.5", lines(activity, R.id.chart2));
        assertSetStrip(activity);
    }

    @Test
    public void absoluteProfilePlotsSummedDeviationsPerSet() {
        ProfileOfAbsoluteDisplacement activity = start(ProfileOfAbsoluteDisplacement.class, openFromHub(R.id.Reltiveabsolute));
        assertEquals("0.0@1.5 0.0@1.0 0.0@0.5|118.3@1.5 218.3@1.0 294.3@0.5", lines(activity, R.id.chart1));
        // Chart B's set 2 line runs from 0.5 to 1.5, ascending by value (-99, -76, -43), while
        // chart A keeps the depth order from 1.5.
        assertEquals("0.0@1.5 0.0@1.0 0.0@0.5|-99.0@0.5 -76.0@1.0 -43.0@1.5", lines(activity, R.id.chart2));
        assertSetStrip(activity);
    }

    @Test
    public void chartsDrawALineForEachOfEightSets() {
        // Six more copies of set 2 make eight complete sets.
        for (int set = 3; set <= 8; set++) storeSet(set, SET2, 6);
        int[] rows = {R.id.Relativeviewchecksum, R.id.Relativedisplacement, R.id.Reltiveabsolute};
        List<Class<? extends Activity>> screens = Arrays.asList(
                CheckSumActivity.class, ProfileOfRelativeDisplacementActivity.class, ProfileOfAbsoluteDisplacement.class);
        for (int i = 0; i < rows.length; i++) {
            Activity activity = start(screens.get(i), openFromHub(rows[i]));
            for (int chart : new int[]{R.id.chart1, R.id.chart2}) {
                LineData data = ((LineChart) activity.findViewById(chart)).getData();
                assertNotNull(screens.get(i).getSimpleName() + " draws its chart", data);
                // Each chart gets one data set for each stored set, eight in all.
                assertEquals(8, data.getDataSets().size());
            }
        }
    }

    @Test
    public void resultScreensShowASetStoredWhileTheyWereCovered() {
        int[] rows = {R.id.Relativeviewdata, R.id.RelCumulative, R.id.Reltesting_create_file_data,
                R.id.Relativeviewchecksum, R.id.Relativedisplacement, R.id.Reltiveabsolute};
        List<Class<? extends Activity>> screens = Arrays.asList(ViewReadingData.class, CumulativeDataActivity.class,
                ReGenerateDataFileActivity.class, CheckSumActivity.class, ProfileOfRelativeDisplacementActivity.class,
                ProfileOfAbsoluteDisplacement.class);
        // Each screen is set up, allowed to load, then paused as if another screen covered it.
        List<ActivityController<? extends Activity>> covered = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            covered.add(Robolectric.buildActivity(screens.get(i), openFromHub(rows[i])).setup());
            shadowOf(Looper.getMainLooper()).idle();
            covered.get(i).pause();
        }
        // A third complete set is stored while all six screens are paused.
        storeSet(3, SET2, 6);
        for (int i = 0; i < rows.length; i++) {
            // back on the screen: set 3 follows the two sets shown before, headed on its first row only
            Activity activity = covered.get(i).resume().get();
            for (int r = 6; r < 8; r++) {
                // The first three screens are lists; the chart screens show their sets in the date
                // strip, reached through recyclerRow.
                View row = i < 3 ? listRow(activity, r) : recyclerRow(activity, R.id.rvpotlist, r);
                // List screens label the header D_Set: n, the chart strips Set: n.
                assertEquals(screens.get(i).getSimpleName() + " row " + r, r == 7 ? "no header" : i < 3 ? "D_Set: 3" : "Set: 3",
                        shown(row, R.id.txt_setno_reading) ? text(row, R.id.txt_setno_reading) : "no header");
            }
        }
    }

    @Test
    public void regenerateWritesTheDataFileOnce() throws Exception {
        ReGenerateDataFileActivity activity = start(ReGenerateDataFileActivity.class, openFromHub(R.id.Reltesting_create_file_data));
        // The regenerate list shows the same checksum rows as View Data.
        for (int i = 0; i < 6; i++) assertEquals(CHECKSUM_ROWS[i], checksumRow(listRow(activity, i)));
        assertSetHeader(listRow(activity, 0), 1);

        // Generate writes the file and names it in a toast.
        activity.findViewById(R.id.btn_re_generate_file).performClick();
        assertEquals("File created successfully with the name of " + SITE + "_" + HOLE + ".ainc", ShadowToast.getTextOfLatestToast());
        String file = new String(Files.readAllBytes(FILE.toPath()), StandardCharsets.UTF_8);
        String head = "Depth,A0,A180,B0,B180,ChecksumA,ChecksumB\n";
        // The file holds a site/hole line, the initial date line, then for each set a blank line,
        // a Data_n date line, the column header and its rows top depth first; every line is padded
        // with commas to seven fields.
        assertEquals("Site / Hole = " + SITE + ":" + HOLE + ",,,,,,\nInitial Date/Time = D,,,,,,\n"
                + ",,,,,,\nData_1 = D,,,,,,\n" + head
                + "0.5,80,-70,-20,26,10.0,6.0\n1.0,100,-96,-30,36,4.0,6.0\n1.5,120,-110,-40,50,10.0,10.0\n"
                + ",,,,,,\nData_2 = D,,,,,,\n" + head
                + "0.5,81,-71,-21,25,10.0,4.0\n1.0,103,-97,-29,37,6.0,8.0\n1.5,124.5,-112.1,-38,48,12.4,10.0\n",
                file.replaceAll(DATE, "D"));

        // A second tap finds the file already there and does not write it again.
        activity.findViewById(R.id.btn_re_generate_file).performClick();
        assertEquals("File already exist with the name of " + SITE + "_" + HOLE + ".ainc", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsWithoutBothPassesAreLeftOut() {
        // a third set whose 0° pass is done and whose 180° pass has not started
        storeSet(3, SET2, 3);
        // The incomplete third set is left out of the list, the cumulative table and the checksum
        // chart alike.
        assertEquals(6, ((ListView) start(ViewReadingData.class, openFromHub(R.id.Relativeviewdata))
                .findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(6, ((ListView) start(CumulativeDataActivity.class, openFromHub(R.id.RelCumulative))
                .findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(2, ((LineChart) start(CheckSumActivity.class, openFromHub(R.id.Relativeviewchecksum))
                .findViewById(R.id.chart1)).getData().getDataSets().size());

        db.deleteReadingData(holeId);
        // With no readings at all, the list shows its empty panel and gets no adapter, and the
        // checksum screen shows a toast and gives its chart no data.
        ViewReadingData empty = start(ViewReadingData.class, openFromHub(R.id.Relativeviewdata));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rel_show).getVisibility());
        assertNull(((ListView) empty.findViewById(R.id.list)).getAdapter());
        CheckSumActivity noChart = start(CheckSumActivity.class, openFromHub(R.id.Relativeviewchecksum));
        assertEquals("Reading data not available.", ShadowToast.getTextOfLatestToast());
        assertNull(((LineChart) noChart.findViewById(R.id.chart1)).getData());
    }
}
