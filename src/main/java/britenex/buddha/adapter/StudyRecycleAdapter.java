/*
 * Shows a menu of study entries, each an icon and a title, and opens a screen when an entry is
 * tapped. The screen is chosen by the row's position, not by the item's contents, so reordering
 * the data changes which screen each tile opens. Items are cast to StudyItemBean before binding,
 * so the list must hold only that type.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.entity.StudyItemBean;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.music.activity.MusicUserHomeActivity;
import britenex.buddha.news.activity.NewsHomeActivity;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class StudyRecycleAdapter extends SuperBaseAdapter {
    Context context;
    public StudyRecycleAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }

    /**
     * The click listener captures the position given at bind time as a final int.
     */
    protected void converStudyItem(BaseViewHolder helper, StudyItemBean item, final int position ) {
        helper.setText(R.id.study_item_tv,item.getTitle());
        helper.setImageResource(R.id.study_item_iv,item.getIcon());
        helper.setOnClickListener(R.id.study_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 1 opens the news home, 2 the depth screen, 4 the book home, 5 the music
                // user home and 6 the calendar; positions 0 and 3 and any above 6 do nothing on
                // tap.
                switch (position){
                    case 1:
                        context.startActivity(new Intent(context, NewsHomeActivity.class));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, DepthActivity.class));
                        break;
                    case 4:
                        context.startActivity(new Intent(context, BookHomeNewActivity.class));
                       break;
                    case 5:
                        context.startActivity(new Intent(context, MusicUserHomeActivity.class));
                        break;
                    case 6:
                        context.startActivity(new Intent(context, CalendarActivity.class));

                }
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, Object o, int position) {
        converStudyItem(helper, (StudyItemBean) o, position);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object o) {
        return getStudyLayoutId(viewType, (StudyItemBean) o);
    }

    protected int getStudyLayoutId(int viewType, StudyItemBean item) {
        return R.layout.item_study;
    }
}
