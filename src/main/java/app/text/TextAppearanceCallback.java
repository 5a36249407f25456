package app.text;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Applies a loaded font to the paint, then forwards the result to the wrapped callback.
 */
public final class TextAppearanceCallback extends TextAppearanceFontCallback {
    /** The appearance whose typeface settings are applied. */
    public final TextAppearance appearance;
    /** The paint the font is applied to. */
    public final TextPaint paint;
    /** The wrapped callback. */
    public final TextAppearanceFontCallback callback;

    public TextAppearanceCallback(TextAppearance appearance, TextPaint paint, TextAppearanceFontCallback callback) {
        this.appearance = appearance;
        this.paint = paint;
        this.callback = callback;
    }

    /**
     * On failure the paint keeps the typeface applied earlier.
     */
    @Override
    public final void onFontRetrievalFailed(int reason) { callback.onFontRetrievalFailed(reason); }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fromMemory) {
        // The paint is updated before forwarding, so the wrapped callback sees it with the new
        // font.
        appearance.applyTypefaceToPaint(paint, typeface);
        callback.onFontRetrieved(typeface, fromMemory);
    }
}
