/*
 * Copies view references from the activity_user_data layout into a UserDataActivity's fields,
 * wires the clickable rows, and later clears those fields. ButterKnife.bind on the activity runs
 * bind. bind looks up each id through the Finder and casts it to the field's type. For the eleven
 * clickable ids, it also installs a DebouncingOnClickListener that forwards to the activity's
 * single onClick switch. ButterKnife.unbind runs unbind, which sets every bound field back to
 * null. bind must therefore run after setContentView, and the fields must not be read after
 * unbind.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ================================================
 * ButterKnife自动编译类
 * <p>
 * ================================================
 */
public class UserDataActivity$$ViewBinder<T extends UserDataActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * findRequiredView throws, naming the quoted field, when an id is not found under source, so
     * every id listed here must exist in the layout the activity set. castView then checks the
     * view against the field's declared type and reuses the same description in its error message.
     * A field renamed in the activity must be renamed here too, or this assignment stops
     * compiling.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imgUserPhoto = finder.castView((View) finder.findRequiredView(source, R.id.img_user_photo, "field 'imgUserPhoto'"), R.id.img_user_photo, "field 'imgUserPhoto'");
        target.textUserName = finder.castView((View) finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'"), R.id.text_user_name, "field 'textUserName'");
        target.textUserAge = finder.castView((View) finder.findRequiredView(source, R.id.text_user_age, "field 'textUserAge'"), R.id.text_user_age, "field 'textUserAge'");
        target.textUserSex = finder.castView((View) finder.findRequiredView(source, R.id.text_user_sex, "field 'textUserSex'"), R.id.text_user_sex, "field 'textUserSex'");
        target.textUserBirthday = finder.castView((View) finder.findRequiredView(source, R.id.text_user_birthday, "field 'textUserBirthday'"), R.id.text_user_birthday, "field 'textUserBirthday'");
        target.textUserCity = finder.castView((View) finder.findRequiredView(source, R.id.text_user_city, "field 'textUserCity'"), R.id.text_user_city, "field 'textUserCity'");
        target.userMerit = finder.castView((View) finder.findRequiredView(source, R.id.user_merit, "field 'userMerit'"), R.id.user_merit, "field 'userMerit'");
        // One local is reused for each clickable row because the same found instance must receive
        // both the field assignment and the click listener.
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        // Views bound without a click handler only get the field assignment. They are read or
        // changed by initTitleBar, refreshMobileState and the save tasks.
        target.mTitleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        target.mTitleImg2 = finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // mTitleView is declared as a plain View, so a direct cast replaces castView.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.ll_user_img, "field 'mLlUserImg' and method 'onClick'");
        target.mLlUserImg = finder.castView(view, R.id.ll_user_img, "field 'mLlUserImg'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        view = finder.findRequiredView(source, R.id.ll_user_name, "field 'mLlUserName' and method 'onClick'");
        target.mLlUserName = finder.castView(view, R.id.ll_user_name, "field 'mLlUserName'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        target.mTextView5 = finder.castView((View) finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'"), R.id.textView5, "field 'mTextView5'");
        // The activity's onClick switch has no case for ll_user_age, so a click here reaches
        // onClick and leaves the screen unchanged.
        view = finder.findRequiredView(source, R.id.ll_user_age, "field 'mLlUserAge' and method 'onClick'");
        target.mLlUserAge = finder.castView(view, R.id.ll_user_age, "field 'mLlUserAge'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        view = finder.findRequiredView(source, R.id.ll_user_sex, "field 'mLlUserSex' and method 'onClick'");
        target.mLlUserSex = finder.castView(view, R.id.ll_user_sex, "field 'mLlUserSex'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        view = finder.findRequiredView(source, R.id.ll_user_birthday, "field 'mLlUserBirthday' and method 'onClick'");
        target.mLlUserBirthday = finder.castView(view, R.id.ll_user_birthday, "field 'mLlUserBirthday'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        view = finder.findRequiredView(source, R.id.ll_user_city, "field 'mLlUserCity' and method 'onClick'");
        target.mLlUserCity = finder.castView(view, R.id.ll_user_city, "field 'mLlUserCity'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        target.mTextSign = finder.castView((View) finder.findRequiredView(source, R.id.text_sign, "field 'mTextSign'"), R.id.text_sign, "field 'mTextSign'");
        target.mImgEditSign = finder.castView((View) finder.findRequiredView(source, R.id.img_edit_sign, "field 'mImgEditSign'"), R.id.img_edit_sign, "field 'mImgEditSign'");
        view = finder.findRequiredView(source, R.id.rl_edit_sign, "field 'mRlEditSign' and method 'onClick'");
        target.mRlEditSign = finder.castView(view, R.id.rl_edit_sign, "field 'mRlEditSign'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        // The ll_user_qrcode row is stored in the field named mUserDataLayout, and its click opens
        // the invite QR code page.
        view = finder.findRequiredView(source, R.id.ll_user_qrcode, "field 'mUserDataLayout' and method 'onClick'");
        target.mUserDataLayout = finder.castView(view, R.id.ll_user_qrcode, "field 'mUserDataLayout'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        view = finder.findRequiredView(source, R.id.ll_user_mobile, "field 'mUserMobileLayout' and method 'onClick'");
        target.mUserMobileLayout = finder.castView(view, R.id.ll_user_mobile, "field 'mUserMobileLayout'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        target.mStatusMobileTv = finder.castView((View) finder.findRequiredView(source, R.id.user_mobile_state, "field 'mStatusMobileTv'"), R.id.user_mobile_state, "field 'mStatusMobileTv'");
    }

    /**
     * Nulls each of the 26 fields that bind set, so the destroyed activity holds no view
     * references. The listeners installed by bind are left on the views.
     */
    @Override
    public void unbind(final T target) {
        target.imgUserPhoto = null;
        target.textUserName = null;
        target.textUserAge = null;
        target.textUserSex = null;
        target.textUserBirthday = null;
        target.textUserCity = null;
        target.userMerit = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mLlUserImg = null;
        target.mLlUserName = null;
        target.mTextView5 = null;
        target.mLlUserAge = null;
        target.mLlUserSex = null;
        target.mLlUserBirthday = null;
        target.mLlUserCity = null;
        target.mTextSign = null;
        target.mImgEditSign = null;
        target.mRlEditSign = null;
        target.mUserDataLayout = null;
        target.mUserMobileLayout = null;
        target.mStatusMobileTv = null;
    }
}
