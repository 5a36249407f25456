// Stand-in for the CancelableFontCallback.ApplyFont through which a CollapsingTextHelper receives fonts.
package app.collapsing;

import app.text.FontRequestCallback;

public class TypefaceApplier implements FontRequestCallback.FontCallbackHolder {
    public final ScalingTextHelper helper;

    public TypefaceApplier(ScalingTextHelper helper) { this.helper = helper; }
}
