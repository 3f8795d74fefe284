/*
 * Displays an image fitted to the view and lets a pinch zoom it around the fingers' focus. Every
 * touch goes to a ScaleGestureDetector. Its onScale callback multiplies the current zoom, clamps
 * it between 1 and maxZoom, and applies only the change as a post-scale of the current image
 * matrix.
 */
package org.teldeno.GoldBahrain;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows its image fitted to the view and zooms it by pinch, around the fingers, between the
 * fitted size and setMaxZoom times that size.
 */
public class TouchImageView extends ImageView {

    private final ScaleGestureDetector scaleDetector;
    /**
     * Upper zoom bound; at the default 1 no pinch changes the image until setMaxZoom raises it.
     */
    private float maxZoom = 1f;
    private float zoom = 1f;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: zoom 3, factor 2 and maxZoom 4 give newZoom 4 and a matrix scaled by
                // 4/3, so the stored zoom and the matrix stay in step.
                float newZoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postScale(newZoom / zoom, newZoom / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = newZoom;
                // Back at 1 the view returns to FIT_CENTER and drops the pinch matrix, so any
                // offset left by earlier pinches is gone.
                if (zoom == 1f) {
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    setScaleType(ScaleType.MATRIX);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }
}
