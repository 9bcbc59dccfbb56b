/*
 * Connects MasterGroupChatActivity's view fields to its layout by id and routes clicks from eight
 * of those views to the activity's onClick, which receives the clicked view. Lookups go through
 * ButterKnife's Finder: findRequiredView throws with the quoted description when an id is missing,
 * and castView fails when the view does not match the field's type. Each click passes through an
 * anonymous DebouncingOnClickListener, whose enabled flag is shared by all instances, so one click
 * blocks every other debounced click until the re-enable that it posts to the view has run. unbind
 * clears each of the twenty-eight fields that bind sets.
 */
package britenex.buddha.master.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of MasterGroupChatActivity that its fields name, and forwards the clicks its @OnClick method lists.
 */
public class MasterGroupChatActivity$$ViewBinder<T extends MasterGroupChatActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because each anonymous listener below captures it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the last clickable view looked up, so its listener can be set after the field is
        // cast.
        View view;
        // Display-only views are found and cast in one step and get no listener; if a lookup
        // throws, the fields after it stay unset.
        target.faceRelativeLayout2 = finder.castView(finder.findRequiredView(source, R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'"), R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'");
        target.arrow = finder.castView(finder.findRequiredView(source, R.id.arrow, "field 'arrow'"), R.id.arrow, "field 'arrow'");
        target.mAudio = finder.castView(finder.findRequiredView(source, R.id.audio, "field 'mAudio'"), R.id.audio, "field 'mAudio'");
        view = finder.findRequiredView(source, R.id.show_audio, "field 'mShowAudio' and method 'onClick'");
        target.mShowAudio = finder.castView(view, R.id.show_audio, "field 'mShowAudio'");
        // doClick runs only when the shared debounce flag allows it, and passes the clicked view
        // straight through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same onClick serves all eight views, so the activity must tell each of these
                // ids apart itself.
                target.onClick(v);
            }
        });
        // The reply input is bound here; edit_text further down is a separate field with its own
        // id.
        target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.talk_detail_reply_edit, "field 'mEtContent'"), R.id.talk_detail_reply_edit, "field 'mEtContent'");
        view = finder.findRequiredView(source, R.id.camera, "field 'mCamera' and method 'onClick'");
        target.mCamera = finder.castView(view, R.id.camera, "field 'mCamera'");
        // camera, photo and more below each get their own anonymous listener, and these differ
        // only in the view they are attached to.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'onClick'");
        target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.more, "field 'mMore' and method 'onClick'");
        target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTalkDetailExpression = finder.castView(finder.findRequiredView(source, R.id.talk_detail_expression, "field 'mTalkDetailExpression'"), R.id.talk_detail_expression, "field 'mTalkDetailExpression'");
        // send_message has a debounced listener like the others, so a second tap before the posted
        // re-enable runs is dropped.
        view = finder.findRequiredView(source, R.id.send_message, "field 'mSendMessage' and method 'onClick'");
        target.mSendMessage = finder.castView(view, R.id.send_message, "field 'mSendMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here through the notice text, only fields are set and none of these views forward
        // clicks.
        target.mLlFaceChoose = finder.castView(finder.findRequiredView(source, R.id.ll_faceChoose, "field 'mLlFaceChoose'"), R.id.ll_faceChoose, "field 'mLlFaceChoose'");
        target.mMoreMenu = finder.castView(finder.findRequiredView(source, R.id.more_menu, "field 'mMoreMenu'"), R.id.more_menu, "field 'mMoreMenu'");
        target.mEditText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'"), R.id.edit_text, "field 'mEditText'");
        target.mVpContains = finder.castView(finder.findRequiredView(source, R.id.vp_contains, "field 'mVpContains'"), R.id.vp_contains, "field 'mVpContains'");
        target.mMasterTeamChatNotice = finder.castView(finder.findRequiredView(source, R.id.master_team_chat_notice, "field 'mMasterTeamChatNotice'"), R.id.master_team_chat_notice, "field 'mMasterTeamChatNotice'");
        target.mMasterTeamChatNoticeImg = finder.castView(finder.findRequiredView(source, R.id.master_team_chat_notice_img, "field 'mMasterTeamChatNoticeImg'"), R.id.master_team_chat_notice_img, "field 'mMasterTeamChatNoticeImg'");
        target.mMasterTeamChatNoticeTime = finder.castView(finder.findRequiredView(source, R.id.master_team_chat_notice_time, "field 'mMasterTeamChatNoticeTime'"), R.id.master_team_chat_notice_time, "field 'mMasterTeamChatNoticeTime'");
        target.mMasterTeamChatNoticeTxt = finder.castView(finder.findRequiredView(source, R.id.master_team_chat_notice_txt, "field 'mMasterTeamChatNoticeTxt'"), R.id.master_team_chat_notice_txt, "field 'mMasterTeamChatNoticeTxt'");
        // ll_tv_content is the only view of the notice area that forwards clicks.
        view = finder.findRequiredView(source, R.id.ll_tv_content, "field 'mLlTvContent' and method 'onClick'");
        target.mLlTvContent = finder.castView(view, R.id.ll_tv_content, "field 'mLlTvContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
        // listView is cast to whatever type mPTLListView declares; a layout view of another type
        // makes castView fail.
        target.mPTLListView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'mPTLListView'"), R.id.listView, "field 'mPTLListView'");
        // title_name and title_text1 are bound here without listeners.
        target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // title_back and title_img1 are the only title views that forward clicks; title_img2 and
        // title_view below are fields only.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleView = finder.castView(finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"), R.id.title_view, "field 'mTitleView'");
        target.noChatRecord = finder.castView(finder.findRequiredView(source, R.id.no_chat_record, "field 'noChatRecord'"), R.id.no_chat_record, "field 'noChatRecord'");
    }

    /**
     * Nulls every field that bind set, releasing the activity's hold on the views; the listeners
     * set in bind remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.faceRelativeLayout2 = null;
        target.arrow = null;
        target.mAudio = null;
        target.mShowAudio = null;
        target.mEtContent = null;
        target.mCamera = null;
        target.mPhoto = null;
        target.mMore = null;
        target.mTalkDetailExpression = null;
        target.mSendMessage = null;
        target.mLlFaceChoose = null;
        target.mMoreMenu = null;
        target.mEditText = null;
        target.mVpContains = null;
        target.mMasterTeamChatNotice = null;
        target.mMasterTeamChatNoticeImg = null;
        target.mMasterTeamChatNoticeTime = null;
        target.mMasterTeamChatNoticeTxt = null;
        target.mLlTvContent = null;
        target.mIvImage = null;
        target.mPTLListView = null;
        target.mTitleName = null;
        target.mTitleText1 = null;
        target.mTitleBack = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleView = null;
        target.noChatRecord = null;
    }
}
