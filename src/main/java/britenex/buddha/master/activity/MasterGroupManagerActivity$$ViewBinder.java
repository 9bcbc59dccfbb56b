/*
 * Binds MasterGroupManagerActivity's view fields to the views in its layout and sends clicks on
 * eleven of them to the activity's single onClick method. bind looks up each view by resource id
 * in the given source, casts it to the field's type and stores it on the target. unbind sets all
 * nineteen fields back to null. bind has to run after the content view is set, because ButterKnife
 * reports an id missing from the layout, or a view of the wrong type, as an error naming the field
 * in the description string.
 */
package britenex.buddha.master.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Works for the activity or any subclass of it, because T is bounded by MasterGroupManagerActivity
 * and each field it writes is declared there.
 */
public class MasterGroupManagerActivity$$ViewBinder<T extends MasterGroupManagerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object views are searched in, here the activity passed to
     * ButterKnife.bind(this). Fields are filled in the order shown, so a lookup failure stops
     * binding part way through.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that both fills a field and gets a click listener, so the listener
        // goes on the same view that was cast into the field.
        View view;
        // The description string feeds only the failure message, naming the field and the method
        // that needed this id.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
        // onClick twice. Each listener forwards the clicked view, and onClick picks the action
        // from the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views with no click handler are looked up and cast in one expression.
        target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // No cast is needed because mTitleView is declared as a plain View.
        target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.master_group_manage_notice, "field 'mManageNotice' and method 'onClick'");
        target.mManageNotice = finder.castView(view, R.id.master_group_manage_notice, "field 'mManageNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.master_group_manage_meswitch, "field 'mManageMeswitch' and method 'onClick'");
        target.mManageMeswitch = finder.castView(view, R.id.master_group_manage_meswitch, "field 'mManageMeswitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.master_group_manage_manageswitch, "field 'mManageswitch' and method 'onClick'");
        target.mManageswitch = finder.castView(view, R.id.master_group_manage_manageswitch, "field 'mManageswitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.master_group_manage_allswitch, "field 'mManageAllswitch' and method 'onClick'");
        target.mManageAllswitch = finder.castView(view, R.id.master_group_manage_allswitch, "field 'mManageAllswitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // This layout gets a listener, but onClick has no case for its id, so its clicks reach the
        // default branch. title_img1 and title_img2 behave the same way.
        view = finder.findRequiredView(source, R.id.master_group_manage_setting, "field 'mManageSetting' and method 'onClick'");
        target.mManageSetting = finder.castView(view, R.id.master_group_manage_setting, "field 'mManageSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The three list fields are cast to SuperRecyclerView, so the layout must use that class
        // for their ids.
        target.mManagerPeople = finder.castView(finder.findRequiredView(source, R.id.master_group_manage_people, "field 'mManagerPeople'"), R.id.master_group_manage_people, "field 'mManagerPeople'");
        target.mManageRecyclerview = finder.castView(finder.findRequiredView(source, R.id.master_group_manage_recyclerview, "field 'mManageRecyclerview'"), R.id.master_group_manage_recyclerview, "field 'mManageRecyclerview'");
        target.mGroupPeople = finder.castView(finder.findRequiredView(source, R.id.master_group_people, "field 'mGroupPeople'"), R.id.master_group_people, "field 'mGroupPeople'");
        target.mGroupRecycleview = finder.castView(finder.findRequiredView(source, R.id.gx_person_recycleview, "field 'mGroupRecycleview'"), R.id.gx_person_recycleview, "field 'mGroupRecycleview'");
        view = finder.findRequiredView(source, R.id.gx_personall, "field 'mAllPerson' and method 'onClick'");
        target.mAllPerson = finder.castView(view, R.id.gx_personall, "field 'mAllPerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mSearchEditText = finder.castView(finder.findRequiredView(source, R.id.group_search_edit, "field 'mSearchEditText'"), R.id.group_search_edit, "field 'mSearchEditText'");
        target.mSearchRecycleview = finder.castView(finder.findRequiredView(source, R.id.master_search_group_recyclerview, "field 'mSearchRecycleview'"), R.id.master_search_group_recyclerview, "field 'mSearchRecycleview'");
        view = finder.findRequiredView(source, R.id.btn_search_shape, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = finder.castView(view, R.id.btn_search_shape, "field 'mSearchBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears only the field references. The click listeners set in bind stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mManageNotice = null;
        target.mManageMeswitch = null;
        target.mManageswitch = null;
        target.mManageAllswitch = null;
        target.mManageSetting = null;
        target.mManagerPeople = null;
        target.mManageRecyclerview = null;
        target.mGroupPeople = null;
        target.mGroupRecycleview = null;
        target.mAllPerson = null;
        target.mSearchEditText = null;
        target.mSearchRecycleview = null;
        target.mSearchBtn = null;
    }
}
