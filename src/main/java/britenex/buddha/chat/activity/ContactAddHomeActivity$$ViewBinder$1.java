/*
 * Click listener that bind() attaches to title_back; the debouncing base filters rapid repeat
 * clicks before doClick runs.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactAddHomeActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final ContactAddHomeActivity$$ViewBinder binder;
    final ContactAddHomeActivity target;

    ContactAddHomeActivity$$ViewBinder$1(ContactAddHomeActivity$$ViewBinder binder, ContactAddHomeActivity contactAddHomeActivity) {
        this.binder = binder;
        this.target = contactAddHomeActivity;
    }

    @Override
    public void doClick(View view) {
        // Passes the view so onViewClicked can switch on its id, which here closes the activity.
        this.target.onViewClicked(view);
    }
}
