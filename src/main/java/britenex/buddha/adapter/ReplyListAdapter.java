/*
 * Shows at most the first two replies of a talk post, each as one line with the replier's name in
 * gold, a colon and the reply text. The line is built as font-tag markup and handed to
 * TextViewUtil.setExpressionText for display.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TalkReply;
import britenex.buddha.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TalkReply>replies = new ArrayList<>();

    public ReplyListAdapter(Context context, List<TalkReply> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =View.inflate(context, R.layout.item_reply,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final TalkReply talkReply = replies.get(position);

            // The name is HTML-encoded, so characters such as "<" or "&" in it appear literally
            // instead of being read as markup.
            String replyText = "<font color='#ccad52'>" + TextUtils.htmlEncode(talkReply.getName()) + "</font>: " +
                    talkReply.getContent();
        TextViewUtil.setExpressionText(viewHolder.contentText,replyText,context);


    }

    @Override
    public int getItemCount() {
        // Caps the count at two: five replies show two rows, one reply shows one, and an empty
        // list shows none.
        return replies.size()<=2?replies.size():2;
    }
    private class ViewHolder extends RecyclerView.ViewHolder{
        TextView contentText;
        public ViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.item_reply);
        }
     }
}
