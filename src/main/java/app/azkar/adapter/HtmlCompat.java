/*
 * Parses an HTML string into styled Spanned text using compact mode.
 */
package app.azkar.adapter;

import android.text.Html;
import android.text.Spanned;

public final class HtmlCompat {
    public static Spanned fromHtml(String str) {
        return Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT);
    }
}
