/*
 * Connects the views of an inflated TempleActivity layout to the activity's fields and click
 * handler. bind looks up each view by resource ID in the given source through the finder.
 * findRequiredView treats an absent view as an error, and the description string names the field
 * or method in that error. castView then narrows the view to the field's declared type before
 * assigning it. Six views get a DebouncingOnClickListener that forwards the tapped view to
 * target.onClick, and unbind later clears the twelve assigned fields.
 */
package britenex.buddha.fotang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.widget.StrokeTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by TempleActivity, so bind can assign the activity's package-visible fields and
 * call target.onClick directly, without casts.
 */
public class TempleActivity$$ViewBinder<T extends britenex.buddha.fotang.activity.TempleActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each castView gets the same ID and field name as
        // the lookup before it, so a failed cast can name the view and field it was meant for.
        View view;
        view = (View) finder.findRequiredView(source, R.id.fl_temple_tribute, "field 'mTempleTributeLayout'");

        target.mTempleTributeLayout = (FrameLayout) finder.castView(view, R.id.fl_temple_tribute, "field 'mTempleTributeLayout'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");

        target.recyclerView = (RefreshRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.temple_viewPager, "field 'Temple_viewpager'");

        target.Temple_viewpager = (ViewPager) finder.castView(view, R.id.temple_viewPager, "field 'Temple_viewpager'");
        view = (View) finder.findRequiredView(source, R.id.temple_operation_layout, "field 'mTempleOperationLayout'");

        target.mTempleOperationLayout = (LinearLayout) finder.castView(view, R.id.temple_operation_layout, "field 'mTempleOperationLayout'");
        view = (View) finder.findRequiredView(source, R.id.temple_music, "field 'mTempleMusic'");

        target.mTempleMusic = (ImageView) finder.castView(view, R.id.temple_music, "field 'mTempleMusic'");
        view = (View) finder.findRequiredView(source, R.id.temple_sack_animation, "field 'mTempleSackAnimation'");

        target.mTempleSackAnimation = (ImageView) finder.castView(view, R.id.temple_sack_animation, "field 'mTempleSackAnimation'");
        view = (View) finder.findRequiredView(source, R.id.temple_content_animation, "field 'mTempleCardnimation'");

        target.mTempleCardnimation = (StrokeTextView) finder.castView(view, R.id.temple_content_animation, "field 'mTempleCardnimation'");
        // This view both fills a field and receives a click listener, so the lookup description
        // names both. The cast that follows names only the field.
        view = (View) finder.findRequiredView(source, R.id.temple_huixiang_shi, "field 'mHuiXiangBtn' and method 'onClick'");

        target.mHuiXiangBtn = (ImageView) finder.castView(view, R.id.temple_huixiang_shi, "field 'mHuiXiangBtn'");
        // The debouncing base class drops clicks that arrive in quick succession before calling
        // doClick. target is final so the anonymous listener can capture it.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p1) {
                        target.onClick(p1);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.temple_chanhui_shi, "field 'mChanHuiBtn' and method 'onClick'");

        target.mChanHuiBtn = (ImageView) finder.castView(view, R.id.temple_chanhui_shi, "field 'mChanHuiBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p1) {
                        target.onClick(p1);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.temple_start_btn, "field 'mTempleStartBtn' and method 'onClick'");

        target.mTempleStartBtn = (TextView) finder.castView(view, R.id.temple_start_btn, "field 'mTempleStartBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p1) {
                        target.onClick(p1);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.temple_top_cloud, "field 'mTopCloudView'");

        target.mTopCloudView = (FrameLayout) finder.castView(view, R.id.temple_top_cloud, "field 'mTopCloudView'");
        view = (View) finder.findRequiredView(source, R.id.temple_secreen_layout, "field 'mSecreenLayout'");

        target.mSecreenLayout = (FrameLayout) finder.castView(view, R.id.temple_secreen_layout, "field 'mSecreenLayout'");
        // The wish, huixiang and chanhui views are looked up only to attach the click listener. No
        // field holds them, so unbind has nothing of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.temple_wish, "method 'onClick'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p1) {
                        target.onClick(p1);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.temple_huixiang, "method 'onClick'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p1) {
                        target.onClick(p1);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.temple_chanhui, "method 'onClick'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p1) {
                        target.onClick(p1);
                    }
                }
        );
    }

    /**
     * Only the fields are set to null. Listeners already attached to the views stay in place, and
     * each one keeps its captured target reachable through that view.
     */
    @Override
    public void unbind(T object) {
        object.mTempleTributeLayout = null;
        object.recyclerView = null;
        object.Temple_viewpager = null;
        object.mTempleOperationLayout = null;
        object.mTempleMusic = null;
        object.mTempleSackAnimation = null;
        object.mTempleCardnimation = null;
        object.mHuiXiangBtn = null;
        object.mChanHuiBtn = null;
        object.mTempleStartBtn = null;
        object.mTopCloudView = null;
        object.mSecreenLayout = null;

    }
}
