/*
 * ButterKnife binder that finds the view with id recyclerview in the source, casts it and stores
 * it in the fragment's mRecyclerview; unbind clears that field so the fragment drops the view.
 */
package britenex.buddha.album.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the list of the tab; the id is required.
 */
public class PhotoFragment$$ViewBinder<T extends PhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerview = null;
  }
}
