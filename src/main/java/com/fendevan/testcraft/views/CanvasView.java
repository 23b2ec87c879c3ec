/*
 * Records each touch gesture as one Path, paired with a Paint built from the colour and width set
 * at the moment the finger went down. onDraw redraws every pair, so a change of colour or width
 * affects only strokes begun after it. Moves are smoothed into quadratic curves through midpoints.
 */
package com.fendevan.testcraft.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent drawing surface laid over the answer image in DrawDoodleActivity: the finger draws
 * strokes in the current colour (paintColor) and width (paintStork); strokes already drawn keep
 * theirs. clear() wipes them all. The activity saves the doodle with the image from its parent's
 * drawing cache.
 */
public class CanvasView extends View {

    private static final float TOUCH_TOLERANCE = 4;

    /**
     * paths and paints are index-aligned, with entry i of one belonging to entry i of the other,
     * so both lists must always be added to and cleared together.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int color = Color.BLACK;
    private float strokeWidth = 4f;
    private Path currentPath;
    private float lastX, lastY;

    public CanvasView(Context context) {
        super(context);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void paintColor(int color) {
        this.color = color;
    }

    public void paintStork(int width) {
        strokeWidth = width;
    }

    public void clear() {
        paths.clear();
        paints.clear();
        currentPath = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // The path joins the list at touch-down, so the stroke is drawn while the finger
                // is still moving.
                paths.add(currentPath);
                paints.add(newPaint());
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves under TOUCH_TOLERANCE (4 px) on both axes are dropped without updating
                // lastX and lastY, so small moves add up until one axis passes 4. Each accepted
                // move curves through the last point to the new midpoint: last (0,0) and now
                // (10,0) give control (0,0) and end (5,0).
                if (currentPath != null
                        && (Math.abs(x - lastX) >= TOUCH_TOLERANCE || Math.abs(y - lastY) >= TOUCH_TOLERANCE)) {
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    // lineTo carries the stroke to the lift point, covering the last half step the
                    // midpoint curve leaves out.
                    currentPath.lineTo(x, y);
                    currentPath = null;
                    invalidate();
                }
                return true;
            default:
                // Any other action, such as a second pointer going down or up, returns false and
                // changes no stroke.
                return false;
        }
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }
}
