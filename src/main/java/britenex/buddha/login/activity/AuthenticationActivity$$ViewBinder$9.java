/*
 * Debounced click listener that the binder sets on authentication_etidcard, an IdCardEditText.
 * Each accepted click is forwarded unchanged to the activity's onClick(View).
 */
package britenex.buddha.login.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthenticationActivity$$ViewBinder$9 extends DebouncingOnClickListener {
    final AuthenticationActivity$$ViewBinder binder;
    final AuthenticationActivity target;

    AuthenticationActivity$$ViewBinder$9(AuthenticationActivity$$ViewBinder binder, AuthenticationActivity authenticationActivity) {
        this.binder = binder;
        this.target = authenticationActivity;
    }

    /**
     * onClick receives this view and must branch on its id.
     */
    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
