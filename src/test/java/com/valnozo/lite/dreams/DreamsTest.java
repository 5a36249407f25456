/*
 * Covers the dreams section from its home tile: the home screen with book and letter lists per
 * language tab, the paged list of dreams for a letter or keyword, and the paged interpretation
 * screen. DreamsList and DreamTafsir keep their pager fragments in SparseArray caches keyed by
 * position. The helpers read only the fragment at the pager's current item, because off-screen
 * neighbours also hold views with the same ids. Settings, switches and searches are checked both
 * in the "prayerTimes" preferences and in the first row as actually drawn.
 */
package com.valnozo.lite.dreams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valnozo.lite.R;
import com.valnozo.lite.main.MainActivity;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DreamsTest {
    /**
     * One Device per test. Each test starts from the home screen opened by openHome.
     */
    private final Device device = new Device();

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prayerTimes", 0);
    }

    @Before
    public void openHome() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the list loads before settle() returns
        // Without this flag the launch would stop at the first-launch language dialog instead of
        // the main screen.
        prefs().edit().putBoolean("FirstLaunch3", false).commit();
        device.launch();
        device.tap("dreams");
    }

    private int count(String list) {
        // Works for any AdapterView found by id name, such as a ListView or GridView; counts
        // adapter entries, not views laid out.
        return ((AdapterView<?>) device.find(list)).getAdapter().getCount();
    }

    /** English tab, then the letter 'a': 24 rows. */
    private DreamsList openEnglishA() {
        device.tap("english").item("alphabets", 0);
        return (DreamsList) device.current();
    }

    /**
     * Zero-based: the first page is 0, while the page label shows 1-based numbers such as "1/2".
     */
    private int pagerItem() {
        return ((ViewPager) device.find("viewPager")).getCurrentItem();
    }

    /** The current pager page's own view (the off-screen neighbours hold other pages). */
    private View page(SparseArray<Fragment> cache) {
        return cache.get(pagerItem()).getView();
    }

    private String pageText(SparseArray<Fragment> cache, int id) {
        // Throws ClassCastException if the id on that page is not a TextView, and
        // NullPointerException if the page has no such view.
        return ((TextView) page(cache).findViewById(id)).getText().toString();
    }

    /** The first row as shown, so a setting must also have refreshed the page. */
    private TextView firstRow(SparseArray<Fragment> cache, int id) {
        return ((ListView) page(cache).findViewById(R.id.listView)).getChildAt(0).findViewById(id);
    }

    private static boolean bold(TextView text) {
        // A bold setting can appear either as a bold typeface style or as fake bold on the paint,
        // so either counts.
        return (text.getTypeface().getStyle() & Typeface.BOLD) != 0 || text.getPaint().isFakeBoldText();
    }

    /**
     * Builds one finger drag at mid-height: down at fromX, five moves spaced 10 ms apart, and up
     * at toX after 60 ms. For example, 0.8 to 0.1 of the width is a leftward swipe that should
     * advance the pager by one page.
     */
    private void swipe(View pager, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, y, 0));
        // Lets the pager's settling scroll and page change run before the test reads the current
        // item.
        device.settle();
    }

    @Test
    public void tileOpensHomeAndTabsSwapBooksAndLetters() {
        assertTrue(device.current() instanceof DreamsHome);
        assertEquals(6, count("listView"));
        // The Arabic tab is the default: six books and 28 letters. English has two books and 26
        // letters.
        assertEquals(28, count("alphabets"));
        device.tap("english");
        assertEquals(2, count("listView"));
        assertEquals(26, count("alphabets"));
        device.tap("arabic");
        assertEquals(6, count("listView"));
        assertEquals(28, count("alphabets"));
    }

    @Test
    public void bookSwitchIsKeptAndTheSearchFollowsIt() {
        device.tap("english");
        ListView books = (ListView) device.find("listView");
        SwitchCompat first = books.getChildAt(0).findViewById(R.id.onOff);
        // Turns off the first English book; its state is stored under "dream_book_7" and read back
        // below.
        first.performClick();
        assertFalse(prefs().getBoolean("dream_book_7", true));
        device.item("alphabets", 0);
        // With that book off, the search for the first letter finds three dreams, so disabled
        // books are left out of the list.
        assertEquals(3, ((DreamsList) device.current()).getDreamList().size());
        device.back().tap("english");
        // After leaving and returning, the switch must show the stored off state, not the default.
        SwitchCompat again = ((ListView) device.find("listView")).getChildAt(0).findViewById(R.id.onOff);
        assertFalse(again.isChecked());
    }

    @Test
    public void letterOpensTwentyRowsOfTwentyFour() {
        DreamsList list = openEnglishA();
        assertEquals("Dreams about \"a\"", device.text("titleTxt"));
        // Twenty-four dreams shown 20 per page make two pages: page one holds 20 rows and page two
        // holds 4, as checked in arrowsSwipeAndPageGridMoveThroughTheList.
        assertEquals(24, list.getDreamList().size());
        assertEquals(20, ((ListView) page(list.getFragmentCache()).findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("1/2", pageText(list.getFragmentCache(), R.id.pageNoTxt));
        assertEquals("Acorn", firstRow(list.getFragmentCache(), R.id.dream).getText().toString());
    }

    @Test
    public void keywordSearchPicksTheLanguageFromTheWord() {
        // A search runs when the keyboard action key is pressed on the field, not while typing.
        device.type("searchText", "بحر").key("searchText");
        DreamsList arabic = (DreamsList) device.current();
        // An Arabic word gives language id 1 and an English word gives language id 2.
        assertEquals(1, arabic.getLanguageId());
        assertEquals("بحر", arabic.getDreamList().get(0).dream);
        device.back();
        device.type("searchText", "loud").key("searchText");
        DreamsList english = (DreamsList) device.current();
        assertEquals(2, english.getLanguageId());
        // "loud" finds "Cloud", so a keyword matches inside a word, not only at its start.
        assertEquals("Cloud", english.getDreamList().get(0).dream);
        device.back();
        device.type("searchText", "zzz").key("searchText");
        // A keyword with no matches shows the empty-result view.
        assertEquals(View.VISIBLE, device.find("noDreams").getVisibility());
    }

    @Test
    public void arrowsSwipeAndPageGridMoveThroughTheList() {
        DreamsList list = openEnglishA();
        device.tap("next");
        assertEquals(1, pagerItem());
        assertEquals("2/2", pageText(list.getFragmentCache(), R.id.pageNoTxt));
        assertEquals(4, ((ListView) page(list.getFragmentCache()).findViewById(R.id.listView)).getAdapter().getCount());
        // The arrows belong to each page's own layout, so they are clicked on the current page's
        // view; a search of the whole activity could hit a neighbouring page's copy.
        page(list.getFragmentCache()).findViewById(R.id.previous).performClick();
        device.settle();
        assertEquals(0, pagerItem());
        page(list.getFragmentCache()).findViewById(R.id.moveToLast).performClick();
        device.settle();
        assertEquals(1, pagerItem());
        page(list.getFragmentCache()).findViewById(R.id.moveToFirst).performClick();
        device.settle();
        assertEquals(0, pagerItem());
        View pager = device.find("viewPager");
        // A leftward swipe from page 0 moves to page 1.
        swipe(pager, pager.getWidth() * 0.8f, pager.getWidth() * 0.1f);
        assertEquals(1, pagerItem());
        page(list.getFragmentCache()).findViewById(R.id.pages).performClick();
        device.settle();
        assertEquals(View.VISIBLE, device.find("pagesPanel").getVisibility());
        // One grid cell per page: two for the 24 dreams.
        assertEquals(2, count("gridView"));
        device.item("gridView", 0);
        // Picking a cell both hides the panel and moves the pager to that page.
        assertEquals(View.GONE, device.find("pagesPanel").getVisibility());
        assertEquals(0, pagerItem());
    }

    @Test
    public void listTextSettingsChangeTheRows() {
        DreamsList list = openEnglishA();
        device.tap("settings");
        assertEquals(View.VISIBLE, device.find("dreamSettings").getVisibility());
        // The shown size starts at 30. Two pluses and one minus leave 31, which is stored as a
        // string.
        assertEquals("30", device.text("fontSize"));
        device.tap("fontPlus").tap("fontPlus").tap("fontMinus");
        assertEquals("31", prefs().getString("dreams_font_size", ""));
        // The row's text size is compared in pixels: 25sp times scaledDensity. The number stored
        // in the preference and the size drawn are different values.
        assertEquals(25f * list.getResources().getDisplayMetrics().scaledDensity,
                firstRow(list.getFragmentCache(), R.id.dream).getTextSize(), 0.01f);
        // Reset restores size 30 and turns bold back on.
        device.tap("reset");
        assertEquals("30", device.text("fontSize"));
        assertTrue(bold(firstRow(list.getFragmentCache(), R.id.dream)));
        device.tap("fontBold");
        assertFalse(prefs().getBoolean("dreams_font_bold", true));
        // Bold off alone must not fall back to the default typeface; only choosing font 0 does, as
        // checked two lines below.
        assertNotEquals(Typeface.DEFAULT, firstRow(list.getFragmentCache(), R.id.dream).getTypeface());
        device.item("fontName", 0);
        assertEquals("0", prefs().getString("dreams_font_name", ""));
        assertEquals(Typeface.DEFAULT, firstRow(list.getFragmentCache(), R.id.dream).getTypeface());
        device.tap("settings");
        // The settings button toggles the panel, so a second tap hides it.
        assertEquals(View.GONE, device.find("dreamSettings").getVisibility());
    }

    @Test
    public void rowOpensTheTafsirOfEveryEnabledBook() {
        DreamsList list = openEnglishA();
        ListView rows = page(list.getFragmentCache()).findViewById(R.id.listView);
        // Row 9 of the first page is clicked with a fresh view from the adapter. The item position
        // and id passed are both 9.
        rows.performItemClick(rows.getAdapter().getView(9, null, rows), 9, 9);
        device.settle();
        DreamTafsir tafsir = (DreamTafsir) device.current();
        // The interpretation pager opens at the clicked dream's index, 9, shown as "10/24" because
        // the label is 1-based out of all 24 dreams.
        assertEquals(9, pagerItem());
        assertEquals("Interpretation of \"Apple\"", pageText(tafsir.getFragmentsByPosition(), R.id.titleTxt));
        assertEquals("10/24", pageText(tafsir.getFragmentsByPosition(), R.id.pageNoTxt));
        // Two rows, one per enabled English book.
        assertEquals(2, ((ListView) page(tafsir.getFragmentsByPosition()).findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("Dream book 1", firstRow(tafsir.getFragmentsByPosition(), R.id.book).getText().toString());
    }

    /**
     * Opens the interpretation of the first dream of the letter 'a', at pager item 0.
     */
    private DreamTafsir openFirstTafsir() {
        DreamsList list = openEnglishA();
        ListView rows = page(list.getFragmentCache()).findViewById(R.id.listView);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        device.settle();
        return (DreamTafsir) device.current();
    }

    @Test
    public void arrowsAndPageGridMoveBetweenTafsirs() {
        DreamTafsir tafsir = openFirstTafsir();
        SparseArray<Fragment> pages = tafsir.getFragmentsByPosition();
        // The arrows live in each page, so the current page's own copy is clicked.
        page(pages).findViewById(R.id.next).performClick();
        device.settle();
        assertEquals("Interpretation of \"Airplane\"", pageText(pages, R.id.titleTxt));
        page(pages).findViewById(R.id.moveToLast).performClick();
        device.settle();
        // Last jumps to item 23, labelled "24/24"; previous then moves to 22.
        assertEquals("24/24", pageText(pages, R.id.pageNoTxt));
        page(pages).findViewById(R.id.previous).performClick();
        device.settle();
        assertEquals(22, pagerItem());
        page(pages).findViewById(R.id.moveToFirst).performClick();
        device.settle();
        assertEquals(0, pagerItem());
        device.idle(1000); // the scroll back ends and the far pages' views go
        // After the long scroll back to page 0, the cache no longer holds the far page 23.
        assertNull(pages.get(23));
        device.tap("pages");
        // The page grid here has one cell per dream: 24.
        assertEquals(24, count("gridView"));
        device.item("gridView", 4);
        // Cell 4 is the fifth dream.
        assertEquals("Interpretation of \"Altar\"", pageText(pages, R.id.titleTxt));
    }

    @Test
    public void tafsirTextSettingsReachTheText() {
        DreamTafsir tafsir = openFirstTafsir();
        SparseArray<Fragment> pages = tafsir.getFragmentsByPosition();
        device.tap("settings");
        assertEquals(View.VISIBLE, device.find("dreamSettings").getVisibility());
        device.tap("fontPlus").tap("fontPlus").tap("fontMinus");
        // The interpretation screen keeps its text settings under keys ending in 1, apart from the
        // list's keys.
        assertEquals("31", prefs().getString("dreams_font_size1", ""));
        assertEquals(25f * tafsir.getResources().getDisplayMetrics().scaledDensity,
                firstRow(pages, R.id.tafsir).getTextSize(), 0.01f);
        device.tap("reset");
        assertEquals("30", device.text("fontSize"));
        assertTrue(bold(firstRow(pages, R.id.tafsir)));
        device.tap("fontBold");
        assertFalse(prefs().getBoolean("dreams_font_bold1", true));
        assertNotEquals(Typeface.DEFAULT, firstRow(pages, R.id.tafsir).getTypeface());
        // the tafsir's own font key, not the list's ("dreams_font_name" stays at its default "1")
        device.item("fontName", 0);
        assertEquals("0", prefs().getString("dreams_font_name1", ""));
        assertEquals(Typeface.DEFAULT, firstRow(pages, R.id.tafsir).getTypeface());
        device.seek("lineSpacingSeekbar", 20);
        assertEquals("20", prefs().getString("dreams_line_spacing1", ""));
        // A seek value of 20 is stored as "20" and gives a line-spacing multiplier of 1.2 on the
        // text.
        assertEquals(1.2f, firstRow(pages, R.id.tafsir).getLineSpacingMultiplier(), 0.001f);
    }

    @Test
    public void shareSendsEveryBooksTafsir() {
        openFirstTafsir();
        // The view is clicked without tap, so nothing settles: the chooser stays queued in the
        // shadow application and is read from there instead of from outside.
        device.find("share").performClick();
        Intent chooser = shadowOf(device.app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the dream's title line and includes the interpretation text.
        assertTrue(text, text.startsWith("Interpretation of \"Acorn\"\n"));
        assertTrue(text, text.contains("Seeing an acorn in a dream points to small beginnings"));
    }

    private boolean drawerOpen() {
        return ((DrawerLayout) device.find("drawer_layout")).isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void menusBackDreamsHomeAndTheDrawerLeaveTheScreens() {
        openFirstTafsir();
        device.tap("menu");
        // The drawer opens on the START edge on every one of these screens.
        assertTrue(drawerOpen());
        device.tap("back");
        assertTrue(device.current() instanceof DreamsList);
        device.tap("menu");
        assertTrue(drawerOpen());
        device.item("listView", 0).tap("dreams"); // closes the list too (BackToDreams)
        assertTrue(device.current() instanceof DreamsHome);
        device.tap("back");
        assertTrue(device.current() instanceof MainActivity);
        // Opening a letter and tapping that screen's back view must return to DreamsHome.
        device.tap("dreams").item("alphabets", 0).tap("back");
        assertTrue(device.current() instanceof DreamsHome);
        device.tap("menu");
        assertTrue(drawerOpen());
        device.tap("dreams"); // the drawer's item: the home has no view of that name
        assertTrue(device.current() instanceof DreamsHome);
    }

    @Test
    public void arrowHidesAndShowsTheBrowsePanel() {
        // The arrow toggles the browse panel between gone and visible.
        device.tap("toggleBrowsePanel");
        assertEquals(View.GONE, device.find("browsePanel").getVisibility());
        device.tap("toggleBrowsePanel");
        assertEquals(View.VISIBLE, device.find("browsePanel").getVisibility());
    }
}
