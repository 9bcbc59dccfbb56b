/*
 * Attaches the book home fragment's ten view fields to views found in its inflated layout, and
 * routes clicks on five of them to the fragment's one click handler. bind must run before the
 * fragment touches any field, and unbind nulls the same ten fields.
 */
package britenex.buddha.book.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullNestScrollView;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class BookHomeFragment$$ViewBinder<T extends BookHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent, and castView throws if the view is not the
    // field's type; the quoted text names the field in that error.
    target.mRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mEmptyLayout = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    // One local is reused for each clickable view so the listener goes on the same view whose
    // field was just set.
    View view;
    view = (View) finder.findRequiredView(source, R.id.head_book_type, "field 'mHeadBookTypeLayout' and method 'onViewClicked'");
    target.mHeadBookTypeLayout = (LinearLayout) finder.castView(view, R.id.head_book_type, "field 'mHeadBookTypeLayout'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners pass the clicked view, and the fragment tells them apart by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_book_rank, "field 'mHeadRankLayout' and method 'onViewClicked'");
    target.mHeadRankLayout = (LinearLayout) finder.castView(view, R.id.head_book_rank, "field 'mHeadRankLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_book_theme, "field 'mHeadThemeLayout' and method 'onViewClicked'");
    target.mHeadThemeLayout = (LinearLayout) finder.castView(view, R.id.head_book_theme, "field 'mHeadThemeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.book_recommend_layout, "field 'mBookRecommendLayout' and method 'onViewClicked'");
    target.mBookRecommendLayout = (RelativeLayout) finder.castView(view, R.id.book_recommend_layout, "field 'mBookRecommendLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The recommended grid gets no click listener here; its item clicks come from its adapter.
    target.mHeadRecycleview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.head_recycleview, "field 'mHeadRecycleview'"), R.id.head_recycleview, "field 'mHeadRecycleview'");
    view = (View) finder.findRequiredView(source, R.id.book_new_layout, "field 'mBookNewsLayout' and method 'onViewClicked'");
    target.mBookNewsLayout = (RelativeLayout) finder.castView(view, R.id.book_new_layout, "field 'mBookNewsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The pull layout and scroll view are plain fields with no listener; the fragment wires
    // refresh itself.
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.life_refresh_view, "field 'pullToRefreshLayout'"), R.id.life_refresh_view, "field 'pullToRefreshLayout'");
    target.mScrollView = (PullNestScrollView) finder.castView((View) finder.findRequiredView(source, R.id.life_scroll, "field 'mScrollView'"), R.id.life_scroll, "field 'mScrollView'");
  }

  /**
   * Nulling fields stops the fragment from holding destroyed views; listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mHeadBookTypeLayout = null;
    target.mHeadRankLayout = null;
    target.mHeadThemeLayout = null;
    target.mBookRecommendLayout = null;
    target.mHeadRecycleview = null;
    target.mBookNewsLayout = null;
    target.pullToRefreshLayout = null;
    target.mScrollView = null;
  }
}
