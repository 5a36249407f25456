/*
 * A checkbox whose context is built through a Material theme overlay. The constructor reads two
 * styled attributes: a button tint at index 0, applied at once, and a flag at index 1. When the
 * view is attached, if the flag is set and no button tint is in place, it installs a tint built
 * from the theme's activated, surface and on-surface colors. setUseMaterialThemeColors installs or
 * clears that tint directly.
 */
package material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import com.valnozo.lite.R;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import app.text.ResourceCompat;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.color.MaterialColors;

import androidx.core.widget.CompoundButtonCompat;

public final class MaterialCheckBox extends AppCompatCheckBox {
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;
    public static final int[][] STATE_LIST;

    static {
        // Row order matches the color indexes below: enabled checked, enabled unchecked, disabled
        // checked, disabled unchecked. A ColorStateList uses the first row whose states all match,
        // and a minus sign means the state must be absent.
        STATE_LIST = new int[][]{
                {android.R.attr.state_enabled, android.R.attr.state_checked},
                {android.R.attr.state_enabled, -android.R.attr.state_checked},
                {-android.R.attr.state_enabled, android.R.attr.state_checked},
                {-android.R.attr.state_enabled, -android.R.attr.state_checked}
        };
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(
                MaterialThemeOverlay.wrap(context, attributeSet, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
                attributeSet,
                R.attr.checkboxStyle);

        Context themedContext = getContext();
        TypedArray tintTypedArray = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, com.google.android.material.R.styleable.MaterialCheckBox, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        if (tintTypedArray.hasValue(0)) {
            ColorStateList tintList = ResourceCompat.resolveColorStateList(themedContext, tintTypedArray, 0);
            CompoundButtonCompat.setButtonTintList(this, tintList);
        }
        useMaterialThemeColors = tintTypedArray.getBoolean(1, false);
        // The TypedArray must not be read after recycling, so both values are taken first.
        tintTypedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so later theme changes do not rebuild it.
        if (materialTintList == null) {
            int activatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int surfaceColor = MaterialColors.getColor(this, R.attr.colorSurface);
            int onSurfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int[] colors = new int[STATE_LIST.length];
            // layer draws the second color over the first at the given alpha. Checked enabled gets
            // the full activated color, unchecked enabled gets on-surface at 54%, and both
            // disabled states get on-surface at 38%.
            colors[0] = MaterialColors.layer(surfaceColor, activatedColor, 1.0f);
            colors[1] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.54f);
            colors[2] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            colors[3] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            materialTintList = new ColorStateList(STATE_LIST, colors);
        }
        return materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors) {
            // Only apply the theme colors when no button tint has been set
            if ((Build.VERSION.SDK_INT >= 21 ? CompoundButtonCompat.getButtonTintList(this) : getSupportButtonTintList()) == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing null clears the button tint.
        if (useMaterialThemeColors)
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        else
            CompoundButtonCompat.setButtonTintList(this, null);
    }
}
