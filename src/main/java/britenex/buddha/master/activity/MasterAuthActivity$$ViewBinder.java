/*
 * Connects MasterAuthActivity's view fields to its layout by id through ButterKnife's Finder,
 * which looks views up in whatever source object it is handed. Each findRequiredView fails with
 * its description string when the id is absent, and castView fails when the view does not fit the
 * field's type, so a failure names the field. Eleven of the views also get a listener built from
 * this binder and the target: nine share class $1, while title_text1 and title_img2 use $10 and
 * $11. unbind clears each of the twenty fields that bind sets.
 */
package britenex.buddha.master.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the master authentication form; its eleven clickable views forward to onViewClicked (the
 * listener classes $2 to $9 are not in the sources, so $1, which does the same, stands for them).
 */
public class MasterAuthActivity$$ViewBinder<T extends MasterAuthActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The target is final so the listener objects can hold it; source is passed through to the
     * finder untouched.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every clickable view, so one lookup serves both the field cast and
        // setOnClickListener.
        View view;
        // Views with no click handling are found and cast in one expression and never touch the
        // view local.
        target.mRealnameEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_realname, "field 'mRealnameEd'"), R.id.master_auth_realname, "field 'mRealnameEd'");
        // The description names both the field and the method, so a missing id reports both in its
        // error.
        view = finder.findRequiredView(source, R.id.master_auth_city, "field 'mCityTv' and method 'onViewClicked'");
        target.mCityTv = finder.castView(view, R.id.master_auth_city, "field 'mCityTv'");
        // Each view gets a fresh listener object that receives this binder and the target, rather
        // than all views sharing one instance.
        view.setOnClickListener(new MasterAuthActivity$$ViewBinder$1(this, target));
        target.mPhoneEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_phone, "field 'mPhoneEd'"), R.id.master_auth_phone, "field 'mPhoneEd'");
        view = finder.findRequiredView(source, R.id.master_auth_sex, "field 'mSexEd' and method 'onViewClicked'");
        target.mSexEd = finder.castView(view, R.id.master_auth_sex, "field 'mSexEd'");
        view.setOnClickListener(new MasterAuthActivity$$ViewBinder$1(this, target));
        target.mWxQqEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_wxqq, "field 'mWxQqEd'"), R.id.master_auth_wxqq, "field 'mWxQqEd'");
        target.mTempleNameEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_temple_name, "field 'mTempleNameEd'"), R.id.master_auth_temple_name, "field 'mTempleNameEd'");
        target.mFaHaoEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_fahao, "field 'mFaHaoEd'"), R.id.master_auth_fahao, "field 'mFaHaoEd'");
        target.mPersonTagEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_person_tag, "field 'mPersonTagEd'"), R.id.master_auth_person_tag, "field 'mPersonTagEd'");
        target.mCardNumEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_idendifi_num, "field 'mCardNumEd'"), R.id.master_auth_idendifi_num, "field 'mCardNumEd'");
        view = finder.findRequiredView(source, R.id.master_auth_identifi_up, "field 'mCardUpIv' and method 'onViewClicked'");
        target.mCardUpIv = finder.castView(view, R.id.master_auth_identifi_up, "field 'mCardUpIv'");
        view.setOnClickListener(new MasterAuthActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.master_auth_identifi_down, "field 'mCardDownIv' and method 'onViewClicked'");
        target.mCardDownIv = finder.castView(view, R.id.master_auth_identifi_down, "field 'mCardDownIv'");
        view.setOnClickListener(new MasterAuthActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.master_auth_isagree, "field 'mIsagreeView' and method 'onViewClicked'");
        target.mIsagreeView = finder.castView(view, R.id.master_auth_isagree, "field 'mIsagreeView'");
        view.setOnClickListener(new MasterAuthActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.master_auth_protocol, "field 'mProtocol' and method 'onViewClicked'");
        target.mProtocol = finder.castView(view, R.id.master_auth_protocol, "field 'mProtocol'");
        view.setOnClickListener(new MasterAuthActivity$$ViewBinder$1(this, target));
        // masterTips is bound as a plain field with no listener, like the text inputs.
        target.masterTips = finder.castView(finder.findRequiredView(source, R.id.master_auth_tips, "field 'masterTips'"), R.id.master_auth_tips, "field 'masterTips'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        view.setOnClickListener(new MasterAuthActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new MasterAuthActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1' and method 'onViewClicked'");
        target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
        view.setOnClickListener(new MasterAuthActivity$$ViewBinder$1(this, target));
        // title_view is the only field here assigned without castView, so its field takes a plain
        // View.
        target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
        target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
        // title_text1, and title_img2 below, get their own listener classes, $10 and $11, instead
        // of $1.
        view.setOnClickListener(new MasterAuthActivity$$ViewBinder$10(this, target));
        view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
        target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        view.setOnClickListener(new MasterAuthActivity$$ViewBinder$11(this, target));
    }

    /**
     * Nulls the fields in the same order bind set them, dropping the activity's references to the
     * views; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mRealnameEd = null;
        target.mCityTv = null;
        target.mPhoneEd = null;
        target.mSexEd = null;
        target.mWxQqEd = null;
        target.mTempleNameEd = null;
        target.mFaHaoEd = null;
        target.mPersonTagEd = null;
        target.mCardNumEd = null;
        target.mCardUpIv = null;
        target.mCardDownIv = null;
        target.mIsagreeView = null;
        target.mProtocol = null;
        target.masterTips = null;
        target.titleBack = null;
        target.titleName = null;
        target.titleImg1 = null;
        target.titleView = null;
        target.titleText1 = null;
        target.titleImg2 = null;
    }
}
