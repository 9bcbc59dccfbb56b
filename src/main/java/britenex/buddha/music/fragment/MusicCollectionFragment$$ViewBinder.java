/*
 * Binds MusicCollectionFragment's SuperRecyclerView and EmptyTipView by id, failing through
 * findRequiredView if either is missing. unbind nulls both, so after ButterKnife.unbind in
 * onDestroyView the fragment holds no views.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MusicCollectionFragment$$ViewBinder<T extends MusicCollectionFragment> implements ButterKnife.ViewBinder<T> {
    public MusicCollectionFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (SuperRecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mEmptyLayout = (EmptyTipView) finder.castView((View)finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Must list the same fields as bind.
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
    }
}
