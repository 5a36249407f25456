/*
 * Handles two click actions by kind code. Code 0 toggles shuffle on the audio screen, and any
 * other code shares the app's website and social links from the about screen.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.R;
import com.valnozo.lite.about.AboutUs;
import com.valnozo.lite.base.BaseActivity;

import app.quran.ui.DispatchRunnable;
import app.theme.UiUtils;

public final class ShuffleShareListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public ShuffleShareListener(final BaseActivity activity, final int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final AboutUs aboutUs = (AboutUs)this.activity;
                final ImageView shareView = (ImageView)aboutUs.findViewCached(R.id.share);
                UiUtils.flashViewAlpha(shareView);
                final String string = aboutUs.getResources().getString(R.string.websiteUrl);
                final String facebookPage = aboutUs.getResources().getString(R.string.facebook1);
                final String facebookGroup = aboutUs.getResources().getString(R.string.facebook2);
                final String twitterHandle = aboutUs.getResources().getString(R.string.twitter);
                // Each social path comes from a string resource appended directly after the host.
                // The Twitter handle has "@" replaced by "/", so a handle "@name" becomes the path
                // "/name".
                UiUtils.shareText(aboutUs,
                        string + "\nFacebook Page:\nhttps://www.facebook.com" + facebookPage
                        + "\nFacebook Group:\nhttps://www.facebook.com" + facebookGroup
                        + "\nTwitter:\nhttps://twitter.com" + twitterHandle.replace("@", "/"));
                return;
            }
            case 0: {
                final AudioHome audioHome = (AudioHome)this.activity;
                final View shuffleView = (RelativeLayout)audioHome.findViewCached(R.id.shuffle);
                shuffleView.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(shuffleView, 1), 100L);
                // The screen flag and the static player flag are each flipped on their own, not
                // copied from one another, so after a tap they agree only if they agreed before
                // it.
                audioHome.shuffleEnabled = !audioHome.shuffleEnabled;
                AudioPlayer.shuffle = !AudioPlayer.shuffle;
                audioHome.updateShuffleBackground();
                return;
            }
        }
    }
}
