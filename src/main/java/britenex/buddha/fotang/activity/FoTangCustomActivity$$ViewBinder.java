/*
 * Wires a FoTangCustomActivity to the views of its inflated layout for ButterKnife. bind looks up
 * each view by its R.id in the given source through the Finder, casts it to the type of the
 * matching activity field and stores it there. Nine of these views also get one of the listener
 * classes $1 to $9, each of which sends clicks to the activity's single onViewClicked method,
 * where a switch on the view id picks the action. bind must run after the layout exists, which is
 * why the activity calls ButterKnife.bind only after setContentView; unbind later drops the stored
 * view references.
 */
package britenex.buddha.fotang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Generic over subclasses of the activity so that the field assignments, which depend on
 * package-private access, also work for a subclass target.
 */
public class FoTangCustomActivity$$ViewBinder<T extends FoTangCustomActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each findRequiredView call fails with an exception, its message built from the description
   * string, when the id is absent from source; bind therefore stops at the first missing view, and
   * the fields assigned before it stay set.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The id is passed again to castView so that a view of the wrong type can be reported against
    // the same id and field description.
    target.mFoTangTributeBg = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_tribute_bg, "field 'mFoTangTributeBg'"), R.id.fo_tang_tribute_bg, "field 'mFoTangTributeBg'"));
    target.mFoTangGuangRotate = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'"), R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'"));
    target.mFoTangGuangRotate2 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'"), R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'"));
    target.mFoTangCircleImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'"), R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'"));
    target.mFoTangCircleLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'"), R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'"));
    // When a view is both stored in a field and clickable, a single lookup goes into localView so
    // that the field and the listener refer to the same view object.
    View localView = (View)finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang' and method 'onViewClicked'");
    target.mFoTangFoxiang = ((ImageView)finder.castView(localView, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'"));
    // A new listener instance is created per bind call; it keeps references to both this binder
    // and the target activity.
    localView.setOnClickListener(new FoTangCustomActivity$$ViewBinder$1(this, target));
    target.mFoTangContainerLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_container_layout, "field 'mFoTangContainerLayout'"), R.id.fo_tang_container_layout, "field 'mFoTangContainerLayout'"));
    target.mFoTangHuapingLeft = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'"), R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'"));
    target.mFotangPanziLeft = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'"), R.id.fotang_panzi_left, "field 'mFotangPanziLeft'"));
    target.mFoTangLightLeftFlame = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'"), R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'"));
    target.mFoTangLightLeft = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_light_left, "field 'mFoTangLightLeft'"), R.id.fo_tang_light_left, "field 'mFoTangLightLeft'"));
    target.mFoTangXiangSmoke = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'"), R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'"));
    target.mFoTangXiang = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'mFoTangXiang'"), R.id.fo_tang_xiang, "field 'mFoTangXiang'"));
    target.mFoTangCup = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_cup, "field 'mFoTangCup'"), R.id.fo_tang_cup, "field 'mFoTangCup'"));
    target.mFoTangLightRightFlame = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'"), R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'"));
    target.mFoTangLightRight = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_light_right, "field 'mFoTangLightRight'"), R.id.fo_tang_light_right, "field 'mFoTangLightRight'"));
    target.mFoTangHuapingRight = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'"), R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'"));
    target.mFoTangPanziRight = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'"), R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'"));
    target.mFoTangTributeLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_tribute_layout, "field 'mFoTangTributeLayout'"), R.id.fo_tang_tribute_layout, "field 'mFoTangTributeLayout'"));
    target.mFoTangChanhui = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_chanhui, "field 'mFoTangChanhui'"), R.id.fo_tang_chanhui, "field 'mFoTangChanhui'"));
    target.mFoTangHuixiang = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_huixiang, "field 'mFoTangHuixiang'"), R.id.fo_tang_huixiang, "field 'mFoTangHuixiang'"));
    target.mFoTangStartBtn = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_start_btn, "field 'mFoTangStartBtn'"), R.id.fo_tang_start_btn, "field 'mFoTangStartBtn'"));
    target.mFoTangRootLayout = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'"), R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'"));
    // localView is reused for each later view that takes a listener; every reassignment is paired
    // with its own cast and setOnClickListener before the next lookup.
    localView = (View)finder.findRequiredView(source, R.id.ll_fotang_back, "field 'mLlFotangBack' and method 'onViewClicked'");
    target.mLlFotangBack = ((LinearLayout)finder.castView(localView, R.id.ll_fotang_back, "field 'mLlFotangBack'"));
    localView.setOnClickListener(new FoTangCustomActivity$$ViewBinder$2(this, target));
    target.mTvTitleName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'"), R.id.tv_title_name, "field 'mTvTitleName'"));
    localView = (View)finder.findRequiredView(source, R.id.fotang_custom_save, "field 'mFotangCustomSave' and method 'onViewClicked'");
    target.mFotangCustomSave = ((TextView)finder.castView(localView, R.id.fotang_custom_save, "field 'mFotangCustomSave'"));
    localView.setOnClickListener(new FoTangCustomActivity$$ViewBinder$3(this, target));
    target.mFotangCustomBg = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fotang_custom_bg, "field 'mFotangCustomBg'"), R.id.fotang_custom_bg, "field 'mFotangCustomBg'"));
    localView = (View)finder.findRequiredView(source, R.id.fotang_custom_upload_bg, "field 'mUploadBgBtn' and method 'onViewClicked'");
    target.mUploadBgBtn = ((TextView)finder.castView(localView, R.id.fotang_custom_upload_bg, "field 'mUploadBgBtn'"));
    localView.setOnClickListener(new FoTangCustomActivity$$ViewBinder$4(this, target));
    localView = (View)finder.findRequiredView(source, R.id.fotang_custom_name, "field 'mEditNameTv' and method 'onViewClicked'");
    target.mEditNameTv = ((TextView)finder.castView(localView, R.id.fotang_custom_name, "field 'mEditNameTv'"));
    localView.setOnClickListener(new FoTangCustomActivity$$ViewBinder$5(this, target));
    // This view is stored in mStateBtn; its selected state shows the activity's status flag, which
    // onViewClicked toggles between 0 and 1.
    localView = (View)finder.findRequiredView(source, R.id.chat_setting_voice_switch, "field 'mStateBtn' and method 'onViewClicked'");
    target.mStateBtn = ((ImageView)finder.castView(localView, R.id.chat_setting_voice_switch, "field 'mStateBtn'"));
    localView.setOnClickListener(new FoTangCustomActivity$$ViewBinder$6(this, target));
    localView = (View)finder.findRequiredView(source, R.id.fotang_custom_rest, "field 'mRestCustomBtn' and method 'onViewClicked'");
    target.mRestCustomBtn = ((TextView)finder.castView(localView, R.id.fotang_custom_rest, "field 'mRestCustomBtn'"));
    localView.setOnClickListener(new FoTangCustomActivity$$ViewBinder$7(this, target));
    localView = (View)finder.findRequiredView(source, R.id.fotang_custom_name_btn, "field 'mEditNameBtn' and method 'onViewClicked'");
    target.mEditNameBtn = ((ImageView)finder.castView(localView, R.id.fotang_custom_name_btn, "field 'mEditNameBtn'"));
    localView.setOnClickListener(new FoTangCustomActivity$$ViewBinder$8(this, target));
    // After this field the binder makes one more lookup, for fotang_custom_upload_buddha, which
    // has no field and only receives listener $9.
    target.mParyPhotoSuggestTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.my_pary_suggest, "field 'mParyPhotoSuggestTv'"), R.id.my_pary_suggest, "field 'mParyPhotoSuggestTv'"));
    ((View)finder.findRequiredView(source, R.id.fotang_custom_upload_buddha, "method 'onViewClicked'")).setOnClickListener(new FoTangCustomActivity$$ViewBinder$9(this, target));
  }

  /**
   * Clears every field set by bind so the activity no longer holds the views; the click listeners
   * remain attached to the views themselves.
   */
  public void unbind(T target)
  {
    // The fields are nulled in the same order bind assigned them, which makes it easy to check
    // that a field added to bind is also cleared here.
    target.mFoTangTributeBg = null;
    target.mFoTangGuangRotate = null;
    target.mFoTangGuangRotate2 = null;
    target.mFoTangCircleImage = null;
    target.mFoTangCircleLayout = null;
    target.mFoTangFoxiang = null;
    target.mFoTangContainerLayout = null;
    target.mFoTangHuapingLeft = null;
    target.mFotangPanziLeft = null;
    target.mFoTangLightLeftFlame = null;
    target.mFoTangLightLeft = null;
    target.mFoTangXiangSmoke = null;
    target.mFoTangXiang = null;
    target.mFoTangCup = null;
    target.mFoTangLightRightFlame = null;
    target.mFoTangLightRight = null;
    target.mFoTangHuapingRight = null;
    target.mFoTangPanziRight = null;
    target.mFoTangTributeLayout = null;
    target.mFoTangChanhui = null;
    target.mFoTangHuixiang = null;
    target.mFoTangStartBtn = null;
    target.mFoTangRootLayout = null;
    target.mLlFotangBack = null;
    target.mTvTitleName = null;
    target.mFotangCustomSave = null;
    target.mFotangCustomBg = null;
    target.mUploadBgBtn = null;
    target.mEditNameTv = null;
    target.mStateBtn = null;
    target.mRestCustomBtn = null;
    target.mEditNameBtn = null;
    target.mParyPhotoSuggestTv = null;
  }
}
