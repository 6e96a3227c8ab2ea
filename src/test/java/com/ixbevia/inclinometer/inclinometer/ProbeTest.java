/*
 * Drives the app's probe dialogue end to end under Robolectric. Each test seeds a site and
 * borehole in the app's database, then walks real activities through menu taps and dialog buttons.
 * The probe is played by feeding replies into the paired device's socket and reading back the
 * commands the app wrote to it. All helpers share the one probe device made before each test, and
 * the teardown clears the static connection and battery state so a connection cannot carry into
 * the next test. The app's reader and connect threads post to the main looper, so every wait goes
 * through until, which idles the looper in short steps until a condition holds or ten seconds
 * pass.
 */
package com.ixbevia.inclinometer.inclinometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.Bluetooth;
import com.ixbevia.inclinometer.inclinometer.activity.bluetooth.BluetoothActivity;
import com.ixbevia.inclinometer.inclinometer.activity.databasehelper.DatabaseHelper;
import com.ixbevia.inclinometer.inclinometer.activity.globole.UserInfo;
import com.ixbevia.inclinometer.inclinometer.activity.model.Addhole;
import com.ixbevia.inclinometer.inclinometer.activity.model.Sitesetup;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AdminControllerActivity;
import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AdminDashboardActivity;
import com.ixbevia.inclinometer.inclinometer.activity.calibration.Calibiration_XY_activity;
import com.ixbevia.inclinometer.inclinometer.activity.calibration.Calibiration_start_activity;
import com.ixbevia.inclinometer.inclinometer.activity.calibration.CalibirationActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.BatteryCheckActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.ReadingActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserControllerActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserListDetailActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.UserSiteListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * The probe is played through Robolectric's Bluetooth shadows: a paired device on the adapter, its
 * socket's input fed with the probe's replies and its output read for the app's commands.
 */
@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    /**
     * Every helper that reads or feeds the probe looks its socket up through this UUID, so sent
     * and probeSays only see traffic on the socket created under it.
     */
    static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The one paired device, made anew before each test; the first test changes its bond state, so
     * nothing here may be carried between tests.
     */
    BluetoothDevice probe;

    @Before
    public void pairProbe() {
        // The reading's wait dialog animates without end: frames run only as the looper's clock moves.
        ShadowChoreographer.setPaused(true);
        // Enabling the adapter and listing the probe as its only bonded device is what makes the
        // probe the first row of the Bluetooth screen, which probeRow checks.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        probe = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(probe).setName("Probe");
        shadowOf(probe).setBondState(BluetoothDevice.BOND_BONDED);
        // With a created bond the shadow accepts a pair request; the first test sets this again
        // before re-pairing after its unpair step.
        shadowOf(probe).setCreatedBond(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(probe)));
        // Each MediaPlayer the app creates gets a 200 ms clip with no preparation delay, so the
        // beep after a reading can start and finish while the clock is paused.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the beep
    }

    @After
    public void unplug() {
        // These are static fields that outlive a test, so each is reset here: the connection is
        // closed first, then the handler, the connected flag and the last battery level.
        Bluetooth.disconnect();
        Bluetooth.setHandler(null);
        UserInfo.isblutoothConnected = false;
        UserInfo.battery_percentage = "";
    }

    // ---- helpers ----

    /** Runs the main looper's due messages and one frame. */
    static void idle() {
        // 20 ms moves the paused clock by about one frame, so the endless wait animation runs one
        // step instead of spinning, and every message due within that window is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Idles the main looper until the condition holds (the reader and connect threads post to it). */
    static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, because the background threads run in
        // real time; ten seconds without the condition fails the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check lets results the threads have posted be applied before the
            // condition reads them.
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out");
            try {
                // A short real sleep gives the reader and connect threads time to run between
                // idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the wait by failing the test rather than looping on.
                throw new RuntimeException(e);
            }
        }
    }

    BluetoothSocket socket() throws IOException {
        return probe.createRfcommSocketToServiceRecord(SERIAL_PORT);
    }

    /** What the app has written to the probe since the last call. */
    String sent() throws IOException {
        // The sink holds every byte the app wrote that no earlier call took; reading exactly
        // available() bytes drains it, so two commands sent between calls come back joined, as
        // "BT03*BT04X*" does in the calibration test.
        InputStream sink = shadowOf(socket()).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return new String(bytes);
    }

    /** The probe answers; returns once the app's reader has taken the bytes off the socket. */
    void probeSays(String reply) throws IOException {
        // Bytes written to the feeder become readable on the input stream the app's reader takes
        // from.
        OutputStream feeder = shadowOf(socket()).getInputStreamFeeder();
        feeder.write(reply.getBytes());
        feeder.flush();
        // An empty input stream means the reader has taken the reply, not that the app has acted
        // on it, so callers still wait on a visible effect afterwards.
        final InputStream in = socket().getInputStream();
        until(() -> {
            try {
                return in.available() == 0;
            } catch (IOException e) {
                // A stream error counts as not drained yet, so the wait keeps idling until the
                // deadline fails it.
                return false;
            }
        });
    }

    static AlertDialog dialog() {
        // Returns whichever dialog was shown last, so callers read it straight after the tap that
        // opens it, before another can replace it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        // android.R.id.message is the AlertDialog's built-in message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void yes() {
        // Idling after the click lets the button's handler and anything it posts run before the
        // next assertion.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int bluetoothIcon(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Compares the Bluetooth menu item's icon by the resource it was created from: the tests
        // expect R.mipmap.bluetooth while disconnected and R.mipmap.lightbluetooth while
        // connected.
        return shadowOf(toolbar.getMenu().findItem(R.id.bluetooth).getIcon()).getCreatedFromResId();
    }

    /** The paired probe's row on the BluetoothActivity the caller started. */
    static View probeRow(Activity caller) {
        // This takes the caller's next started intent off Robolectric's record, so it may be
        // called once for each Bluetooth screen opened.
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(BluetoothActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the recorded intent is
        // replayed into a new activity here.
        BluetoothActivity screen = Robolectric.buildActivity(BluetoothActivity.class, next).setup().get();
        idle();
        // The probe is the only bonded device, so it is expected as the first row once the list
        // has been laid out and idled.
        View row = ((ListView) screen.findViewById(R.id.lv_device)).getChildAt(0);
        assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        return row;
    }

    /** Taps Connect on the row and waits for the Bluetooth screen to close. */
    static void connect(View row) {
        // The test takes the Bluetooth screen finishing as the sign that the connection is made;
        // callers then assert the connected state themselves.
        row.findViewById(R.id.conn_pair).performClick();
        final Activity screen = (Activity) row.getContext();
        until(() -> screen.isFinishing());
        // One more idle delivers what was posted as the screen closed.
        idle();
    }

    static int[] seedHole(String site, String hole, String bottom, String top, String interval) {
        // Bottom to top is the direction most tests walk.
        return seedHole(site, hole, bottom, top, interval, "Bottom to top");
    }

    static int[] seedHole(String site, String hole, String bottom, String top, String interval, String reading) {
        // Each call inserts a new site; the tests give each one its own name, and the site and
        // hole names also name the data file a finished walk writes, as site_hole.ainc.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Sitesetup s = new Sitesetup();
        s.setSitename(site);
        s.setOperator("op");
        s.setNoofboreholes("2");
        int siteId = (int) db.insertSitesetup(s);
        Addhole h = new Addhole();
        h.setHolename(hole);
        h.setBottomdepth(bottom);
        h.setTopdepth(top);
        h.setReading(reading);
        h.setInterval(interval);
        h.setUnits("mm");
        h.setDescriptions("d");
        h.setAomemo("a");
        h.setIdsite(siteId);
        // Returned as {siteId, holeId}; the tests and readingScreen index it as ids[0] and ids[1].
        return new int[]{siteId, (int) db.insertAddhole(h)};
    }

    static ActivityController<UserSiteListActivity> siteList(int siteId, String site) {
        // The list screen is opened with the keys site_id and sitename, while readingScreen below
        // passes siteid and boreholeid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSiteListActivity.class)
                .putExtra("site_id", siteId).putExtra("sitename", site);
        // The controller is returned rather than the activity so tests can pause and resume the
        // list; resuming is when the tests expect the battery query and refreshed rows.
        ActivityController<UserSiteListActivity> controller = Robolectric.buildActivity(UserSiteListActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** The reading screen opened straight on the seeded hole, as the hole list opens it. */
    static ReadingActivity readingScreen(int[] ids, String site) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingActivity.class)
                .putExtra("siteid", ids[0]).putExtra("boreholeid", ids[1]).putExtra("sitename", site);
        ReadingActivity reading = Robolectric.buildActivity(ReadingActivity.class, intent).setup().get();
        idle();
        return reading;
    }

    // ---- tests ----

    @Test
    public void bluetoothMenuConnectsAndTurnsOff() throws Exception {
        int[] ids = seedHole("Conn4", "BH1", "2.0", "0.5", "0.5");
        ActivityController<UserSiteListActivity> controller = siteList(ids[0], "Conn4");
        UserSiteListActivity sites = controller.get();
        // Before any connection the toolbar shows the plain Bluetooth icon.
        assertEquals(R.mipmap.bluetooth, bluetoothIcon(sites));

        shadowOf(sites).clickMenuItem(R.id.bluetooth);
        assertEquals("Are you sure you want to start bluetooth?", message(dialog()));
        yes();
        // Pausing the list stands for the Bluetooth screen covering it; the later resume is what
        // sends the battery query.
        controller.pause();
        View row = probeRow(sites);
        // Later steps re-read child 0 of the list after each pair toggle instead of reusing row,
        // since the tests find the button text changed on the list's current first row.
        ListView list = (ListView) row.getParent();
        assertEquals("Unpair", text(row, R.id.btn_pair));
        row.findViewById(R.id.btn_pair).performClick();
        idle();
        assertEquals(BluetoothDevice.BOND_NONE, probe.getBondState());
        assertEquals("Pair", text(list.getChildAt(0), R.id.btn_pair));
        // Unpairing left the probe unbonded, and the shadow must accept a new bond for Pair to
        // succeed.
        shadowOf(probe).setCreatedBond(true); // the probe accepts pairing
        list.getChildAt(0).findViewById(R.id.btn_pair).performClick();
        idle();
        assertEquals(BluetoothDevice.BOND_BONDED, probe.getBondState());
        assertEquals("Unpair", text(list.getChildAt(0), R.id.btn_pair));
        connect(list.getChildAt(0));
        assertTrue(UserInfo.isblutoothConnected);
        assertNotNull(Bluetooth.connectedThread);
        controller.resume();
        idle();
        // BT08* is the battery request the tests expect each time a connected screen resumes.
        assertEquals("BT08*", sent());
        assertEquals(R.mipmap.lightbluetooth, bluetoothIcon(sites));
        // The level sits between two V markers and the reply ends with OK: "V77VOK" gives 77.
        probeSays("V77VOK");
        until(() -> "77".equals(UserInfo.getBattery_percentage()));
        controller.pause().resume(); // asked again on return, the reply split over two reads
        assertEquals("BT08*", sent());
        // The two reads "V60V" and "OK" must still give 60, so the level is taken only once the
        // reply is complete.
        probeSays("V60V");
        probeSays("OK");
        until(() -> "60".equals(UserInfo.getBattery_percentage()));

        // With a connection open, the same menu item asks to turn Bluetooth off instead of on.
        shadowOf(sites).clickMenuItem(R.id.bluetooth);
        assertEquals("Do you want to bluetooth off?", message(dialog()));
        yes();
        assertNull(Bluetooth.connectedThread);
        assertFalse(UserInfo.isblutoothConnected);
        assertEquals(R.mipmap.bluetooth, bluetoothIcon(sites));
    }

    @Test
    public void batteryScreenShowsTheLevelTheProbeReports() throws Exception {
        int[] ids = seedHole("Batt4", "BH1", "2.0", "0.5", "0.5");
        UserSiteListActivity sites = siteList(ids[0], "Batt4").get();
        ((ListView) sites.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.btnview).performClick();
        // The View button opened the borehole detail hub, whose toolbar carries the same Bluetooth
        // item used here to connect.
        ActivityController<UserListDetailActivity> detail =
                Robolectric.buildActivity(UserListDetailActivity.class, shadowOf(sites).getNextStartedActivity()).setup();
        idle();
        shadowOf(detail.get()).clickMenuItem(R.id.bluetooth);
        yes();
        detail.pause();
        connect(probeRow(detail.get()));
        detail.resume();
        idle();
        assertEquals(R.mipmap.lightbluetooth, bluetoothIcon(detail.get()));
        // Drains the battery request sent on resume, so each battery screen's own request is read
        // alone in the loop.
        sent();

        AdminDashboardActivity dashboard = Robolectric.setupActivity(AdminDashboardActivity.class);
        // Three deliveries of a two-digit level: in one read, split after the closing V, and split
        // inside the number, where "V4" then "2VOK" must read as 42.
        for (String[] reply : new String[][]{{"V85VOK"}, {"V60V", "OK"}, {"V4", "2VOK"}}) {
            dashboard.findViewById(R.id.btn_battery).performClick();
            BatteryCheckActivity battery = Robolectric.buildActivity(BatteryCheckActivity.class,
                    shadowOf(dashboard).getNextStartedActivity()).setup().get();
            assertEquals("BT08*", sent());
            for (String part : reply) probeSays(part);
            // Characters 1 and 2 of the joined reply are the level: "V85VOK" gives 85.
            String level = String.join("", reply).substring(1, 3);
            until(() -> level.equals(text(battery, R.id.txt_battery_level)));
            // OK closes the battery screen at once.
            battery.findViewById(R.id.btn_user_ok).performClick();
            assertTrue(battery.isFinishing());
        }
    }

    /** Take Reading, confirm, the probe reports progress then A, B and battery; returns with Save offered. */
    void takeReading(ReadingActivity reading, String a, String b) throws IOException {
        reading.findViewById(R.id.btn_readdata).performClick();
        yes();
        // BT07* is the reading request the tests expect once Take Reading is confirmed.
        assertEquals("BT07*", sent());
        // The progress figure sits between S markers; 15 is expected to show as 49 on the bar, and
        // in the rules test 20 as 66.
        probeSays("S15SOK");
        ProgressBar bar = (ProgressBar) reading.findViewById(R.id.progress_bar_percentage);
        until(() -> bar.getProgress() == 49);
        // A, B and the battery level come comma-separated between A and B markers: "A10,20,88BOK"
        // gives A 10, B 20 and 88%.
        probeSays("A" + a + "," + b + ",88BOK");
        // The button turning to Save marks the reading as accepted and ready to store.
        until(() -> "Save".equals(text(reading, R.id.btn_readdata)));
        assertEquals(a, text(reading, R.id.et_A_reading));
        assertEquals(b, text(reading, R.id.et_B_reading));
        assertEquals("88%", text(reading, R.id.txt_battery_level));
    }

    static void save(ReadingActivity reading) {
        // Save asks for confirmation; after yes the reading is stored and the screen offers the
        // next depth, which walk checks.
        reading.findViewById(R.id.btn_readdata).performClick();
        yes();
    }

    /** depth/degree/A/B of each stored reading of the hole, in the order taken. */
    static List<String> rows(int holeId) {
        return rows(holeId, "readingdepth", "reddegree", "avalue", "bvalue");
    }

    /** The given columns of each stored reading of the hole, "/"-joined, in the order taken. */
    static List<String> rows(int holeId, String... columns) {
        List<String> rows = new ArrayList<>();
        // Column names are joined into the SQL while the hole id is bound; ordering by id keeps
        // the rows in the order they were saved.
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                "select " + String.join(", ", columns) + " from Readingdata where idaddhole = ? order by id",
                new String[]{String.valueOf(holeId)});
        while (c.moveToNext()) {
            String[] row = new String[columns.length];
            // Every column is read as text, so numbers come back as stored, such as 2.0 and 0.
            for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
            rows.add(String.join("/", row));
        }
        c.close();
        return rows;
    }

    /**
     * Takes and saves each depth at 0 then at 180 (A 10+i, B 20+i at 0; -9-i, -18-i at 180), checking the
     * depth offered, the stored rows and the pass buttons; ends with the set finished.
     */
    void walk(ReadingActivity reading, int holeId, String... depths) throws IOException {
        List<String> expected = new ArrayList<>();
        List<String> statuses = new ArrayList<>(); // "Done" at the far end; the set is complete (1) only at the last 180
        // Both passes cover every depth in the same order, so the screen is expected back at the
        // first depth when the 180 pass begins.
        for (String degree : new String[]{"0", "180"}) {
            for (int i = 0; i < depths.length; i++) {
                assertEquals(depths[i] + " mt.", text(reading, R.id.read_taken_on));
                // At 0 the values rise from 10 and 20, at 180 they fall from -9 and -18: for depth
                // index 3 the pairs are 13,23 and -12,-21, the values the file test finds on its
                // 0.5 line.
                String a = degree.equals("0") ? String.valueOf(10 + i) : String.valueOf(-9 - i);
                String b = degree.equals("0") ? String.valueOf(20 + i) : String.valueOf(-18 - i);
                takeReading(reading, a, b);
                save(reading);
                expected.add(depths[i] + "/" + degree + "/" + a + "/" + b);
                assertEquals(expected, rows(holeId));
                // For four depths the 0 pass adds Pending/0 three times then Done/0, and the 180
                // pass repeats that but ends with Done/1.
                statuses.add(i < depths.length - 1 ? "Pending/0" : degree.equals("0") ? "Done/0" : "Done/1");
                assertEquals(statuses, rows(holeId, "status", "issetnumber_status"));
                // Mid-pass the button of the current degree reads in progress; at the last depth
                // the text changes, which the check after the loop covers.
                if (i < depths.length - 1) {
                    assertEquals(degree + " Degree In Progress...", text(reading, degree.equals("0") ? R.id.btn_zero_degree : R.id.btn_oneeighty_degree));
                }
            }
            // After the 0 pass the 180 button announces its own pass; after the 180 pass it
            // reports done.
            assertEquals(degree.equals("0") ? "180 Degree In Progress..." : "180 Degree Done.", text(reading, R.id.btn_oneeighty_degree));
        }
        assertEquals("Finished and File Created", text(reading, R.id.btn_readdata));
    }

    @Test
    public void readingButtonConnectsThenWalksBothPassesAndWritesTheFile() throws Exception {
        int[] ids = seedHole("Walk4", "BH9", "2.0", "0.5", "0.5");
        // A finished walk writes site_hole.ainc at this fixed path; deleting it first keeps a file
        // from an earlier run from passing the checks.
        File file = new File("/storage/emulated/0/Nextgen/InclinoMeter/Walk4_BH9.ainc");
        file.delete();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer the app creates is captured so the beeps can be counted after the walk.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        ActivityController<UserSiteListActivity> controller = siteList(ids[0], "Walk4");
        UserSiteListActivity sites = controller.get();
        ListView holes = (ListView) sites.findViewById(R.id.list);
        holes.getChildAt(0).findViewById(R.id.btnreading).performClick();
        // Without a connection, the hole's reading button first offers to connect.
        assertEquals("Please connect bluetooth and take reading.Click on Ok to connect bluetooth.", message(dialog()));
        yes();
        controller.pause();
        connect(probeRow(sites));
        controller.resume();
        idle();
        // Pressed again once connected, the same button asks to take a reading and then opens the
        // reading screen.
        holes.getChildAt(0).findViewById(R.id.btnreading).performClick();
        assertEquals("Do you want to take reading?", message(dialog()));
        yes();
        ReadingActivity reading = Robolectric.buildActivity(ReadingActivity.class,
                shadowOf(sites).getNextStartedActivity()).setup().get();
        idle();
        // Drains what was sent while connecting and opening, so the walk's first sent() sees only
        // BT07*.
        sent();
        assertEquals("Walk4", text(reading, R.id.txt_title));
        assertEquals("Selected Borehole: BH9, Set: 1", text(reading, R.id.edt_borehlename));
        assertEquals("Bottom Depth: 2.0", text(reading, R.id.bottom_death_det));
        assertEquals("Top Depth: 0.5", text(reading, R.id.top_death_det));
        // Bottom to top, the first depth offered is the bottom one.
        assertEquals("2.0 mt.", text(reading, R.id.read_taken_on));

        walk(reading, ids[1], "2.0", "1.5", "1.0", "0.5");
        assertEquals(8, players.size()); // one beep for each reading
        for (ShadowMediaPlayer player : players) {
            // A beep may still be playing or may have finished by the time the walk ends.
            assertTrue(EnumSet.of(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED).contains(player.getState()));
        }
        // The hole is marked Done in the database, and the site list shows Done once it has
        // resumed.
        assertEquals("Done", new DatabaseHelper(reading).getAllAddhole(ids[0]).get(0).getStatus_borehole_reading());
        controller.pause().resume();
        idle();
        assertEquals("Done", text(holes.getChildAt(0), R.id.textholenamerow));

        // Four header lines come first, then the column line; each data line holds depth, A at 0
        // and 180, B at 0 and 180, then A0+A180 and B0+B180: at 0.5, 13 + -12 = 1.0 and 23 + -21 =
        // 2.0.
        List<String> lines = Files.readAllLines(file.toPath());
        assertTrue(lines.get(0).startsWith("Site / Hole = Walk4:BH9"));
        assertEquals("Depth,A0,A180,B0,B180,ChecksumA,ChecksumB", lines.get(4));
        assertEquals("0.5,13,-12,23,-21,1.0,2.0", lines.get(5));
        // Data lines run from the top depth at index 5 to the bottom at index 8, the reverse of
        // the walk.
        assertEquals("2.0,10,-9,20,-18,1.0,2.0", lines.get(8));
        file.delete();
    }

    @Test
    public void topToBottomWalkEndsAtTheBottom() throws Exception {
        // Top to bottom from 1.0 to 2.0 every 0.5 gives three depths, walked as 1.0, 1.5, 2.0.
        int[] ids = seedHole("Down4", "BH3", "2.0", "1.0", "0.5", "Top to bottom");
        File file = new File("/storage/emulated/0/Nextgen/InclinoMeter/Down4_BH3.ainc");
        file.delete();
        ReadingActivity reading = readingScreen(ids, "Down4");
        shadowOf(reading).clickMenuItem(R.id.bluetooth);
        yes();
        connect(probeRow(reading));
        walk(reading, ids[1], "1.0", "1.5", "2.0");
        assertEquals("Done", new DatabaseHelper(reading).getAllAddhole(ids[0]).get(0).getStatus_borehole_reading());
        List<String> lines = Files.readAllLines(file.toPath());
        assertTrue(lines.get(0).startsWith("Site / Hole = Down4:BH3"));
        // Again the file lists depths in reverse of the walk: 2.0, walked third (index 2), holds
        // 12 and -11 for A, 22 and -20 for B, and checksums 1.0 and 2.0.
        assertEquals(Arrays.asList("2.0,12,-11,22,-20,1.0,2.0", "1.5,11,-10,21,-19,1.0,2.0", "1.0,10,-9,20,-18,1.0,2.0"),
                lines.subList(5, lines.size()));
        file.delete();
    }

    @Test
    public void readingRulesWrongFieldCountDiscardAndDeleteBack() throws Exception {
        int[] ids = seedHole("Rule4", "BH2", "2.0", "0.5", "0.5");
        ReadingActivity reading = readingScreen(ids, "Rule4");
        reading.findViewById(R.id.btn_readdata).performClick();
        // Without a connection Take Reading only shows a toast.
        assertEquals("Bluetooth not connected.", ShadowToast.getTextOfLatestToast());

        shadowOf(reading).clickMenuItem(R.id.bluetooth);
        yes();
        connect(probeRow(reading));

        // a reply without the battery field is not taken, nothing is saved
        reading.findViewById(R.id.btn_readdata).performClick();
        yes();
        assertEquals("BT07*", sent());
        // This reply has two fields where three are expected; the checks after the progress reply
        // show it was ignored, A stays empty and the button keeps waiting.
        probeSays("A5,6BOK");
        probeSays("S20SOK");
        ProgressBar bar = (ProgressBar) reading.findViewById(R.id.progress_bar_percentage);
        until(() -> bar.getProgress() == 66);
        assertEquals("Please Wait..", text(reading, R.id.btn_readdata));
        assertEquals("", text(reading, R.id.et_A_reading));
        // The three-field reply is then taken and, once saved, stored at the bottom depth.
        probeSays("A5,6,70BOK");
        until(() -> "Save".equals(text(reading, R.id.btn_readdata)));
        save(reading);
        takeReading(reading, "7", "8");
        save(reading);
        assertEquals(Arrays.asList("2.0/0/5/6", "1.5/0/7/8"), rows(ids[1]));
        // Two readings are stored, so the next depth offered is 1.0.
        assertEquals("1.0 mt.", text(reading, R.id.read_taken_on));

        // choosing 1.5 in the depth spinner deletes it and resumes there
        Spinner spinner = (Spinner) reading.findViewById(R.id.spinner_r_and_d);
        // The spinner's entries read depth then degree; the entry for 1.5 at 0 is at position 2.
        assertEquals("1.5 (0)", spinner.getItemAtPosition(2));
        // Selecting a stored depth asks to delete it; confirming removes that row and offers 1.5
        // again.
        spinner.setSelection(2);
        idle();
        yes();
        assertEquals(Arrays.asList("2.0/0/5/6"), rows(ids[1]));
        assertEquals("1.5 mt.", text(reading, R.id.read_taken_on));

        // discard skips 1.5: the next reading is stored at 1.0
        reading.findViewById(R.id.btn_discard).performClick();
        yes();
        assertEquals("1.0 mt.", text(reading, R.id.read_taken_on));
        takeReading(reading, "9", "1");
        save(reading);
        // No row remains at 1.5: it was deleted and then skipped.
        assertEquals(Arrays.asList("2.0/0/5/6", "1.0/0/9/1"), rows(ids[1]));

        shadowOf(reading).clickMenuItem(R.id.bluetooth);
        assertEquals("Do you want to bluetooth off?", message(dialog()));
        yes();
        assertNull(Bluetooth.connectedThread);
        assertEquals(R.mipmap.bluetooth, bluetoothIcon(reading));
    }

    @Test
    public void calibrationReadsLiveValuesAndSetsTheTable() throws Exception {
        int[] ids = seedHole("Cal4", "BH1", "2.0", "0.5", "0.5");
        ActivityController<UserSiteListActivity> sites = siteList(ids[0], "Cal4");
        shadowOf(sites.get()).clickMenuItem(R.id.bluetooth);
        yes();
        sites.pause();
        connect(probeRow(sites.get()));
        sites.resume();
        idle();
        // Drains the battery request sent on resume, so the calibration screen's request is read
        // alone.
        sent();
        AdminDashboardActivity dashboard = Robolectric.setupActivity(AdminDashboardActivity.class);
        // Dashboard, calibration start, then the axis chooser: each screen is built from the
        // intent the one before it started.
        dashboard.findViewById(R.id.btn_calibration).performClick();
        Activity start = Robolectric.buildActivity(Calibiration_start_activity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        start.findViewById(R.id.btn_cali_start).performClick();
        Activity axes = Robolectric.buildActivity(CalibirationActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        axes.findViewById(R.id.btn_cali_y_axis).performClick();
        // The Y button opens the same calibration screen with the extra set to Y; only its title
        // is checked, so create() suffices.
        Intent yAxis = shadowOf(axes).getNextStartedActivity();
        assertEquals("Y", yAxis.getStringExtra("calibration_xy"));
        assertEquals("Calibration Y-Axis", text(Robolectric.buildActivity(Calibiration_XY_activity.class, yAxis).create().get(), R.id.txt_title));
        axes.findViewById(R.id.btn_cali_x_axis).performClick();
        Calibiration_XY_activity cal = Robolectric.buildActivity(Calibiration_XY_activity.class,
                shadowOf(axes).getNextStartedActivity()).setup().get();
        // Opening the X screen asks the probe for its X table.
        assertEquals("BT04X*", sent());
        // A table reply is C, a count n, then n+1 value pairs and COK: count 2 here carries three
        // pairs, 10.00/0.50, 25.00/5.00 and 30.00/10.00, shown as rows 0 to 2.
        String table = "C2,10.00,0.50,25.00,5.00,30.00,10.00COK";
        probeSays(table);
        until(() -> "30.00".equals(text(cal, R.id.cal_par_2)));
        assertEquals("0.50", text(cal, R.id.cal_sig_0));
        assertEquals("10.00", text(cal, R.id.cal_sig_2));
        // Rows beyond the count are hidden.
        assertEquals(View.GONE, cal.findViewById(R.id.cal_par_3).getVisibility());

        cal.findViewById(R.id.btn_live_signalvalue).performClick();
        assertEquals("Do you want to new calibration?", message(dialog()));
        yes();
        assertEquals("BT05X*", sent());
        // Live values come between L markers: "L12.345LOK" gives 12.345.
        probeSays("L12.345LOK");
        until(() -> "12.345".equals(text(cal, R.id.cal_live_1)));
        // Get copies the live value into row 1's signal.
        cal.findViewById(R.id.cal_get_1).performClick();
        assertEquals("12.345", text(cal, R.id.cal_sig_1));
        cal.findViewById(R.id.btn_set_cal).performClick();
        yes();
        // Set sends BT06X, the count and every pair with the edited signal in its place, ending
        // with *.
        assertEquals("BT06X,2,10.00,0.50,25.00,12.345,30.00,10.00*", sent());
        // The probe echoes the new table, and the screen shows it.
        probeSays("C2,10.00,0.50,25.00,12.345,30.00,10.00COK");
        until(() -> cal.findViewById(R.id.cal_sig_1).getVisibility() == View.VISIBLE);
        assertEquals("12.345", text(cal, R.id.cal_sig_1));

        cal.findViewById(R.id.btn_live_signalvalue).performClick();
        yes();
        assertEquals("BT05X*", sent());
        // Pressed while live mode is on, the same button asks to leave; leaving sends BT03* and
        // requests the table again, both drained in one read.
        cal.findViewById(R.id.btn_live_signalvalue).performClick();
        assertEquals("Do you want to leave?", message(dialog()));
        yes();
        assertEquals("BT03*BT04X*", sent());
        probeSays(table);
        until(() -> "5.00".equals(text(cal, R.id.cal_sig_1)));

        // Refresh requests the table again; the shorter reply with count 1 and two pairs hides row
        // 2.
        cal.findViewById(R.id.refresh_cal).performClick();
        yes();
        assertEquals("BT04X*", sent());
        probeSays("C1,1.00,2.00,3.00,4.00COK");
        until(() -> "4.00".equals(text(cal, R.id.cal_sig_1)));
        assertEquals(View.GONE, cal.findViewById(R.id.cal_par_2).getVisibility());

        // refresh from live mode; the table comes in three reads, its terminator split
        cal.findViewById(R.id.btn_live_signalvalue).performClick();
        yes();
        assertEquals("BT05X*", sent());
        cal.findViewById(R.id.refresh_cal).performClick();
        yes();
        // Refresh from live mode sends only BT04X*, without the BT03* sent when leaving live mode.
        assertEquals("BT04X*", sent());
        probeSays("C2,10.00,0.50");
        probeSays(",25.00,5.00,30.00,10.00C");
        probeSays("OK");
        until(() -> "5.00".equals(text(cal, R.id.cal_sig_1)));
        assertEquals(View.VISIBLE, cal.findViewById(R.id.cal_sig_2).getVisibility());
    }

    @Test
    public void controllerScreensOpenTheReadingScreen() {
        AdminControllerActivity admin = Robolectric.setupActivity(AdminControllerActivity.class);
        // The admin controller's save button opens the user controller, whose button opens the
        // reading screen with no hole extras; the screen must still start and offer Take Reading.
        admin.findViewById(R.id.btnsave).performClick();
        UserControllerActivity user = Robolectric.buildActivity(UserControllerActivity.class,
                shadowOf(admin).getNextStartedActivity()).setup().get();
        user.findViewById(R.id.btngrtreading).performClick();
        ReadingActivity reading = Robolectric.buildActivity(ReadingActivity.class,
                shadowOf(user).getNextStartedActivity()).setup().get();
        assertEquals("Take Reading", text(reading, R.id.btn_readdata));
    }
}
