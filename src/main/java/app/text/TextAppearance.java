/*
 * Reads a text appearance style once in the constructor and applies it to a TextPaint.
 * applyToPaint first sets a typeface built from the family name or a generic face. loadFont then
 * requests the font resource, and TextAppearanceCallback reapplies the real font to the paint and
 * tells the host when it arrives. font and fontLoaded are shared state: once fontLoaded is true,
 * later loadFont calls answer at once from the cached font without touching resources.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.R;

/** Text appearance attributes read from a style resource. */
public final class TextAppearance {

    public final int textStyle;
    /**
     * Read with a default of 1, so an unset value produces sans-serif in resolveTypeface.
     */
    public final int typefaceStyle;
    public final int fontFamilyResId;
    /**
     * May be null, in which case resolveTypeface goes straight to the generic face.
     */
    public final String fontFamily;

    /**
     * Null when the style sets no text color.
     */
    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float textSize;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * Set after every load outcome, success or failure, and when there is no font resource. It is
     * never reset, so a failed load is not retried.
     */
    public boolean fontLoaded = false;

    /**
     * Null until resolveTypeface runs; replaced by the styled loaded font after a successful load.
     */
    public Typeface font;

    public TextAppearance(Context context, int resId) {
        TypedArray ta = context.obtainStyledAttributes(
                resId, R.styleable.TextAppearance);

        // Dimension in pixels, 0 when unset, passed unchanged to setTextSize.
        this.textSize = ta.getDimension(0, 0.0f);

        this.textColor = ResourceCompat.resolveColorStateList(context, ta, 3);

        ResourceCompat.resolveColorStateList(context, ta, 4);
        ResourceCompat.resolveColorStateList(context, ta, 5);

        // Typeface style bits: 1 is bold, 2 is italic, 3 is both and 0 is normal.
        this.textStyle = ta.getInt(2, 0);

        // typeface index: 1 sans, 2 serif, 3 monospace, otherwise default
        this.typefaceStyle = ta.getInt(1, 1);

        // font family is read from index 12 when present, else from index 10
        int familyIndex = 10;
        if (ta.hasValue(12)) {
            familyIndex = 12;
        }
        // A value of 0 means there is no font resource, which loadFont treats as already loaded.
        this.fontFamilyResId = ta.getResourceId(familyIndex, 0);
        this.fontFamily = ta.getString(familyIndex);

        ta.getBoolean(14, false);

        this.shadowColor = ResourceCompat.resolveColorStateList(context, ta, 6);
        this.shadowDx = ta.getFloat(7, 0.0f);
        this.shadowDy = ta.getFloat(8, 0.0f);
        this.shadowRadius = ta.getFloat(9, 0.0f);

        // Must come after every read, since a recycled TypedArray may not be used again.
        ta.recycle();
    }

    /**
     * Does nothing once font is set. Otherwise it tries the family name first, then the generic
     * face for typefaceStyle, each with textStyle.
     */
    public final void resolveTypeface() {
        if (font == null && fontFamily != null) {
            font = Typeface.create(fontFamily, textStyle);
        }
        if (font == null) {
            Typeface defaultFace;
            switch (typefaceStyle) {
                case 1: defaultFace = Typeface.SANS_SERIF; break;
                case 2: defaultFace = Typeface.SERIF; break;
                case 3: defaultFace = Typeface.MONOSPACE; break;
                default: defaultFace = Typeface.DEFAULT; break;
            }
            font = Typeface.create(defaultFace, textStyle);
        }
    }

    public final void loadFont(Context context, final TextAppearanceFontCallback hostCallback) {
        resolveTypeface();

        // With no resource to load, the typeface from resolveTypeface is final.
        if (fontFamilyResId == 0) {
            fontLoaded = true;
        }

        if (fontLoaded) {
            // The second argument is true here and false after an asynchronous load, so the host
            // can tell the two apart.
            hostCallback.onFontRetrieved(font, true);
            return;
        }

        try {
            ResourcesCompat.FontCallback callback = new ResourcesCompat.FontCallback() {
                @Override
                public final void onFontRetrievalFailed(int reason) {
                    fontLoaded = true;
                    hostCallback.onFontRetrievalFailed(reason);
                }

                @Override
                public final void onFontRetrieved(Typeface result) {
                    // The loaded family is restyled with textStyle before it is cached, so later
                    // calls reuse the styled face.
                    font = Typeface.create(result, textStyle);
                    fontLoaded = true;
                    hostCallback.onFontRetrieved(font, false);
                }
            };
            // A restricted context cannot load fonts, so failure is reported asynchronously with
            // reason -4 and getFont is never called.
            if (context.isRestricted()) {
                callback.callbackFailAsync(-4, null);
            } else {
                ResourcesCompat.getFont(
                        context, fontFamilyResId, new TypedValue(), 0, callback);
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource is reported with reason 1; setting fontLoaded stops later calls
            // from retrying.
            fontLoaded = true;
            hostCallback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            // Any other exception is logged with the family name and reported with reason -3.
            Log.d("TextAppearance", new StringBuilder("Error loading font ").append(fontFamily).toString(), e);
            fontLoaded = true;
            hostCallback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * The immediate typeface lets text be measured before the font resource loads; the loaded font
     * replaces it later through TextAppearanceCallback.
     */
    public final void applyToPaint(Context context, TextPaint tp, TextAppearanceFontCallback hostCallback) {
        resolveTypeface();
        applyTypefaceToPaint(tp, font);

        // When the font is already loaded, this reapplies the same font at once; otherwise the
        // paint changes when the async result arrives.
        loadFont(context, new TextAppearanceCallback(this, tp, hostCallback));

        // Opaque black is used when no text color is set.
        tp.setColor(
                textColor != null
                        ? textColor.getColorForState(tp.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);

        float r = shadowRadius;
        float dx = shadowDx;
        float dy = shadowDy;
        int shadow;
        if (shadowColor != null) {
            shadow = shadowColor.getColorForState(
                    tp.drawableState, shadowColor.getDefaultColor());
        } else {
            shadow = 0;
        }
        // With no shadow color the layer color is fully transparent, and with the default radius
        // of 0 the shadow layer is removed.
        tp.setShadowLayer(r, dx, dy, shadow);
    }

    /** Sets the typeface, fakes the bold and italic the typeface lacks, and sets the text size. */
    public final void applyTypefaceToPaint(TextPaint tp, Typeface tf) {
        tp.setTypeface(tf);
        // Only styles the typeface lacks are faked: textStyle 3 with a face of style 1 gives
        // fakeStyle 2, so only the italic skew is applied.
        int fakeStyle = textStyle & ~tf.getStyle();
        tp.setFakeBoldText((fakeStyle & 1) != 0);
        // A negative skew leans the glyphs right to imitate italic.
        tp.setTextSkewX((fakeStyle & 2) != 0 ? -0.25f : 0.0f);
        tp.setTextSize(textSize);
    }
}
