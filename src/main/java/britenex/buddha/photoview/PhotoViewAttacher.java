package britenex.buddha.photoview;

import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView: the PhotoView library's attacher (uk.co.senab.photoview) under
 * the name this package's IPhotoView and DefaultOnDoubleTapListener use; its listener interfaces
 * (OnPhotoTapListener, OnViewTapListener, OnMatrixChangedListener) come with it.
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        // All zoom and pan behaviour comes from the library constructor; this class adds nothing
        // of its own.
        super(imageView);
    }
}
