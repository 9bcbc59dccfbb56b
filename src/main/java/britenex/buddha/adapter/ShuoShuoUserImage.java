/*
 * Fills a list with 25 rows, each inflated from the shuoshuo_detail_userimage layout and bound to
 * no data, so every row shows the layout as defined. It needs only a context to build.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;

public class ShuoShuoUserImage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public ShuoShuoUserImage(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context,R.layout.shuoshuo_detail_userimage,null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder)holder;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 25 and does not depend on any data.
        return 25;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
