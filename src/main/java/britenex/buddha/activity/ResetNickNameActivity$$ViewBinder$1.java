/*
 * Click listener that ResetNickNameActivity$$ViewBinder.bind attaches to the title_back view,
 * relaying each click that DebouncingOnClickListener lets through to the activity's onViewClicked.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetNickNameActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final ResetNickNameActivity$$ViewBinder binder;
    final ResetNickNameActivity target;

    ResetNickNameActivity$$ViewBinder$1(ResetNickNameActivity$$ViewBinder binder, ResetNickNameActivity resetNickNameActivity) {
        this.binder = binder;
        this.target = resetNickNameActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on unchanged so onViewClicked can switch on its id.
        this.target.onViewClicked(view);
    }
}
