/*
 * Handles a second set of per-screen controls, chosen by the int type: 0 toggles repeat on the
 * audio screen, 1 leaves the azkar detail, 2 shrinks the Quran font, 3 goes back in the browser
 * and 4 toggles the dreams page panels. Any other value shares the app's store link from the main
 * screen. Each branch casts the stored activity to that screen's class, gives the tapped view
 * brief fade feedback and then acts. The Quran branch persists the new size before queuing a
 * recalculation.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.quran.ui.DispatchRunnable;
import app.quran.ui.RecalcQuranRunnable;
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

public final class ControlClickListener implements View.OnClickListener {

    // Selects which screen's click handler runs.
    public final int type;

    /**
     * Screen the click acts on. A type paired with the wrong activity class fails with a
     * ClassCastException at the cast.
     */
    public final BaseActivity activity;

    public ControlClickListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AudioHome audioHome = (AudioHome) this.activity;
                int audioIndex = AudioHome.DEFAULT_INDEX;
                Checks.checkParameter("this$0", audioHome);
                RelativeLayout relativeLayout = (RelativeLayout) audioHome.findViewCached(R.id.repeat);
                Checks.checkExpressionValue("repeat", relativeLayout);
                relativeLayout.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(relativeLayout, 1), 100L);
                // The screen's flag and the global AudioPlayer.repeat are each negated. They
                // therefore agree after a click only if they agreed before. The background is then
                // redrawn from the new state.
                audioHome.repeatEnabled = !audioHome.repeatEnabled;
                AudioPlayer.repeat = !AudioPlayer.repeat;
                audioHome.updateRepeatBackground();
                return;
            case 1:
                AzkarDetail azkarDetail = (AzkarDetail) this.activity;
                int azkarIndex = AzkarDetail.DEFAULT_INDEX;
                Checks.checkParameter("this$0", azkarDetail);
                ImageView backView = (ImageView) azkarDetail.findViewCached(R.id.back);
                // Finishes the azkar detail screen after scheduling the feedback task on the back
                // image.
                DelayedViewTask.postDelayedTask(backView, 1, ImageFadeHelper.fadeImage("back", backView, 0.5f), 100L);
                azkarDetail.finish();
                return;
            case 2:
                QuranHome quranHome = (QuranHome) this.activity;
                int quranIndex = QuranHome.START_INDEX;
                Checks.checkParameter("this$0", quranHome);
                ImageView fontMinusView = (ImageView) quranHome.findViewCached(R.id.fontMinus);
                Checks.checkExpressionValue("fontMinus", fontMinusView);
                UiUtils.flashViewAlpha(fontMinusView);
                // Decrements the stored size and clamps it at 10. For example, a stored "10" gives
                // 9, which is raised back to 10, so the minimum is rewritten unchanged. A
                // non-numeric stored value makes parseInt throw.
                int fontSize = Integer.parseInt(AppPreferences.getQuranFontSize(quranHome)) - 1;
                if (fontSize < 10) {
                    fontSize = 10;
                }
                AppPreferences.setQuranFontSize(quranHome, String.valueOf(fontSize));
                ((TextView) quranHome.findViewCached(R.id.fontSize)).setText(UiUtils.localizeDigits(quranHome, String.valueOf(fontSize)));
                quranHome.showProgressBar();
                // Shows the progress bar, then queues the recalculation on this thread's looper so
                // it runs after the click handler returns.
                new Handler().post(new RecalcQuranRunnable(quranHome));
                return;
            case 3:
                MBrowser mBrowser = (MBrowser) this.activity;
                int browserIndex = MBrowser.ZERO;
                Checks.checkParameter("this$0", mBrowser);
                ImageView prePageView = (ImageView) mBrowser.findViewCached(R.id.prePage);
                DelayedViewTask.postDelayedTask(prePageView, 1, ImageFadeHelper.fadeImage("prePage", prePageView, 0.5f), 100L);
                // Back navigation only happens when the WebView has history to return to.
                if (((WebView) mBrowser.findViewCached(R.id.webview)).canGoBack()) {
                    ((WebView) mBrowser.findViewCached(R.id.webview)).goBack();
                    return;
                }
                return;
            case 4:
                DreamsList dreamsList = (DreamsList) this.activity;
                int dreamsIndex = DreamsList.ZERO;
                Checks.checkParameter("this$0", dreamsList);
                ImageView pagesView = (ImageView) dreamsList.findViewCached(R.id.pages);
                DelayedViewTask.postDelayedTask(pagesView, 1, ImageFadeHelper.fadeImage("pages", pagesView, 0.5f), 100L);
                dreamsList.togglePanels();
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.activity;
                int mainIndex = MainActivity.DEFAULT_INDEX;
                Checks.checkParameter("this$0", mainActivity);
                LinearLayout shareView = (LinearLayout) mainActivity.findViewCached(R.id.share);
                Checks.checkExpressionValue("share", shareView);
                UiUtils.flashViewAlpha(shareView);
                // Shares the app's Google Play link as text.
                UiUtils.shareText(mainActivity, "https://play.google.com/store/apps/details?id=com.valnozo.lite");
                return;
        }
    }
}
