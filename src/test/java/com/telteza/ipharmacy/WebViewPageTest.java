/*
 * Robolectric tests for WebViewPage, each building a new activity through open() with the address
 * to show in the "url" extra. They cover the first load, JavaScript and the custom client keeping
 * followed links inside the WebView, the action-bar title chosen from the address, the options
 * menu driving WebView calls counted by ShadowWebView, and back presses that walk the history
 * until none is left, then finish and start MainActivity.
 */
package com.telteza.ipharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.WebView;

import com.telteza.ipharmacy.HelperClasses.myWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {

    private WebViewPage activity;
    private WebView browser;

    /**
     * Replaces both fields, so each call in a loop works on a new activity and its own WebView.
     */
    private void open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewPage.class).putExtra("url", url);
        activity = Robolectric.buildActivity(WebViewPage.class, intent).setup().get();
        browser = activity.findViewById(R.id.browser);
    }

    /**
     * Takes the next intent off the shadow's started-activity queue, so repeated calls see
     * successive starts.
     */
    private String startedClass() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadsTheSiteAndKeepsFollowedLinksInside() {
        open("https://www.drugs.com/");
        ShadowWebView shadow = shadowOf(browser);
        assertEquals("https://www.drugs.com/", shadow.getLastLoadedUrl());
        assertTrue(browser.getSettings().getJavaScriptEnabled());
        assertTrue(shadow.getWebViewClient() instanceof myWebViewClient);
        // True means the WebView does not handle the link itself; the client loads it into the
        // same view, which the next assertion sees as the last loaded URL.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(browser, "https://www.drugs.com/aspirin.html"));
        assertEquals("https://www.drugs.com/aspirin.html", shadow.getLastLoadedUrl());

        activity.findViewById(R.id.backhome).performClick();
        assertEquals(MainActivity.class.getName(), startedClass());
    }

    @Test
    public void titleComesFromTheAddressFirstMatchFirst() {
        // Each row pairs an address with its expected title; the second and fourth addresses both
        // contain "drugs" yet expect different titles, and the unmatched example.com row expects
        // the app name.
        String[][] titles = {
                {"https://www.drugs.com/", "Prescription Drug Information"},
                {"http://www.wolterskluwercdi.com/drugs", "Wolters Kluwercdi"},
                {"http://www.jpa.org.jo/", "Jor Pharmaceutical Association"},
                {"http://www.jfda.jo/drugs", "Jordan Food and Drug"},
                {"http://example.com/", "iPharmacy"}};
        for (String[] site : titles) {
            open(site[0]);
            assertEquals(site[1], activity.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void optionsMenuDrivesTheBrowser() {
        open("http://www.jpa.org.jo/");
        // Lets the toolbar menu get populated before items are fetched from it.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        ShadowWebView shadow = shadowOf(browser);

        // Both refresh items reload the page, so two selections give a reload count of 2.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_refresh));
        activity.onOptionsItemSelected(menu.findItem(R.id.action_refresh2));
        assertEquals(2, shadow.getReloadInvocations());
        assertEquals("Page Refreshed", ShadowToast.getTextOfLatestToast());
        activity.onOptionsItemSelected(menu.findItem(R.id.clearHistory));
        assertTrue(shadow.wasClearHistoryCalled());
        activity.onOptionsItemSelected(menu.findItem(R.id.getLink));
        assertEquals("Website URL Link : http://www.jpa.org.jo/", ShadowToast.getTextOfLatestToast());
        // Two history entries give back and forward something to act on; only the invocation
        // counts are asserted.
        shadow.pushEntryToHistory("http://www.jpa.org.jo/");
        shadow.pushEntryToHistory("http://www.jpa.org.jo/news");
        activity.onOptionsItemSelected(menu.findItem(R.id.goBack));
        activity.onOptionsItemSelected(menu.findItem(R.id.goForward));
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(1, shadow.getGoForwardInvocations());
        // Loading another page first means the last loaded URL can only be the start address again
        // if goHome loaded it.
        browser.loadUrl("http://www.jpa.org.jo/news");
        activity.onOptionsItemSelected(menu.findItem(R.id.goHome));
        assertEquals("http://www.jpa.org.jo/", shadow.getLastLoadedUrl());
        activity.onOptionsItemSelected(menu.findItem(R.id.close));
        assertEquals(MainActivity.class.getName(), startedClass());
    }

    @Test
    public void backWalksTheHistoryThenReturnsHome() {
        open("http://www.jfda.jo/");
        // With history to go back through, a back press steps the WebView back and leaves the
        // activity open.
        shadowOf(browser).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(browser).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Without history, a back press finishes the activity and starts MainActivity.
        shadowOf(browser).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), startedClass());
    }
}
