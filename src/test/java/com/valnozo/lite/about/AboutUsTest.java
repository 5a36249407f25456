/*
 * Checks the about screen reached from the main screen's about tile. Each link must either send a
 * chooser intent to another app, which the tests read back from Device.outside, or open the in-app
 * browser with the expected URL. The drawer, back and contact buttons must lead to the expected
 * screens.
 */
package com.valnozo.lite.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valnozo.lite.R;
import com.valnozo.lite.browser.MBrowser;
import com.valnozo.lite.main.MainActivity;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    private final Device device = new Device();

    @Before
    public void openAbout() {
        // Clearing this flag before launch skips the first-launch language dialog that
        // MainActivityTest exercises, so the launch lands directly on the main screen where the
        // about tile can be tapped.
        RuntimeEnvironment.getApplication().getSharedPreferences("prayerTimes", 0).edit().putBoolean("FirstLaunch3", false).commit();
        device.launch();
        device.tap("about");
        assertTrue(device.current() instanceof AboutUs);
    }

    private Intent lastOutside() {
        // Throws IndexOutOfBoundsException when the app has sent nothing outside itself, so a link
        // that opened nothing fails here rather than later.
        return device.outside.get(device.outside.size() - 1);
    }

    private String chosen() {
        // Links go through a chooser, so the real target is the intent wrapped in EXTRA_INTENT;
        // its data string is the page or mailto URI.
        Intent chooser = lastOutside();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }

    @Test
    public void linksOpenThePagesTheyName() {
        device.tap("facebook1");
        assertEquals("https://www.facebook.com/examplepage", chosen());
        device.tap("facebook2");
        assertEquals("https://www.facebook.com/groups/examplegroup", chosen());
        device.tap("twitter");
        assertTrue(chosen().endsWith("/example"));
        device.tap("email");
        // The @ of the address is expected percent-encoded as %40 in the URI's data string.
        assertEquals("mailto:webmaster%40mail.example", chosen());
        device.tap("share");
        // The share intent is reached through the last chooser directly; only its action is
        // checked, not its text.
        Intent share = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Unlike the other links, the website link stays inside the app: it opens MBrowser with
        // the address as its url extra, so nothing is added to outside.
        device.tap("websiteUrl");
        assertTrue(device.current() instanceof MBrowser);
        assertEquals("https://www.sample-site.example/", device.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void contactOpensTheBrowserMenuOpensTheDrawerAndBackCloses() {
        device.tap("menu");
        assertTrue(((DrawerLayout) device.current().findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // This is the screen's own back view, not the system back key; it must leave the about
        // screen for MainActivity even while the drawer is open.
        device.tap("back");
        assertTrue(device.current() instanceof MainActivity);
        // tap returns the Device, so the about tile and then the contact button are tapped in one
        // chain.
        device.tap("about").tap("contactUs");
        assertTrue(device.current() instanceof MBrowser);
    }
}
