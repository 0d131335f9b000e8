/*
 * A single Matrix holds the picture's placement. placeImage resets it to cover-and-centre when a
 * bitmap arrives through setImageBitmap or the size changes. Drags and pinches then post further
 * translations and scales onto it, and onDraw shades everything outside the frame. clip replays
 * the same matrix, shifted by the frame's corner, onto a square bitmap. The placed flag keeps
 * placeImage from undoing the user's moves until the bitmap or size changes again, and placement
 * waits until both a drawable and a non-zero size exist.
 */
package com.privetix.xifenapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture view of the crop screen: the picture can be dragged and pinched under a centred square
 * frame, and clip() returns what lies inside the frame.
 */
public class ClipImageView extends ImageView {
    /**
     * Shared by drawing, the gestures and clip, so the cropped square matches what is on screen.
     */
    private final Matrix matrix = new Matrix();
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Last pointer position; each move pans by the difference from it, so it is reset on down and
     * whenever a pointer lifts.
     */
    private float lastX;
    private float lastY;
    /**
     * True once cover-and-centre has been applied; cleared on a new bitmap or size so placement
     * runs afresh.
     */
    private boolean placed;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type makes ImageView draw through setImageMatrix; with any other
        // type the matrix would be ignored.
        setScaleType(ScaleType.MATRIX);
        // Semi-transparent black for the shade outside the frame.
        shadePaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus so the spot under them stays put; successive
                // factors multiply, e.g. 1.1 then 1.2 gives 1.32.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Cleared so the new bitmap gets its own placement instead of keeping the old picture's
        // pan and zoom.
        placed = false;
        super.setImageBitmap(bm);
        placeImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placed = false;
        placeImage();
    }

    /**
     * The square frame: the view's shorter side, centred.
     */
    private RectF getFrame() {
        // On a 1080x1920 view: side 1080, left 0, top 420, so the frame is (0, 420, 1080, 1500).
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    /**
     * Scales the picture so it covers the frame and centres it.
     */
    private void placeImage() {
        Drawable d = getDrawable();
        // Before layout the size is 0 and nothing can be fitted; onSizeChanged calls this again
        // once a size exists.
        if (placed || d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF frame = getFrame();
        // max makes the picture cover the frame on both axes: a 2000x1000 picture and a 1080 frame
        // give max(0.54, 1.08) = 1.08, so it becomes 2160x1080 and overflows sideways.
        float scale = Math.max(frame.width() / d.getIntrinsicWidth(), frame.height() / d.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres on the view, whose centre is also the frame's: with the numbers above on a
        // 1080x1920 view, dx = (1080 - 2160) / 2 = -540 and dy = (1920 - 1080) / 2 = 420.
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f,
                (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        setImageMatrix(matrix);
        placed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so its isInProgress state below can stop a
        // pinch from also panning.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs exactly one finger and no pinch under way.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // Updated even when nothing moved, so the first pan after a pinch starts from the
                // current spot instead of jumping.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If pointer 0 lifted, tracking moves to pointer 1, otherwise to pointer 0, so the
                // next move measures from a finger that is still down.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            default:
                break;
        }
        // Returning true for ACTION_DOWN is what keeps the later move and pointer-up events coming
        // to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = getFrame();
        // Full-width strips above and below, then side strips only between frame.top and
        // frame.bottom, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, borderPaint);
    }

    /**
     * The part of the picture inside the frame, or null when there is no picture.
     */
    public Bitmap clip() {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            return null;
        }
        RectF frame = getFrame();
        // The output is the frame's size in view pixels, kept at 1 or more so createBitmap never
        // gets a zero size.
        int side = Math.max(1, (int) frame.width());
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix m = new Matrix(matrix);
        // Moving by minus the frame's corner maps the frame's top-left onto (0, 0) of the output.
        m.postTranslate(-frame.left, -frame.top);
        // Bitmap filtering smooths the picture when the matrix scales it.
        canvas.drawBitmap(((BitmapDrawable) d).getBitmap(), m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
