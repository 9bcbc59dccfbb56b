/*
 * Lists saved search keywords and lets the user delete one. Tapping a row's delete button posts an
 * EventBusMessage with code 268 and the row's position on the default EventBus. Whichever
 * subscriber handles that code removes the entry; the adapter does not change its own data.
 */
package britenex.buddha.book.adapter;

import android.app.Activity;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchBookHistoryBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookSearchHistoryAdapter extends SuperBaseAdapter<SearchBookHistoryBean> {

    private Activity mActivity;
    public BookSearchHistoryAdapter(Activity context, List<SearchBookHistoryBean> datas) {
        super(context, datas);
        mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder item, SearchBookHistoryBean bean, int index) {
        item.setText(R.id.music_search_content, bean.getKeyWords());
        item.setOnClickListener(R.id.music_search_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is boxed as an Integer, so subscribers must read it as an object.
                EventBus.getDefault().post(new EventBusMessage(268, Integer.valueOf(index)));
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int viewType, SearchBookHistoryBean item) {
        return R.layout.adapter_musicsearch;
    }


}
