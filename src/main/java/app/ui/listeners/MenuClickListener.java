/*
 * Routes clicks for several screens through one listener type. The action number fixed at
 * construction picks the branch, and the stored activity is cast to that branch's screen type, so
 * a mismatched pair throws ClassCastException on click. Each branch gives press feedback on the
 * tapped control, either dimming it or passing it to a fade helper with alpha 0.5, and schedules a
 * follow-up task for 100 ms later. It then acts: it closes the audio screen, toggles the surah
 * list or the dreams drawer, opens a page link in a chooser, or starts DreamsHome from the main
 * screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.Quran.QuranHome;
import com.valnozo.lite.R;
import com.valnozo.lite.about.AboutUs;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.dreams.DreamsHome;
import com.valnozo.lite.main.MainActivity;

import app.quran.ui.DispatchRunnable;
import app.util.Checks;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public MenuClickListener(BaseActivity baseActivity, int action) {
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
                ImageView backView = (ImageView) audioHome.findViewCached(R.id.back);
                DelayedViewTask.postDelayedTask(backView, 1, ImageFadeHelper.fadeImage("back", backView, 0.5f), 100L);
                audioHome.finish();
                return;
            case 1:
                QuranHome quranHome = (QuranHome) this.activity;
                int quranIndex = QuranHome.START_INDEX;
                Checks.checkParameterIsNotNull("this$0", quranHome);
                LinearLayout titleSurahView = (LinearLayout) quranHome.findViewCached(R.id.titleSurah);
                // postDelayed is called on fadeLayout's result, so the follow-up runnable is
                // queued there for 100 ms later while toggleSurahs runs at once.
                MiscUtils.fadeLayout("titleSurah", titleSurahView, 0.5f).postDelayed(new DispatchRunnable(titleSurahView, 1), 100L);
                quranHome.toggleSurahs();
                return;
            case 2:
                AboutUs aboutUs = (AboutUs) this.activity;
                int aboutIndex = AboutUs.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull("this$0", aboutUs);
                View facebookPageView = (TextView) aboutUs.findViewCached(R.id.facebook1);
                Checks.checkExpressionValueIsNotNull("facebook1", facebookPageView);
                facebookPageView.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(facebookPageView, 1), 100L);
                // The facebook1 resource is appended directly to the base address, so it must
                // begin with "/" to form a path. Unlike the handle in ActionClickListener, it gets
                // no "@" replacement.
                String facebookPageUrl = "https://www.facebook.com" + aboutUs.getResources().getString(R.string.facebook1);
                aboutUs.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(facebookPageUrl)), aboutUs.getResources().getString(R.string.choose)));
                return;
            case 3:
                DreamsHome dreamsHome = (DreamsHome) this.activity;
                int dreamsIndex = DreamsHome.DEFAULT_VALUE;
                Checks.checkParameterIsNotNull("this$0", dreamsHome);
                ImageView menuView = (ImageView) dreamsHome.findViewCached(R.id.menu);
                DelayedViewTask.postDelayedTask(menuView, 1, ImageFadeHelper.fadeImage("menu", menuView, 0.5f), 100L);
                dreamsHome.toggleDrawer();
                return;
            // Any action outside 0 to 3 lands here and expects MainActivity. The new DreamsHome
            // screen is started with the main activity itself as the context.
            default:
                MainActivity mainActivity = (MainActivity) this.activity;
                int mainIndex = MainActivity.DEFAULT_INDEX;
                Checks.checkParameterIsNotNull("this$0", mainActivity);
                LinearLayout dreamsView = (LinearLayout) mainActivity.findViewCached(R.id.dreams);
                MiscUtils.fadeLayout("dreams", dreamsView, 0.5f).postDelayed(new DispatchRunnable(dreamsView, 1), 100L);
                mainActivity.startActivity(new Intent(mainActivity, DreamsHome.class));
                return;
        }
    }
}
