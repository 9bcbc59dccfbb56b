/*
 * Binds the user's own sound sheets to rows showing the title, the total song count and a
 * background image, with item_my_music_sheet as the layout for every row. Errors while binding are
 * reported rather than thrown, leaving that row partly filled.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MyMusicSheetAdapter extends SuperBaseAdapter {

    private Context context;

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, int position) {
        bindSheetItem(viewHolder, (SoundSheetModel) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (SoundSheetModel) item);
    }

    public MyMusicSheetAdapter(Context context, List data){
        super(context,data);
        this.context = context;
    }

    protected int getItemLayout(int position, SoundSheetModel soundSheetModel) {
        return R.layout.item_my_music_sheet;
    }

    protected void bindSheetItem(BaseViewHolder viewHolder, SoundSheetModel soundSheetModel, int position){
        try{
            viewHolder.setText(R.id.item_sheet_title,soundSheetModel.getTitle());
            // Shows the number of songs as a plain number, where MusicSheetAdapter shows a
            // formatted audition count.
            viewHolder.setText(R.id.item_sheet_numbers, String.valueOf(soundSheetModel.getTotalSongs()));
            // music_sheet_bg appears when the background image fails to load.
            ImageLoadingManage.loadGlideImageWithError(context,soundSheetModel.getBgUrl(),(ImageView) viewHolder.getView(R.id.item_sheet_bg),
                    R.drawable.music_sheet_bg);
        }catch (Exception e){
            ExCatch.reportException(e);
        }

    }
}
