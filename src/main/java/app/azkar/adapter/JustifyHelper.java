/*
 * Sets inter-word justification on a TextView, widening spaces so lines fill its width.
 */
package app.azkar.adapter;

import android.text.Layout;
import android.widget.TextView;

public final class JustifyHelper {
    public static void justify(TextView textView) {
        textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
}
