/*
 * Connects the speak-setting activity's view fields and click handling to views in its inflated
 * layout. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on target. The title_back and group_speak views also get a debouncing listener
 * that calls onViewClicked with the clicked view. unbind sets the same nine fields back to null,
 * so the activity no longer holds those views.
 */
package britenex.buddha.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class GroupSpeakActivity$$ViewBinder<T extends GroupSpeakActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView fails with the given description when the id is not found in source, so
      // every id looked up here must exist in the layout.
      View view = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
      target.mTitleBack = (ImageView)finder.castView(view, R.id.title_back, "field 'mTitleBack'");
      view.setOnClickListener(new GroupSpeakActivity$$ViewBinder$1(this, target));
      target.mTitleName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
      target.mTitleImg1 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
      target.mTitleImg2 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
      target.mTitleText1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
      // mTitleView is declared as a plain View, so it is stored without a castView check.
      target.mTitleView = (View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
      target.mAppTitleLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
      // The local view is reused for the second clickable view, and the listener on the next lines
      // is attached to this lookup rather than to title_back.
      view = (View)finder.findRequiredView(source, R.id.group_speak, "field 'mGroupSpeak' and method 'onViewClicked'");
      target.mGroupSpeak = (ImageView)finder.castView(view, R.id.group_speak, "field 'mGroupSpeak'");
      view.setOnClickListener(new GroupSpeakActivity$$ViewBinder$2(this, target));
      target.mGroupMemberSetadminrl = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.group_member_setadminrl, "field 'mGroupMemberSetadminrl'"), R.id.group_member_setadminrl, "field 'mGroupMemberSetadminrl'");
   }

   /**
    * Drops each field reference set in bind, in the same order.
    */
   @Override
   public void unbind(T target) {
      target.mTitleBack = null;
      target.mTitleName = null;
      target.mTitleImg1 = null;
      target.mTitleImg2 = null;
      target.mTitleText1 = null;
      target.mTitleView = null;
      target.mAppTitleLayout = null;
      target.mGroupSpeak = null;
      target.mGroupMemberSetadminrl = null;
   }
}
