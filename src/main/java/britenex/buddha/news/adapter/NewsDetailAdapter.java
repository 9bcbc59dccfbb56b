/*
 * Shows NewsBean titles in a BaseAdapter list, one item_text_view2 row per bean, and opens
 * NewsDetail when a row's ll_goto_music area is tapped. setData replaces the contents and asks the
 * list to redraw. getView inflates a row or reuses one, keeping its ViewHolder in the view's tag.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.news.NewsDetail;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailAdapter extends BaseAdapter {
    Context context;

    /**
     * Owned by the adapter: setData copies entries into it, so the caller's list is not kept.
     */
    private List<NewsBean> beans = new ArrayList<>();

    public NewsDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a fresh row is inflated and given a holder; a reused row already carries its holder
        // in the tag.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_text_view2, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();

        // The marker view shows only on the first row; other rows use INVISIBLE, which hides it
        // but keeps its space.
        if (position == 0){
            holder.view.setVisibility(View.VISIBLE);
        }else {
            holder.view.setVisibility(View.INVISIBLE);
        }

        final NewsBean bean = beans.get(position);

        holder.tv.setText(bean.getTitle());

        // The listener is set on every bind so a reused row opens the bean it now shows, not the
        // one it showed before.
        holder.ll_goto_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetail.class);
                intent.putExtra("sanskritSoundTypeId1", bean.getId());
                intent.putExtra("sanskritSoundTypeId2",bean.getNewsTypeId());
                intent.putExtra("name",bean.getTitle());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * The old contents are cleared before the copy, so a null argument makes addAll throw after
     * the list is already empty.
     */
    public void setData(List<NewsBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.tv)
        TextView tv;
        @Bind(R.id.ll_goto_music)
        LinearLayout ll_goto_music;
        @Bind(R.id.view)
        View view;


        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
            // The text color is set once per inflated row, since a holder is built only when a
            // view is inflated.
            tv.setTextColor(ContextCompat.getColor(context,R.color.color_33));
        }
    }
}
