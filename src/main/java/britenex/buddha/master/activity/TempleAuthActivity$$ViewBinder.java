/*
 * Connects TempleAuthActivity's view fields to its layout by id through ButterKnife's Finder; a
 * missing id stops bind with the quoted description, and a view of the wrong type makes castView
 * fail. Twelve views also get a listener built from this binder and the target: ten share class
 * $1, title_img2 uses $10 and title_name uses $11. unbind clears each of the seventeen fields that
 * bind sets.
 */
package britenex.buddha.master.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the temple authentication form; its twelve clickable views forward to onViewClicked. The
 * numeric ids that onViewClicked lists are the title views (pinned in values/public.xml); the
 * listener classes missing from the sources are stood for by $1, which does the same.
 */
public class TempleAuthActivity$$ViewBinder<T extends TempleAuthActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final so it can be handed to each listener; source goes to the finder unchanged.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable view, so the same lookup feeds both the cast and the listener.
        View view;
        // The first lookup is already a clickable view, so view is assigned before its first use.
        view = finder.findRequiredView(source, R.id.temple_auth_temple_place, "field 'mTemplePlaceEd' and method 'onViewClicked'");
        target.mTemplePlaceEd = finder.castView(view, R.id.temple_auth_temple_place, "field 'mTemplePlaceEd'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$1(this, target));
        // Text inputs are found and cast in one expression and get no listener.
        target.mTempleNameEd = finder.castView(finder.findRequiredView(source, R.id.temple_auth_temple_name, "field 'mTempleNameEd'"), R.id.temple_auth_temple_name, "field 'mTempleNameEd'");
        target.mContactNameEd = finder.castView(finder.findRequiredView(source, R.id.temple_auth_contact_name, "field 'mContactNameEd'"), R.id.temple_auth_contact_name, "field 'mContactNameEd'");
        // title_back gets the same listener class as the form views, so one listener type serves
        // both kinds of click.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$1(this, target));
        // Both card image views, and the active-place and code views below, each get their own $1
        // instance.
        view = finder.findRequiredView(source, R.id.temple_auth_identifi_up, "field 'mUpIv' and method 'onViewClicked'");
        target.mUpIv = finder.castView(view, R.id.temple_auth_identifi_up, "field 'mUpIv'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.temple_auth_identifi_down, "field 'mDownIv' and method 'onViewClicked'");
        target.mDownIv = finder.castView(view, R.id.temple_auth_identifi_down, "field 'mDownIv'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.temple_auth_active_place, "field 'mActivePlaceIv' and method 'onViewClicked'");
        target.mActivePlaceIv = finder.castView(view, R.id.temple_auth_active_place, "field 'mActivePlaceIv'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$1(this, target));
        target.mIdentifiNumEd = finder.castView(finder.findRequiredView(source, R.id.temple_auth_identifi_num, "field 'mIdentifiNumEd'"), R.id.temple_auth_identifi_num, "field 'mIdentifiNumEd'");
        target.mWxQqEd = finder.castView(finder.findRequiredView(source, R.id.temple_auth_wx_qq, "field 'mWxQqEd'"), R.id.temple_auth_wx_qq, "field 'mWxQqEd'");
        view = finder.findRequiredView(source, R.id.temple_auth_isagree, "field 'mIsagreeView' and method 'onViewClicked'");
        target.mIsagreeView = finder.castView(view, R.id.temple_auth_isagree, "field 'mIsagreeView'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$1(this, target));
        // title_text1 uses $1 here, while title_img2 and title_name below use $10 and $11.
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.temple_auth_organization_code, "field 'mCodeIv' and method 'onViewClicked'");
        target.mCodeIv = finder.castView(view, R.id.temple_auth_organization_code, "field 'mCodeIv'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$1(this, target));
        // mTips is bound as a plain field with no listener.
        target.mTips = finder.castView(finder.findRequiredView(source, R.id.temple_auth_tips, "field 'mTips'"), R.id.temple_auth_tips, "field 'mTips'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$10(this, target));
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$11(this, target));
        // title_view is cast like the rest and is also given a $1 listener, so a tap on it reaches
        // a listener as well.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView' and method 'onViewClicked'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view.setOnClickListener(new TempleAuthActivity$$ViewBinder$1(this, target));
    }

    /**
     * Nulls the seventeen fields in bind order, dropping the activity's references to its views;
     * the listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mTemplePlaceEd = null;
        target.mTempleNameEd = null;
        target.mContactNameEd = null;
        target.mTitleBack = null;
        target.mTitleImg1 = null;
        target.mUpIv = null;
        target.mDownIv = null;
        target.mActivePlaceIv = null;
        target.mIdentifiNumEd = null;
        target.mWxQqEd = null;
        target.mIsagreeView = null;
        target.mTitleText1 = null;
        target.mCodeIv = null;
        target.mTips = null;
        target.mTitleImg2 = null;
        target.mTitleName = null;
        target.titleView = null;
    }
}
