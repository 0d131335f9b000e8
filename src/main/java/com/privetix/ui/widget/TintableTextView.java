/*
 * A text view that tints its compound drawables with its current text color. The constructor works
 * out a starting color from the XML attributes, reads four icon attributes and passes them through
 * the overridden setCompoundDrawablesWithIntrinsicBounds, which tints each non-null drawable
 * before handing it to the superclass. setTextColor(int) stores the new color and re-applies the
 * current drawables so they pick up the new tint.
 */
package com.privetix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.privetix.ui.R;
import com.privetix.ui.utils.ThemeUtils;

public class TintableTextView extends AppCompatTextView {

    /**
     * Tint color read by tintDrawable; it is set in the constructor and replaced by
     * setTextColor(int).
     */
    private int textColor;

    public TintableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This must come before the icons are set below, because tintDrawable reads this field;
        // otherwise the icons would be tinted with the field's default of 0.
        textColor = resolveTextColor(context, attrs);

        // The start and end icons are passed as the left and right drawables.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TintableTextView, 0, 0);
        Drawable iconStart = styledAttributes.getDrawable(R.styleable.TintableTextView_iconStart);
        Drawable iconTop = styledAttributes.getDrawable(R.styleable.TintableTextView_iconTop);
        Drawable iconEnd = styledAttributes.getDrawable(R.styleable.TintableTextView_iconEnd);
        Drawable iconBottom = styledAttributes.getDrawable(R.styleable.TintableTextView_iconBottom);
        setCompoundDrawablesWithIntrinsicBounds(iconStart, iconTop, iconEnd, iconBottom);
        styledAttributes.recycle();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Each side is wrapped and tinted separately, and null sides stay null.
        left = tintDrawable(left);
        top = tintDrawable(top);
        right = tintDrawable(right);
        bottom = tintDrawable(bottom);
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        super.setTextColor(color);
        // getCompoundDrawables gives left, top, right and bottom in that order; passing them back
        // through the override tints them again with the new color.
        Drawable[] icons = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(icons[0], icons[1], icons[2], icons[3]);
    }

    private int resolveTextColor(Context context, AttributeSet attrs) {
        // Fallback color taken from the theme's textColorTertiary attribute, used when neither
        // textColor nor a textAppearance color is set.
        int defaultColor = ContextCompat.getColor(getContext(), ThemeUtils.resolveResourceId(getContext(), android.R.attr.textColorTertiary));
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textAppearance, // 0
                android.R.attr.textColor,      // 1
        });

        int textAppearance;
        int textColor;
        // A resource id of 0 means no textAppearance attribute was given.
        textAppearance = array.getResourceId(0, 0);
        // An explicit textColor always wins; otherwise a textAppearance's color is used when one
        // is set.
        if (textAppearance == 0) {
            textColor = array.getColor(1, defaultColor);
        } else {
            TypedArray appearanceArray = context.obtainStyledAttributes(textAppearance, new int[]{android.R.attr.textColor});
            // For example, if the appearance sets red and the view sets no textColor, the result
            // is red; if both are set, the view's own textColor is used.
            textColor = array.getColor(1, appearanceArray.getColor(0, defaultColor));
            appearanceArray.recycle();
        }

        array.recycle();
        return textColor;
    }

    private Drawable tintDrawable(@Nullable Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // The wrapped drawable may be a different object, so the caller must use the returned
        // value.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, textColor);
        return drawable;
    }

}
