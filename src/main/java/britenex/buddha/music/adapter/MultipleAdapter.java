/*
 * Binds sounds into checkbox rows for multi-selection, all using one layout. Each sound's spread
 * flag serves as its checked state: tapping a row flips the flag, refreshes a row and posts an
 * EventBusMessage with code 66 carrying the new value.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 多选适配器
 */
public class MultipleAdapter extends SuperBaseAdapter {

    private Context context;

    private int layoutType;

    /**
     * 将视图和数据进行绑定
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // The cast requires every item to be a DtoSanskritSound.
        DtoSanskritSound sound = (DtoSanskritSound)item;
        bindItem(helper, sound,position);
    }

    /**
     * 获取布局id
     */
    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        DtoSanskritSound sound = (DtoSanskritSound)item;
        return getItemLayoutForType(viewType,sound);
    }


    public MultipleAdapter(Context context, List<DtoSanskritSound> data, int layoutType) {
        super(context, data);
        this.context = context;
        this.layoutType = layoutType;
    }

    protected void bindItem(BaseViewHolder holder, final DtoSanskritSound sound, final int position){
        try {
            // The checkbox image follows isSpread: check_box_selected when true, check_box_normal
            // otherwise. A null or empty singer shows as an empty string.
            holder.setText(R.id.item_music_name, sound.getTitle()).setText(R.id.item_music_type, TextUtils.isEmpty(sound.getSinger()) ? "" : sound.getSinger()).setImageResource(R.id.item_multiple,sound.isSpread() ? R.drawable.check_box_selected:R.drawable.check_box_normal);
            holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sound.setSpread(!sound.isSpread());
                    notifyItemChanged(position + 1);
                    EventBus.getDefault().post(new EventBusMessage(66,sound.isSpread()));
                }
            });
            // mData is the base adapter's list. Its last row shows item_bottom_line_match, and
            // every other row shows item_bottom_line.
            if(position == mData.size()-1){
                holder.setVisible(R.id.item_bottom_line_match,true);
                holder.setVisible(R.id.item_bottom_line,false);
            }else {
                holder.setVisible(R.id.item_bottom_line_match,false);
                holder.setVisible(R.id.item_bottom_line,true);
            }

        }catch (Exception e){
            ExCatch.reportException(e);
        }

    }
    /**
     * Returns adapter_multiple for every row, whatever position or sound is passed.
     */
    protected int getItemLayoutForType(int position,DtoSanskritSound sound) {
        int layoutId = R.layout.adapter_multiple;
        return layoutId;
    }
}
