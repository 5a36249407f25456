/*
 * Robolectric tests drive the azkar detail screen through the Device helper. Each test clears the
 * first-launch flag in the "prayerTimes" preferences, launches the app and picks a grid tile. It
 * then taps, clicks or seeks views and checks titles, list rows and stored values. The preferences
 * object opens the same file the app uses, so values written before open() change what the screen
 * shows, and counters, favourites and font settings the screen saves can be read straight back.
 */
package com.valnozo.lite.Azkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valnozo.lite.R;
import com.valnozo.lite.main.MainActivity;

import app.azkar.adapter.ZekrDetailAdapter;
import azkar.Azkar;
import host.Device;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AzkarDetailTest {
    private final Device device = new Device();
    /**
     * Mode 0 is MODE_PRIVATE; tests seed this file before launch and read it afterwards to see
     * what the screen saved.
     */
    private final SharedPreferences prefs = device.app.getSharedPreferences("prayerTimes", 0);

    /**
     * The flag is written with commit(), so it is on disk before launch. The position is a grid
     * index, not a category id: open(1) lands on catId 2, as the first test asserts.
     */
    private AzkarDetail open(int position) {
        prefs.edit().putBoolean("FirstLaunch3", false).commit();
        device.launch();
        device.item("grid", position);
        return (AzkarDetail) device.current();
    }

    /**
     * getChildAt counts from the first visible child, not from the adapter position, so row(n)
     * matches adapter position n only while the list is scrolled to its top.
     */
    private View row(int position) {
        return ((ListView) device.find("zekrList")).getChildAt(position);
    }

    private TextView zekr(int position) {
        return row(position).findViewById(R.id.zekr);
    }

    /**
     * Idles the main looper for 500 ms so delayed work posted while the panel closes has run
     * before visibility and title are checked.
     */
    private void afterPanelCloses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        device.settle();
    }

    /**
     * performClick runs the listener at once; settling afterwards lets the rows rebound by the
     * click be read back.
     */
    private void click(View view) {
        view.performClick();
        device.settle();
    }

    @Test
    public void gridOpensTheCategoryWithItsAzkar() {
        AzkarDetail detail = open(1);
        assertEquals("أذكار المساء", device.text("zekrTitle"));
        assertEquals(3, ((ListView) device.find("zekrList")).getAdapter().getCount());
        assertTrue(zekr(0).getText().toString().startsWith("أَمْسَيْنَا"));
        // Row 0 has no blessing, so its blessing view is GONE, while row 1 shows its own.
        assertEquals(View.GONE, row(0).findViewById(R.id.blessing).getVisibility());
        assertEquals("لَمْ تَضُرَّهُ حُمَةٌ تِلْكَ اللَّيْلَةَ", ((TextView) row(1).findViewById(R.id.blessing)).getText().toString());
        assertEquals(2, detail.catId);
    }

    @Test
    public void aZekrWithNoDataLeavesTheLaterRowsTheirOwnText() {
        AzkarDetail detail = open(1);
        ArrayList<Azkar> items = detail.getDb().getAzkars(2);
        items.add(0, new Azkar(99, 2, 1, 0)); // no stored zekr 99
        ZekrDetailAdapter adapter = new ZekrDetailAdapter(detail, items, detail.getDb());
        ListView list = (ListView) device.find("zekrList");
        adapter.getView(1, null, list); // a later row bound first, as when the list is scrolled up
        adapter.getView(0, null, list);
        TextView blessing = adapter.getView(1, null, list).findViewById(R.id.blessing);
        assertEquals("لَمْ تَضُرَّهُ حُمَةٌ تِلْكَ اللَّيْلَةَ", blessing.getText().toString());
    }

    @Test
    public void counterCountsUpToItsTargetAndResets() {
        open(1);
        View counter = row(1).findViewById(R.id.countParent);
        click(counter);
        click(counter);
        assertEquals(2, prefs.getInt("count_2_5", -1));
        assertEquals("001", ((TextView) row(1).findViewById(R.id.readCount)).getText().toString());
        click(counter);
        click(counter);
        assertEquals(3, prefs.getInt("count_2_5", -1));
        assertEquals("000", ((TextView) row(1).findViewById(R.id.readCount)).getText().toString());
        click(row(1).findViewById(R.id.reset));
        assertEquals(0, prefs.getInt("count_2_5", -1));
        assertEquals("003", ((TextView) row(1).findViewById(R.id.readCount)).getText().toString());
    }

    @Test
    public void shareStartsAChooserWithTheZekrText() {
        open(1);
        click(row(1).findViewById(R.id.share));
        Intent chooser = device.outside.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the zekr text, a blank line, then the blessing shown in the row.
        assertTrue(text.startsWith(zekr(1).getText() + "\n\nلَمْ تَضُرَّهُ"));
    }

    @Test
    public void nextAndPreviousWrapAroundTheCategories() {
        // From the first category the previous arrow wraps to catId 6, which has two rows. Two
        // next taps then pass the first category and reach the one grid position 1 opens, so next
        // wraps from last to first.
        AzkarDetail detail = open(0);
        device.tap("preZekr");
        assertEquals("أذكار الخروج من المنزل", device.text("zekrTitle"));
        assertEquals(6, detail.catId);
        assertEquals(2, ((ListView) device.find("zekrList")).getAdapter().getCount());
        device.tap("nextZekr").tap("nextZekr");
        assertEquals("أذكار المساء", device.text("zekrTitle"));
        assertTrue(zekr(0).getText().toString().startsWith("أَمْسَيْنَا"));
    }

    @Test
    public void categoriesPanelPicksACategoryAndMarksFavourites() {
        // Favourites are a comma-separated id list. The heart on row 2 appends id 3, giving "1,3".
        // The heart on row 0 removes id 1 and leaves "3,", so removal keeps a trailing comma.
        // Picking row 3 then closes the panel and loads that category.
        prefs.edit().putString("zekr_favorites", "1").commit();
        open(0);
        device.tap("titleZekr");
        assertTrue(device.find("zekrCategories").isShown());
        ListView list = (ListView) device.find("categoriesList");
        click(list.getChildAt(2).findViewById(R.id.heart));
        assertEquals("1,3", prefs.getString("zekr_favorites", ""));
        click(list.getChildAt(0).findViewById(R.id.heart));
        assertEquals("3,", prefs.getString("zekr_favorites", ""));
        device.item("categoriesList", 3);
        afterPanelCloses();
        assertFalse(device.find("zekrCategories").isShown());
        assertEquals("أذكار الاستيقاظ", device.text("zekrTitle"));
        assertEquals(2, ((ListView) device.find("zekrList")).getAdapter().getCount());
    }

    @Test
    public void favouritesPanelListsThemAndJumpsToOne() {
        AzkarDetail detail = open(0);
        device.tap("favorites");
        ListView list = (ListView) device.find("favoritesList");
        assertTrue(list.isShown());
        assertEquals(3, list.getAdapter().getCount());
        device.item("favoritesList", 2);
        afterPanelCloses();
        assertFalse(list.isShown());
        assertEquals("أذكار بعد الصلاة", device.text("zekrTitle"));
        // catIndex is the place in the category order; next from index 4 reaches the same category
        // the previous arrow wrapped to from the first.
        assertEquals(4, detail.catIndex);
        device.tap("nextZekr");
        assertEquals("أذكار الخروج من المنزل", device.text("zekrTitle"));
    }

    @Test
    public void settingsPanelChangesTheTextAtOnceAndKeepsIt() {
        // Seeded at 11, two minus taps show 10, not 9, so size stops at 10. One plus stores "11",
        // and the zekr text is 11 units tall at once. Reset stores "30".
        prefs.edit().putString("zekr_font_size", "11").commit();
        open(0);
        device.tap("settings");
        assertTrue(device.find("zekrSettings").isShown());
        assertEquals("11", device.text("fontSize"));
        device.tap("fontMinus").tap("fontMinus");
        assertEquals("10", device.text("fontSize"));
        device.tap("fontPlus");
        assertEquals("11", prefs.getString("zekr_font_size", ""));
        assertEquals(11f, zekr(0).getTextSize(), 0.01f);
        device.tap("reset");
        assertEquals("30", prefs.getString("zekr_font_size", ""));
        assertEquals(30f, zekr(0).getTextSize(), 0.01f);

        Typeface naskh = zekr(0).getTypeface();
        device.item("fontName", 2);
        assertEquals("2", prefs.getString("zekr_font_name", ""));
        assertNotEquals(naskh, zekr(0).getTypeface());

        // Bold is on by default; the toggle stores false and the typeface turns NORMAL.
        assertEquals(Typeface.BOLD, zekr(0).getTypeface().getStyle());
        device.tap("fontBold");
        assertFalse(prefs.getBoolean("zekr_font_bold", true));
        assertEquals(Typeface.NORMAL, zekr(0).getTypeface().getStyle());

        device.tap("fontDiacritics");
        assertFalse(prefs.getBoolean("zekr_font_diacritics", true));
        // With diacritics off, the same zekr is shown without its marks.
        assertTrue(zekr(0).getText().toString().startsWith("أصبحنا وأصبح الملك لله"));

        float spacing = zekr(0).getLineSpacingExtra();
        device.seek("lineSpacingSeekbar", 20);
        // Line spacing is stored as a string of the seekbar value under a category-specific key.
        assertEquals("20", prefs.getString("line_spacing_azkar_2", ""));
        assertTrue(zekr(0).getLineSpacingExtra() > spacing);

        // The settings button toggles, so a second tap hides the panel.
        device.tap("settings");
        assertFalse(device.find("zekrSettings").isShown());
    }

    @Test
    public void menuOpensTheDrawerAndBackReturnsToTheGrid() {
        AzkarDetail detail = open(0);
        device.tap("menu");
        // The menu opens the drawer at its start edge; back finishes this activity and returns to
        // the main screen.
        assertTrue(((DrawerLayout) detail.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        device.tap("back");
        assertTrue(detail.isFinishing());
        assertTrue(device.current() instanceof MainActivity);
    }
}
