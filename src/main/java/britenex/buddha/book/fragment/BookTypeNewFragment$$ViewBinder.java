/*
 * Connects BookTypeNewFragment to recycler_view and empty_layout, looked up by id in source and
 * cast to their fields' types; unbind sets both back to null, and neither gets a listener.
 */
package britenex.buddha.book.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the views of BookTypeNewFragment that its @Bind fields name.
 */
public class BookTypeNewFragment$$ViewBinder<T extends BookTypeNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
  }

  /**
   * After unbind both fields read null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
