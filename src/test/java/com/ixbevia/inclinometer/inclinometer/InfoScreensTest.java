/*
 * Robolectric tests for the small information screens: sound on/off, about, and several message
 * screens that close on OK. The sound and about screens are reached through MailTest.open, which
 * logs in as admin and presses a dashboard button, so their user label is expected to read
 * "admin". The other screens are started directly through open, which first asserts that the
 * manifest resolves the class. userLabel runs pending main-looper work before it reads the toolbar
 * menu.
 */
package com.ixbevia.inclinometer.inclinometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.inclinometer.inclinometer.activity.adminmode.AddHoleDetailActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.AboutApplicationInclinometer;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.BaseCumulativeDisplacement;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.ReadingListDetail;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.SelectCurrentReadingActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.SelectInitialReadingActivity;
import com.ixbevia.inclinometer.inclinometer.activity.usermode.SoundOnOffActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * The toolbar menu can be built by posted work, so the main looper is idled before the item
     * user_sound_on_off is looked up; its title is the logged-in name.
     */
    static CharSequence userLabel(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.user_sound_on_off).getTitle();
    }

    @Test
    public void soundOnAndOffSetTheSystemVolume() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Starts from a non-zero volume of 3, so the drop to 0 on Off is a real change.
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 3, 0);
        SoundOnOffActivity screen = MailTest.open(R.id.btn_sound);
        assertEquals("admin", userLabel(screen).toString());

        screen.findViewById(R.id.radio_on).performClick();
        // On must set the system stream to 10, capped at the stream maximum: a maximum of 7 gives
        // 7, and a maximum of 15 gives 10.
        assertEquals(Math.min(10, audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)),
                audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
        screen.findViewById(R.id.radio_off).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
        assertFalse(screen.isFinishing());
        // OK only closes the screen and leaves the last chosen volume, 0 here, in place.
        screen.findViewById(R.id.btn_user_ok).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
    }

    @Test
    public void aboutShowsItsTextAndTheUser() {
        AboutApplicationInclinometer screen = MailTest.open(R.id.btn_about);
        assertTrue(((TextView) screen.findViewById(R.id.txt_about)).getText().toString()
                .startsWith("Digital Inclinometer Operation"));
        assertEquals("admin", userLabel(screen).toString());
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The up arrow is the toolbar's ImageButton child, so clicking every ImageButton presses
        // it, and that press must finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void messageScreensOpenByIntentAndOkCloses() {
        // Each of these screens must finish when btnok is clicked; the simple class name labels a
        // failing assertion.
        Class<?>[] withOk = {BaseCumulativeDisplacement.class, SelectCurrentReadingActivity.class,
                SelectInitialReadingActivity.class};
        for (Class<?> c : withOk) {
            Activity screen = open(c);
            assertFalse(screen.isFinishing());
            screen.findViewById(R.id.btnok).performClick();
            assertTrue(c.getSimpleName(), screen.isFinishing());
        }
        // ReadingListDetail and AddHoleDetailActivity are only checked to inflate: the content
        // root's first child must be a LinearLayout, and the add-hole layout must contain
        // vdp_sitename.
        ViewGroup content = open(ReadingListDetail.class).findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
        assertNotNull(open(AddHoleDetailActivity.class).findViewById(R.id.vdp_sitename));
    }

    @SuppressWarnings("unchecked")
    static Activity open(Class<?> c) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        // the manifest must declare it for an intent to resolve
        assertNotNull(c.getSimpleName(), intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0));
        return Robolectric.buildActivity((Class<Activity>) c, intent).setup().get();
    }
}
