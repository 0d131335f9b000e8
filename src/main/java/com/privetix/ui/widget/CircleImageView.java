/*
 * ImageView subclass that forces center-crop scaling and clips each draw to a circle. The circle
 * is centered in the padded content box, with the smaller content side as its diameter. The clip
 * path is a field reused across draws and rebuilt every time from the current size and padding.
 */
package com.privetix.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image center-cropped inside the largest circle that fits within the
 * padding.
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Set once at construction; a later setScaleType call would replace it.
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, 100 by 60 px of content gives a 30 px radius centered at 50, 30 inside the
        // padding.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        // Zero or less when the padding uses up the view, and then nothing is drawn, not even the
        // image.
        if (radius <= 0) {
            return;
        }
        clipPath.reset();
        clipPath.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f, radius,
                Path.Direction.CW);
        // The clip is applied between save and restoreToCount, so it does not stay on the canvas
        // for whatever is drawn after this view.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
