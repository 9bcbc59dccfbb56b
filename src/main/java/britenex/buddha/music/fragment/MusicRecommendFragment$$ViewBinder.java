/*
 * Connects MusicRecommendFragment's recycler and empty-tip fields to its inflated layout. bind
 * finds each required id in source and fails if it is absent or of the wrong type. unbind sets
 * both fields back to null, after which any use of them throws.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MusicRecommendFragment$$ViewBinder<T extends MusicRecommendFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mRecyclerView = ((SuperRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'"));
    target.mEmptyLayout = ((EmptyTipView)finder.castView((View)finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
