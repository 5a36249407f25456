/*
 * Both callbacks apply a font the same way, but only while this request is not dirty. They first
 * mark the helper's current fontCallback dirty, then store the typeface on the ScalingTextHelper
 * and recalculate only if it changed. Marking it dirty means any later result from that request is
 * ignored.
 */
package app.text;

import android.graphics.Typeface;

import app.collapsing.ScalingTextHelper;
import app.collapsing.TypefaceApplier;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Applies a typeface to the owning text helper unless this request was superseded.
 * On failure the fallback typeface is applied instead.
 */
public final class FontRequestCallback extends TextAppearanceFontCallback {

    /**
     * Marker type only; the TypefaceApplier given as parent implements it.
     */
    public interface FontCallbackHolder { }

    /**
     * Once true, both callbacks do nothing. It is set whenever any callback applies a font while
     * this object is the helper's fontCallback.
     */
    public boolean dirty;
    public final Typeface typeface;
    public final TypefaceApplier parent;

    public FontRequestCallback(TypefaceApplier holder, Typeface typeface) {
        this.typeface = typeface;
        this.parent = holder;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // On failure, the typeface given at construction is applied in place of a loaded one.
        Typeface fallback = typeface;
        if (!dirty) {
            ScalingTextHelper helper = parent.helper;
            FontRequestCallback current = helper.fontCallback;
            boolean changed = true;
            if (current != null) {
                // If current is this object, its own later callbacks are dropped too, so each
                // request applies at most one result.
                current.dirty = true;
            }
            // The comparison is by identity: applying the same Typeface object twice, for example
            // the same fallback, triggers only one recalculate.
            if (helper.typeface != fallback) {
                helper.typeface = fallback;
            } else {
                changed = false;
            }
            if (changed) {
                helper.recalculate();
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface newTypeface, boolean pending) {
        if (!dirty) {
            ScalingTextHelper helper = parent.helper;
            FontRequestCallback current = helper.fontCallback;
            boolean changed = true;
            if (current != null) {
                current.dirty = true;
            }
            if (helper.typeface != newTypeface) {
                helper.typeface = newTypeface;
            } else {
                changed = false;
            }
            if (changed) {
                helper.recalculate();
            }
        }
    }
}
