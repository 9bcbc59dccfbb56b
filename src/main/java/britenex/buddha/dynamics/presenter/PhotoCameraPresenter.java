package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.content.Intent;

import britenex.buddha.base.BasePresenter;

/**
 * Results handed back to a screen that picks a photo. FoTangCustomActivity forwards every result
 * here before its own handling, but never creates one, so no result is used by it.
 */
public class PhotoCameraPresenter extends BasePresenter {

    public PhotoCameraPresenter(Context context) {
        super(context);
    }

    /**
     * Does nothing, so a caller may forward every result here without filtering request codes.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
