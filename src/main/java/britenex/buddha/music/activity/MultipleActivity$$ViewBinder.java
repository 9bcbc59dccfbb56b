/*
 * Connects the views of the multiple-selection music screen to fields of a MultipleActivity and
 * sends their clicks to its onViewClicked. bind runs once per inflated layout. For each id it
 * looks the view up and casts it to the field's type, and for clickable ids it also attaches a
 * debouncing listener that forwards the clicked view. unbind later clears the same sixteen fields,
 * so the activity must not use them once it has been unbound.
 */
package britenex.buddha.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * T is bounded by MultipleActivity, so the binder can write the activity's package-private fields
 * and call onViewClicked directly.
 */
public class MultipleActivity$$ViewBinder<T extends MultipleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this description string when the id is
        // absent from the layout, so every id looked up here must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across its instances
        // and resets it on the next main-thread pass, so two taps landing in the same pass run
        // onViewClicked only for the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // Every forwarder passes the clicked view, and onViewClicked tells the buttons
                // apart by view.getId().
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // Ids with no click method are found and cast in one expression, and the description names
        // only the field.
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // mTitleView is typed as plain View, so it needs no castView step.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // castView fails with the quoted field description if the view under this id is not a
        // SuperRecyclerView.
        target.mRecyclerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
        view = (View) finder.findRequiredView(source, R.id.join_music_list, "field 'mJoinMusicList' and method 'onViewClicked'");
        target.mJoinMusicList = (TextView) finder.castView(view, R.id.join_music_list, "field 'mJoinMusicList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.download, "field 'mDownload' and method 'onViewClicked'");
        target.mDownload = (TextView) finder.castView(view, R.id.download, "field 'mDownload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
        target.mDelete = (TextView) finder.castView(view, R.id.delete, "field 'mDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.multiple_add_sheet_layout, "field 'mAddSheetLayout' and method 'onViewClicked'");
        target.mAddSheetLayout = (LinearLayout) finder.castView(view, R.id.multiple_add_sheet_layout, "field 'mAddSheetLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.multiple_down_layout, "field 'mDownLayout' and method 'onViewClicked'");
        target.mDownLayout = (LinearLayout) finder.castView(view, R.id.multiple_down_layout, "field 'mDownLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.multiple_delete_layout, "field 'mDeleteLayout' and method 'onViewClicked'");
        target.mDeleteLayout = (LinearLayout) finder.castView(view, R.id.multiple_delete_layout, "field 'mDeleteLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.mAddsheetIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.multiple_add_sheet_iv, "field 'mAddsheetIV'"), R.id.multiple_add_sheet_iv, "field 'mAddsheetIV'");
        target.mDowntIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.multiple_down_iv, "field 'mDowntIV'"), R.id.multiple_down_iv, "field 'mDowntIV'");
        target.mDeleteIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.multiple_delete_iv, "field 'mDeleteIV'"), R.id.multiple_delete_iv, "field 'mDeleteIV'");
        // multiple_collected_layout and collecte_music_list are looked up only to attach the click
        // forwarder. No field holds them, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.multiple_collected_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.collecte_music_list, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mRecyclerview = null;
        target.mJoinMusicList = null;
        target.mDownload = null;
        target.mDelete = null;
        target.mAddSheetLayout = null;
        target.mDownLayout = null;
        target.mDeleteLayout = null;
        target.mAddsheetIV = null;
        target.mDowntIV = null;
        target.mDeleteIV = null;
    }
}
