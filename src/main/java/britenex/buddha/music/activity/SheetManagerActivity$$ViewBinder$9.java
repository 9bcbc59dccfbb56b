/*
 * Listener attached to the bottom delete layout, the second entry point to the delete confirmation
 * alongside the delete text.
 */
package britenex.buddha.music.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SheetManagerActivity$$ViewBinder$9 extends DebouncingOnClickListener {
    final SheetManagerActivity$$ViewBinder binder;
    final SheetManagerActivity target;

    SheetManagerActivity$$ViewBinder$9(SheetManagerActivity$$ViewBinder binder, SheetManagerActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The dispatcher checks the presenter's checked count before showing the dialog.
        this.target.onViewClicked(view);
    }
}
