/*
 * Connects each view field of BookSheetDetailActivity to the view with its id in the inflated
 * layout, and later drops those references. bind looks up every id through the ButterKnife Finder,
 * which throws an exception naming the field when a required view is absent, and casts the view to
 * the field's type. Three views also get a click listener that forwards to target.onViewClicked:
 * the back arrow, the first title image and the first title text. unbind clears exactly the
 * eighteen fields that bind sets, and the activity calls it from onDestroy.
 */
package britenex.buddha.book.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Generic over T, so the same binder can fill the fields of the activity or of any subclass of it.
 */
public class BookSheetDetailActivity$$ViewBinder<T extends britenex.buddha.book.activity.BookSheetDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view for the three bindings that need it twice, once for the field and
    // once for the click listener. The other fields are found and cast in a single expression.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops further clicks until the previous one has been handled, so a
    // quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTitleView and mOverlayView are declared as plain View, so the found view is stored without
    // going through castView.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyckerview, "field 'mRecyclerView'"), R.id.recyckerview, "field 'mRecyclerView'");
    target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    target.mSheetBarBg = finder.castView(finder.findRequiredView(source, R.id.sheet_detail_bg, "field 'mSheetBarBg'"), R.id.sheet_detail_bg, "field 'mSheetBarBg'");
    target.mSheetBg = finder.castView(finder.findRequiredView(source, R.id.sheet_bg, "field 'mSheetBg'"), R.id.sheet_bg, "field 'mSheetBg'");
    target.mSheetReadNumber = finder.castView(finder.findRequiredView(source, R.id.sheet_read_number, "field 'mSheetReadNumber'"), R.id.sheet_read_number, "field 'mSheetReadNumber'");
    target.mSheetTitle = finder.castView(finder.findRequiredView(source, R.id.sheet_title, "field 'mSheetTitle'"), R.id.sheet_title, "field 'mSheetTitle'");
    target.mSheetDescription = finder.castView(finder.findRequiredView(source, R.id.sheet_description, "field 'mSheetDescription'"), R.id.sheet_description, "field 'mSheetDescription'");
    target.mSheetTitleLayout = finder.castView(finder.findRequiredView(source, R.id.sheet_title_layout, "field 'mSheetTitleLayout'"), R.id.sheet_title_layout, "field 'mSheetTitleLayout'");
    target.mBookSheetHeaderLayout = finder.castView(finder.findRequiredView(source, R.id.book_sheet_header_layout, "field 'mBookSheetHeaderLayout'"), R.id.book_sheet_header_layout, "field 'mBookSheetHeaderLayout'");
    target.mOverlayView = finder.findRequiredView(source, R.id.overlay, "field 'mOverlayView'");
    target.mToolbarLayout = finder.castView(finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'"), R.id.toolbar_layout, "field 'mToolbarLayout'");
    target.mAppBar = finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'"), R.id.app_bar, "field 'mAppBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mSheetBarBg = null;
    target.mSheetBg = null;
    target.mSheetReadNumber = null;
    target.mSheetTitle = null;
    target.mSheetDescription = null;
    target.mSheetTitleLayout = null;
    target.mBookSheetHeaderLayout = null;
    target.mOverlayView = null;
    target.mToolbarLayout = null;
    target.mAppBar = null;
  }
}
