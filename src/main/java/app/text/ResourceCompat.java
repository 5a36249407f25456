/*
 * Each resolver first checks that the attribute has a value with a non-zero resource id. It loads
 * that resource through AppCompatResources and returns it if the result is non-null. Otherwise it
 * falls back to the typed array's own getter.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

/** Resolves colors and drawables from styled attributes, preferring the compat loaders. */
public final class ResourceCompat {

    public static ColorStateList resolveColorStateListCompat(Context context, TintTypedArray attributes, int index) {
        // A literal color has no resource id, so getResourceId returns 0; the compat path is
        // skipped and the value is read directly below.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value =
                        AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    public static ColorStateList resolveColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        // TypedArray.getColorStateList returns null when the attribute is unset, so callers must
        // handle a null result.
        return attributes.getColorStateList(index);
    }

    public static Drawable resolveDrawable(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        // Also returns null for an unset attribute, and for a resource the compat loader could not
        // produce it falls back to the plain lookup.
        return attributes.getDrawable(index);
    }
}
