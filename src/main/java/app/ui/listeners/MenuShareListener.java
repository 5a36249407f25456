/*
 * Runs one of three click actions chosen by the kind code. Codes 0 and 1 open the navigation
 * drawer on the audio and about screens, and any other code shares the dream interpretation on the
 * current pager page. Sharing builds plain text in three parts: a heading with the dream name, one
 * block for each entry the database finds in the enabled books of the active language, and an app
 * footer. That text then goes to a send chooser. Book selection reads a switch for each book from
 * the "prayerTimes" preferences and passes the chosen numbers to the query as one comma-separated
 * string.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.valnozo.lite.Audio.AudioHome;
import com.valnozo.lite.R;
import com.valnozo.lite.about.AboutUs;
import com.valnozo.lite.base.BaseActivity;
import com.valnozo.lite.dreams.DreamTafsir;

import java.util.ArrayList;

import app.azkar.adapter.HtmlCompat;
import app.models.DreamModel;
import app.support.DreamDatabase;

public final class MenuShareListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public MenuShareListener(final BaseActivity activity, final int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Any kind other than 0 or 1 lands here, so the activity must be a DreamTafsir.
            default: {
                final DreamTafsir dreamTafsir = (DreamTafsir)this.activity;
                final ImageView shareView = (ImageView)dreamTafsir.findViewCached(R.id.share);
                DelayedViewTask.postDelayedTask(shareView, 1, ImageFadeHelper.fadeImage("share", shareView, 0.5f), 100L);
                // The pager's current index is used directly as the position in pageList.
                final DreamModel current = (DreamModel)dreamTafsir.pageList.get(((RtlViewPager)dreamTafsir.findViewCached(R.id.viewPager)).getCurrentItem());
                final StringBuilder sb = new StringBuilder();
                sb.append(dreamTafsir.getResources().getString(R.string.tafsirof) + " \"" + current.dream + "\"");
                sb.append("\n");
                final String[] array = dreamTafsir.getResources().getStringArray(R.array.dreamBooks);
                String bookIds = "";
                final int languageMode = dreamTafsir.languageId;
                // Any languageId other than 1 or 2 skips both loops, leaving bookIds empty and the
                // query language "ar".
                String languageCode = "ar";
                // Books 1 to 6 are the Arabic ones, the rest the English ones; collect the enabled ones as "1,2,..."
                if (languageMode == 1) {
                    int bookIndex = 0;
                    for (final String bookName : array) {
                        if (bookIndex <= 5) {
                            final int bookNumber = bookIndex + 1;
                            final SharedPreferences sharedPreferences = dreamTafsir.getSharedPreferences("prayerTimes", 0);
                            // A book counts as enabled unless its "dream_book_N" switch was stored
                            // as false. With ten books, languageId 2 and only dream_book_8 false,
                            // bookIds grows to "7,9,10," before the trailing comma is removed.
                            if (sharedPreferences.getBoolean("dream_book_" + bookNumber, true)) {
                                bookIds = bookIds + bookNumber + ",";
                            }
                        }
                        ++bookIndex;
                    }
                } else if (languageMode == 2) {
                    int bookIndex = 0;
                    for (final String bookName : array) {
                        if (bookIndex >= 6) {
                            final int bookNumber = bookIndex + 1;
                            final SharedPreferences sharedPreferences = dreamTafsir.getSharedPreferences("prayerTimes", 0);
                            if (sharedPreferences.getBoolean("dream_book_" + bookNumber, true)) {
                                bookIds = bookIds + bookNumber + ",";
                            }
                        }
                        ++bookIndex;
                    }
                    languageCode = "en";
                }
                if (bookIds.endsWith(",")) {
                    // Drop the trailing comma
                    bookIds = bookIds.substring(0, bookIds.length() - 1);
                }
                final DreamDatabase dbHelper = dreamTafsir.dbHelper;
                // findDreams receives the book list, the dream text and the language code, and
                // each match adds a book line and its interpretation.
                for (final DreamModel dreamModel : (ArrayList<DreamModel>)dbHelper.findDreams(bookIds, current.dream, languageCode)) {
                    sb.append(dreamTafsir.getResources().getString(R.string.book) + " "
                            + dreamTafsir.getResources().getStringArray(R.array.dreamBooks)[dreamModel.book - 1]);
                    sb.append("\n");
                    // On API 24 and above the app's HtmlCompat converts the markup, and below that
                    // the platform Html.fromHtml does. Appending the result to the StringBuilder
                    // copies only its characters, so styling is dropped and plain text remains.
                    sb.append(Build.VERSION.SDK_INT >= 24 ? HtmlCompat.fromHtml(dreamModel.tafsir) : Html.fromHtml(dreamModel.tafsir));
                    sb.append("\n");
                }
                // The footer naming the app and its site follows after a blank line.
                final StringBuilder shareText = sb.append("\n").append("Noorpage Mobile App:\nhttps://noorpage.example");
                final String string = dreamTafsir.getResources().getString(R.string.tafsirof);
                final String shareBody = shareText.toString();
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The subject is the bare tafsirof heading without the dream name, while the full
                // text goes in EXTRA_TEXT.
                intent.putExtra("android.intent.extra.SUBJECT", string);
                intent.putExtra("android.intent.extra.TEXT", shareBody);
                dreamTafsir.startActivity(Intent.createChooser(intent, dreamTafsir.getResources().getString(R.string.share)));
                return;
            }
            case 1: {
                final AboutUs aboutUs = (AboutUs)this.activity;
                final ImageView menuView = (ImageView)aboutUs.findViewCached(R.id.menu);
                DelayedViewTask.postDelayedTask(menuView, 1, ImageFadeHelper.fadeImage("menu", menuView, 0.5f), 100L);
                aboutUs.openDrawer();
                return;
            }
            case 0: {
                final AudioHome audioHome = (AudioHome)this.activity;
                final ImageView menuView = (ImageView)audioHome.findViewCached(R.id.menu);
                // The audio screen uses the same dim-then-open steps as the about screen case.
                DelayedViewTask.postDelayedTask(menuView, 1, ImageFadeHelper.fadeImage("menu", menuView, 0.5f), 100L);
                audioHome.openDrawer();
                return;
            }
        }
    }
}
