/*
 * Click listener attached to the contact-helper row; onViewClicked then opens a one-to-one chat
 * with the helper account, or login for signed-out users.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpHomeActivity$$ViewBinder$5 extends DebouncingOnClickListener {
    final HelpHomeActivity$$ViewBinder this$0;
    final HelpHomeActivity val$target;

    HelpHomeActivity$$ViewBinder$5(HelpHomeActivity$$ViewBinder binder,
                                   HelpHomeActivity helpHomeActivity) {
        this.this$0 = binder;
        this.val$target = helpHomeActivity;
    }

    @Override
    public void doClick(View view) {
        this.val$target.onViewClicked(view);
    }
}
