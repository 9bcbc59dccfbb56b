/*
 * Listener attached to the delete text, one of two views that start the delete confirmation flow
 * in the activity.
 */
package britenex.buddha.music.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SheetManagerActivity$$ViewBinder$6 extends DebouncingOnClickListener {
    final SheetManagerActivity$$ViewBinder binder;
    final SheetManagerActivity target;

    SheetManagerActivity$$ViewBinder$6(SheetManagerActivity$$ViewBinder binder, SheetManagerActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // With no sheets checked, the activity shows a toast instead of the dialog.
        this.target.onViewClicked(view);
    }
}
