/*
 * Wires the activity's inflated layout into a BookHomeNewActivity: bind looks up each view by
 * resource id through the Finder, casts it to the type of the matching field and stores it there,
 * and for six of the views also installs a click listener that forwards to the activity's single
 * onViewClicked handler. unbind sets the same nineteen fields back to null. bind needs the layout
 * to be in place first, since every lookup here is required rather than optional, and unbind is
 * the counterpart to call when the activity's views are released.
 */
package britenex.buddha.book.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Generic over subclasses of the activity, so the same binder can fill the fields declared on
 * BookHomeNewActivity in any subclass instance.
 */
public class BookHomeNewActivity$$ViewBinder<T extends BookHomeNewActivity> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener goes on
    // exactly the instance that was cast and stored.
    View view;
    // findRequiredView fails when the layout has no view with this id, and the description string
    // names the field and method in that error, so a layout change surfaces at bind time instead
    // of as a later null.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView checks the found view against the field's type and reports the same description on
    // a mismatch.
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to this one method, which tells the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so no cast is needed.
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = (View) finder.findRequiredView(source, R.id.book_home_more_layout, "field 'mMoreLayout' and method 'onViewClicked'");
    target.mMoreLayout = (LinearLayout) finder.castView(view, R.id.book_home_more_layout, "field 'mMoreLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same field-plus-listener pattern as the back button; the other clickable views below repeat
    // it.
    view = (View) finder.findRequiredView(source, R.id.shujia_zhengli, "field 'mShujiaZhengli' and method 'onViewClicked'");
    target.mShujiaZhengli = (TextView) finder.castView(view, R.id.shujia_zhengli, "field 'mShujiaZhengli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBookShujiaLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.book_shujia_layout, "field 'mBookShujiaLayout'"), R.id.book_shujia_layout, "field 'mBookShujiaLayout'");
    target.mRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mEmptyLayout = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    view = (View) finder.findRequiredView(source, R.id.read_history_close, "field 'mReadHistoryClose' and method 'onViewClicked'");
    target.mReadHistoryClose = (ImageView) finder.castView(view, R.id.read_history_close, "field 'mReadHistoryClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.read_history_content, "field 'mReadHistoryContent' and method 'onViewClicked'");
    target.mReadHistoryContent = (TextView) finder.castView(view, R.id.read_history_content, "field 'mReadHistoryContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReadHistoryLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.read_history_layout, "field 'mReadHistoryLayout'"), R.id.read_history_layout, "field 'mReadHistoryLayout'");
    target.mSupernestedscrollview = (SuperNestScrollView) finder.castView((View) finder.findRequiredView(source, R.id.supernestedscrollview, "field 'mSupernestedscrollview'"), R.id.supernestedscrollview, "field 'mSupernestedscrollview'");
    view = (View) finder.findRequiredView(source, R.id.book_home_refresh, "field 'mBookRefreshBtn' and method 'onViewClicked'");
    target.mBookRefreshBtn = (TextView) finder.castView(view, R.id.book_home_refresh, "field 'mBookRefreshBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecomRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_recycler_view, "field 'mRecomRecyclerView'"), R.id.recommend_recycler_view, "field 'mRecomRecyclerView'");
    target.mBookRecommendLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.book_recommend_layout, "field 'mBookRecommendLayout'"), R.id.book_recommend_layout, "field 'mBookRecommendLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field bound above so the activity stops referencing its views; the activity's
    // callbacks test fields such as mRecyclerView and mBookRecommendLayout for null to detect that
    // this has run.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mMoreLayout = null;
    target.mShujiaZhengli = null;
    target.mBookShujiaLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mReadHistoryClose = null;
    target.mReadHistoryContent = null;
    target.mReadHistoryLayout = null;
    target.mSupernestedscrollview = null;
    target.mBookRefreshBtn = null;
    target.mRecomRecyclerView = null;
    target.mBookRecommendLayout = null;
  }
}
