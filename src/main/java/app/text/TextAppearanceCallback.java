package app.text;

import android.graphics.Typeface;
import android.text.TextPaint;

import app.font.FontLoadCallback;

/**
 * Applies a loaded font to the paint, then forwards the result to the wrapped callback.
 */
public final class TextAppearanceCallback extends FontLoadCallback {
    /** The appearance whose typeface settings are applied. */
    public final TextAppearance appearance;
    /** The paint the font is applied to. */
    public final TextPaint paint;
    /** The wrapped callback. */
    public final FontLoadCallback callback;

    public TextAppearanceCallback(TextAppearance appearance, TextPaint paint, FontLoadCallback callback) {
        this.appearance = appearance;
        this.paint = paint;
        this.callback = callback;
    }

    /**
     * On failure the paint keeps the typeface applied earlier.
     */
    @Override
    public final void onLoadFailed(int reason) { callback.onLoadFailed(reason); }

    @Override
    public final void onLoaded(Typeface typeface, boolean fromMemory) {
        // The paint is updated before forwarding, so the wrapped callback sees it with the new
        // font.
        appearance.applyTypefaceToPaint(paint, typeface);
        callback.onLoaded(typeface, fromMemory);
    }
}
