// Stand-in for PhotoView's uk.co.senab.photoview.PhotoViewAttacher (the served 1.2.4 lacks
// onOutsidePhotoTap): only the tap listener type that PhotoView reports to.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** A tap on the photo; x and y are relative to the shown photo (0..1). */
        void onPhotoTap(View view, float x, float y);

        /** A tap on the view outside the shown photo. */
        void onOutsidePhotoTap();
    }
}
