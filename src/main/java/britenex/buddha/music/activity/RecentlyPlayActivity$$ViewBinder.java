/*
 * bind looks up each view of RecentlyPlayActivity by id in source, casts it to the type of its
 * field and stores it on the target; 14 fields are filled this way. Five of them (back,
 * title_text1, sheet manager, clear history and play all) also send their clicks to
 * target.onViewClicked. unbind sets the same 14 fields back to null.
 */
package britenex.buddha.music.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views and clicks of RecentlyPlayActivity by id, as ButterKnife's processor would.
 */
public class RecentlyPlayActivity$$ViewBinder<T extends RecentlyPlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused, so each setOnClickListener applies to the view found just before
        // it.
        View view;
        // findRequiredView fails when the id is missing, and the quoted field name identifies
        // which lookup failed.
        view = finder.findRequiredView(source, britenex.buddha.R.id.title_back, "field 'mTitleBack'");
        target.mTitleBack = finder.castView(view, britenex.buddha.R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener drops another click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clicking views share onViewClicked, so that method has to tell them apart by
                // v.getId().
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, britenex.buddha.R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.castView(view, britenex.buddha.R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg1 = finder.castView(view, britenex.buddha.R.id.title_img1, "field 'mTitleImg1'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleImg2 = finder.castView(view, britenex.buddha.R.id.title_img2, "field 'mTitleImg2'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.title_text1, "field 'mTitleText1'");
        target.mTitleText1 = finder.castView(view, britenex.buddha.R.id.title_text1, "field 'mTitleText1'");
        // Clicks on title_text1 also go to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, britenex.buddha.R.id.title_view, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, britenex.buddha.R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.sheet_play_all, "field 'mSheetPlayAll'");
        target.mSheetPlayAll = finder.castView(view, britenex.buddha.R.id.sheet_play_all, "field 'mSheetPlayAll'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'");
        target.mSheetPlayAllTv = finder.castView(view, britenex.buddha.R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'");
        target.mSheetTotalNumbers = finder.castView(view, britenex.buddha.R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.sheet_manager, "field 'mSheetManager'");
        target.mSheetManager = finder.castView(view, britenex.buddha.R.id.sheet_manager, "field 'mSheetManager'");
        // Clicks on the sheet manager go to onViewClicked as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, britenex.buddha.R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, britenex.buddha.R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, britenex.buddha.R.id.empty_layout, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.recently_play_clear_layout, "field 'mClearHistoryLayout'");
        target.mClearHistoryLayout = finder.castView(view, britenex.buddha.R.id.recently_play_clear_layout, "field 'mClearHistoryLayout'");
        // Clicks on the clear-history layout also go to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, britenex.buddha.R.id.music_play_layout, "field 'mPlaytAllLayout'");
        target.mPlaytAllLayout = finder.castView(view, britenex.buddha.R.id.music_play_layout, "field 'mPlaytAllLayout'");
        // Clicks on the play-all layout are the last of the five routed to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mSheetPlayAll = null;
        target.mSheetPlayAllTv = null;
        target.mSheetTotalNumbers = null;
        target.mSheetManager = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mClearHistoryLayout = null;
        target.mPlaytAllLayout = null;
    }
}
