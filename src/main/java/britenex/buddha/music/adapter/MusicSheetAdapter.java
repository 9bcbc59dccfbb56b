/*
 * Binds sound sheets to list rows that show the title, a formatted audition count and a background
 * image, using one layout for every row.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 音乐单列表
 */
public class MusicSheetAdapter extends SuperBaseAdapter {

    private Context context;

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, int position) {
        bindSheetItem(viewHolder, (SoundSheetModel) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (SoundSheetModel) item);
    }

    public MusicSheetAdapter(Context context, List data){
        super(context,data);
        this.context = context;
    }

    protected int getItemLayout(int position, SoundSheetModel soundSheetModel) {
        return R.layout.item_music_sheet;
    }

    /**
     * The count text comes from Utils.formatCountWanOrEmpty applied to the total auditions. The
     * image loads through the application instance rather than the stored context, with
     * music_sheet_bg as the error image. A failure while binding is reported, and the row keeps
     * whatever was set before it.
     */
    protected void bindSheetItem(BaseViewHolder viewHolder, SoundSheetModel soundSheetModel, int position){
        try{
            viewHolder.setText(R.id.item_sheet_title,soundSheetModel.getTitle());
            viewHolder.setText(R.id.item_sheet_numbers, Utils.formatCountWanOrEmpty(context,soundSheetModel.getTotalAudition()));
            ImageLoadingManage.loadGlideImageWithError(MainApplication.instance,soundSheetModel.getBgUrl(),(ImageView) viewHolder.getView(R.id.item_sheet_bg),
                    R.drawable.music_sheet_bg);
        }catch (Exception e){
            ExCatch.reportException(e);
        }

    }
}
