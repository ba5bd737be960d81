/*
 * Exercises the home screen through its clickable views and the dialogs they open. setUp builds a
 * fresh resumed MainActivity for each test. click presses a view, idles the main looper so posted
 * work runs, and returns the next started activity or null. gps sets the shadow location manager's
 * GPS provider. Dialog checks go through Screens, whose dialog and press helpers also idle the
 * looper, so dialogs and started intents are read only after queued work has run.
 */
package com.telteza.ipharmacy;

import static com.telteza.ipharmacy.Screens.dialog;
import static com.telteza.ipharmacy.Screens.installApp;
import static com.telteza.ipharmacy.Screens.message;
import static com.telteza.ipharmacy.Screens.press;
import static com.telteza.ipharmacy.Screens.shows;
import static com.telteza.ipharmacy.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Idling first lets a click that posts work, such as showing a dialog, finish before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each started activity is returned once. A
        // later read gives the next one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void gps(boolean enabled) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
    }

    @Test
    public void homeScreenShowsEveryViewWithTheActionBarHidden() {
        for (int id : new int[]{R.id.search, R.id.websites, R.id.bookicon, R.id.drugicon, R.id.videoicon,
                R.id.pharmapinloc, R.id.aboutus, R.id.main_web, R.id.contactus, R.id.logo}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void iconsOpenTheirScreens() {
        assertEquals(SearchDrugs.class.getName(), click(R.id.search).getComponent().getClassName());
        assertEquals(Library.class.getName(), click(R.id.bookicon).getComponent().getClassName());
        assertEquals(VideosScreen.class.getName(), click(R.id.videoicon).getComponent().getClassName());
        assertEquals(Abbreviations.class.getName(), click(R.id.drugicon).getComponent().getClassName());
    }

    @Test
    public void websitesMenuOpensThePickedSite() {
        click(R.id.websites);
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView sites = menu.getListView();
        // The websites menu holds four sites. Picking index 3 opens WebViewPage, with that site's
        // address passed in the "url" extra.
        assertEquals(4, sites.getAdapter().getCount());
        sites.performItemClick(null, 3, sites.getAdapter().getItemId(3));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewPage.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.jfda.jo/", intent.getStringExtra("url"));
    }

    @Test
    public void gpsOffAsksToEnableIt() {
        gps(false);
        click(R.id.pharmapinloc);
        AlertDialog dialog = dialog();
        assertEquals("Your GPS seems to be disabled\ndo you want to enable it ?", message(dialog));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // Positive on the GPS prompt opens the system location settings. Negative, below, only
        // dismisses the prompt and starts nothing.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        click(R.id.pharmapinloc);
        dialog = dialog();
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void gpsOnOffersNearbyPharmaciesAndTheMap() {
        gps(true);
        click(R.id.pharmapinloc);
        AlertDialog ask = dialog();
        assertEquals("Nearby Pharmacies", title(ask));
        // With GPS on, negative on the first dialog still opens location settings, while positive
        // below opens the map dialog.
        press(ask, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        click(R.id.pharmapinloc);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog map = dialog();
        assertEquals("Nearby Pharmacies\n", title(map));
        // The map dialog's custom view holds an ImageView as its first child. It shows the map
        // drawable, and tapping it only raises a toast.
        ImageView image = (ImageView) ((ViewGroup) map.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(R.drawable.map, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        assertEquals("Map will be ready in next version", ShadowToast.getTextOfLatestToast());

        press(map, AlertDialog.BUTTON_NEUTRAL);
        // The neutral button starts nothing while no installed app handles the geo intent for that
        // package.
        assertNull("no Maps app: nothing opens", shadowOf(activity).getNextStartedActivity());

        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:37.7749,-122.4194")).setPackage("com.google.android.apps.maps");
        // Registering a handler for the maps package makes the same neutral press start the geo
        // intent aimed at that package.
        installApp(activity, geo, "com.google.android.apps.maps");
        press(map, AlertDialog.BUTTON_NEUTRAL);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("geo:37.7749,-122.4194", started.getDataString());
        assertEquals("com.google.android.apps.maps", started.getPackage());

        click(R.id.pharmapinloc);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        map = dialog();
        press(map, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(map.isShowing());
    }

    @Test
    public void locationErrorsEndInAToast() {
        // NoLocation replaces the activity built in setUp, and click reads the replaced field. The
        // toast therefore comes from the screen without a location service.
        activity = Robolectric.buildActivity(NoLocation.class).setup().get();
        click(R.id.pharmapinloc);
        assertEquals("Your Device it not Support", ShadowToast.getTextOfLatestToast());
    }

    /** A device without a location service: statusCheck finds no LocationManager. */
    public static class NoLocation extends MainActivity {
        @Override
        public Object getSystemService(String name) {
            // Only the location service lookup returns null; every other name goes to
            // MainActivity's normal lookup.
            return Context.LOCATION_SERVICE.equals(name) ? null : super.getSystemService(name);
        }
    }

    @Test
    public void aboutDialogFromAboutUsAndLogo() {
        // The logo and the About Us view open the same About dialog. Negative closes it, and
        // neutral shows a ProgressDialog.
        click(R.id.logo);
        AlertDialog about = dialog();
        assertEquals("About Us - iPharmacy v1.0.0", title(about));
        press(about, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(about.isShowing());

        click(R.id.aboutus);
        about = dialog();
        assertTrue(message(about).contains("Example Solutions"));
        press(about, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void contactSendsAnEmailAndClosesTheSpinner() throws Exception {
        click(R.id.contactus);
        ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        Intent mail = null;
        // Sleeping between looper idles gives work outside the main looper time to post its
        // result. The loop gives up after 50 tries of 100 ms, about five seconds.
        for (int i = 0; i < 50 && mail == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            mail = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        Uri uri = mail.getData();
        assertEquals("mailto", uri.getScheme());
        // The mailto URI carries a cc address, a URL-encoded subject and a body parameter.
        assertTrue(uri.toString().contains("?cc=team@mail.example&subject=Feedback%20-%20iPharmacy%20Application&body="));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(spinner.isShowing());
    }

    @Test
    public void contactWithoutAnEmailAppStillClosesTheSpinner() throws Exception {
        // checkActivities(true) makes starting an activity that nothing resolves fail, as on a
        // device with no email app.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.contactus);
        ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < 50 && spinner.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(spinner.isShowing());
        // No intent is recorded, yet the spinner still closes.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void websiteLinkShowsASnackbar() {
        click(R.id.main_web);
        // shows walks the decor view tree for a TextView with exactly this text, which is where
        // the snackbar's message appears.
        assertTrue(shows(activity.getWindow().getDecorView(), "Our Website will be Available Soon !"));
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.onBackPressed();
        AlertDialog exit = dialog();
        assertEquals("Exit iPharmacy ?", title(exit));
        press(exit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        // Negative on the exit prompt closes the dialog and keeps the activity running.
        assertFalse(activity.isFinishing());
    }
}
