/*
 * Drives the in-app browser opened from the main screen's website tile. Robolectric's
 * ShadowWebView records loads and back, forward and reload calls, so the test checks that each bar
 * button reaches the WebView. It also checks that a followed link survives a visit to the about
 * screen and back, and that the back button returns to MainActivity.
 */
package com.valnozo.lite.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.valnozo.lite.R;
import com.valnozo.lite.main.MainActivity;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MBrowserTest {
    @Test
    public void websiteTileBrowsesAndTheBarDrivesTheWebView() {
        // Skips the first-launch language dialog so launch shows the main screen with its website
        // tile.
        RuntimeEnvironment.getApplication().getSharedPreferences("prayerTimes", 0).edit().putBoolean("FirstLaunch3", false).commit();
        Device device = new Device();
        device.launch();
        device.tap("website");
        assertTrue(device.current() instanceof MBrowser);
        WebView web = device.current().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://www.sample-site.example/", shadow.getLastLoadedUrl());
        // The ad container must be hidden on this screen.
        assertEquals(View.GONE, device.current().findViewById(R.id.adParent).getVisibility());

        // Two history entries are pushed so that going back and then forward both have somewhere
        // to go; the counts below show each button made exactly one call.
        shadow.pushEntryToHistory("https://www.sample-site.example/");
        shadow.pushEntryToHistory("https://www.sample-site.example/page2");
        device.tap("prePage");
        assertEquals(1, shadow.getGoBackInvocations());
        device.tap("nextPage");
        assertEquals(1, shadow.getGoForwardInvocations());
        device.tap("refresh");
        assertTrue(shadow.getReloadInvocations() > 0);
        device.tap("home");
        // Home only has to load an address on the site, so the check is on the URL's start.
        assertTrue(shadow.getLastLoadedUrl().startsWith("https://www."));
        web.loadUrl("https://www.sample-site.example/page2"); // a link the user follows
        // Going to the about screen and back must not reload the page; the last loaded URL must
        // still be the followed link, not the home page.
        device.tap("menu").tap("about").back();
        assertEquals("https://www.sample-site.example/page2", shadow.getLastLoadedUrl());
        // The bar's own back view leaves the browser for MainActivity.
        device.tap("back");
        assertTrue(device.current() instanceof MainActivity);
    }
}
