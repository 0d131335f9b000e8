/*
 * Wraps a GradientDrawable and pushes stroke, corner radius and fill changes straight into it. It
 * remembers stroke width and color, so either one can be changed on its own.
 */
package com.privetix.ui.morphingbutton;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

public class GradientStyler {

    /**
     * Both stroke fields start at 0. Setting only a color before any width therefore gives a
     * zero-width stroke.
     */
    private int strokeWidth;
    private int strokeColor;
    private int fillColor;
    private float cornerRadius;
    private GradientDrawable drawable;

    public GradientStyler(GradientDrawable gradientDrawable) {
        drawable = gradientDrawable;
        Rect rect = new Rect(0, 0, 0, 0);
        gradientDrawable.getPadding(rect);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // setStroke takes width and color together, so the stored color is passed back in to leave
        // it unchanged.
        this.drawable.setStroke(strokeWidth, getStrokeColor());
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.drawable.setStroke(getStrokeWidth(), strokeColor);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.drawable.setCornerRadius(cornerRadius);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        this.drawable.setColor(fillColor);
    }

    public GradientDrawable getDrawable() {
        return drawable;
    }
}
