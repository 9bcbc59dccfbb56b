/*
 * Connects each annotated field of GroupDetailActivity to its view in the inflated layout. It also
 * sends the clicks of ten of those views to the activity's single onViewClicked handler. bind
 * fills the fields in a fixed order once the layout is set. unbind clears all twenty fields that
 * bind filled, so the activity drops its view references when it is torn down. The activity
 * reaches both methods through ButterKnife.bind and ButterKnife.unbind.
 */
package britenex.buddha.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * The type bound T lets this binder fill a subclass of GroupDetailActivity too, because every
 * field it writes is declared there with package access.
 */
public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView looks the id up in source and throws if the layout lacks it, and the quoted
   * description names the field in the message. castView then checks the view's class against the
   * field type, so a changed id or widget class in the layout fails here at bind time rather than
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mGroupRecycleview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.group_menbers_recyclerview, "field 'mGroupRecycleview'"), R.id.group_menbers_recyclerview, "field 'mGroupRecycleview'");
    target.mThemeHomeManagerBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.theme_home_manager_bg, "field 'mThemeHomeManagerBg'"), R.id.theme_home_manager_bg, "field 'mThemeHomeManagerBg'");
    // For a view that is both a field and a click target, the found view is kept in the shared
    // local. The same instance then gets the cast and the listener, and the description names both
    // uses.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled. It then forwards to onViewClicked, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // title_name, title_img1 and title_img2 are wired as well. onViewClicked has no case for their
    // ids, so their clicks fall to its default branch and do nothing.
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain display fields get no listener, so the lookup and cast are done inline without the
    // shared local.
    target.mGroupDetailName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_detail_name, "field 'mGroupDetailName'"), R.id.group_detail_name, "field 'mGroupDetailName'");
    target.mGroupDetailTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_detail_time, "field 'mGroupDetailTime'"), R.id.group_detail_time, "field 'mGroupDetailTime'");
    target.mGroupDetailDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_detail_des, "field 'mGroupDetailDes'"), R.id.group_detail_des, "field 'mGroupDetailDes'");
    target.mGroupTypeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_type_name, "field 'mGroupTypeName'"), R.id.group_type_name, "field 'mGroupTypeName'");
    // Both membership layouts are bound, no-join here and join further down, so the activity can
    // switch their visibility once it knows whether the user belongs to the group.
    target.mNoJoinLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.group_detail_no_join_layout, "field 'mNoJoinLayout'"), R.id.group_detail_no_join_layout, "field 'mNoJoinLayout'");
    view = (View) finder.findRequiredView(source, R.id.group_detail_notice, "field 'mGroupNotice' and method 'onViewClicked'");
    target.mGroupNotice = (RelativeLayout) finder.castView(view, R.id.group_detail_notice, "field 'mGroupNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // group_detail_forbid is bound only as a field: the activity shows or hides it, but it has no
    // click handler here.
    target.mGroupForbid = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.group_detail_forbid, "field 'mGroupForbid'"), R.id.group_detail_forbid, "field 'mGroupForbid'");
    view = (View) finder.findRequiredView(source, R.id.group_speak, "field 'mGroupSpeakBtn' and method 'onViewClicked'");
    target.mGroupSpeakBtn = (ImageView) finder.castView(view, R.id.group_speak, "field 'mGroupSpeakBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.group_detail_update, "field 'mGroupUpdate' and method 'onViewClicked'");
    target.mGroupUpdate = (RelativeLayout) finder.castView(view, R.id.group_detail_update, "field 'mGroupUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mJoinLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.group_detail_join_layout, "field 'mJoinLayout'"), R.id.group_detail_join_layout, "field 'mJoinLayout'");
    target.mGroupMembers = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_detail_menbers, "field 'mGroupMembers'"), R.id.group_detail_menbers, "field 'mGroupMembers'");
    view = (View) finder.findRequiredView(source, R.id.group_detail_menbers_more, "field 'mGroupMore' and method 'onViewClicked'");
    target.mGroupMore = (ImageView) finder.castView(view, R.id.group_detail_menbers_more, "field 'mGroupMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.group_add_to, "field 'mGroupAddBtn' and method 'onViewClicked'");
    target.mGroupAddBtn = (TextView) finder.castView(view, R.id.group_add_to, "field 'mGroupAddBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls each field set in bind, in the same order, while the listeners stay attached to the
   * views themselves. After this the activity's callbacks find null view fields, which is what
   * their null checks test.
   */
  @Override public void unbind(T target) {
    target.mGroupRecycleview = null;
    target.mThemeHomeManagerBg = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mGroupDetailName = null;
    target.mGroupDetailTime = null;
    target.mGroupDetailDes = null;
    target.mGroupTypeName = null;
    target.mNoJoinLayout = null;
    target.mGroupNotice = null;
    target.mGroupForbid = null;
    target.mGroupSpeakBtn = null;
    target.mGroupUpdate = null;
    target.mJoinLayout = null;
    target.mGroupMembers = null;
    target.mGroupMore = null;
    target.mGroupAddBtn = null;
  }
}
