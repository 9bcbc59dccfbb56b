/*
 * Listener attached to the title back button; clicks that pass the base class's repeat filtering
 * reach the activity's shared handler.
 */
package britenex.buddha.music.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SheetManagerActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final SheetManagerActivity$$ViewBinder binder;
    final SheetManagerActivity target;

    SheetManagerActivity$$ViewBinder$1(SheetManagerActivity$$ViewBinder binder, SheetManagerActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The handler closes the screen for this id.
        this.target.onViewClicked(view);
    }
}
