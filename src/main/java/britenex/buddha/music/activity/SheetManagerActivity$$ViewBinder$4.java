/*
 * Listener attached to the join_music_list text, holding the binder and activity so it can forward
 * clicks.
 */
package britenex.buddha.music.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SheetManagerActivity$$ViewBinder$4 extends DebouncingOnClickListener {
    final SheetManagerActivity$$ViewBinder binder;
    final SheetManagerActivity target;

    SheetManagerActivity$$ViewBinder$4(SheetManagerActivity$$ViewBinder binder, SheetManagerActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Routing for this id depends entirely on the switch in onViewClicked.
        this.target.onViewClicked(view);
    }
}
