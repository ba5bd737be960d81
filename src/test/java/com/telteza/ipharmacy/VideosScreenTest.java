/*
 * Robolectric tests for the VideosScreen activity, each run against an activity built and set up
 * fresh in setUp, which also links the video view's media controller back to the view. One test
 * checks that each of the four buttons and the matching menu item load the same raw clip into the
 * VideoView, read back through the shadow's video path. The other checks that long presses start
 * view intents for a YouTube address, and that with activity checking on and a browser registered,
 * the web page address is started.
 */
package com.telteza.ipharmacy;

import static com.telteza.ipharmacy.Screens.installApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.MediaController;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideosScreenTest {

    private VideosScreen activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(VideosScreen.class).setup().get();
        // A device's VideoView hands itself to its controller once it opens the clip; Robolectric's
        // opens no player, so the test does it.
        VideoView video = activity.findViewById(R.id.videoview);
        // The VideoView keeps its controller in a private field, so it is read reflectively and
        // must be the same object the activity stores in its mediaController field.
        MediaController controller = ReflectionHelpers.getField(video, "mMediaController");
        assertSame(ReflectionHelpers.getField(activity, "mediaController"), controller);
        controller.setMediaPlayer(video);
    }

    /**
     * Returns the path the activity last gave the VideoView, as recorded by its shadow.
     */
    private String playing() {
        return shadowOf((VideoView) activity.findViewById(R.id.videoview)).getVideoPath();
    }

    /**
     * Builds the resource URI a raw clip is played from, e.g. the package's android.resource
     * address followed by the integer id of R.raw.video_1.
     */
    private static String clip(int raw) {
        return "android.resource://com.telteza.ipharmacy/" + raw;
    }

    @Test
    public void buttonsAndMenuPlayTheirClips() {
        int[] buttons = {R.id.b1, R.id.b2, R.id.b3, R.id.b4};
        int[] items = {R.id.v_one, R.id.v_tow, R.id.v_three, R.id.v_four};
        int[] clips = {R.raw.video_1, R.raw.video_2, R.raw.video_3, R.raw.video_4};
        // Runs pending main-thread work so the toolbar's menu is populated before items are looked
        // up in it.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        for (int i = 0; i < 4; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(clip(clips[i]), playing());
            // Switching to the next button's clip first means the menu item must load its clip
            // itself; (i + 1) % 4 wraps, so at i = 3 this clicks b1.
            activity.findViewById(buttons[(i + 1) % 4]).performClick();
            activity.onOptionsItemSelected(menu.findItem(items[i]));
            assertEquals(clip(clips[i]), playing());
        }
        // After every load, the shadow reports START, so the last selection also began playback.
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) activity.findViewById(R.id.videoview)).getCurrentVideoState());
    }

    @Test
    public void longPressOpensTheYoutubeAppOrTheWebPage() {
        activity.findViewById(R.id.b2).performLongClick();
        assertEquals("vnd.youtube:AcE3z_sEfBU", shadowOf(activity).getNextStartedActivity().getDataString());

        // With checking on, starting an activity that nothing resolves throws, so the b4 long
        // press passes only through the browser installed below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=AyDHP9puCag"));
        installApp(activity, web, "browser");
        activity.findViewById(R.id.b4).performLongClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
