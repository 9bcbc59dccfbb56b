/*
 * Connects GroupMemberManagerActivity's annotated fields to views of its layout and gives six of
 * them click listeners. bind looks each view up by id in source, casts it to the field's type and
 * stores it on target. The views that take clicks also get a listener built from this binder and
 * the target. unbind clears every field that bind set, and is meant to run after bind, once the
 * views are no longer used.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the member-management views; the six clickable ones (search back, clear, title icon, search
 * button, cancel, delete) forward their clicks to onClick.
 */
public class GroupMemberManagerActivity$$ViewBinder<T extends GroupMemberManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable view, so the view that was found is the one cast into the
        // field and then given the listener.
        View view;
        // findRequiredView throws an exception naming the field when the id is not in the layout,
        // so a layout edit that drops one of these ids breaks bind at once instead of leaving a
        // null field.
        target.mManagerPeople = finder.castView(finder.findRequiredView(source, R.id.master_group_manage_people, "field 'mManagerPeople'"), R.id.master_group_manage_people, "field 'mManagerPeople'");
        target.mMemeberContentLayout = finder.castView(finder.findRequiredView(source, R.id.group_member_content_layout, "field 'mMemeberContentLayout'"), R.id.group_member_content_layout, "field 'mMemeberContentLayout'");
        // Stored as a plain View with no cast, so any view type in the layout fits this field.
        target.mSearchTitleView = finder.findRequiredView(source, R.id.search_title_view, "field 'mSearchTitleView'");
        view = finder.findRequiredView(source, R.id.search_title_back, "field 'mSearchTitleBack' and method 'onClick'");
        target.mSearchTitleBack = finder.castView(view, R.id.search_title_back, "field 'mSearchTitleBack'");
        view.setOnClickListener(new GroupMemberManagerActivity$$ViewBinder$1(this, target));
        // The id title_img1 fills the field mSearchClearBtn; the names differ, so a rename on
        // either side has to be matched here.
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mSearchClearBtn' and method 'onClick'");
        target.mSearchClearBtn = finder.castView(view, R.id.title_img1, "field 'mSearchClearBtn'");
        view.setOnClickListener(new GroupMemberManagerActivity$$ViewBinder$2(this, target));
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new GroupMemberManagerActivity$$ViewBinder$3(this, target));
        target.mSearchEditText = finder.castView(finder.findRequiredView(source, R.id.group_search_edit, "field 'mSearchEditText'"), R.id.group_search_edit, "field 'mSearchEditText'");
        view = finder.findRequiredView(source, R.id.group_search_edit_btn, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = finder.castView(view, R.id.group_search_edit_btn, "field 'mSearchBtn'");
        view.setOnClickListener(new GroupMemberManagerActivity$$ViewBinder$4(this, target));
        // mSearchLine, like mSearchTitleView, is stored without a cast.
        target.mSearchLine = finder.findRequiredView(source, R.id.search_line, "field 'mSearchLine'");
        target.mSearchEmptyTip = finder.castView(finder.findRequiredView(source, R.id.master_search_group_empty, "field 'mSearchEmptyTip'"), R.id.master_search_group_empty, "field 'mSearchEmptyTip'");
        target.mSearchRecycleview = finder.castView(finder.findRequiredView(source, R.id.master_search_group_recyclerview, "field 'mSearchRecycleview'"), R.id.master_search_group_recyclerview, "field 'mSearchRecycleview'");
        target.mManageRecyclerview = finder.castView(finder.findRequiredView(source, R.id.master_group_manage_recyclerview, "field 'mManageRecyclerview'"), R.id.master_group_manage_recyclerview, "field 'mManageRecyclerview'");
        target.mGroupPeople = finder.castView(finder.findRequiredView(source, R.id.master_group_people, "field 'mGroupPeople'"), R.id.master_group_people, "field 'mGroupPeople'");
        target.mGroupRecycleview = finder.castView(finder.findRequiredView(source, R.id.gx_person_recycleview, "field 'mGroupRecycleview'"), R.id.gx_person_recycleview, "field 'mGroupRecycleview'");
        target.mNestedScrollView = finder.castView(finder.findRequiredView(source, R.id.supernestedscrollview, "field 'mNestedScrollView'"), R.id.supernestedscrollview, "field 'mNestedScrollView'");
        target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mAppSearchTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_search_title_layout, "field 'mAppSearchTitleLayout'"), R.id.app_search_title_layout, "field 'mAppSearchTitleLayout'");
        // castView fails when the view in the layout is not of the field's type, and its message
        // carries the same field description.
        view = finder.findRequiredView(source, R.id.title_cancel, "field 'mEditCancelBtn' and method 'onClick'");
        target.mEditCancelBtn = finder.castView(view, R.id.title_cancel, "field 'mEditCancelBtn'");
        view.setOnClickListener(new GroupMemberManagerActivity$$ViewBinder$5(this, target));
        view = finder.findRequiredView(source, R.id.title_delete, "field 'mEditDeleteBtn' and method 'onClick'");
        target.mEditDeleteBtn = finder.castView(view, R.id.title_delete, "field 'mEditDeleteBtn'");
        view.setOnClickListener(new GroupMemberManagerActivity$$ViewBinder$6(this, target));
        target.mEmptyTipView = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyTipView'"), R.id.empty_layout, "field 'mEmptyTipView'");
        target.mSearchEditLayout = finder.castView(finder.findRequiredView(source, R.id.search_edit_layout, "field 'mSearchEditLayout'"), R.id.search_edit_layout, "field 'mSearchEditLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears all 21 fields that bind sets; a field added to bind must also be cleared here, or
        // the activity keeps that view after unbinding. The listeners stay set on the views.
        target.mManagerPeople = null;
        target.mMemeberContentLayout = null;
        target.mSearchTitleView = null;
        target.mSearchTitleBack = null;
        target.mSearchClearBtn = null;
        target.mTitleImg2 = null;
        target.mSearchEditText = null;
        target.mSearchBtn = null;
        target.mSearchLine = null;
        target.mSearchEmptyTip = null;
        target.mSearchRecycleview = null;
        target.mManageRecyclerview = null;
        target.mGroupPeople = null;
        target.mGroupRecycleview = null;
        target.mNestedScrollView = null;
        target.mTitleName = null;
        target.mAppSearchTitleLayout = null;
        target.mEditCancelBtn = null;
        target.mEditDeleteBtn = null;
        target.mEmptyTipView = null;
        target.mSearchEditLayout = null;
    }
}
