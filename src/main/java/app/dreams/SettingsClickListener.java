/*
 * Opens and closes the tafsir settings panel on DreamTafsir, flipping settingsVisible on each tap.
 * Opening shows the top menu, the testView layout and the settings block, then fills the controls
 * from the prayerTimes preferences and attaches their handlers: font size text, plus, minus and
 * reset buttons, the font name spinner, the bold switch and the line spacing seek bar. Font size
 * and line spacing are stored as strings with defaults "30" and "10". The spacing string and the
 * stored font name index go through Integer.parseInt, which throws on a non-numeric value.
 */
package app.dreams;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.settings.AppPreferences;
import app.theme.UiUtils;
import app.ui.listeners.DownloadContactFontPlusListener;
import app.ui.listeners.CancelMenuWebsiteFontMinusListener;
import app.ui.listeners.DeleteBackEmailFontResetAudioListener;

import com.valnozo.lite.R;
import com.valnozo.lite.dreams.DreamTafsir;

public final class SettingsClickListener implements View.OnClickListener {
    public SettingsClickListener(DreamTafsir dreamTafsir) {
        this.activity = dreamTafsir;
    }
    public final DreamTafsir activity;
    @Override
    public final void onClick(View view) {
        DreamTafsir dreamTafsir = this.activity;

        ImageView settingsButton = (ImageView) dreamTafsir.findViewCached(R.id.settings);
        // The alpha flash runs on every tap, before the open or closed branch is chosen.
        UiUtils.flashViewAlpha(settingsButton);

        // settingsVisible tracks whether the panel is open: true closes it and returns without
        // touching the controls.
        if (dreamTafsir.settingsVisible) {
            ((LinearLayout) dreamTafsir.findViewCached(R.id.topMenu)).setVisibility(View.GONE);
            ((LinearLayout) dreamTafsir.findViewCached(R.id.testView)).setVisibility(View.GONE);
            dreamTafsir.findViewCached(R.id.dreamSettings).setVisibility(View.GONE);
            // Closing removes no listeners; every handler is replaced with a new instance on the
            // next open.
            dreamTafsir.settingsVisible = false;
            return;
        } else {
            ((LinearLayout) dreamTafsir.findViewCached(R.id.topMenu)).setVisibility(View.VISIBLE);
            ((LinearLayout) dreamTafsir.findViewCached(R.id.testView)).setVisibility(View.VISIBLE);
            dreamTafsir.findViewCached(R.id.dreamSettings).setVisibility(View.VISIBLE);
            // The flag is set before the controls are filled, and all code below this branch runs
            // only on the opening path.
            dreamTafsir.settingsVisible = true;
        }
        ((TextView) dreamTafsir.findViewCached(R.id.fontSize)).setText(UiUtils.localizeDigits(dreamTafsir, dreamTafsir.getSharedPreferences("prayerTimes", 0).getString("dreams_font_size1", "30")));
        ((ImageView) dreamTafsir.findViewCached(R.id.fontPlus)).setOnClickListener(new DownloadContactFontPlusListener(dreamTafsir, 2));
        ((ImageView) dreamTafsir.findViewCached(R.id.fontMinus)).setOnClickListener(new CancelMenuWebsiteFontMinusListener(dreamTafsir, 3));
        ((RelativeLayout) dreamTafsir.findViewCached(R.id.reset)).setOnClickListener(new DeleteBackEmailFontResetAudioListener(dreamTafsir, 3));
        ((Spinner) dreamTafsir.findViewCached(R.id.fontName)).setOnItemSelectedListener(null);
        ((Spinner) dreamTafsir.findViewCached(R.id.fontName)).setSelection(Integer.parseInt(AppPreferences.getTafsirFontName(dreamTafsir)));
        ((Spinner) dreamTafsir.findViewCached(R.id.fontName)).setOnItemSelectedListener(new TafsirSelectionListener(dreamTafsir));
        ((SwitchCompat) dreamTafsir.findViewCached(R.id.fontBold)).setOnCheckedChangeListener(null);
        // Bold defaults to on when dreams_font_bold1 was never saved. This is the key
        // TafsirBoldListener writes, separate from the dreams_font_bold key DreamsList uses. The
        // switch listener is cleared above and reattached below, so setting the stored value here
        // does not write it back.
        if (dreamTafsir.getSharedPreferences("prayerTimes", 0).getBoolean("dreams_font_bold1", true)) {
            ((SwitchCompat) dreamTafsir.findViewCached(R.id.fontBold)).setChecked(true);
        } else {
            ((SwitchCompat) dreamTafsir.findViewCached(R.id.fontBold)).setChecked(false);
        }
        ((SwitchCompat) dreamTafsir.findViewCached(R.id.fontBold)).setOnCheckedChangeListener(new TafsirBoldListener(dreamTafsir));
        SwitchCompat fontBold = (SwitchCompat) dreamTafsir.findViewCached(R.id.fontBold);
        // Tinting after setChecked makes the colors match the state just loaded;
        // TafsirBoldListener re-tints on every later change.
        UiUtils.applySwitchTint(dreamTafsir, fontBold);
        ((SeekBar) dreamTafsir.findViewCached(R.id.lineSpacingSeekbar)).setProgress(Integer.parseInt(dreamTafsir.getSharedPreferences("prayerTimes", 0).getString("dreams_line_spacing1", "10")));
        ((SeekBar) dreamTafsir.findViewCached(R.id.lineSpacingSeekbar)).setOnSeekBarChangeListener(new LineSpacingSeekListener(dreamTafsir));
    }
}
