/*
 * Looks up every view the member screen needs in the given source, stores each one in the matching
 * field of the activity, and attaches click forwarding to the tappable views. bind must run before
 * the activity touches any of these fields, and unbind clears them again, so the two calls bracket
 * the time the fields can be used. All clicks land in the single onClick method of the activity,
 * which tells them apart by view id.
 */
package britenex.buddha.master.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GroupMemberActivity$$ViewBinder<T extends GroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: a missing id makes the finder throw with the quoted description, so
    // a layout without one of these ids fails at bind time rather than later with a null field.
    // The one local view variable is reused for every id, so each listener is attached before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.group_member_handtext, "field 'mGroupMemberHandtext'");
    target.mGroupMemberHandtext = finder.castView(view, R.id.group_member_handtext, "field 'mGroupMemberHandtext'");
    view = finder.findRequiredView(source, R.id.group_member_img_user_photo, "field 'mGroupMemberImgUserPhoto'");
    target.mGroupMemberImgUserPhoto = finder.castView(view, R.id.group_member_img_user_photo, "field 'mGroupMemberImgUserPhoto'");
    view = finder.findRequiredView(source, R.id.group_member_city, "field 'mGroupMemberCity'");
    target.mGroupMemberCity = finder.castView(view, R.id.group_member_city, "field 'mGroupMemberCity'");
    view = finder.findRequiredView(source, R.id.group_member_sex, "field 'mGroupMemberSex'");
    target.mGroupMemberSex = finder.castView(view, R.id.group_member_sex, "field 'mGroupMemberSex'");
    view = finder.findRequiredView(source, R.id.group_member_age, "field 'mGroupMemberAge'");
    target.mGroupMemberAge = finder.castView(view, R.id.group_member_age, "field 'mGroupMemberAge'");
    view = finder.findRequiredView(source, R.id.group_member_time, "field 'mGroupMemberTime'");
    target.mGroupMemberTime = finder.castView(view, R.id.group_member_time, "field 'mGroupMemberTime'");
    view = finder.findRequiredView(source, R.id.group_member_signfaith, "field 'mGroupMemberSignfaith'");
    target.mGroupMemberSignfaith = finder.castView(view, R.id.group_member_signfaith, "field 'mGroupMemberSignfaith'");
    view = finder.findRequiredView(source, R.id.group_member_manage, "field 'mGroupMemberManage' and method 'onClick'");
    target.mGroupMemberManage = finder.castView(view, R.id.group_member_manage, "field 'mGroupMemberManage'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap on the manage icon does not start two admin requests. The tap is then
    // passed on with its view, and the view's id picks the action in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_member_delete, "field 'mGroupMemberDelete' and method 'onClick'");
    target.mGroupMemberDelete = finder.castView(view, R.id.group_member_delete, "field 'mGroupMemberDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_member_send, "field 'mGroupMemberSend' and method 'onClick'");
    target.mGroupMemberSend = finder.castView(view, R.id.group_member_send, "field 'mGroupMemberSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_member_setadminrl, "field 'mGroupMemberSetadminrl'");
    target.mGroupMemberSetadminrl = finder.castView(view, R.id.group_member_setadminrl, "field 'mGroupMemberSetadminrl'");
    // The back arrow in the title bar is routed through the same onClick, where its id leads to
    // finish().
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.group_member_speak_layout, "field 'mSpeakLayout' and method 'onClick'");
    target.mSpeakLayout = finder.castView(view, R.id.group_member_speak_layout, "field 'mSpeakLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_member_speak_time, "field 'mSpeakTimeTv'");
    target.mSpeakTimeTv = finder.castView(view, R.id.group_member_speak_time, "field 'mSpeakTimeTv'");
    view = finder.findRequiredView(source, R.id.group_member_speak_line, "field 'mSpeakLineView'");
    target.mSpeakLineView = view;
    // This image has no field on the activity; only its click is wired, and the view reaches the
    // activity only as the onClick argument.
    view = finder.findRequiredView(source, R.id.group_member_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity no longer holds the views; the click
    // listeners stay on the views themselves and are not removed here.
    target.mGroupMemberHandtext = null;
    target.mGroupMemberImgUserPhoto = null;
    target.mGroupMemberCity = null;
    target.mGroupMemberSex = null;
    target.mGroupMemberAge = null;
    target.mGroupMemberTime = null;
    target.mGroupMemberSignfaith = null;
    target.mGroupMemberManage = null;
    target.mGroupMemberDelete = null;
    target.mGroupMemberSend = null;
    target.mGroupMemberSetadminrl = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mSpeakLayout = null;
    target.mSpeakTimeTv = null;
    target.mSpeakLineView = null;
  }
}
