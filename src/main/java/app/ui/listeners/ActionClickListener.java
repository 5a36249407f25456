/*
 * Handles clicks for several screens through one listener type. The action number chosen at
 * construction picks a branch in onClick, and each branch casts the stored activity to the screen
 * type that branch expects. Most branches first give brief press feedback on the tapped control,
 * by dimming it or handing it to a fade helper, with a follow-up task posted 100 ms later, and
 * then run the screen's action. The Quran branch opens or closes the settings panel; when it
 * opens, the branch reloads every control from the "prayerTimes" preferences before re-attaching
 * the change listeners. The About branch opens a profile link in a chooser, and the Dreams branch
 * switches content to Arabic.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.Azan.Settings;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;
import com.valnozo.lite.about.AboutUs;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.dreams.DreamsHome;
import com.valnozo.lite.main.MainActivity;

import app.config.AppConfig;
import app.quran.ui.ArabicNumbersListener;
import app.quran.ui.BoldListener;
import app.quran.ui.DiacriticsListener;
import app.quran.ui.DispatchRunnable;
import app.quran.ui.LineSpacingListener;
import app.quran.ui.QuranTypeListener;
import app.theme.UiUtils;
import app.util.Checks;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 4 each have their own case, and any other value
     * runs the MainActivity default, so an unknown number is not rejected.
     */
    public final int action;
    /**
     * The screen the click acts on. Each case casts it to one concrete activity type, so pairing
     * an action with the wrong activity throws ClassCastException only when the view is clicked.
     */
    public final BaseActivity activity;

    public ActionClickListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Action 0 expects AudioHome. The favorites icon is passed to the fade helper with
                // alpha 0.5 and a task is queued for 100 ms later, while the reciter favorites
                // toggle runs straight away without waiting for that task.
                AudioHome audioHome = (AudioHome) this.activity;
                int audioIndex = AudioHome.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull("this$0", audioHome);
                ImageView favoriteRecitersView = (ImageView) audioHome.findViewCached(R.id.favoriteReciters);
                DelayedViewTask.postDelayedTask(favoriteRecitersView, 1, ImageFadeHelper.fadeImage("favoriteReciters", favoriteRecitersView, 0.5f), 100L);
                audioHome.toggleFavoriteReciters();
                return;
            case 1:
                // Action 1 expects Settings. It gives the same press feedback on the back icon,
                // then finish() closes the screen.
                Settings settings = (Settings) this.activity;
                int settingsIndex = Settings.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull("this$0", settings);
                ImageView backView = (ImageView) settings.findViewCached(R.id.back);
                DelayedViewTask.postDelayedTask(backView, 1, ImageFadeHelper.fadeImage("back", backView, 0.5f), 100L);
                settings.finish();
                return;
            case 2:
                QuranHome quranHome = (QuranHome) this.activity;
                int quranIndex = QuranHome.START_INDEX;
                Checks.checkParameterIsNotNull("this$0", quranHome);
                ImageView settingsView = (ImageView) quranHome.findViewCached(R.id.settings);
                Checks.checkExpressionValueIsNotNull("settings", settingsView);
                UiUtils.flashViewAlpha(settingsView);
                // settingsOpen decides the direction. When it is true, the top menu, test view and
                // settings panel are hidden, the flag is cleared and nothing below runs, so
                // preferences are reloaded only when the panel opens.
                if (quranHome.settingsOpen) {
                    ((LinearLayout) quranHome.findViewCached(R.id.topMenu)).setVisibility(View.GONE);
                    ((LinearLayout) quranHome.findViewCached(R.id.testView)).setVisibility(View.GONE);
                    quranHome.findViewCached(R.id.quranSettings).setVisibility(View.GONE);
                    quranHome.settingsOpen = false;
                    return;
                }
                ((LinearLayout) quranHome.findViewCached(R.id.topMenu)).setVisibility(View.VISIBLE);
                ((LinearLayout) quranHome.findViewCached(R.id.testView)).setVisibility(View.VISIBLE);
                quranHome.findViewCached(R.id.quranSettings).setVisibility(View.VISIBLE);
                // Opening settings hides the surah and favorites panels and clears their flags, so
                // afterwards settings is the only one of the three panels marked open.
                quranHome.findViewCached(R.id.quranSurahs).setVisibility(View.GONE);
                quranHome.findViewCached(R.id.quranFavorites).setVisibility(View.GONE);
                quranHome.settingsOpen = true;
                quranHome.favoritesOpen = false;
                quranHome.surahsOpen = false;
                ((Spinner) quranHome.findViewCached(R.id.quranType)).setOnItemSelectedListener(null);
                ((Spinner) quranHome.findViewCached(R.id.quranType)).setOnItemSelectedListener(new QuranTypeListener(quranHome));
                AdapterView quranTypeView = (Spinner) quranHome.findViewCached(R.id.quranType);
                // Mode 0 is Context.MODE_PRIVATE. Every setting in this branch is read from the
                // same "prayerTimes" file, and Android hands back one shared instance per file
                // name.
                SharedPreferences preferences = quranHome.getSharedPreferences("prayerTimes", 0);
                Checks.checkExpressionValueIsNotNull("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", preferences);
                String[] entries = AppConfig.ENTRIES;
                // The stored Quran type is a string holding the spinner index. With no saved
                // value, the default "4" selects the fifth entry; a non-numeric value would make
                // Integer.parseInt throw NumberFormatException.
                String quranName = preferences.getString("quran_name", "4");
                Checks.checkNotNull(quranName);
                quranTypeView.setSelection(Integer.parseInt(quranName));
                TextView fontSizeView = (TextView) quranHome.findViewCached(R.id.fontSize);
                SharedPreferences fontSizePreferences = quranHome.getSharedPreferences("prayerTimes", 0);
                Checks.checkExpressionValueIsNotNull("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", fontSizePreferences);
                // Font size is stored as a string and defaults to "30" when unset. It is shown
                // through localizeDigits rather than as the raw preference text.
                String fontSize = fontSizePreferences.getString("quran_font_size", "30");
                Checks.checkNotNull(fontSize);
                fontSizeView.setText(UiUtils.localizeDigits(quranHome, fontSize));
                ((ImageView) quranHome.findViewCached(R.id.fontPlus)).setOnClickListener(new ButtonClickListener(quranHome, 2));
                ((ImageView) quranHome.findViewCached(R.id.fontMinus)).setOnClickListener(new ControlClickListener(quranHome, 2));
                ((RelativeLayout) quranHome.findViewCached(R.id.reset)).setOnClickListener(new ActionClickListener2(quranHome, 2));
                quranHome.setupFontSpinner();
                ((SwitchCompat) quranHome.findViewCached(R.id.fontBold)).setOnCheckedChangeListener(null);
                SharedPreferences boldPreferences = quranHome.getSharedPreferences("prayerTimes", 0);
                Checks.checkExpressionValueIsNotNull("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", boldPreferences);
                // A missing key counts as true, so bold starts on. The diacritics and Arabic
                // numbers switches below use the same true default.
                if (boldPreferences.getBoolean("quran_font_bold", true)) {
                    ((SwitchCompat) quranHome.findViewCached(R.id.fontBold)).setChecked(true);
                } else {
                    ((SwitchCompat) quranHome.findViewCached(R.id.fontBold)).setChecked(false);
                }
                ((SwitchCompat) quranHome.findViewCached(R.id.fontBold)).setOnCheckedChangeListener(new BoldListener(quranHome));
                SwitchCompat boldSwitch = (SwitchCompat) quranHome.findViewCached(R.id.fontBold);
                Checks.checkExpressionValueIsNotNull("fontBold", boldSwitch);
                UiUtils.applySwitchTint(quranHome, boldSwitch);
                ((SwitchCompat) quranHome.findViewCached(R.id.fontDiacritics)).setOnCheckedChangeListener(null);
                SharedPreferences diacriticsPreferences = quranHome.getSharedPreferences("prayerTimes", 0);
                Checks.checkExpressionValueIsNotNull("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", diacriticsPreferences);
                if (diacriticsPreferences.getBoolean("quran_font_diacritics", true)) {
                    ((SwitchCompat) quranHome.findViewCached(R.id.fontDiacritics)).setChecked(true);
                } else {
                    ((SwitchCompat) quranHome.findViewCached(R.id.fontDiacritics)).setChecked(false);
                }
                ((SwitchCompat) quranHome.findViewCached(R.id.fontDiacritics)).setOnCheckedChangeListener(new DiacriticsListener(quranHome));
                SwitchCompat diacriticsSwitch = (SwitchCompat) quranHome.findViewCached(R.id.fontDiacritics);
                Checks.checkExpressionValueIsNotNull("fontDiacritics", diacriticsSwitch);
                UiUtils.applySwitchTint(quranHome, diacriticsSwitch);
                ((SwitchCompat) quranHome.findViewCached(R.id.fontArabicNumbers)).setOnCheckedChangeListener(null);
                SharedPreferences arabicNumbersPreferences = quranHome.getSharedPreferences("prayerTimes", 0);
                Checks.checkExpressionValueIsNotNull("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", arabicNumbersPreferences);
                if (arabicNumbersPreferences.getBoolean("quran_font_arabic_numbers", true)) {
                    ((SwitchCompat) quranHome.findViewCached(R.id.fontArabicNumbers)).setChecked(true);
                } else {
                    ((SwitchCompat) quranHome.findViewCached(R.id.fontArabicNumbers)).setChecked(false);
                }
                ((SwitchCompat) quranHome.findViewCached(R.id.fontArabicNumbers)).setOnCheckedChangeListener(new ArabicNumbersListener(quranHome));
                SwitchCompat arabicNumbersSwitch = (SwitchCompat) quranHome.findViewCached(R.id.fontArabicNumbers);
                Checks.checkExpressionValueIsNotNull("fontArabicNumbers", arabicNumbersSwitch);
                UiUtils.applySwitchTint(quranHome, arabicNumbersSwitch);
                // Line spacing is stored as a string under "line_spacing_2" with default "10". It
                // is parsed and set as progress, which ProgressBar clamps to the bar's range, and
                // the change listener is attached only after that.
                ProgressBar lineSpacingBar = (SeekBar) quranHome.findViewCached(R.id.lineSpacingSeekbar);
                SharedPreferences lineSpacingPreferences = quranHome.getSharedPreferences("prayerTimes", 0);
                Checks.checkExpressionValueIsNotNull("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", lineSpacingPreferences);
                String lineSpacing = lineSpacingPreferences.getString("line_spacing_2", "10");
                Checks.checkNotNull(lineSpacing);
                lineSpacingBar.setProgress(Integer.parseInt(lineSpacing));
                ((SeekBar) quranHome.findViewCached(R.id.lineSpacingSeekbar)).setOnSeekBarChangeListener(new LineSpacingListener(quranHome));
                return;
            case 3:
                AboutUs aboutUs = (AboutUs) this.activity;
                int aboutIndex = AboutUs.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull("this$0", aboutUs);
                // Action 3 expects AboutUs. The handle text is set straight to 0.5 alpha and a
                // DispatchRunnable is posted for 100 ms later. new Handler() binds to the calling
                // thread's looper, here the UI thread delivering the click.
                View twitterView = (TextView) aboutUs.findViewCached(R.id.twitter);
                Checks.checkExpressionValueIsNotNull("twitter", twitterView);
                twitterView.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(twitterView, 1), 100L);
                String string = aboutUs.getResources().getString(R.string.twitter);
                Checks.checkExpressionValueIsNotNull("resources.getString(R.string.twitter)", string);
                // The handle resource becomes a path by replacing each "@" with "/", so "@name"
                // becomes "/name" before it is appended to the fixed base address. A handle
                // without "@" is appended unchanged, with no separator.
                String str = "https://twitter.com" + string.replace("@", "/");
                // The VIEW intent is wrapped in a chooser titled with R.string.choose, so the user
                // picks which installed app opens the link.
                aboutUs.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(str)), aboutUs.getResources().getString(R.string.choose)));
                return;
            case 4:
                DreamsHome dreamsHome = (DreamsHome) this.activity;
                int dreamsIndex = DreamsHome.DEFAULT_VALUE;
                Checks.checkParameterIsNotNull("this$0", dreamsHome);
                // Action 4 expects DreamsHome. The Arabic button gets the same dim-and-post
                // feedback before the content switches to language 1.
                View button = (Button) dreamsHome.findViewCached(R.id.arabic);
                Checks.checkExpressionValueIsNotNull("arabic", button);
                button.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(button, 1), 100L);
                // Setting languageId to 1 must come before the rebuild calls, which read it to
                // choose the Arabic content.
                dreamsHome.languageId = 1;
                dreamsHome.applyArabicTabStyle();
                dreamsHome.setupDreamBooks();
                dreamsHome.setupAlphabetGrid();
                return;
            default:
                // Any other action value casts to MainActivity and calls its static cycleTheme,
                // with no press feedback.
                MainActivity.cycleTheme((MainActivity) this.activity);
                return;
        }
    }
}
