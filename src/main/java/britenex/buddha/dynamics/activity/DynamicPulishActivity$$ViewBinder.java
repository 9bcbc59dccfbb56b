/*
 * Connects the publish screen's layout to its activity. bind looks up each required view by
 * resource id in the given source, casts it to the type of the matching field and stores it on the
 * target. For the clickable views it also installs a listener that passes the clicked view to the
 * target's single onClick handler, and unbind later clears every field that bind set. The activity
 * calls bind right after setContentView and unbind in onDestroy, so the fields are non-null only
 * between those two calls.
 */
package britenex.buddha.dynamics.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.userInterface.FaceRelativeLayout;
import britenex.buddha.view.SQYGridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DynamicPulishActivity$$ViewBinder<T extends DynamicPulishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If a view id is absent from the inflated layout, findRequiredView
   * fails and puts the quoted description in its message, so bind fails as a whole instead of
   * leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in the local variable because it is used twice: once for the cast into the
    // field and once to attach the click listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap on a title button does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share the target's one onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    // Views that are only displayed are looked up and cast in one expression, with no listener
    // attached.
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text box also gets a click listener. In the activity that click closes the emoji panel
    // so it does not cover the keyboard.
    view = finder.findRequiredView(source, R.id.talk_edit, "field 'mWriteContent' and method 'onClick'");
    target.mWriteContent = finder.castView(view, R.id.talk_edit, "field 'mWriteContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView converts to the declared field type, a grid view here, so a layout element of
    // another type fails at bind time rather than later.
    target.mWriteNinelayout = finder.castView(finder.findRequiredView(source, R.id.dynamic_write_ninelayout, "field 'mWriteNinelayout'"), R.id.dynamic_write_ninelayout, "field 'mWriteNinelayout'");
    target.mWritePlace = finder.castView(finder.findRequiredView(source, R.id.dynamic_write_place, "field 'mWritePlace'"), R.id.dynamic_write_place, "field 'mWritePlace'");
    // A tap here makes the activity open the location picker; the chosen place comes back to the
    // activity as an event.
    view = finder.findRequiredView(source, R.id.dynamic_write_place_layout, "field 'mPlaceLayout' and method 'onClick'");
    target.mPlaceLayout = finder.castView(view, R.id.dynamic_write_place_layout, "field 'mPlaceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity later points this face layout at the text box, so emoji chosen in it are
    // inserted there.
    target.mFaceLayout = finder.castView(finder.findRequiredView(source, R.id.dynamic_publish_face_layout, "field 'mFaceLayout'"), R.id.dynamic_publish_face_layout, "field 'mFaceLayout'");
    // A tap opens the photo picker with the number of free slots; the activity hides this button
    // once a video or nine items are selected.
    view = finder.findRequiredView(source, R.id.dynamic_publish_select_img, "field 'mCameraBtn' and method 'onClick'");
    target.mCameraBtn = finder.castView(view, R.id.dynamic_publish_select_img, "field 'mCameraBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap opens the theme chooser; the activity hides this button once a theme is set.
    view = finder.findRequiredView(source, R.id.dynamic_publish_select_theme, "field 'mThemeBtn' and method 'onClick'");
    target.mThemeBtn = finder.castView(view, R.id.dynamic_publish_select_theme, "field 'mThemeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShareCicle = finder.castView(finder.findRequiredView(source, R.id.dynamic_publish_share, "field 'mShareCicle'"), R.id.dynamic_publish_share, "field 'mShareCicle'");
    // Each tap flips the activity's share-to-circle flag and swaps this icon's image.
    view = finder.findRequiredView(source, R.id.dynamic_publish_share_layout, "field 'mShareLayout' and method 'onClick'");
    target.mShareLayout = finder.castView(view, R.id.dynamic_publish_share_layout, "field 'mShareLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity's text watcher rewrites this counter after every edit.
    target.mTotalNumbersTv = finder.castView(finder.findRequiredView(source, R.id.dynamic_publish_total_nums, "field 'mTotalNumbersTv'"), R.id.dynamic_publish_total_nums, "field 'mTotalNumbersTv'");
    target.mShareTypeImage = finder.castView(finder.findRequiredView(source, R.id.dynamic_share_type_image, "field 'mShareTypeImage'"), R.id.dynamic_share_type_image, "field 'mShareTypeImage'");
    target.mShareItemName = finder.castView(finder.findRequiredView(source, R.id.dynamic_share_item_name, "field 'mShareItemName'"), R.id.dynamic_share_item_name, "field 'mShareItemName'");
    target.mShareItemAuther = finder.castView(finder.findRequiredView(source, R.id.dynamic_share_item_auther, "field 'mShareItemAuther'"), R.id.dynamic_share_item_auther, "field 'mShareItemAuther'");
    target.mShareContentLayout = finder.castView(finder.findRequiredView(source, R.id.dynamic_share_content_layout, "field 'mShareContentLayout'"), R.id.dynamic_share_content_layout, "field 'mShareContentLayout'");
    target.mShareTypeName = finder.castView(finder.findRequiredView(source, R.id.dynamic_share_type_name, "field 'mShareTypeName'"), R.id.dynamic_share_type_name, "field 'mShareTypeName'");
    target.publishEmojiImage = finder.castView(finder.findRequiredView(source, R.id.publish_emoji_image, "field 'publishEmojiImage'"), R.id.publish_emoji_image, "field 'publishEmojiImage'");
    target.btnEmoji = finder.castView(finder.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji'"), R.id.btn_emoji, "field 'btnEmoji'");
    target.dynamicPublishAt = finder.castView(finder.findRequiredView(source, R.id.dynamic_publish_at, "field 'dynamicPublishAt'"), R.id.dynamic_publish_at, "field 'dynamicPublishAt'");
    target.shuoshuodetailReplyEdit = finder.castView(finder.findRequiredView(source, R.id.shuoshuodetail_reply_edit, "field 'shuoshuodetailReplyEdit'"), R.id.shuoshuodetail_reply_edit, "field 'shuoshuodetailReplyEdit'");
    target.shuoshuodetailExpression = finder.castView(finder.findRequiredView(source, R.id.shuoshuodetail_expression, "field 'shuoshuodetailExpression'"), R.id.shuoshuodetail_expression, "field 'shuoshuodetailExpression'");
    target.shuoshuodetailReplyTxt = finder.castView(finder.findRequiredView(source, R.id.shuoshuodetail_reply_txt, "field 'shuoshuodetailReplyTxt'"), R.id.shuoshuodetail_reply_txt, "field 'shuoshuodetailReplyTxt'");
    target.rlInput = finder.castView(finder.findRequiredView(source, R.id.rl_input, "field 'rlInput'"), R.id.rl_input, "field 'rlInput'");
    target.vpContains = finder.castView(finder.findRequiredView(source, R.id.vp_contains, "field 'vpContains'"), R.id.vp_contains, "field 'vpContains'");
    target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
    target.llFacechoose = finder.castView(finder.findRequiredView(source, R.id.ll_facechoose, "field 'llFacechoose'"), R.id.ll_facechoose, "field 'llFacechoose'");
    view = finder.findRequiredView(source, R.id.dynamic_publish_close_layout, "field 'mPublishCloseLayout' and method 'onClick'");
    target.mPublishCloseLayout = finder.castView(view, R.id.dynamic_publish_close_layout, "field 'mPublishCloseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap toggles the activity's privacy flag and this icon's selected state.
    view = finder.findRequiredView(source, R.id.dynamic_publish_close, "field 'mPublishCloseTag' and method 'onClick'");
    target.mPublishCloseTag = finder.castView(view, R.id.dynamic_publish_close, "field 'mPublishCloseTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field assigned in bind. The activity's upload and commit callbacks test
   * mWriteContent for null to learn that this has run and the screen is gone.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mWriteContent = null;
    target.mWriteNinelayout = null;
    target.mWritePlace = null;
    target.mPlaceLayout = null;
    target.mFaceLayout = null;
    target.mCameraBtn = null;
    target.mThemeBtn = null;
    target.mShareCicle = null;
    target.mShareLayout = null;
    target.mTotalNumbersTv = null;
    target.mShareTypeImage = null;
    target.mShareItemName = null;
    target.mShareItemAuther = null;
    target.mShareContentLayout = null;
    target.mShareTypeName = null;
    target.publishEmojiImage = null;
    target.btnEmoji = null;
    target.dynamicPublishAt = null;
    target.shuoshuodetailReplyEdit = null;
    target.shuoshuodetailExpression = null;
    target.shuoshuodetailReplyTxt = null;
    target.rlInput = null;
    target.vpContains = null;
    target.ivImage = null;
    target.llFacechoose = null;
    target.mPublishCloseLayout = null;
    target.mPublishCloseTag = null;
  }
}
