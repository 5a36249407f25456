/*
 * Robolectric tests open the Quran reader from the main screen's "quran" tile through the Device
 * helper. They seed the bookmarked surah in the shared "prayerTimes" preferences and read back the
 * favourites, fonts and spacing the reader saves. open() makes paused AsyncTasks run inline as
 * they are submitted, so text built in the background is in place for the assertions. The leaving
 * test instead queues the tasks and runs them only after the reader is gone. The last test works
 * on the copied quran.db directly rather than through the screen.
 */
package com.valnozo.lite.Quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valnozo.lite.R;
import com.valnozo.lite.main.MainActivity;

import app.database.QuranDatabaseHelper;
import app.database.SurahRepository;

import host.Device;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class QuranHomeTest {
    private final Device device = new Device();

    /**
     * Fetched on each call from the application, so no field depends on the order in which the
     * test's fields are built.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prayerTimes", 0);
    }

    private QuranHome open(String surahNo) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // Tajweed and diacritics tasks end before settle() returns
        // The bookmark is stored as a string surah number and picks the surah the reader opens on.
        prefs().edit().putBoolean("FirstLaunch3", false).putString("bookmark_surah_no", surahNo).commit();
        device.launch();
        device.tap("quran");
        return (QuranHome) device.current();
    }

    private String text() {
        return device.text("quran");
    }

    @Test
    @Config(qualifiers = "w320dp-h160dp") // a screen shorter than the surah, so there is a place to scroll to
    public void tileOpensTheSavedSurahAndBackKeepsThePlace() {
        QuranHome home = open("114");
        assertTrue(device.text("surahName").startsWith("114-"));
        // Surah 114 has six ayahs; the text puts each ayah's number, in Arabic-Indic digits, after
        // it.
        assertEquals("(6)", device.text("ayahCount"));
        assertTrue(text().startsWith("قُلْ أَعُوذُ بِرَبِّ النَّاسِ ١ مَلِكِ النَّاسِ ٢"));
        ((ScrollView) home.findViewById(R.id.main)).scrollTo(0, 30);
        device.tap("back");
        assertTrue(device.current() instanceof MainActivity);
        device.tap("quran");
        assertTrue(device.text("surahName").startsWith("114-"));
        // Scrolling 30 px before back must be restored on reopening, so the saved place includes
        // the scroll offset and not only the surah.
        assertEquals(30, ((ScrollView) device.find("main")).getScrollY());
    }

    @Test
    public void leavingBeforeTheDiacriticsAreStrippedClosesCleanly() {
        List<Runnable> background = new ArrayList<>();
        // Tasks are collected instead of run. With diacritics off, the stripping task is queued,
        // and the test leaves before running it. It passes only if running the queued tasks
        // against the finished reader throws nothing.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        prefs().edit().putBoolean("FirstLaunch3", false).putBoolean("quran_font_diacritics", false).putString("bookmark_surah_no", "114").commit();
        device.launch();
        device.tap("quran").tap("back");
        background.forEach(Runnable::run);
        device.settle();
        assertTrue(device.current() instanceof MainActivity);
    }

    @Test
    public void surahListPicksASurah() {
        QuranHome home = open("1");
        device.tap("titleSurah");
        assertEquals(View.VISIBLE, device.find("quranSurahs").getVisibility());
        // List positions are zero-based, so position 111 is surah 112; idling 500 ms lets the
        // panel finish closing.
        device.item("surahsList", 111).idle(500);
        assertTrue(device.text("surahName").startsWith("112-"));
        assertTrue(text().startsWith("قُلْ هُوَ اللَّهُ أَحَدٌ"));
        assertEquals(View.GONE, device.find("quranSurahs").getVisibility());
        assertEquals(112, home.surahsAdapter.surahNo);
    }

    @Test
    public void arrowsStepAndWrapAround() {
        open("114");
        device.tap("nextSurah");
        assertTrue(device.text("surahName").startsWith("1-"));
        assertEquals(View.GONE, device.find("bismillah").getVisibility());
        device.tap("preSurah");
        assertTrue(device.text("surahName").startsWith("114-"));
        device.tap("preSurah");
        assertTrue(device.text("surahName").startsWith("113-"));
        assertEquals(View.VISIBLE, device.find("bismillah").getVisibility());
    }

    @Test
    public void favoritesJumpAndHeartsAddAndRemove() {
        open("1");
        device.tap("favorites");
        ListView list = (ListView) device.find("favoritesList");
        // Five favourites are listed with none seeded, and entry 1 is surah 36.
        assertEquals(5, list.getAdapter().getCount());
        device.item("favoritesList", 1).idle(500);
        assertTrue(device.text("surahName").startsWith("36-"));
        assertEquals(View.GONE, device.find("quranFavorites").getVisibility());

        device.tap("titleSurah");
        ListView surahs = (ListView) device.find("surahsList");
        // Rows are built with getView and a null view, so hearts work on rows the list has not
        // laid out. The heart on surah 112 appends it to the stored list.
        surahs.getAdapter().getView(111, null, surahs).findViewById(R.id.heart).performClick();
        assertEquals("36,18,56,67,112", prefs().getString("quran_favorite_surahs", ""));
        device.tap("favorites");
        list = (ListView) device.find("favoritesList");
        list.getAdapter().getView(1, null, list).findViewById(R.id.heart).performClick();
        // Removing favourites entry 1 drops 18 and leaves a trailing comma, and the list shrinks
        // to 4. The surahs reference from before still serves when the surah list is reopened.
        assertEquals("36,56,67,112,", prefs().getString("quran_favorite_surahs", ""));
        assertEquals(4, list.getAdapter().getCount());
        device.tap("titleSurah");
        surahs.getAdapter().getView(111, null, surahs).findViewById(R.id.heart).performClick();
        assertEquals("36,56,67,", prefs().getString("quran_favorite_surahs", ""));
    }

    @Test
    public void menuOpensTheDrawerAndItsQuranEntryOpensTheReader() {
        prefs().edit().putBoolean("FirstLaunch3", false).commit();
        device.launch();
        device.tap("menu");
        // The Quran entry inside the main drawer's menu opens the reader, whose own menu then
        // opens its drawer.
        device.current().findViewById(R.id.mainMenu).findViewById(R.id.quran).performClick();
        device.settle();
        QuranHome home = (QuranHome) device.current();
        device.tap("menu");
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void settingsPanelFontSizePlusMinusReset() {
        QuranHome home = open("1");
        device.tap("settings");
        assertEquals(View.VISIBLE, device.find("quranSettings").getVisibility());
        TextView quran = home.findViewById(R.id.quran);
        float base = quran.getTextSize();
        // Two plus taps store "32", so the default is 30; minus shows 31, and reset restores 30
        // and the starting text size.
        device.tap("fontPlus").tap("fontPlus");
        assertEquals("32", prefs().getString("quran_font_size", ""));
        assertTrue(quran.getTextSize() > base);
        device.tap("fontMinus");
        assertEquals("31", device.text("fontSize"));
        device.tap("reset");
        assertEquals("30", prefs().getString("quran_font_size", ""));
        assertEquals(base, quran.getTextSize(), 0.01f);
        device.tap("settings");
        assertEquals(View.GONE, device.find("quranSettings").getVisibility());
    }

    @Test
    public void settingsReadingFontAndSwitches() {
        QuranHome home = open("112");
        device.tap("settings");
        TextView quran = home.findViewById(R.id.quran);
        // Reading type 9 stores font name "11" and colours the text with ForegroundColorSpans.
        // Type 7 stores quran_name "7", switches the font name to "9" and leaves out the ornate
        // parentheses.
        device.item("quranType", 9);
        assertEquals("11", prefs().getString("quran_font_name", ""));
        Spanned tajweed = (Spanned) quran.getText();
        assertTrue(tajweed.getSpans(0, tajweed.length(), ForegroundColorSpan.class).length > 0);
        device.item("quranType", 7);
        assertEquals("7", prefs().getString("quran_name", ""));
        assertEquals("9", prefs().getString("quran_font_name", ""));
        assertFalse(text().contains("\uFD3F"));
        device.item("fontName", 10);
        // Font 10 loads the me_quran asset and wraps ayah numbers in U+FD3F and U+FD3E around an
        // Arabic-Indic digit one.
        assertEquals("fonts/me_quran.ttf", shadowOf(quran.getTypeface()).getFontDescription().getFamilyName());
        assertTrue(text().contains("\uFD3F\u0661\uFD3E"));
        assertEquals(Typeface.BOLD, quran.getTypeface().getStyle());

        device.tap("fontBold");
        assertFalse(prefs().getBoolean("quran_font_bold", true));
        assertEquals(Typeface.NORMAL, quran.getTypeface().getStyle());
        device.tap("fontDiacritics");
        assertTrue(text().startsWith("قل هو الله أحد"));
        // The Arabic numbers switch turns the digit inside the parentheses into an ASCII 1.
        device.tap("fontArabicNumbers");
        assertTrue(text().contains("\uFD3F1\uFD3E"));

        device.seek("lineSpacingSeekbar", 20);
        assertEquals("20", prefs().getString("line_spacing_2", ""));
        // A seekbar value of 20 gives a line-spacing multiplier of 1.2, that is 1 + 20/100.
        assertEquals(1.2f, quran.getLineSpacingMultiplier(), 0.01f);
    }

    @Test
    public void databaseCopyIsNotOverwrittenByAnOpenTransaction() {
        Context context = RuntimeEnvironment.getApplication();
        // Building a repository makes the copy of quran.db this test opens.
        new SurahRepository(context);
        SQLiteDatabase open = SQLiteDatabase.openDatabase(context.getDatabasePath("quran.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        open.beginTransaction(); // as the open helper holds one around onUpgrade
        open.execSQL("DELETE FROM surah");
        // The copy runs while the transaction holding the DELETE is still open. A new repository
        // must still find surah 1 after that delete is committed.
        QuranDatabaseHelper.DatabaseCopier.copyDatabase(context);
        open.setTransactionSuccessful();
        open.endTransaction();
        open.close();
        assertEquals("Al-Fatiha", new SurahRepository(context).getSurah(1, "en").name);
    }
}
