/*
 * Connects MusicUserHomeActivity to the views of its layout. bind looks up each id through the
 * Finder, casts the view to the field's type and stores it on the target. For the eight clickable
 * ids it also attaches one of the numbered listener classes, and every one of them forwards to
 * onViewClicked. unbind sets the same seventeen fields back to null, so bind must run after the
 * layout is in place and unbind only after bind.
 */
package britenex.buddha.music.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.music.view.MusicControlView;

import butterknife.ButterKnife;

public class MusicUserHomeActivity$$ViewBinder<T extends MusicUserHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing from the
        // source, so every id used below must exist in the layout; the description strings serve
        // only those error messages.
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        // castView checks the found view against the field type and fails with the description on
        // a mismatch, for example if title_back were not an ImageView.
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // The listener goes on the same instance just stored, so the field and the click target
        // are one object. Pairing: $1 back, $2 title_img1, $3 title_img2, $4 title_text1, $5 more
        // layout, $6 history, $7 collection, $8 recommend.
        view.setOnClickListener(new MusicUserHomeActivity$$ViewBinder$1(this, target));
        // Views that take no clicks are found and cast in one nested expression, which leaves the
        // local view free for the next clickable id.
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new MusicUserHomeActivity$$ViewBinder$2(this, target));
        view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new MusicUserHomeActivity$$ViewBinder$3(this, target));
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new MusicUserHomeActivity$$ViewBinder$4(this, target));
        // Plain View fields skip castView, since any found view already fits the field type;
        // mLineView below is handled the same way.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        view = (View) finder.findRequiredView(source, R.id.music_home_more_layout, "field 'mMusicMoreLayout' and method 'onViewClicked'");
        target.mMusicMoreLayout = (LinearLayout) finder.castView(view, R.id.music_home_more_layout, "field 'mMusicMoreLayout'");
        view.setOnClickListener(new MusicUserHomeActivity$$ViewBinder$5(this, target));
        // The layout must declare the custom MusicControlView class at this id, or the cast check
        // fails.
        target.mMusicControlView = (MusicControlView) finder.castView((View) finder.findRequiredView(source, R.id.music_control_view, "field 'mMusicControlView'"), R.id.music_control_view, "field 'mMusicControlView'");
        view = (View) finder.findRequiredView(source, R.id.play_history_layout, "field 'mHistoryLayout' and method 'onViewClicked'");
        target.mHistoryLayout = (LinearLayout) finder.castView(view, R.id.play_history_layout, "field 'mHistoryLayout'");
        view.setOnClickListener(new MusicUserHomeActivity$$ViewBinder$6(this, target));
        view = (View) finder.findRequiredView(source, R.id.play_collection_layout, "field 'mCollectionLayout' and method 'onViewClicked'");
        target.mCollectionLayout = (LinearLayout) finder.castView(view, R.id.play_collection_layout, "field 'mCollectionLayout'");
        view.setOnClickListener(new MusicUserHomeActivity$$ViewBinder$7(this, target));
        // The ViewPager and the line layouts are only stored here; none of them gets a listener.
        target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
        target.mLineLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_layout, "field 'mLineLayout'"), R.id.line_layout, "field 'mLineLayout'");
        target.mLineView = (View) finder.findRequiredView(source, R.id.line, "field 'mLineView'");
        view = (View) finder.findRequiredView(source, R.id.play_recommend_layout, "field 'mRecommendLayout' and method 'onViewClicked'");
        target.mRecommendLayout = (LinearLayout) finder.castView(view, R.id.play_recommend_layout, "field 'mRecommendLayout'");
        // This is the eighth and last listener; the two layouts after it are bound without click
        // handling.
        view.setOnClickListener(new MusicUserHomeActivity$$ViewBinder$8(this, target));
        target.mLineLayout1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_layout1, "field 'mLineLayout1'"), R.id.line_layout1, "field 'mLineLayout1'");
        target.mContentLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'"), R.id.content_layout, "field 'mContentLayout'");
    }

    @Override
    public void unbind(T target) {
        // Sets to null exactly the seventeen fields that bind assigned, in the same order. After
        // this, any access to them in the activity dereferences null.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mMusicMoreLayout = null;
        target.mMusicControlView = null;
        target.mHistoryLayout = null;
        target.mCollectionLayout = null;
        target.mViewpager = null;
        target.mLineLayout = null;
        target.mLineView = null;
        target.mRecommendLayout = null;
        target.mLineLayout1 = null;
        target.mContentLayout = null;
    }
}
