/*
 * Fills a DynamicCameraFragment's two view fields from the given source and clears them again on
 * unbind.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the camera view and the no-permission tip; both ids are required.
 */
public class DynamicCameraFragment$$ViewBinder<T extends DynamicCameraFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera_jcameraview, "field 'mJcameraview'");
    // castView gives the found view the field's declared type.
    target.mJcameraview = finder.castView(view, R.id.camera_jcameraview, "field 'mJcameraview'");
    view = finder.findRequiredView(source, R.id.camera_no_permission_tip, "field 'mNotPersissionTv'");
    target.mNotPersissionTv = finder.castView(view, R.id.camera_no_permission_tip, "field 'mNotPersissionTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the fragment's references to the views once they are unbound.
    target.mJcameraview = null;
    target.mNotPersissionTv = null;
  }
}
