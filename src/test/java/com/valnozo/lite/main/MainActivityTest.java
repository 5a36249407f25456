/*
 * Checks the main screen: the category grid, the first-launch language dialog, the night-mode and
 * theme buttons, the drawer, and the contact, share, rate and settings tiles. Each test sets the
 * state it needs in the "prayerTimes" preferences before launching. It then reads the stored
 * values and the activity that Device holds after settle, because a theme or language change
 * replaces the activity.
 */
package com.valnozo.lite.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valnozo.lite.Azan.Settings;
import com.valnozo.lite.R;
import com.valnozo.lite.base.BaseActivity;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Device device = new Device();

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prayerTimes", 0);
    }

    /**
     * Launching with this flag false goes straight to the main screen without the language dialog.
     */
    private Activity startPastFirstLaunch() {
        prefs().edit().putBoolean("FirstLaunch3", false).commit();
        return device.launch();
    }

    @Test
    public void startShowsTheCategoriesFromTheDatabase() {
        Activity main = startPastFirstLaunch();
        assertTrue(main instanceof MainActivity);
        GridView grid = main.findViewById(R.id.grid);
        // Six categories are expected, and the first one must show non-empty text.
        assertEquals(6, grid.getAdapter().getCount());
        TextView first = grid.getAdapter().getView(0, null, grid).findViewById(R.id.text);
        assertFalse(first.getText().toString().isEmpty());
    }

    @Test
    public void firstLaunchAsksForTheLanguageAndOkAppliesIt() {
        // Without the flag, the first launch shows a dialog before anything else.
        Activity first = device.launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's list and OK button use framework ids, which Device.find also searches. Item
        // 1 picks Arabic, and button1 is the dialog's positive button.
        device.item("select_dialog_listview", 1).tap("button1");
        assertEquals("ar", prefs().getString("selectedLanguage", "en"));
        // Applying the language restarts the activity, so the current one is a new instance with a
        // right-to-left layout and Arabic labels.
        assertNotSame(first, device.current());
        assertEquals(View.LAYOUT_DIRECTION_RTL,
                device.current().getResources().getConfiguration().getLayoutDirection());
        assertEquals("القرآن", ((TextView) ((ViewGroup) device.find("quran")).getChildAt(1)).getText().toString());
    }

    @Test
    public void nightModeRestartsTheMenuDarkAndBack() {
        Activity light = startPastFirstLaunch();
        device.tap("nightMode");
        assertTrue(prefs().getBoolean("night_mode", false));
        // Switching night mode restarts the activity, and the new activity uses theme id 19.
        assertNotSame(light, device.current());
        assertEquals(19, ((BaseActivity) device.current()).getThemeId());
        device.tap("nightMode");
        assertFalse(prefs().getBoolean("night_mode", false));
    }

    @Test
    public void themesCycleAndWrapAfterNineteen() {
        // The stored theme starts at 18: one tap gives 19, and the next tap wraps to 0, which the
        // restarted activity applies.
        prefs().edit().putInt("selected_theme", 18).commit();
        startPastFirstLaunch();
        device.tap("themes");
        assertEquals(19, prefs().getInt("selected_theme", 8));
        device.tap("themes");
        assertEquals(0, prefs().getInt("selected_theme", 8));
        assertEquals(0, ((BaseActivity) device.current()).getThemeId());
    }

    @Test
    public void nightModeIsLeftByTheThemeButtonFirst() {
        // While night mode is on, the theme button only turns night mode off and leaves the stored
        // theme at 3.
        prefs().edit().putBoolean("night_mode", true).putInt("selected_theme", 3).commit();
        startPastFirstLaunch();
        device.tap("themes");
        assertFalse(prefs().getBoolean("night_mode", true));
        assertEquals(3, prefs().getInt("selected_theme", 8));
    }

    @Test
    public void menuIconOpensTheDrawer() {
        Activity main = startPastFirstLaunch();
        device.tap("menu");
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void tilesContactShareRateAndSettings() {
        startPastFirstLaunch();
        device.tap("contact");
        // The contact tile opens an in-app screen with its URL as an extra rather than sending an
        // intent outside the app.
        assertEquals("https://www.sample-site.example/contactUs", device.current().getIntent().getStringExtra("url"));
        device.back().tap("share");
        // The share chooser is the first intent sent outside, and the rate-us store page is the
        // second; the indexes depend on this tap order.
        Intent share = device.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.valnozo.lite"));
        device.tap("rateUs");
        assertEquals("https://play.google.com/store/apps/details?id=com.valnozo.lite", device.outside.get(1).getDataString());
        device.tap("settings");
        assertTrue(device.current() instanceof Settings);
        device.tap("menu");
        assertTrue(((DrawerLayout) device.current().findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        device.back();
        // The settings view is found inside mainMenu and clicked directly, without Device.find.
        // settle is then called by hand because tap is not used.
        device.current().findViewById(R.id.mainMenu).findViewById(R.id.settings).performClick();
        device.settle();
        assertTrue(device.current() instanceof Settings);
    }

    @Test
    public void dismissedReleaseNotesStayHidden() {
        startPastFirstLaunch();
        device.tap("closeReleaseNotes");
        assertEquals(View.GONE, device.find("releaseNotesBox").getVisibility());
        // After a theme change the box must still be hidden, so the dismissal is remembered beyond
        // the current view state.
        device.tap("themes");
        assertEquals(View.GONE, device.find("releaseNotesBox").getVisibility());
    }
}
