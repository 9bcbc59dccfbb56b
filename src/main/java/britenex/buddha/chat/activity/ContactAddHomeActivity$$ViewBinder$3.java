/*
 * Click listener that bind() attaches to title_text1; the debouncing base filters rapid repeat
 * clicks before doClick runs.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactAddHomeActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final ContactAddHomeActivity$$ViewBinder binder;
    final ContactAddHomeActivity target;

    ContactAddHomeActivity$$ViewBinder$3(ContactAddHomeActivity$$ViewBinder binder, ContactAddHomeActivity contactAddHomeActivity) {
        this.binder = binder;
        this.target = contactAddHomeActivity;
    }

    @Override
    public void doClick(View view) {
        // Passes the view to onViewClicked, whose switch has no case for this id, so the click
        // does nothing.
        this.target.onViewClicked(view);
    }
}
