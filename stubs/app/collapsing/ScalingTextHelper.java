// Stand-in for Material's CollapsingTextHelper (final, its font fields private): the members app.text.FontRequestCallback uses.
package app.collapsing;

import android.graphics.Typeface;
import android.view.View;
import app.text.FontRequestCallback;

public class ScalingTextHelper {
    public final View view;
    public FontRequestCallback fontCallback;
    public Typeface typeface;

    public ScalingTextHelper(View view) { this.view = view; }

    public void recalculate() {
        view.requestLayout();
        view.invalidate();
    }
}
