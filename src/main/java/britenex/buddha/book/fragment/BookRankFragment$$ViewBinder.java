/*
 * Connects BookRankFragment to four views. bind looks each one up by id in source, casts it to its
 * field's type and stores it; unbind sets the four fields back to null. No view here gets a
 * listener.
 */
package britenex.buddha.book.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the views of BookRankFragment that its @Bind fields name.
 */
public class BookRankFragment$$ViewBinder<T extends BookRankFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws an error naming the field if its id is missing from source or the view has
   * another type, and the fields set before it stay in place.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mBookRecentlyNum = finder.castView(finder.findRequiredView(source, R.id.book_recently_num, "field 'mBookRecentlyNum'"), R.id.book_recently_num, "field 'mBookRecentlyNum'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mSupernestedscrollview = finder.castView(finder.findRequiredView(source, R.id.supernestedscrollview, "field 'mSupernestedscrollview'"), R.id.supernestedscrollview, "field 'mSupernestedscrollview'");
    target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mBookRecentlyNum = null;
    target.mRecyclerView = null;
    target.mSupernestedscrollview = null;
    target.mEmptyLayout = null;
  }
}
