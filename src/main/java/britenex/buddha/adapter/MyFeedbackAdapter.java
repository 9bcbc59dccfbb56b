/*
 * Renders a list of feedback entries, each row showing the author's name in gold ahead of the
 * text, a nested vertical list of replies and an optional row of pictures. The base adapter calls
 * convert and getItemViewLayoutId for every item, and both cast it to Suggestion before forwarding
 * to the typed methods, so the data list must hold only Suggestion objects. The reply adapter and
 * view holder are inner classes and read the outer context field to inflate views and resolve
 * colors.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.entity.SuggestionReply;
import britenex.buddha.utils.TextViewUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackAdapter extends SuperBaseAdapter{
    private Context context;

    public MyFeedbackAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }


    /**
     * The color span covers exactly the name prefix: for user "Ann" the prefix "Ann: " has length
     * 5, so characters 0 to 5 are tinted and the contents follow in the default color. A new reply
     * adapter and layout manager are created on every bind, so a recycled row never keeps a
     * previous item's replies.
     */
    protected void convertFeedback(BaseViewHolder helper, Suggestion item,int position) {
            String name = item.getUserName()+": ";
            CharSequence spannable = TextViewUtil.applyColorSpan(name+
                    item.getContents(),0,name.length(), ContextCompat.getColor
                    (context, R.color.color_ffccad52));
            helper.setText(R.id.tv_content,spannable);
        // The reply list goes straight to the child adapter, whose getItemCount calls size on it,
        // so getReplyList must not return null.
        MyFeedChrildAdapter replyAdapter= new MyFeedChrildAdapter(item.getReplyList());
        RecyclerView recy = (RecyclerView) helper.getView(R.id.repley_recyclerview);
        recy.setAdapter(replyAdapter);
        recy.setLayoutManager(new LinearLayoutManager(context));
        replyAdapter.notifyDataSetChanged();

        RecyclerView recycler_image = (RecyclerView) helper.getView(R.id.recycler_image);
        // The grid has one column per picture, so every picture sits in a single row: three URLs
        // give a GridLayoutManager with span count 3. Both branches set visibility because a
        // recycled row may have been made visible by an earlier item.
        if (item.getPicUrlList().size()>0) {
            recycler_image.setVisibility(View.VISIBLE);
            recycler_image.setLayoutManager(new GridLayoutManager(context,
                    item.getPicUrlList().size()));
            // The URLs are copied into a fresh ArrayList, which is the list type handed to
            // TalkDetailImages.
            ArrayList<String> modelList=new ArrayList<String>();
            modelList.addAll(item.getPicUrlList());
            TalkDetailImages mAdapter=new TalkDetailImages(context, modelList,110);
            recycler_image.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }else {
            recycler_image.setVisibility(View.GONE);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object o, int position) {
        convertFeedback(helper, (Suggestion) o, position);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object o) {
        return  getFeedbackLayoutId(viewType, (Suggestion) o);
    }

    protected int getFeedbackLayoutId(int viewType, Suggestion item) {
        return R.layout.item_feedback;
    }


    /**
     * Shows every reply of one feedback item, one inflated item_replay_container view per reply.
     */
    class MyFeedChrildAdapter extends RecyclerView.Adapter{
        public List<SuggestionReply> replies;

        public MyFeedChrildAdapter(List<SuggestionReply> replies) {
            this.replies = replies;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_replay_container,
                    parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
                // Falls back to the sugget_name string when the reply's user name is null or
                // empty, since TextUtils.isEmpty covers both. Unlike the parent row, no ": " is
                // appended, so the tinted span is just the name and the content follows it
                // directly.
                String name =  context.getString(R.string.sugget_name);
                if (!TextUtils.isEmpty(replies.get(position).getUserName())){
                    name = replies.get(position).getUserName();
                }
                // Only an isReply value of 0 shows the tip view; any other value hides it. Both
                // branches are needed because holders are reused across replies.
                if (replies.get(position).getIsReply() == 0) {
                    viewHolder.tipView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tipView.setVisibility(View.GONE);
                }
                Spannable spannable = TextViewUtil
                        .applyColorSpan(name+replies.get(position).getContents(),0, name.length(),
                                ContextCompat.getColor(context, R.color.color_ffccad52));
                viewHolder.contentText.setText(spannable);

        }

        @Override
        public int getItemCount() {
            return replies.size();
        }
    }

    /**
     * Looks up the reply text view and the tip view once, when the holder is created, so binding
     * only sets their content.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        TextView contentText;
        View tipView;
        LinearLayout messageLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_repley_content);
            tipView = itemView.findViewById(R.id.main_message_tip);
        }
    }

}
