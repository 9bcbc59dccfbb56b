/*
 * Lists sound sheets, each with a check mark, so several can be selected. Tapping a row flips the
 * chosen flag on its SoundSheetModel, redraws that row and posts EventBusMessage code 66 with the
 * new state. The selection lives in the model objects, so whoever owns the list can read which
 * sheets are chosen. The last row shows the item_bottom_line_match divider and every other row
 * shows item_bottom_line.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SheetManagerAdapter extends SuperBaseAdapter {

    private Context context;
    private int mode;

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, int position) {
        bindSheetItem(viewHolder, (SoundSheetModel) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (SoundSheetModel) item);
    }

    public SheetManagerAdapter(Context context, List<SoundSheetModel> data,int mode){
        super(context,data);
        this.context = context;
        this.mode = mode;
    }

    protected int getItemLayout(int position, SoundSheetModel soundSheetModel) {
        return R.layout.item_sheet_manager;
    }

    protected void bindSheetItem(BaseViewHolder viewHolder, SoundSheetModel soundSheetModel, int position){
        try{
            viewHolder.setText(R.id.item_sheet_title,soundSheetModel.getTitle());
            viewHolder.setText(R.id.item_sheet_numbers, String.valueOf(soundSheetModel.getTotalSongs()) + context.getString(R.string.shou));
            // The check image follows the model's chosen flag on every bind, so a recycled row
            // never keeps the previous sheet's mark.
            viewHolder.setImageResource(R.id.item_multiple, soundSheetModel.isChoose()?R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
            ImageLoadingManage.loadGlideImageWithError(context,soundSheetModel.getBgUrl(),(ImageView) viewHolder.getView(R.id.item_sheet_bg),
                    R.drawable.music_sheet_bg);
            viewHolder.setOnClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is captured at bind time, and notifyItemChanged receives it plus
                    // one; for example, data index 0 notifies adapter item 1.
                    int temp = position;
                    soundSheetModel.setChoose(!soundSheetModel.isChoose());
                    notifyItemChanged(temp + 1);
                    EventBus.getDefault().post(new EventBusMessage(66, soundSheetModel.isChoose()));
                }
            });
            // Both dividers are set on every bind, because recycled rows would otherwise keep the
            // visibility left over from another position.
            if (position == mData.size() - 1){
                viewHolder.setVisible(R.id.item_bottom_line_match,true);
                viewHolder.setVisible(R.id.item_bottom_line,false);
            }else{
                viewHolder.setVisible(R.id.item_bottom_line_match,false);
                viewHolder.setVisible(R.id.item_bottom_line,true);
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }

    }
}
