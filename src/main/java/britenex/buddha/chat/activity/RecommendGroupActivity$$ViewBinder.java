/*
 * Connects RecommendGroupActivity's fields to views of its layout and sends the clicks of five
 * views to the activity's onClick. bind finds each view by id in source, casts it to the field's
 * type and stores it. Each clickable view also gets a DebouncingOnClickListener whose doClick
 * calls target.onClick(v). Because all five share one handler, onClick can tell them apart only by
 * the view it receives. unbind then clears all 13 fields.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of RecommendGroupActivity that its fields name, and forwards the clicks its @OnClick method lists.
 */
public class RecommendGroupActivity$$ViewBinder<T extends RecommendGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // With ButterKnife's DebouncingOnClickListener, a second tap on this or any other
        // debounced view is ignored if it comes before the main thread runs the posted re-enable.
        // A fast double tap therefore calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMainChatmessagered = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mMainChatmessagered'"), R.id.main_chatmessagered, "field 'mMainChatmessagered'");
        target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        // title_img1 is bound but, unlike title_img2, gets no listener here, so its clicks do not
        // reach onClick through this binder.
        target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mMainDynamicMessageTip = finder.castView(finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mMainDynamicMessageTip'"), R.id.main_dynamic_message_tip, "field 'mMainDynamicMessageTip'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMainChatmessagered2 = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered2, "field 'mMainChatmessagered2'"), R.id.main_chatmessagered2, "field 'mMainChatmessagered2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleView = finder.castView(finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"), R.id.title_view, "field 'mTitleView'");
        target.mGroupRecycleview = finder.castView(finder.findRequiredView(source, R.id.recommend_group_recycleview, "field 'mGroupRecycleview'"), R.id.recommend_group_recycleview, "field 'mGroupRecycleview'");
        // The focus and jump buttons are found and wired the same way; a missing id makes
        // findRequiredView throw with the quoted description.
        view = finder.findRequiredView(source, R.id.recommend_group_focus_btn, "field 'mFocusBtn' and method 'onClick'");
        target.mFocusBtn = finder.castView(view, R.id.recommend_group_focus_btn, "field 'mFocusBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.recommend_group_jump_btn, "field 'mJumpBtn' and method 'onClick'");
        target.mJumpBtn = finder.castView(view, R.id.recommend_group_jump_btn, "field 'mJumpBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEmptyView = finder.castView(finder.findRequiredView(source, R.id.no_group_record, "field 'mEmptyView'"), R.id.no_group_record, "field 'mEmptyView'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views and still hold
        // target.
        target.mTitleBack = null;
        target.mMainChatmessagered = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mMainDynamicMessageTip = null;
        target.mTitleImg2 = null;
        target.mMainChatmessagered2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mGroupRecycleview = null;
        target.mFocusBtn = null;
        target.mJumpBtn = null;
        target.mEmptyView = null;
    }
}
