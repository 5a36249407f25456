/*
 * Routes a click to one of four screen actions chosen by the action code given at construction: 0
 * toggles the favorites panel in AzkarDetail, 1 sends MBrowser's web view to its home page, 2
 * enlarges the DreamsList font, and any other value opens the about screen from MainActivity. Each
 * branch casts the stored activity to the class it expects, so code and activity must be paired
 * correctly or the click throws ClassCastException. Most branches start a visual tap effect on the
 * touched view before doing the work.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quran.ui.DispatchRunnable;
import app.settings.AppPreferences;
import app.theme.UiUtils;
import app.ui.listeners.DelayedViewTask;
import app.ui.listeners.ImageFadeHelper;
import app.ui.listeners.MiscUtils;

import com.valnozo.lite.Azkar.AzkarDetail;
import com.valnozo.lite.R;
import com.valnozo.lite.about.AboutUs;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.browser.MBrowser;
import com.valnozo.lite.dreams.DreamsList;
import com.valnozo.lite.main.MainActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector; any value outside 0 to 2 falls through to the MainActivity branch.
     */
    public final int action;
    public final BaseActivity activity;

    public ActionClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AzkarDetail azkarDetail = (AzkarDetail) this.activity;
                ImageView favorites = (ImageView) azkarDetail.findViewCached(R.id.favorites);
                DelayedViewTask.postDelayedTask(favorites, 1, ImageFadeHelper.fadeImage("favorites", favorites, 0.5f), 100);
                azkarDetail.toggleFavorites();
                return;
            case 1:
                MBrowser browser = (MBrowser) this.activity;
                ImageView home = (ImageView) browser.findViewCached(R.id.home);
                DelayedViewTask.postDelayedTask(home, 1, ImageFadeHelper.fadeImage("home", home, 0.5f), 100);
                WebView webView = (WebView) browser.findViewCached(R.id.webview);
                webView.loadUrl("https://www.homepage.example/");
                return;
            case 2:
                DreamsList dreamsList = (DreamsList) this.activity;
                ImageView fontPlus = (ImageView) dreamsList.findViewCached(R.id.fontPlus);
                UiUtils.flashViewAlpha(fontPlus);
                // The size is kept as a string: a stored "18" becomes 19, is saved back as "19"
                // and shown with localized digits. This branch sets no upper limit, unlike the
                // lower limit of 10 in MenuClickListener's decrease branch, and a non-numeric
                // stored value makes parseInt throw NumberFormatException.
                int size = Integer.parseInt(AppPreferences.getDreamsFontSize(dreamsList)) + 1;
                AppPreferences.setDreamsFontSize(dreamsList, String.valueOf(size));
                TextView textView = (TextView) dreamsList.findViewCached(R.id.fontSize);
                textView.setText(UiUtils.localizeDigits(dreamsList, String.valueOf(size)));
                dreamsList.refreshFragments();
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.activity;
                LinearLayout about = (LinearLayout) mainActivity.findViewCached(R.id.about);
                MiscUtils.fadeLayout("about", about, 0.5f).postDelayed(new DispatchRunnable(about, 1), 100);
                mainActivity.startActivity(new Intent(mainActivity, AboutUs.class));
                return;
        }
    }
}
