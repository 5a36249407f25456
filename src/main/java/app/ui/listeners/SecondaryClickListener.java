/*
 * Dispatches clicks for six screens through one listener type. The action number given at
 * construction picks a branch, and the stored activity is cast to that branch's screen type, so a
 * mismatch throws ClassCastException on click. The branches for actions 0 to 4 first give press
 * feedback, each with a 100 ms delay: they either set the control to 0.5 alpha and post a
 * DispatchRunnable or use the image fade helper. They then act at once, toggling the audio reciter
 * list, the settings drawer or the Quran favorites panel, opening a group link in a chooser, or
 * closing the dreams screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.Azan.Settings;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;
import com.valnozo.lite.about.AboutUs;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.dreams.DreamsHome;
import com.valnozo.lite.main.MainActivity;

import app.quran.ui.DispatchRunnable;
import app.util.Checks;

public final class SecondaryClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public SecondaryClickListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AudioHome audioHome = (AudioHome) this.activity;
                int audioIndex = AudioHome.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull("this$0", audioHome);
                View allRecitersView = (TextView) audioHome.findViewCached(R.id.allReciters);
                Checks.checkExpressionValueIsNotNull("allReciters", allRecitersView);
                allRecitersView.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(allRecitersView, 1), 100L);
                audioHome.toggleAllReciters();
                return;
            case 1:
                Settings settings = (Settings) this.activity;
                int settingsIndex = Settings.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull("this$0", settings);
                ImageView menuView = (ImageView) settings.findViewCached(R.id.menu);
                // Action 1 expects Settings and opens or closes its drawer. It uses the same
                // icon-fade pattern as DreamsHome's menu in MenuClickListener.
                DelayedViewTask.postDelayedTask(menuView, 1, ImageFadeHelper.fadeImage("menu", menuView, 0.5f), 100L);
                settings.toggleDrawer();
                return;
            case 2:
                QuranHome quranHome = (QuranHome) this.activity;
                int quranIndex = QuranHome.START_INDEX;
                Checks.checkParameterIsNotNull("this$0", quranHome);
                ImageView favoritesView = (ImageView) quranHome.findViewCached(R.id.favorites);
                DelayedViewTask.postDelayedTask(favoritesView, 1, ImageFadeHelper.fadeImage("favorites", favoritesView, 0.5f), 100L);
                quranHome.toggleFavorites();
                return;
            case 3:
                AboutUs aboutUs = (AboutUs) this.activity;
                int aboutIndex = AboutUs.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull("this$0", aboutUs);
                View facebookGroupView = (TextView) aboutUs.findViewCached(R.id.facebook2);
                Checks.checkExpressionValueIsNotNull("facebook2", facebookGroupView);
                facebookGroupView.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(facebookGroupView, 1), 100L);
                // The facebook2 resource is appended to the base address as it is, without the "@"
                // replacement used for the handle in ActionClickListener.
                String facebookGroupUrl = "https://www.facebook.com" + aboutUs.getResources().getString(R.string.facebook2);
                aboutUs.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(facebookGroupUrl)), aboutUs.getResources().getString(R.string.choose)));
                return;
            case 4:
                DreamsHome dreamsHome = (DreamsHome) this.activity;
                int dreamsIndex = DreamsHome.DEFAULT_VALUE;
                Checks.checkParameterIsNotNull("this$0", dreamsHome);
                ImageView backView = (ImageView) dreamsHome.findViewCached(R.id.back);
                DelayedViewTask.postDelayedTask(backView, 1, ImageFadeHelper.fadeImage("back", backView, 0.5f), 100L);
                // finish() is called right after the 100 ms task is posted, not after that task
                // runs.
                dreamsHome.finish();
                return;
            default:
                // Action values other than 0 to 4 expect MainActivity and toggle night mode
                // through its static method, with no press feedback.
                MainActivity.toggleNightMode((MainActivity) this.activity);
                return;
        }
    }
}
