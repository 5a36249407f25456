/*
 * Handles clicks for three actions picked by the kind code. Code 0 checks storage permission,
 * network and free space before asking to download all audio, code 1 opens the contact page in the
 * in-app browser, and any other code raises the dream tafsir font size. The kind decides which
 * activity subclass the stored BaseActivity is cast to. The download path is a chain of checks,
 * each of which can return early, and only when all pass does it show a dialog whose answer goes
 * to DownloadAllListener.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.R;
import com.valnozo.lite.about.AboutUs;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.browser.MBrowser;
import com.valnozo.lite.dreams.DreamTafsir;

import java.util.Locale;

import app.quran.ui.DispatchRunnable;
import app.settings.AppPreferences;
import app.theme.UiUtils;

public final class DownloadContactFontPlusListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public DownloadContactFontPlusListener(final BaseActivity activity, final int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Any kind other than 0 or 1 lands here, so the activity must be a DreamTafsir.
            default: {
                final DreamTafsir dreamTafsir = (DreamTafsir)this.activity;
                final ImageView fontPlusView = (ImageView)dreamTafsir.findViewCached(R.id.fontPlus);
                UiUtils.flashViewAlpha(fontPlusView);
                // The stored string is parsed and raised by one, so "30" becomes "31"; a
                // non-integer value makes parseInt throw NumberFormatException.
                final int fontSize = Integer.parseInt(AppPreferences.getTafsirFontSize(dreamTafsir)) + 1;
                AppPreferences.setTafsirFontSize(dreamTafsir, String.valueOf(fontSize));
                ((TextView)dreamTafsir.findViewCached(R.id.fontSize)).setText(UiUtils.localizeDigits(dreamTafsir, String.valueOf(fontSize)));
                dreamTafsir.refreshLoadedFragments();
                return;
            }
            case 1: {
                final AboutUs aboutUs = (AboutUs)this.activity;
                final View contactView = (Button)aboutUs.findViewCached(R.id.contactUs);
                contactView.setAlpha(0.5f);
                new Handler().postDelayed(new DispatchRunnable(contactView, 1), 100L);
                final Intent intent = new Intent(aboutUs, MBrowser.class);
                // MBrowser loads the fixed contact page address passed in the "url" extra.
                intent.putExtra("url", "https://www.noorpage.example/contactUs");
                aboutUs.startActivity(intent);
                return;
            }
            case 0: {
                final AudioHome audioHome = (AudioHome)this.activity;
                final RelativeLayout downloadView = (RelativeLayout)audioHome.findViewCached(R.id.downloadAll);
                UiUtils.flashViewAlpha(downloadView);
                // A result other than 0 (PERMISSION_GRANTED) asks for write access with request
                // code 100 and ends this click, so neither the network check nor the space check
                // runs.
                if (ContextCompat.checkSelfPermission(audioHome, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(audioHome, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 100);
                    return;
                }
                // Without a connection only a toast is shown and no dialog opens.
                if (!UiUtils.isNetworkConnected(audioHome)) {
                    final String string = audioHome.getResources().getString(R.string.no_internet);
                    audioHome.showToast(string);
                    return;
                }
                final StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // Both counts become doubles before they are multiplied, so the byte total cannot
                // overflow an int: 2,000,000 blocks of 4096 bytes is 8,192,000,000, above the int
                // maximum of 2,147,483,647.
                final double availableBlocks = (double)statFs.getAvailableBlocks();
                final double blockSize = (double)statFs.getBlockSize();
                // Dividing by 1024 three times turns bytes into gigabytes: 8,192,000,000 bytes
                // gives about 7.63.
                final double gigabytes = availableBlocks * blockSize / 1024.0 / 1024.0 / 1024.0;
                // The value is formatted with two decimals in the default locale, which may use a
                // comma as the separator, and its digits are then localized, giving "7.63" in an
                // English locale.
                final String freeSpace = UiUtils.localizeDigits(audioHome, String.format(Locale.getDefault(), "%.2f", gigabytes)) + "";
                final String title = audioHome.getResources().getString(R.string.space1) + ": " + freeSpace + " GB";
                final String spaceQuestion = audioHome.getResources().getString(R.string.space2);
                final String yes = audioHome.getResources().getString(R.string.yes);
                final String no = audioHome.getResources().getString(R.string.no);
                // Nothing is downloaded here; DownloadAllListener acts on the user's answer
                // after the free space is shown.
                UiUtils.showAlertDialog(audioHome, title, spaceQuestion, new String[] { yes, no }, new DownloadAllListener(audioHome));
                return;
            }
        }
    }
}
