// Stand-in for PhotoView's uk.co.senab.photoview.PhotoView (the served 1.2.4 lacks onOutsidePhotoTap):
// a plain ImageView that reports single taps inside / outside the shown drawable; no zooming.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private PhotoViewAttacher.OnPhotoTapListener mOnPhotoTapListener;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    /** Scales the whole view (1 = normal size). */
    public void setScale(float scale) {
        // The library's setScale zooms the photo inside the view; this stub instead scales the
        // whole view through setScaleX and setScaleY, with no limit on the value.
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        if (mOnPhotoTapListener == null) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(drawable.getBounds());
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
            if (rect.width() > 0 && rect.height() > 0 && rect.contains(x, y)) {
                mOnPhotoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(),
                        (y - rect.top) / rect.height());
                return;
            }
        }
        mOnPhotoTapListener.onOutsidePhotoTap();
    }
}
