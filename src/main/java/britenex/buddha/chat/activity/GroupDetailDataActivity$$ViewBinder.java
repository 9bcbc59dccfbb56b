/*
 * Binds the group detail screen's layout views to the activity's fields and sends taps on them to
 * the activity's single click handler. bind finds each view by resource id in the source, casts it
 * to the field's widget type and assigns it. For the seven clickable views it also attaches a
 * listener that forwards to target.onViewClicked, which tells the views apart by id. unbind clears
 * the same thirteen fields so the activity stops holding its views. bind has to run after the
 * layout is set, because a required view that cannot be found makes the lookup fail.
 */
package britenex.buddha.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GroupDetailDataActivity$$ViewBinder<T extends britenex.buddha.chat.activity.GroupDetailDataActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per binding; each required lookup fails immediately when its id is absent from the
     * source, so a layout change that drops one of these ids breaks the screen at bind time.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field so that a missing view or wrong widget type is
        // reported against the field that needed it.
        target.mThemeHomeManagerBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.theme_home_manager_bg, "field 'mThemeHomeManagerBg'"), R.id.theme_home_manager_bg, "field 'mThemeHomeManagerBg'");
        // One lookup serves both the field and the click listener, which is why the description
        // names the field and the method together.
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // The debouncing listener swallows a second tap that arrives before the first has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused for each clickable view; each listener captures only
        // target, so reassigning view does not redirect earlier listeners.
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three are display-only fields, so no listener is attached.
        target.mGroupDetailName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_detail_name, "field 'mGroupDetailName'"), R.id.group_detail_name, "field 'mGroupDetailName'");
        target.mGroupDetailTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_detail_time, "field 'mGroupDetailTime'"), R.id.group_detail_time, "field 'mGroupDetailTime'");
        target.mGroupTypeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_type_name, "field 'mGroupTypeName'"), R.id.group_type_name, "field 'mGroupTypeName'");
        // The whole row layout is the tap target, so tapping anywhere on it opens the edit dialog
        // in onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.group_name_layout, "field 'mGroupNameLayout' and method 'onViewClicked'");
        target.mGroupNameLayout = (RelativeLayout) finder.castView(view, R.id.group_name_layout, "field 'mGroupNameLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_dec_layout, "field 'mGroupDecLayout' and method 'onViewClicked'");
        target.mGroupDecLayout = (LinearLayout) finder.castView(view, R.id.group_dec_layout, "field 'mGroupDecLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only text fields that the activity fills with the description and the name.
        target.mGroupDecTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_dec, "field 'mGroupDecTv'"), R.id.group_dec, "field 'mGroupDecTv'");
        target.mGroupNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_name, "field 'mGroupNameTv'"), R.id.group_name, "field 'mGroupNameTv'");
    }

    /**
     * Clears exactly the fields bind assigned; the listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mThemeHomeManagerBg = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mGroupDetailName = null;
        target.mGroupDetailTime = null;
        target.mGroupTypeName = null;
        target.mGroupNameLayout = null;
        target.mGroupDecLayout = null;
        target.mGroupDecTv = null;
        target.mGroupNameTv = null;
    }
}
