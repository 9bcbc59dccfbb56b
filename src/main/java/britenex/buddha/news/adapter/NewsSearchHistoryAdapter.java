/*
 * Shows search-history keywords, one adapter_musicsearch row each. Tapping a row's delete view
 * posts an event with code 307 that carries the row's position.
 */
package britenex.buddha.news.adapter;

import android.app.Activity;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchHistoryNewsBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsSearchHistoryAdapter extends SuperBaseAdapter {

    private Activity activity;
    public NewsSearchHistoryAdapter(Activity context, List<SearchHistoryNewsBean> listData) {
        super(context, listData);
        this.activity = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        bindItem(holder, (SearchHistoryNewsBean) data, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return resolveLayoutId(position, (SearchHistoryNewsBean) item);
    }

    /**
     * The click handler keeps the position this row had when it was bound.
     */
    protected void bindItem(BaseViewHolder holder, final SearchHistoryNewsBean data, final int position) {
        holder.setText(R.id.music_search_content, data.getKeyWords());
        holder.setOnClickListener(R.id.music_search_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage(307, position));
            }
        });
    }

    /**
     * Every row uses the same layout, whatever its position or item.
     */
    protected int resolveLayoutId(int position, SearchHistoryNewsBean data) {
        return R.layout.adapter_musicsearch;
    }

}
