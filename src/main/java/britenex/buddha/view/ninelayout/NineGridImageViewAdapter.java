package britenex.buddha.view.ninelayout;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/** Tells a NineGridImageView how to show each item's image and what a tap on one does. */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /**
     * Does nothing unless overridden.
     */
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // Cropped to fill, as every cell is square whatever the image's shape.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
