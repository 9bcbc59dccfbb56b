/*
 * Wires the edit screen's title-bar views, edit box and character counter into the activity's
 * fields, and sends clicks on the five title-bar views to the activity's single onViewClicked
 * handler. bind must run before the activity reads any of these fields, and unbind clears the same
 * seven fields afterwards. Every lookup is required, so a layout that lacks one of these views
 * makes bind fail instead of leaving a field null.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GroupDataEditActivity$$ViewBinder<T extends GroupDataEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each clickable view gets its own DebouncingOnClickListener, which passes the tapped view to
     * target.onViewClicked. There the view's id picks the action, so all five listeners can share
     * one handler.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, so a failed lookup reports
        // which binding broke.
        view = finder.findRequiredView(source, 2131298139, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, 2131298139, "field 'mTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, 2131298147, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = finder.castView(view, 2131298147, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, 2131298143, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = finder.castView(view, 2131298143, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, 2131298144, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = finder.castView(view, 2131298144, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, 2131298151, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = finder.castView(view, 2131298151, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The edit box and counter are bound without listeners; the activity's text watcher drives
        // the counter.
        target.mGroupEdit = finder.castView(finder.findRequiredView(source, R.id.group_edit, "field 'mGroupEdit'"), R.id.group_edit, "field 'mGroupEdit'");
        target.mGroupEditLimit = finder.castView(finder.findRequiredView(source, R.id.group_edit_limit, "field 'mGroupEditLimit'"), R.id.group_edit_limit, "field 'mGroupEditLimit'");
    }

    /**
     * Nulls every field that bind set, so the activity keeps no view references once the screen's
     * views are released.
     */
    @Override public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mGroupEdit = null;
        target.mGroupEditLimit = null;
    }
}
