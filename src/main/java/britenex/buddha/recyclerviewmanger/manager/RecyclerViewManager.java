/*
 * Holds an adapter, a layout manager and a mode, and applies them all to a RefreshRecyclerView in
 * one into call. with creates it, setMode chains, and into does the work and hands back the same
 * view.
 */
package britenex.buddha.recyclerviewmanger.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;

/** Sets up a RefreshRecyclerView: with(adapter, layout manager).setMode(mode).into(view, context). */
public class RecyclerViewManager {

    private final RecyclerView.Adapter adapter;
    private final RecyclerView.LayoutManager layoutManager;
    /**
     * Without setMode, into applies NONE, so the view offers neither pull-down nor load-more.
     */
    private RecyclerMode mode = RecyclerMode.NONE;

    private RecyclerViewManager(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public static RecyclerViewManager with(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new RecyclerViewManager(adapter, layoutManager);
    }

    public RecyclerViewManager setMode(RecyclerMode mode) {
        this.mode = mode;
        return this;
    }

    /**
     * The layout manager is set before the adapter, so the list can lay out its first items.
     */
    public RefreshRecyclerView into(RefreshRecyclerView view, Context context) {
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
        // setMode also enables or disables the pull gesture on the view.
        view.setMode(mode);
        return view;
    }
}
