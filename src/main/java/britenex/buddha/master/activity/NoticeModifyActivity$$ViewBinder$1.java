/*
 * Butter Knife's DebouncingOnClickListener drops rapid repeat clicks; each click that gets through
 * is passed unchanged to the activity's onClick. The binder field is stored but not read here.
 */
package britenex.buddha.master.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoticeModifyActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final NoticeModifyActivity$$ViewBinder binder;
    final NoticeModifyActivity target;

    NoticeModifyActivity$$ViewBinder$1(NoticeModifyActivity$$ViewBinder binder, NoticeModifyActivity target) {
        this.binder = binder;
        this.target = target;
    }

    public void doClick(View view) {
        this.target.onClick(view);
    }
}
