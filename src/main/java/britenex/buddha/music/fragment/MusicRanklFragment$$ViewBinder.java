/*
 * Connects a MusicRanklFragment's view fields to its inflated layout and clears them again. bind
 * looks up each id in source with findRequiredView, which fails if the view is absent. It casts
 * the view with castView, which fails if the view has the wrong type, and stores it on the target.
 * The two clickable views also get a debounced listener that calls onViewClicked. unbind sets
 * every field to null so the fragment stops holding its views, but it does not detach those
 * listeners.
 */
package britenex.buddha.music.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MusicRanklFragment$$ViewBinder<T extends MusicRanklFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mSheetPlayAll = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.sheet_play_all, "field 'mSheetPlayAll'"), R.id.sheet_play_all, "field 'mSheetPlayAll'"));
    target.mSheetPlayAllTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'"), R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'"));
    target.mSheetTotalNumbers = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'"), R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'"));
    // Kept in a local because the same view is both stored as a field and given the click
    // listener; the description string names both uses for the error raised when the id is
    // missing.
    View localView = (View)finder.findRequiredView(source, R.id.sheet_manager, "field 'mSheetManager' and method 'onViewClicked'");
    target.mSheetManager = ((ImageView)finder.castView(localView, R.id.sheet_manager, "field 'mSheetManager'"));
    localView.setOnClickListener(new MusicRanklFragment$$ViewBinder$1(this, target));
    target.mRecyclerView = ((SuperRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'"));
    target.mEmptyLayout = ((EmptyTipView)finder.castView((View)finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'"));
    // Same pattern as sheet_manager: one lookup serves the mRankPlayLayout field and the second
    // click listener, and both end in onViewClicked.
    View playLayoutView = (View)finder.findRequiredView(source, R.id.rank_play_layout, "field 'mRankPlayLayout' and method 'onViewClicked'");
    target.mRankPlayLayout = ((RelativeLayout)finder.castView(playLayoutView, R.id.rank_play_layout, "field 'mRankPlayLayout'"));
    playLayoutView.setOnClickListener(new MusicRanklFragment$$ViewBinder$2(this, target));
  }
  
  @Override
  public void unbind(T target)
  {
    // After these assignments any view access in the fragment throws NullPointerException, which
    // its try blocks catch and report.
    target.mSheetPlayAll = null;
    target.mSheetPlayAllTv = null;
    target.mSheetTotalNumbers = null;
    target.mSheetManager = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mRankPlayLayout = null;
  }
}
