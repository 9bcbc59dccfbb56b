/*
 * Shows saved music search keywords as rows, each with a delete control. The adapter never removes
 * rows itself: tapping delete posts an EventBusMessage with code 220 and the row's position.
 * Changing the list is left to whichever subscriber handles that message.
 */
package britenex.buddha.music.adapter;

import android.app.Activity;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchMusicHistoryBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicSearchHistoryAdapter extends SuperBaseAdapter {
    private Activity activity;

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, int position) {
        bindHistoryItem(viewHolder, (SearchMusicHistoryBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (SearchMusicHistoryBean) item);
    }

    public MusicSearchHistoryAdapter(Activity activity, List<SearchMusicHistoryBean> data){
        super(activity,data);
        this.activity = activity;
    }
    protected int getItemLayout(int position, SearchMusicHistoryBean data) {
        return R.layout.adapter_musicsearch;
    }

    /**
     * The posted position is the one captured when the row was last bound, so it only matches the
     * data if the list was rebound after any earlier removal.
     */
    protected void bindHistoryItem(BaseViewHolder viewHolder, SearchMusicHistoryBean dtoSanskritSound, int position){
        viewHolder.setText(R.id.music_search_content, dtoSanskritSound.getKeyWords());
        viewHolder.setOnClickListener(R.id.music_search_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage(220, position));
            }
        });
    }

}
