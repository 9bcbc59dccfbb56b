/*
 * Popup that lists media buckets through a BucketAdapter with one index marked as selected.
 * Tapping a bucket passes its position to the optional callback and dismisses the popup; tapping
 * the empty view only dismisses it. The popup's height is the screen height minus both offsets,
 * and the list gets 80% of that height. update pushes the current selectedIndex into the adapter,
 * so call it after setSelectedIndex to change the marked row.
 */
package britenex.buddha.dynamics.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import britenex.buddha.R;
import britenex.buddha.dynamics.adapter.BucketAdapter;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.utils.Utils;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class MediaPopouWindow extends PopupWindow {
    private BucketAdapter adapter;
    private View contentView;
    private View emptyView;
    private Context context;
    /**
     * Filled from the caller's list in the constructor, so later additions or removals in that
     * list do not appear here; the items themselves are shared.
     */
    private List<MediaBucketItem> buckets;
    /**
     * Given to the adapter at construction; setSelectedIndex alone does not redraw, and update
     * must follow it.
     */
    private int selectedIndex = 0;
    public MediaPopCallbck getCallback() {
        return callback;
    }

    public void setCallback(MediaPopCallbck callback) {
        this.callback = callback;
    }

    MediaPopCallbck  callback;
    public MediaPopouWindow(Context context,int offsetToBottom,int offsetToTop,int selectIndex,List<MediaBucketItem> buckets) {
        this.buckets = new ArrayList<>();
        this.buckets.addAll(buckets);
        this.context = context;
        selectedIndex = selectIndex;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // For example, a screen 1920 pixels high with offsets of 200 and 149 gives a popup 1571
        // pixels high.
        int height = Utils.getScreenSize(this.context).y - offsetToTop - offsetToBottom;
        setHeight(height);
        contentView = View.inflate(context, R.layout.pop_media_piker, null);
        setContentView(contentView);
        // initViews must run before the next line because it is what assigns recyclerView.
        ButterKnife.bind(contentView);
        initViews();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // This is 80% of the same height, truncated to an int; for example, 1571 × 0.8 = 1256.8
        // becomes 1256.
        params.height = (int) ((Utils.getScreenSize(this.context).y - offsetToTop - offsetToBottom)*0.8);
        recyclerView.setLayoutParams(params);
        // A fully transparent background drawable.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(false);
        // A focusable popup receives key events such as Back, which dismisses it.
        setFocusable(true);
    }

    @Override
    public void update() {
        super.update();
        // Pushes selectedIndex into the adapter and rebinds every row, so the newly marked row is
        // redrawn.
        adapter.setSelectedPosition(selectedIndex);
        adapter.notifyDataSetChanged();
    }

    RecyclerView recyclerView;
    private void initViews() {
        emptyView = contentView.findViewById(R.id.pop_media_empty);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_media_recycle);
        adapter = new BucketAdapter(context,selectedIndex,buckets);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.notifyDataSetChanged();
        adapter.setItemClickListener(new BucketAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, MediasItem item) {
                // The callback is optional; the popup is dismissed whether or not one is set.
                if (MediaPopouWindow.this.callback != null){
                    // Only the adapter position is forwarded; the clicked item is not passed on.
                    MediaPopouWindow.this.callback.onBucketSelected(postion);
                }
                MediaPopouWindow.this.dismiss();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPopouWindow.this.dismiss();
            }
        });
    }

    public interface MediaPopCallbck{
        void onBucketSelected(int position);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
