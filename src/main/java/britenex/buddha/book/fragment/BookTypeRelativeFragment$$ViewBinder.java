/*
 * Connects the fragment's two views to its fields and clears them again. bind looks up the
 * recycler view and the empty-tip view by id in source, casts each one into the matching target
 * field, and gives the empty view a debounced click listener that calls the fragment's
 * onViewClicked. unbind nulls both fields.
 */
package britenex.buddha.book.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class BookTypeRelativeFragment$$ViewBinder<T extends britenex.buddha.book.fragment.BookTypeRelativeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.bool_pager_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.bool_pager_recycleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout' and method 'onViewClicked'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
