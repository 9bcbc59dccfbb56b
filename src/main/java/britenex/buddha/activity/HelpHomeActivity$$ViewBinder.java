/*
 * Connects a HelpHomeActivity to its inflated layout. bind looks up sixteen views by resource id
 * through the Finder and stores each in the matching activity field. It also hangs one of six
 * debouncing click listeners on each clickable view, and every listener routes back to
 * onViewClicked. unbind only nulls those sixteen fields again; the listeners stay attached to the
 * views. The layout must already be inflated before bind runs, since every lookup is required.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Generic over T so the same binder also serves subclasses; it can write the package-private
 * fields only because it shares their package.
 */
public class HelpHomeActivity$$ViewBinder<T extends HelpHomeActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails rather than returning null when the id is absent, using the
        // quoted description in the failure message; castView then checks the view's type under
        // the same description.
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // The listener goes on the view just stored, so a tap on the back button reaches
        // target.onViewClicked with a view whose id is title_back.
        view.setOnClickListener(new HelpHomeActivity$$ViewBinder$1(this, target));
        // Views without a click handler are found and cast in a single expression; the shared view
        // variable is reused only for views that also get a listener.
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new HelpHomeActivity$$ViewBinder$2(this, target));
        view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new HelpHomeActivity$$ViewBinder$3(this, target));
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new HelpHomeActivity$$ViewBinder$4(this, target));
        // mTitleView and mMineSuggestTip are declared as plain View, so they skip the castView
        // step.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        view = (View) finder.findRequiredView(source, R.id.help_home_contact_helper, "field 'mContactHelper' and method 'onViewClicked'");
        target.mContactHelper = (RelativeLayout) finder.castView(view, R.id.help_home_contact_helper, "field 'mContactHelper'");
        view.setOnClickListener(new HelpHomeActivity$$ViewBinder$5(this, target));
        // Both recycler views must be bound here because the activity's initData configures them
        // right after bind returns.
        target.mHotRecyclerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.help_home_hot_recyclerview, "field 'mHotRecyclerview'"), R.id.help_home_hot_recyclerview, "field 'mHotRecyclerview'");
        target.mTypeRecyclerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.help_home_type_recyclerview, "field 'mTypeRecyclerview'"), R.id.help_home_type_recyclerview, "field 'mTypeRecyclerview'");
        view = (View) finder.findRequiredView(source, R.id.help_home_suggest, "field 'mSuggestLayout' and method 'onViewClicked'");
        target.mSuggestLayout = (LinearLayout) finder.castView(view, R.id.help_home_suggest, "field 'mSuggestLayout'");
        view.setOnClickListener(new HelpHomeActivity$$ViewBinder$6(this, target));
        target.mMineSuggestTip = (View) finder.findRequiredView(source, R.id.help_home_mine_tip, "field 'mMineSuggestTip'");
        target.mHeadView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'"), R.id.head_view, "field 'mHeadView'");
        target.mLoadstateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loadstate_tv, "field 'mLoadstateTv'"), R.id.loadstate_tv, "field 'mLoadstateTv'");
        target.mLoadstateIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.loadstate_iv, "field 'mLoadstateIv'"), R.id.loadstate_iv, "field 'mLoadstateIv'");
        target.mLoadmoreView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadmore_view, "field 'mLoadmoreView'"), R.id.loadmore_view, "field 'mLoadmoreView'");
        target.mLifeRefreshView = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.life_refresh_view, "field 'mLifeRefreshView'"), R.id.life_refresh_view, "field 'mLifeRefreshView'");
    }

    /**
     * Called from the activity's onDestroy; afterwards any use of these fields in the activity
     * throws a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mContactHelper = null;
        target.mHotRecyclerview = null;
        target.mTypeRecyclerview = null;
        target.mSuggestLayout = null;
        target.mMineSuggestTip = null;
        target.mHeadView = null;
        target.mLoadstateTv = null;
        target.mLoadstateIv = null;
        target.mLoadmoreView = null;
        target.mLifeRefreshView = null;
    }
}
