/*
 * Three unrelated static helpers: one dims a layout and returns a Handler for a follow-up post,
 * one wraps a name in an AlphabetModel, and one names an interpolator code.
 */
package app.ui.listeners;

import android.os.Handler;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.models.AlphabetModel;

public final class MiscUtils {
    // The name is not used here; callers pass the view's id name.
    public static final Handler fadeLayout(final String name, final LinearLayout linearLayout, final float alpha) {
        linearLayout.setAlpha(alpha);
        return new Handler();
    }

    public static final void addEntry(final String name, final ArrayList<AlphabetModel> list) {
        list.add(new AlphabetModel(name));
    }

    public static final String interpolatorName(final int n) {
        if (n == 1) {
            return "EXPONENTIAL";
        }
        if (n == 2) {
            return "LINEAR";
        }
        // Codes other than 1 and 2 return the four-letter string "null", not a null reference.
        return "null";
    }
}
