/*
 * Binds AlbumChildActivity's back button, title text and recycler view from the inflated layout
 * into the activity's fields. It looks each view up by id and casts it to its field type, and it
 * routes back-button clicks to onViewClicked. unbind nulls the three fields.
 */
package britenex.buddha.album.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class AlbumChildActivity$$ViewBinder<T extends AlbumChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new AlbumChildActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    // A missing recyclerview id makes findRequiredView fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the activity's references to the views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mRecyclerview = null;
  }
}
