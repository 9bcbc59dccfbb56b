/*
 * Plain AdapterView adapter that shows sound sheets in the same item layout as the recycler
 * adapters, with title, raw audition count and cover image. It keeps the caller's list reference
 * rather than a copy, so count and item lookups follow later changes to that list once the adapter
 * is notified.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.List;

/**
 * 音乐单列表
 */
public class MusicSheetGridAdapter extends BaseAdapter {

    private Context context;
    private List<SoundSheetModel> sheets;

    public MusicSheetGridAdapter(Context context, List<SoundSheetModel> data){
        this.sheets = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sheets.size();
    }

    @Override
    public Object getItem(int position) {
        return sheets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row view is inflated only when there is none to recycle; its three child views are
        // cached in a ViewHolder stored as the view's tag, so recycled rows skip the findViewById
        // lookups.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_sheet,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(sheets.get(position).getTitle());
        // The count is shown unformatted through String.valueOf, unlike the formatted count in
        // MusicSheetAdapter.
        viewHolder.numbersView.setText(String.valueOf(sheets.get(position).getTotalAudition()));
        ImageLoadingManage.loadGlideImageWithError(context, sheets.get(position).getBgUrl(), viewHolder.coverView,
                R.drawable.default_image);
        return convertView;
    }

    class ViewHolder{
        TextView titleView;
        TextView numbersView;
        ImageView coverView;
        ViewHolder(View view){
            titleView = view.findViewById(R.id.item_sheet_title);
            numbersView = view.findViewById(R.id.item_sheet_numbers);
            coverView = view.findViewById(R.id.item_sheet_bg);
        }
    }
}
