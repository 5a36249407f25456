/*
 * Handles a click for whichever screen the listener was built for. The int type picks a branch,
 * and the stored activity is cast to that screen's class. The branch gives the tapped control
 * brief fade feedback and then acts: toggling audio playback, toggling the azkar categories,
 * resetting the Quran font size, moving the browser forward, opening or closing the dreams
 * settings panel, or opening the app's Google Play listing. The dreams branch keeps its open or
 * closed state in the screen's loaded flag, so each click flips the panel.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.config.AppConfig;
import app.dreams.DreamsBoldListener;
import app.dreams.DreamsListSelectionListener;
import app.listeners.ActionClickListener;
import app.listeners.MenuClickListener;
import app.listeners.MultiActionClickListener;
import app.quran.ui.DispatchRunnable;
import app.quran.ui.RedrawQuranRunnable;
import app.settings.AppPreferences;
import app.theme.UiUtils;
import app.util.Checks;
import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.Azkar.AzkarDetail;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.browser.MBrowser;
import com.valnozo.lite.dreams.DreamsList;
import com.valnozo.lite.main.MainActivity;

public final class ActionClickListener2 implements View.OnClickListener {

    // Selects which screen's click handler runs.
    public final int type;

    /**
     * Screen the click acts on. Each branch casts it to the class its type expects, so pairing
     * type 2 with anything but QuranHome, for example, fails with a ClassCastException on the
     * first click.
     */
    public final BaseActivity activity;

    public ActionClickListener2(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type values are 0 AudioHome, 1 AzkarDetail, 2 QuranHome, 3 MBrowser and 4 DreamsList;
        // any other value, negative ones included, falls to the MainActivity branch.
        switch (this.type) {
            case 0:
                AudioHome audioHome = (AudioHome) this.activity;
                int audioIndex = AudioHome.DEFAULT_INDEX;
                Checks.checkParameter("this$0", audioHome);
                RelativeLayout playView = (RelativeLayout) audioHome.findViewCached(R.id.play);
                Checks.checkExpressionValue("play", playView);
                // Dims the play control to half opacity as touch feedback and schedules a
                // DispatchRunnable with code 1 on it 100 ms later, before playback is toggled.
                playView.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(playView, 1), 100L);
                audioHome.togglePlayback();
                return;
            case 1:
                AzkarDetail azkarDetail = (AzkarDetail) this.activity;
                int azkarIndex = AzkarDetail.DEFAULT_INDEX;
                Checks.checkParameter("this$0", azkarDetail);
                LinearLayout titleLayout = (LinearLayout) azkarDetail.findViewCached(R.id.titleZekr);
                MiscUtils.fadeLayout("titleZekr", titleLayout, 0.5f).postDelayed(new DispatchRunnable(titleLayout, 1), 100L);
                azkarDetail.toggleCategories();
                return;
            case 2:
                QuranHome quranHome = (QuranHome) this.activity;
                int quranIndex = QuranHome.START_INDEX;
                Checks.checkParameter("this$0", quranHome);
                RelativeLayout resetLayout = (RelativeLayout) quranHome.findViewCached(R.id.reset);
                Checks.checkExpressionValue("reset", resetLayout);
                UiUtils.flashViewAlpha(resetLayout);
                // Reset writes the literal "30" as the stored size. The label then shows the value
                // read back from preferences with its digits localized, so it displays what was
                // actually persisted.
                AppPreferences.setQuranFontSize(quranHome, "30");
                ((TextView) quranHome.findViewCached(R.id.fontSize)).setText(UiUtils.localizeDigits(quranHome, AppPreferences.getQuranFontSize(quranHome)));
                quranHome.showProgressBar();
                // The progress bar is shown first and the redraw is queued with post. The redraw
                // therefore runs on a later pass of this thread's looper after the click returns,
                // which lets the bar appear before the work starts.
                new Handler().post(new RedrawQuranRunnable(quranHome));
                return;
            case 3:
                MBrowser mBrowser = (MBrowser) this.activity;
                int browserIndex = MBrowser.ZERO;
                Checks.checkParameter("this$0", mBrowser);
                ImageView nextPageView = (ImageView) mBrowser.findViewCached(R.id.nextPage);
                DelayedViewTask.postDelayedTask(nextPageView, 1, ImageFadeHelper.fadeImage("nextPage", nextPageView, 0.5f), 100L);
                // Forward navigation only happens when the WebView has forward history; otherwise
                // the click just gives feedback.
                if (((WebView) mBrowser.findViewCached(R.id.webview)).canGoForward()) {
                    ((WebView) mBrowser.findViewCached(R.id.webview)).goForward();
                    return;
                }
                return;
            case 4:
                DreamsList dreamsList = (DreamsList) this.activity;
                int dreamsIndex = DreamsList.ZERO;
                Checks.checkParameter("this$0", dreamsList);
                ImageView settingsView = (ImageView) dreamsList.findViewCached(R.id.settings);
                Checks.checkExpressionValue("settings", settingsView);
                UiUtils.flashViewAlpha(settingsView);
                // loaded records whether the settings panel is open. When it is true, the click
                // hides the top menu, test view and settings panel and clears the flag. When it is
                // false, the click shows them, sets the flag and fills the controls.
                if (dreamsList.loaded) {
                    ((LinearLayout) dreamsList.findViewCached(R.id.topMenu)).setVisibility(View.GONE);
                    ((LinearLayout) dreamsList.findViewCached(R.id.testView)).setVisibility(View.GONE);
                    dreamsList.findViewCached(R.id.dreamSettings).setVisibility(View.GONE);
                    dreamsList.loaded = false;
                    return;
                }
                ((LinearLayout) dreamsList.findViewCached(R.id.topMenu)).setVisibility(View.VISIBLE);
                ((LinearLayout) dreamsList.findViewCached(R.id.testView)).setVisibility(View.VISIBLE);
                dreamsList.findViewCached(R.id.dreamSettings).setVisibility(View.VISIBLE);
                dreamsList.loaded = true;
                TextView fontSizeView = (TextView) dreamsList.findViewCached(R.id.fontSize);
                String[] languages = AppConfig.supportedLanguages;
                SharedPreferences sharedPreferences = dreamsList.getSharedPreferences("prayerTimes", 0);
                Checks.checkExpressionValue("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", sharedPreferences);
                // Font size comes from the "prayerTimes" preferences under "dreams_font_size",
                // defaults to "30" when unset, and is shown with localized digits.
                String fontSize = sharedPreferences.getString("dreams_font_size", "30");
                Checks.checkNotNull(fontSize);
                fontSizeView.setText(UiUtils.localizeDigits(dreamsList, fontSize));
                ((ImageView) dreamsList.findViewCached(R.id.fontPlus)).setOnClickListener(new ActionClickListener(dreamsList, 2));
                ((ImageView) dreamsList.findViewCached(R.id.fontMinus)).setOnClickListener(new MenuClickListener(dreamsList, 2));
                ((RelativeLayout) dreamsList.findViewCached(R.id.reset)).setOnClickListener(new MultiActionClickListener(2, dreamsList));
                ((Spinner) dreamsList.findViewCached(R.id.fontName)).setOnItemSelectedListener(null);
                ((Spinner) dreamsList.findViewCached(R.id.fontName)).setSelection(Integer.parseInt(AppPreferences.getDreamsFontName(dreamsList)));
                ((Spinner) dreamsList.findViewCached(R.id.fontName)).setOnItemSelectedListener(new DreamsListSelectionListener(dreamsList));
                ((SwitchCompat) dreamsList.findViewCached(R.id.fontBold)).setOnCheckedChangeListener(null);
                SharedPreferences boldPreferences = dreamsList.getSharedPreferences("prayerTimes", 0);
                Checks.checkExpressionValue("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", boldPreferences);
                // Bold defaults to true when the key is absent.
                if (boldPreferences.getBoolean("dreams_font_bold", true)) {
                    ((SwitchCompat) dreamsList.findViewCached(R.id.fontBold)).setChecked(true);
                } else {
                    ((SwitchCompat) dreamsList.findViewCached(R.id.fontBold)).setChecked(false);
                }
                ((SwitchCompat) dreamsList.findViewCached(R.id.fontBold)).setOnCheckedChangeListener(new DreamsBoldListener(dreamsList));
                SwitchCompat switchCompat = (SwitchCompat) dreamsList.findViewCached(R.id.fontBold);
                Checks.checkExpressionValue("fontBold", switchCompat);
                UiUtils.applySwitchTint(dreamsList, switchCompat);
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.activity;
                int mainIndex = MainActivity.DEFAULT_INDEX;
                Checks.checkParameter("this$0", mainActivity);
                LinearLayout rateLayout = (LinearLayout) mainActivity.findViewCached(R.id.rateUs);
                MiscUtils.fadeLayout("rateUs", rateLayout, 0.5f).postDelayed(new DispatchRunnable(rateLayout, 1), 100L);
                String[] supportedLanguages = AppConfig.supportedLanguages;
                // Opens the Google Play listing with an ACTION_VIEW intent; if no installed app
                // handles it, startActivity throws ActivityNotFoundException.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.valnozo.lite")));
                return;
        }
    }
}
