package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.view.SQYScrollView;

class OtherUserCenterActivity$1 implements SQYScrollView.ScrollViewChange {
    final OtherUserCenterActivity activity;

    OtherUserCenterActivity$1(OtherUserCenterActivity activity) {
        this.activity = activity;
    }

    @Override // britenex.buddha.view.SQYScrollView.ScrollViewChange
    public void onScrollChangeListener(boolean state, int l, int t, int ol, int ot) {
        // When state is true the title is always hidden.
        if (state) {
            this.activity.mTitleView.setVisibility(View.GONE);
        } else {
            // Visible only while t is below ot + 2, so a small change of up to one pixel still
            // shows it.
            this.activity.mTitleView.setVisibility(t < ot + 2 ? View.VISIBLE : View.GONE);
        }
    }
}
