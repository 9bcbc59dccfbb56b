/*
 * Click listener that RetrievePwd$$ViewBinder.bind attaches to the text_next view, relaying each
 * debounced click to the activity's onClick.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetrievePwd$$ViewBinder$2 extends DebouncingOnClickListener {
    final RetrievePwd$$ViewBinder binder;
    final RetrievePwd target;

    RetrievePwd$$ViewBinder$2(RetrievePwd$$ViewBinder binder, RetrievePwd retrievePwd) {
        this.binder = binder;
        this.target = retrievePwd;
    }

    @Override
    public void doClick(View view) {
        // onClick switches on the view's id, so the view is passed unchanged.
        this.target.onClick(view);
    }
}
