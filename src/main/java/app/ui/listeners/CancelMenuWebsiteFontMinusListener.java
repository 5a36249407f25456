/*
 * Routes a click to one of five screen actions, chosen by the kind code given at construction. The
 * code fixes which activity subclass the stored BaseActivity is cast to and which view is acted
 * on. Codes 0 to 3 cover the audio, Quran, about and dream tafsir screens, and any other value is
 * treated as the main screen. Each action first gives tap feedback on a view, and several post a
 * DispatchRunnable with code 1 after 100 ms before carrying out the action.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;
import com.valnozo.lite.about.AboutUs;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.browser.MBrowser;
import com.valnozo.lite.dreams.DreamTafsir;
import com.valnozo.lite.main.MainActivity;

import app.quran.ui.DispatchRunnable;
import app.settings.AppPreferences;
import app.theme.UiUtils;

/**
 * One instance serves one button, and its kind and activity type must match, since a mismatch
 * makes the cast throw ClassCastException.
 */
public final class CancelMenuWebsiteFontMinusListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public CancelMenuWebsiteFontMinusListener(final BaseActivity activity, final int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Any kind outside 0 to 3 lands here, so the activity must be a MainActivity.
            default: {
                final MainActivity mainActivity = (MainActivity)this.activity;
                final ImageView menuView = (ImageView)mainActivity.findViewCached(R.id.menu);
                // The alpha drops to 0.5 at once, and the drawer opens right away without waiting
                // for the 100 ms task.
                DelayedViewTask.postDelayedTask(menuView, 1, ImageFadeHelper.fadeImage("menu", menuView, 0.5f), 100L);
                mainActivity.openDrawer();
                return;
            }
            case 3: {
                final DreamTafsir dreamTafsir = (DreamTafsir)this.activity;
                final ImageView fontMinusView = (ImageView)dreamTafsir.findViewCached(R.id.fontMinus);
                UiUtils.flashViewAlpha(fontMinusView);
                // The size is stored as a string, so it is parsed and then lowered by one; a
                // stored value that is not an integer makes parseInt throw NumberFormatException.
                int fontSize = Integer.parseInt(AppPreferences.getTafsirFontSize(dreamTafsir)) - 1;
                // The floor is 10: a stored "30" becomes 29, while a stored "10" gives 9 and is
                // raised back to 10, so further taps leave it unchanged.
                if (fontSize < 10) {
                    fontSize = 10;
                }
                AppPreferences.setTafsirFontSize(dreamTafsir, String.valueOf(fontSize));
                ((TextView)dreamTafsir.findViewCached(R.id.fontSize)).setText(UiUtils.localizeDigits(dreamTafsir, String.valueOf(fontSize)));
                // This runs last, after the new size has been stored and shown in the label.
                dreamTafsir.refreshLoadedFragments();
                return;
            }
            case 2: {
                final AboutUs aboutUs = (AboutUs)this.activity;
                final View websiteView = (TextView)aboutUs.findViewCached(R.id.websiteUrl);
                websiteView.setAlpha(0.5f);
                // new Handler() binds to the looper of the thread running onClick, which is the UI
                // thread here.
                new Handler().postDelayed(new DispatchRunnable(websiteView, 1), 100L);
                final Intent intent = new Intent(aboutUs, MBrowser.class);
                // MBrowser receives the address to load in the "url" extra, taken from the
                // websiteUrl resource.
                intent.putExtra("url", aboutUs.getResources().getString(R.string.websiteUrl));
                aboutUs.startActivity(intent);
                return;
            }
            case 1: {
                final QuranHome quranHome = (QuranHome)this.activity;
                final ImageView menuView = (ImageView)quranHome.findViewCached(R.id.menu);
                DelayedViewTask.postDelayedTask(menuView, 1, ImageFadeHelper.fadeImage("menu", menuView, 0.5f), 100L);
                quranHome.openDrawer();
                return;
            }
            case 0: {
                final AudioHome audioHome = (AudioHome)this.activity;
                final RelativeLayout cancelView = (RelativeLayout)audioHome.findViewCached(R.id.cancelAll);
                UiUtils.flashViewAlpha(cancelView);
                // Cancelling waits for the confirmation; CancelDownloadListener handles the user's
                // answer.
                UiUtils.showAlertDialog(audioHome, audioHome.getResources().getString(R.string.cancelall1), audioHome.getResources().getString(R.string.cancelall2), new String[] { audioHome.getResources().getString(R.string.yes), audioHome.getResources().getString(R.string.no) }, new CancelDownloadListener(audioHome));
                return;
            }
        }
    }
}
