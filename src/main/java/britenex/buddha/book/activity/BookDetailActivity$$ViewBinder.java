/*
 * Connects BookDetailActivity to its layout. bind looks up each view by resource id in source
 * through the finder, casts it to the type of the matching field on the target and stores it
 * there. It also sets click listeners on five of those views, and all five call
 * target.onViewClicked(View). unbind sets the same 28 fields back to null. bind needs source to
 * hold the whole layout, since a lookup of an id that isn't there stops it.
 */
package britenex.buddha.book.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of BookDetailActivity that its @Bind fields name, and its @OnClick method.
 */
public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The steps run in the order the fields are written. If a lookup or cast fails partway, the
   * fields before it stay set and the later ones are never assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each clickable view across its lookup, its cast into the field and the listener set on
    // it; the plain fields skip it and look up and cast in one expression.
    View view;
    // The description string only goes into the error raised when the id is missing or the view
    // has a different type than the field, so a layout change shows which field broke.
    target.mBookImageView = finder.castView(finder.findRequiredView(source, R.id.item_book, "field 'mBookImageView'"), R.id.item_book, "field 'mBookImageView'");
    target.mBookDetailTitle = finder.castView(finder.findRequiredView(source, R.id.book_detail_title, "field 'mBookDetailTitle'"), R.id.book_detail_title, "field 'mBookDetailTitle'");
    target.mBookDetailAuthor = finder.castView(finder.findRequiredView(source, R.id.book_detail_author, "field 'mBookDetailAuthor'"), R.id.book_detail_author, "field 'mBookDetailAuthor'");
    target.mBookDetailDescription = finder.castView(finder.findRequiredView(source, R.id.book_detail_description, "field 'mBookDetailDescription'"), R.id.book_detail_description, "field 'mBookDetailDescription'");
    target.mBookDetialLayout = finder.castView(finder.findRequiredView(source, R.id.book_detial_layout, "field 'mBookDetialLayout'"), R.id.book_detial_layout, "field 'mBookDetialLayout'");
    // For a clickable view the description names both the field and onViewClicked, because one
    // lookup serves the field and the listener alike.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap on the back view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class hands over the clicked view, so onViewClicked has to tell
        // the five sources apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    // title_img1 is the only title image that takes clicks here; title_img2 and title_text1 are
    // bound as fields only.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is stored as found, with no cast, so its field must be able to hold a plain View.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mToolbarLayout = finder.castView(finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'"), R.id.toolbar_layout, "field 'mToolbarLayout'");
    target.mAppBar = finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'"), R.id.app_bar, "field 'mAppBar'");
    // The operation layout is itself clickable, as are the two buttons bound after it; each one
    // reports its own view to onViewClicked.
    view = finder.findRequiredView(source, R.id.book_detail_operation_layout, "field 'mBookDetailOperationLayout' and method 'onViewClicked'");
    target.mBookDetailOperationLayout = finder.castView(view, R.id.book_detail_operation_layout, "field 'mBookDetailOperationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.book_detail_add_store_btn, "field 'mBookDetailAddStoreBtn' and method 'onViewClicked'");
    target.mBookDetailAddStoreBtn = finder.castView(view, R.id.book_detail_add_store_btn, "field 'mBookDetailAddStoreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.book_detail_read_btn, "field 'mBookDetailReadBtn' and method 'onViewClicked'");
    target.mBookDetailReadBtn = finder.castView(view, R.id.book_detail_read_btn, "field 'mBookDetailReadBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the fields are display only, and none of the remaining views gets a listener.
    target.mBookReadNumTv = finder.castView(finder.findRequiredView(source, R.id.book_read_num, "field 'mBookReadNumTv'"), R.id.book_read_num, "field 'mBookReadNumTv'");
    target.mBookTypeNameTv = finder.castView(finder.findRequiredView(source, R.id.book_type_name, "field 'mBookTypeNameTv'"), R.id.book_type_name, "field 'mBookTypeNameTv'");
    target.mBookNameTv1 = finder.castView(finder.findRequiredView(source, R.id.book_txt1, "field 'mBookNameTv1'"), R.id.book_txt1, "field 'mBookNameTv1'");
    target.mBookNameTv2 = finder.castView(finder.findRequiredView(source, R.id.book_txt2, "field 'mBookNameTv2'"), R.id.book_txt2, "field 'mBookNameTv2'");
    target.mBookNameTv3 = finder.castView(finder.findRequiredView(source, R.id.book_txt3, "field 'mBookNameTv3'"), R.id.book_txt3, "field 'mBookNameTv3'");
    target.mNestedScrollView = finder.castView(finder.findRequiredView(source, R.id.supernestedscrollview, "field 'mNestedScrollView'"), R.id.supernestedscrollview, "field 'mNestedScrollView'");
    target.mBookReadLayout = finder.castView(finder.findRequiredView(source, R.id.book_read_layout, "field 'mBookReadLayout'"), R.id.book_read_layout, "field 'mBookReadLayout'");
    target.mBookTitleLayout = finder.castView(finder.findRequiredView(source, R.id.book_title_layout, "field 'mBookTitleLayout'"), R.id.book_title_layout, "field 'mBookTitleLayout'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.bool_pager_recycleview, "field 'mRecyclerView'"), R.id.bool_pager_recycleview, "field 'mRecyclerView'");
    target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
  }

  /**
   * Sets to null each of the 28 fields that bind filled, in the same order, so after unbind the
   * activity holds none of the views, and code that reads those fields later gets null.
   */
  @Override
  public void unbind(T target) {
    target.mBookImageView = null;
    target.mBookDetailTitle = null;
    target.mBookDetailAuthor = null;
    target.mBookDetailDescription = null;
    target.mBookDetialLayout = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mToolbar = null;
    target.mToolbarLayout = null;
    target.mAppBar = null;
    target.mBookDetailOperationLayout = null;
    target.mBookDetailAddStoreBtn = null;
    target.mBookDetailReadBtn = null;
    target.mBookReadNumTv = null;
    target.mBookTypeNameTv = null;
    target.mBookNameTv1 = null;
    target.mBookNameTv2 = null;
    target.mBookNameTv3 = null;
    target.mNestedScrollView = null;
    target.mBookReadLayout = null;
    target.mBookTitleLayout = null;
    target.mAppTitleLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
