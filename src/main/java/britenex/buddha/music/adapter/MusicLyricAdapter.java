/*
 * Shows lyric rows, writing each LrcRow's text into the edit_lyric view of item_music_lyric_list
 * through the base adapter's convert hook, and reports a failed bind through ExCatch.
 */
package britenex.buddha.music.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.view.lrcview.LrcRow;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MusicLyricAdapter extends SuperBaseAdapter{

    /**
     * The list is raw, but every item must be an LrcRow, since convert casts it.
     */
    public MusicLyricAdapter(Context context, List datas) {
        super(context, datas);
    }



    protected void bindView(BaseViewHolder holder, final LrcRow lrcRow,
                            final int position) {
        try {
            holder.setText(R.id.edit_lyric, lrcRow.getRowData());
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 获取布局文件
     */
    protected int getItemLayout(int viewType, LrcRow item) {
        return R.layout.item_music_lyric_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // The cast runs outside bindView's try, so a non-LrcRow item throws ClassCastException
        // here.
        bindView(helper, (LrcRow) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        return getItemLayout(viewType, (LrcRow) item);
    }
}
