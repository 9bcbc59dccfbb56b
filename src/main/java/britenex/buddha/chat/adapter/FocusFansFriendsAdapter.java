/*
 * Fills each contact row from a Fans record: signature text, name, auth icons, sex icon, avatar,
 * and an optional follow button. Tapping the button on a row not yet followed starts a
 * PostFollowPost task with that row's code. The task sends the follow request off the UI thread.
 * Back on the UI thread, when the request succeeds, it broadcasts an EventBusMessage, marks the
 * matching entry in mData as followed, refreshes the list and shows a toast. The button's look
 * depends on showFollowButton and on each entry's followed flag, so a change to either shows only
 * after rows bind again.
 */
package britenex.buddha.chat.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.UserTypeUtil;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class FocusFansFriendsAdapter extends SuperBaseAdapter<Fans> {

    private int type = 0;
    private String target = "";
    /**
     * Read on every bind; while false, the follow button is hidden on every row.
     */
    private boolean showFollowButton = false;
    private Context context;
    private OnClickListener clickListener;

    public FocusFansFriendsAdapter(Context context, List<Fans> data, int type,
                                   String target) {
        super(context, data);
        this.type = type;
        this.target = target;
        this.context = context;
    }

    public void setShowFollowButton(boolean showFollowButton) {
        this.showFollowButton = showFollowButton;
    }

    @Override
    protected int getItemViewLayoutId(int position, Fans item) {
        return R.layout.item_focus_contact_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, Fans fans, int position) {
        convertFans(holder, fans, position);
    }

    /**
     * Called from convert for each bound position. Every view is set here on each bind, because
     * the base adapter reuses row views.
     */
    protected void convertFans(BaseViewHolder holder, final Fans fans, final int position) {

        // The literal text "null" is treated like a missing value. Both branches write the field,
        // so a reused row never keeps the previous entry's signature.
        if (fans.getSignFaith() != null
                && !"null".equals(fans.getSignFaith())) {
            holder.setText(R.id.item_user_merit, fans.getSignFaith() + "");
        } else {
            holder.setText(R.id.item_user_merit, "");
        }
        // An empty name leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(fans.getName())) {
            holder.setText(R.id.item_user_name, fans.getName());
        }
        ImageView authIconView = (ImageView) holder.getView(R.id.item_user_tag);
        UserTypeUtil.setAuthIcons((ImageView) holder.getView(R.id.item_user_temple_tag), authIconView, fans.getUserTypeValue());
        holder.setBackgroundRes(R.id.item_user_sex,SexUtil.getSexIcon(fans.getSex()));
        ImageLoadingManage.loadDefaultImage(context, fans.getFaceImageCode(), (ImageView) holder.getView(R.id.img_user_photo));
        // Followed entries get the enabled shape, the followed label and grey text. Other entries
        // get the normal shape, the add-focus label and the theme text colour.
        if (showFollowButton){
            holder.setVisible(R.id.item_image_btn,true);
            if (fans.isFocous()){
                holder.setBackgroundRes(R.id.item_image_btn,R.drawable.shape_focous_enabled);
                holder.setText(R.id.item_image_btn,context.getString(R.string.gx_follow_yi));
                holder.setTextColor(R.id.item_image_btn, ContextCompat.getColor(context,R.color.color_c9c9c9));
            }else {
                holder.setBackgroundRes(R.id.item_image_btn,R.drawable.shape_focous_normal);
                holder.setText(R.id.item_image_btn,context.getString(R.string.add_focus));
                holder.setTextColor(R.id.item_image_btn,ContextCompat.getColor(context,R.color.color_theme_text));
            }
        }else {
            holder.setVisible(R.id.item_image_btn,false);
        }
        // The listener is attached on every bind, even when the button is hidden. A tap on an
        // entry already followed does nothing.
        holder.getView(R.id.item_image_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fans.isFocous()){
                    // fans.getCode() becomes params[0] in postFollow. Each tap runs the task on a
                    // newly created cached thread pool.
                    followTask = new FocusFansFriendsAdapter.PostFollowPost().executeOnExecutor(
                        Executors.newCachedThreadPool(), fans.getCode());}
            }
        });
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onFollowClick(Fans fans);
    }

    /**
     * Holds the most recently started follow task; it is only assigned in the click handler.
     */
    AsyncTask<String, Void, Boolean> followTask;

    /**
     * A non-static inner class, so it can reach mData, context and notifyDataSetChanged of the
     * enclosing adapter. doInBackground runs postFollow off the UI thread, and onPostExecute runs
     * handleFollowResult on the UI thread.
     */
    class PostFollowPost extends AsyncTask<String, Void, Boolean> {
        /**
         * Written by postFollow on the worker thread and read by handleFollowResult later.
         * AsyncTask makes doInBackground finish before onPostExecute starts.
         */
        private String code = "";

        @Override
        protected Boolean doInBackground(String... params) {

            return postFollow(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleFollowResult(result);

        }

        protected Boolean postFollow(String... params) {
            // Starts false, so any exception (no params, network or parse failure) returns false
            // and leaves the list unchanged.
            Boolean flag = false;
            try {
                code = params[0];
                // The server reply is deserialised as a Boolean through the TypeToken, and
                // getResult supplies the flag.
                flag = new DataHandle<>(new Boolean(false)).appCallPost(
                        AppCallPost.PostFollow(code, 1),
                        new TypeToken<Boolean>() {
                        }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return flag;
        }

        protected void handleFollowResult(Boolean result) {
            super.onPostExecute(result);
            try {
                // A null result fails on unboxing; the catch below reports it.
                if (result) {
                    // broadcast the follow so other screens can update
                    EventBus.getDefault().post(
                            new EventBusMessage(280,
                                    code));
                    // Only the first entry whose code matches is flagged. For example, with codes
                    // A, B, C and B followed, index 1 is set, the whole list refreshes, and the
                    // loop stops.
                    for (int i=0;i<mData.size();i++) {
                        if (code.equals(mData.get(i).getCode())) {
                            mData.get(i).setFocous(true);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                    Toast.makeText(context,
                            context.getString(R.string.focous_success),
                            Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

    }
}
