/*
 * Listener attached to the bottom download layout, also hidden when the activity sets up its
 * views; it only forwards clicks.
 */
package britenex.buddha.music.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SheetManagerActivity$$ViewBinder$8 extends DebouncingOnClickListener {
    final SheetManagerActivity$$ViewBinder binder;
    final SheetManagerActivity target;

    SheetManagerActivity$$ViewBinder$8(SheetManagerActivity$$ViewBinder binder, SheetManagerActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The view argument is passed through untouched for the id switch.
        this.target.onViewClicked(view);
    }
}
