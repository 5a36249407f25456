package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

/** Resolves colors and drawables from styled attributes, preferring the compat loaders. */
public final class ResourceCompat {

    /**
     * The compat loader is tried for a referenced resource first. The array's own value is used
     * when the attribute is absent, is not a reference, or the loader returns null.
     */
    public static ColorStateList resolveColorStateListCompat(Context context, TintTypedArray styleArray, int resId) {
        if (styleArray.hasValue(resId)) {
            int aId = styleArray.getResourceId(resId, 0);
            // An id of 0 means the value is not a resource reference, such as a literal color.
            if (aId != 0) {
                ColorStateList colorStateListFromCompat =
                        AppCompatResources.getColorStateList(context, aId);
                if (colorStateListFromCompat != null) {
                    return colorStateListFromCompat;
                }
            }
        }
        return styleArray.getColorStateList(resId);
    }

    /**
     * Same lookup order as above, for a plain TypedArray.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray styleArray, int resId) {
        if (styleArray.hasValue(resId)) {
            int aId = styleArray.getResourceId(resId, 0);
            if (aId != 0) {
                ColorStateList csl1 = AppCompatResources.getColorStateList(context, aId);
                if (csl1 != null) {
                    return csl1;
                }
            }
        }
        return styleArray.getColorStateList(resId);
    }

    /**
     * Same lookup order, for drawables.
     */
    public static Drawable resolveDrawable(Context context, TypedArray styleArray, int resId) {
        if (styleArray.hasValue(resId)) {
            int aId = styleArray.getResourceId(resId, 0);
            if (aId != 0) {
                Drawable csl1 = AppCompatResources.getDrawable(context, aId);
                if (csl1 != null) {
                    return csl1;
                }
            }
        }
        return styleArray.getDrawable(resId);
    }
}
