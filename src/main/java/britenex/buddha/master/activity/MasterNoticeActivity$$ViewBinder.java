/*
 * Wires MasterNoticeActivity's views to its fields when ButterKnife binds the activity, and clears
 * them on unbind. bind looks up each view by id through the Finder, casts it to the field's type
 * and stores it on the target. The back button, first title image and first title text also get a
 * listener that forwards taps to target.onClick. unbind nulls the same eight fields.
 */
package britenex.buddha.master.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MasterNoticeActivity$$ViewBinder<T extends MasterNoticeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field if an id is absent, so every
   * one of these ids must exist in the layout the activity sets before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_notice_listview, "field 'mMasterNoticeListview'");
    target.mMasterNoticeListview = finder.castView(view, R.id.master_notice_listview, "field 'mMasterNoticeListview'");
    view = finder.findRequiredView(source, R.id.master_notice_swiperefreshlayout, "field 'mMasterNoticeSwipeRefreshLayout'");
    target.mMasterNoticeSwipeRefreshLayout = finder.castView(view, R.id.master_notice_swiperefreshlayout, "field 'mMasterNoticeSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // title_view is declared as a plain View, so it is stored without a cast.
    target.mTitleView = view;
  }

  /**
   * Drops every view reference so the activity keeps no views after unbind; the click listeners
   * stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mMasterNoticeListview = null;
    target.mMasterNoticeSwipeRefreshLayout = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
