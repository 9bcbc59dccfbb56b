/*
 * Refresh listener for the empty-state view, with the same logic as the fragment's onRefresh, so a
 * change to one must be mirrored in the other. When logged in it refreshes the collection and
 * reloads user info. Otherwise it keeps the empty view visible and opens LoginActivity.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.view.View;

import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.view.EmptyTipView;

class MusicCollectionFragment$1 implements EmptyTipView.onRefreshListener {
    final MusicCollectionFragment fragment;

    MusicCollectionFragment$1(MusicCollectionFragment fragment) {this.fragment = fragment;}

    @Override
    public void onRefresh() {
        if (UserInfo.isLogin()) {
            this.fragment.collectionPresenter.refreshCollection(21);
            this.fragment.mineInfoPresenter.loadUserInfo();
        } else {
            this.fragment.mEmptyLayout.setVisibility(View.VISIBLE);
            this.fragment.startActivity(new Intent(this.fragment.getContext(), LoginActivity.class));
        }
    }
}
