/*
 * Second click handler for the same four screens, keyed by an action code like
 * ActionClickListener: 0 opens or closes the azkar settings panel in AzkarDetail, 1 reloads
 * MBrowser's web view, 2 shrinks the DreamsList font, and any other value dismisses the release
 * notes in MainActivity. Opening the settings panel fills each control from the "prayerTimes"
 * preferences and then attaches fresh listeners, among them FontBoldCheckListener and
 * FontDiacriticsCheckListener, which write changes back to that store. Each branch casts the
 * activity to the class it expects, so code and activity must match.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.quran.ui.DispatchRunnable;
import app.settings.AppPreferences;
import app.theme.UiUtils;
import app.ui.listeners.DelayedViewTask;
import app.ui.listeners.ImageFadeHelper;
import app.ui.listeners.MiscUtils;

import com.valnozo.lite.Azkar.AzkarDetail;
import com.valnozo.lite.R;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.browser.MBrowser;
import com.valnozo.lite.dreams.DreamsList;
import com.valnozo.lite.main.MainActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public MenuClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AzkarDetail azkarDetail = (AzkarDetail) this.activity;
                ImageView settings = (ImageView) azkarDetail.findViewCached(R.id.settings);
                UiUtils.flashViewAlpha(settings);
                // settingsVisible marks the settings panel as open here. The same button closes the
                // panel when it is open and opens it otherwise.
                if (azkarDetail.settingsVisible) {
                    ((LinearLayout) azkarDetail.findViewCached(R.id.topMenu)).setVisibility(View.GONE);
                    ((LinearLayout) azkarDetail.findViewCached(R.id.testView)).setVisibility(View.GONE);
                    // Closing leaves categoriesMode and favoritesVisible as they are, because the
                    // opening branch already cleared them.
                    azkarDetail.findViewCached(R.id.zekrSettings).setVisibility(View.GONE);
                    azkarDetail.settingsVisible = false;
                    return;
                }
                ((LinearLayout) azkarDetail.findViewCached(R.id.topMenu)).setVisibility(View.VISIBLE);
                ((LinearLayout) azkarDetail.findViewCached(R.id.testView)).setVisibility(View.VISIBLE);
                azkarDetail.findViewCached(R.id.zekrSettings).setVisibility(View.VISIBLE);
                // Opening hides the categories and favorites panels and clears their flags, so
                // only the settings panel stays shown.
                azkarDetail.findViewCached(R.id.zekrCategories).setVisibility(View.GONE);
                azkarDetail.findViewCached(R.id.zekrFavorites).setVisibility(View.GONE);
                azkarDetail.settingsVisible = true;
                azkarDetail.categoriesMode = false;
                azkarDetail.favoritesVisible = false;
                TextView fontSizeView = (TextView) azkarDetail.findViewCached(R.id.fontSize);
                SharedPreferences fontSizePreferences = azkarDetail.getSharedPreferences("prayerTimes", 0);
                // The stored font size falls back to "30" when it was never set.
                String fontSize = fontSizePreferences.getString("zekr_font_size", "30");
                fontSizeView.setText(UiUtils.localizeDigits(azkarDetail, fontSize));
                ((ImageView) azkarDetail.findViewCached(R.id.fontPlus)).setOnClickListener(new FontPlusClickListener(0, azkarDetail));
                ((ImageView) azkarDetail.findViewCached(R.id.fontMinus)).setOnClickListener(new FontMinusClickListener(0, azkarDetail));
                ((RelativeLayout) azkarDetail.findViewCached(R.id.reset)).setOnClickListener(new ResetRateClickListener(0, azkarDetail));
                ((Spinner) azkarDetail.findViewCached(R.id.fontName)).setOnItemSelectedListener(null);
                ((Spinner) azkarDetail.findViewCached(R.id.fontName)).setSelection(Integer.parseInt(AppPreferences.getZekrFontName(azkarDetail)));
                ((Spinner) azkarDetail.findViewCached(R.id.fontName)).setOnItemSelectedListener(new SpinnerItemSelectedListener(azkarDetail));
                SeekBar seekBar = (SeekBar) azkarDetail.findViewCached(R.id.lineSpacingSeekbar);
                SharedPreferences spacingPreferences = azkarDetail.getSharedPreferences("prayerTimes", 0);
                String string = spacingPreferences.getString("line_spacing_azkar_2", "10");
                // Line spacing is stored as a string, "10" if unset, and restored as the seek
                // bar's progress.
                seekBar.setProgress(Integer.parseInt(string));
                ((SeekBar) azkarDetail.findViewCached(R.id.lineSpacingSeekbar)).setOnSeekBarChangeListener(new LineSpacingSeekBarListener(azkarDetail));
                ((SwitchCompat) azkarDetail.findViewCached(R.id.fontBold)).setOnCheckedChangeListener(null);
                SharedPreferences boldPreferences = azkarDetail.getSharedPreferences("prayerTimes", 0);
                if (boldPreferences.getBoolean("zekr_font_bold", true)) {
                    ((SwitchCompat) azkarDetail.findViewCached(R.id.fontBold)).setChecked(true);
                } else {
                    ((SwitchCompat) azkarDetail.findViewCached(R.id.fontBold)).setChecked(false);
                }
                ((SwitchCompat) azkarDetail.findViewCached(R.id.fontBold)).setOnCheckedChangeListener(new FontBoldCheckListener(azkarDetail));
                SwitchCompat boldSwitch = (SwitchCompat) azkarDetail.findViewCached(R.id.fontBold);
                // The tint is applied after setChecked so it reflects the restored state.
                UiUtils.applySwitchTint(azkarDetail, boldSwitch);
                ((SwitchCompat) azkarDetail.findViewCached(R.id.fontDiacritics)).setOnCheckedChangeListener(null);
                SharedPreferences diacriticsPreferences = azkarDetail.getSharedPreferences("prayerTimes", 0);
                if (diacriticsPreferences.getBoolean("zekr_font_diacritics", true)) {
                    ((SwitchCompat) azkarDetail.findViewCached(R.id.fontDiacritics)).setChecked(true);
                } else {
                    ((SwitchCompat) azkarDetail.findViewCached(R.id.fontDiacritics)).setChecked(false);
                }
                ((SwitchCompat) azkarDetail.findViewCached(R.id.fontDiacritics)).setOnCheckedChangeListener(new FontDiacriticsCheckListener(azkarDetail));
                SwitchCompat diacriticsSwitch = (SwitchCompat) azkarDetail.findViewCached(R.id.fontDiacritics);
                UiUtils.applySwitchTint(azkarDetail, diacriticsSwitch);
                return;
            case 1:
                // Reloads the current page in the browser's web view after starting the refresh
                // icon's tap effect.
                MBrowser browser = (MBrowser) this.activity;
                ImageView refresh = (ImageView) browser.findViewCached(R.id.refresh);
                DelayedViewTask.postDelayedTask(refresh, 1, ImageFadeHelper.fadeImage("refresh", refresh, 0.5f), 100);
                ((WebView) browser.findViewCached(R.id.webview)).reload();
                return;
            case 2:
                DreamsList dreamsList = (DreamsList) this.activity;
                ImageView fontMinus = (ImageView) dreamsList.findViewCached(R.id.fontMinus);
                UiUtils.flashViewAlpha(fontMinus);
                int size = Integer.parseInt(AppPreferences.getDreamsFontSize(dreamsList)) - 1;
                // Lower bound 10: a stored "10" gives 9 and is raised back to 10, while "15"
                // becomes 14; the result is saved as a string and shown with localized digits.
                if (size < 10) {
                    size = 10;
                }
                AppPreferences.setDreamsFontSize(dreamsList, String.valueOf(size));
                TextView textView = (TextView) dreamsList.findViewCached(R.id.fontSize);
                textView.setText(UiUtils.localizeDigits(dreamsList, String.valueOf(size)));
                // Called last, so the fragments are rebuilt with the size just saved.
                dreamsList.refreshFragments();
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.activity;
                LinearLayout closeReleaseNotes = (LinearLayout) mainActivity.findViewCached(R.id.closeReleaseNotes);
                MiscUtils.fadeLayout("closeReleaseNotes", closeReleaseNotes, 0.5f).postDelayed(new DispatchRunnable(closeReleaseNotes, 1), 100);
                SharedPreferences preferences = mainActivity.getSharedPreferences("prayerTimes", 0);
                SharedPreferences.Editor editor = preferences.edit();
                // The dismissal is stored as "release_notes_dismissed" in "prayerTimes" so it
                // persists, and the box is hidden at once without waiting for a restart.
                editor.putBoolean("release_notes_dismissed", true).apply();
                ((LinearLayout) mainActivity.findViewCached(R.id.releaseNotesBox)).setVisibility(View.GONE);
                return;
        }
    }
}
