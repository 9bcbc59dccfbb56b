/*
 * Declares what a zoomable, rotatable image view exposes: scale limits and the current scale, the
 * display matrix and rectangle, rotation, scale type, and tap, long-click and matrix-change
 * listeners. DefaultOnDoubleTapListener relies on getScale, getDisplayRect, the tap-listener
 * getters and the minimum, medium and maximum scale getters.
 */
package britenex.buddha.photoview;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * The interface that is exposed for interaction with the attached {@link ImageView}
 */
public interface IPhotoView {

    /**
     * Defaults for the three zoom levels; with them, a double tap through
     * DefaultOnDoubleTapListener steps 1.0 to 1.75, then to 3.0, then back to 1.0.
     */
    float DEFAULT_MAX_SCALE = 3.0f;
    float DEFAULT_MID_SCALE = 1.75f;
    float DEFAULT_MIN_SCALE = 1.0f;
    /**
     * Zoom animation length, in the milliseconds unit that setZoomTransitionDuration takes.
     */
    int DEFAULT_ZOOM_DURATION = 200;

    boolean canZoom();

    RectF getDisplayRect();

    Matrix getDisplayMatrix();

    @Deprecated
    float getMinScale();

    float getMinimumScale();

    @Deprecated
    float getMidScale();

    float getMediumScale();

    @Deprecated
    float getMaxScale();

    float getMaximumScale();

    float getScale();

    ImageView.ScaleType getScaleType();

    Bitmap getVisibleRectangleBitmap();

    void setAllowParentInterceptOnEdge(boolean allow);

    @Deprecated
    void setMinScale(float minScale);

    void setMinimumScale(float minimumScale);

    @Deprecated
    void setMidScale(float midScale);

    void setMediumScale(float mediumScale);

    @Deprecated
    void setMaxScale(float maxScale);

    void setMaximumScale(float maximumScale);

    void setOnLongClickListener(View.OnLongClickListener listener);

    void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener);

    void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener);

    PhotoViewAttacher.OnPhotoTapListener getOnPhotoTapListener();

    void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener);

    PhotoViewAttacher.OnViewTapListener getOnViewTapListener();

    void setPhotoViewRotation(float rotationDegree);

    void setRotationTo(float rotationDegree);

    void setRotationBy(float rotationDegree);

    void setScale(float scale);

    void setScale(float scale, boolean animate);

    /**
     * focalX and focalY give the point to scale around; DefaultOnDoubleTapListener passes the
     * tap's x and y.
     */
    void setScale(float scale, float focalX, float focalY,
                  boolean animate);

    void setScaleType(ImageView.ScaleType scaleType);

    void setZoomTransitionDuration(int milliseconds);

    IPhotoView getIPhotoViewImplementation();

    void setZoomable(boolean zoomable);

    boolean setDisplayMatrix(Matrix finalMatrix);

    void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener newOnDoubleTapListener);
}
