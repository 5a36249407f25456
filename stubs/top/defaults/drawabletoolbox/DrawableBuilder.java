// Stand-in for DrawableToolbox's DrawableBuilder: builds a GradientDrawable from the shape, corner, gradient, size, solid and stroke settings.
package top.defaults.drawabletoolbox;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;

public class DrawableBuilder {
    private static final Orientation[] ORIENTATIONS = {Orientation.LEFT_RIGHT, Orientation.BL_TR, Orientation.BOTTOM_TOP,
            Orientation.BR_TL, Orientation.RIGHT_LEFT, Orientation.TR_BL, Orientation.TOP_BOTTOM, Orientation.TL_BR};
    private int shape = GradientDrawable.RECTANGLE;
    private int topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;
    private boolean useGradient;
    private int type = GradientDrawable.RADIAL_GRADIENT;
    private int angle;
    private int startColor = 0xFFBA68C8;
    private int endColor = 0x7FFFFFFF;
    private int width = -1, height = -1;
    private int solidColor = Color.TRANSPARENT;
    private int strokeWidth;
    private int strokeColor = Color.DKGRAY;

    public DrawableBuilder rectangle() {
        shape = GradientDrawable.RECTANGLE;
        return this;
    }

    public DrawableBuilder cornerRadius(int cornerRadius) {
        topLeftRadius = topRightRadius = bottomRightRadius = bottomLeftRadius = cornerRadius;
        return this;
    }

    public DrawableBuilder topLeftRadius(int radius) {
        topLeftRadius = radius;
        return this;
    }

    public DrawableBuilder topRightRadius(int radius) {
        topRightRadius = radius;
        return this;
    }

    public DrawableBuilder bottomRightRadius(int radius) {
        bottomRightRadius = radius;
        return this;
    }

    public DrawableBuilder bottomLeftRadius(int radius) {
        bottomLeftRadius = radius;
        return this;
    }

    public DrawableBuilder gradient() {
        useGradient = true;
        return this;
    }

    public DrawableBuilder linearGradient() {
        type = GradientDrawable.LINEAR_GRADIENT;
        return this;
    }

    public DrawableBuilder angle(int angle) {
        this.angle = angle;
        return this;
    }

    public DrawableBuilder startColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public DrawableBuilder endColor(int endColor) {
        this.endColor = endColor;
        return this;
    }

    public DrawableBuilder width(int width) {
        this.width = width;
        return this;
    }

    public DrawableBuilder height(int height) {
        this.height = height;
        return this;
    }

    public DrawableBuilder solidColor(int solidColor) {
        this.solidColor = solidColor;
        return this;
    }

    public DrawableBuilder strokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public DrawableBuilder strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        if (useGradient) {
            drawable.setGradientType(type);
            drawable.setOrientation(ORIENTATIONS[(angle % 360) / 45]);
            drawable.setColors(new int[]{startColor, endColor});
        } else {
            drawable.setColor(solidColor);
        }
        drawable.setSize(width, height);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
