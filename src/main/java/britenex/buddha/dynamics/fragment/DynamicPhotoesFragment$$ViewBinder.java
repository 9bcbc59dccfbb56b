/*
 * Fills the fragment's annotated view fields from an inflated layout and later clears them. bind
 * looks up each view by resource id and casts it to the field's type. For the back and confirm
 * views it also attaches debouncing click listeners that call the fragment's onViewClicked. unbind
 * sets every field that bind filled back to null, so the two calls pair up around the life of the
 * view.
 */
package britenex.buddha.dynamics.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DynamicPhotoesFragment$$ViewBinder<T extends DynamicPhotoesFragment> implements ButterKnife.ViewBinder<T> {
  public DynamicPhotoesFragment$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view has the wrong type; the text argument names the field in that error.
    target.mTitleLayout = finder.<RelativeLayout>castView((View)finder.findRequiredView(source, R.id.photo_camera_title_layout, "field 'mTitleLayout'"), R.id.photo_camera_title_layout, "field 'mTitleLayout'");
    target.mTitleBtn = finder.<TextView>castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleBtn'"), R.id.title_name, "field 'mTitleBtn'");
    View view;
    // One lookup serves as both the field value and the view that owns the click listener.
    view = (View)finder.findRequiredView(source, R.id.title_back, "field 'mtitleBack' and method 'onViewClicked'");
    target.mtitleBack = finder.<ImageView>castView(view, R.id.title_back, "field 'mtitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.photo_camera_confirm, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = finder.<TextView>castView(view, R.id.photo_camera_confirm, "field 'mConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAllPhotoRecycler = finder.<RecyclerView>castView((View)finder.findRequiredView(source, R.id.photo_camera_recyclerview1, "field 'mAllPhotoRecycler'"), R.id.photo_camera_recyclerview1, "field 'mAllPhotoRecycler'");
    target.mFileRecycler = finder.<RecyclerView>castView((View)finder.findRequiredView(source, R.id.photo_camera_recyclerview2, "field 'mFileRecycler'"), R.id.photo_camera_recyclerview2, "field 'mFileRecycler'");
    target.mChildRecycler = finder.<RecyclerView>castView((View)finder.findRequiredView(source, R.id.photo_camera_recyclerview3, "field 'mChildRecycler'"), R.id.photo_camera_recyclerview3, "field 'mChildRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the fragment's view is destroyed;
    // any field read after this is null.
    target.mTitleLayout = null;
    target.mTitleBtn = null;
    target.mtitleBack = null;
    target.mConfirmBtn = null;
    target.mAllPhotoRecycler = null;
    target.mFileRecycler = null;
    target.mChildRecycler = null;
  }

}
