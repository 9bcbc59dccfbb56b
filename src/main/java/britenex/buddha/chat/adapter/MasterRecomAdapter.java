/*
 * Binds recommended users into RecyclerView cards, each with an avatar, a name, a follow button
 * and a delete button. fansList is the caller's own list, so follow marks made here are visible to
 * the caller. Follow and avatar taps go through a login check: a logged-out user gets a toast and
 * LoginActivity instead. Delete taps are forwarded to the registered OnClickListener with the
 * entry and its position. Following runs in PostFollowPost off the UI thread. On success it
 * broadcasts an EventBusMessage, flags the matching entry, refreshes the list and shows a toast.
 */
package britenex.buddha.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MasterRecomAdapter extends RecyclerView.Adapter {

    private int type = 0;
    private String code = "";
    private boolean showFollowButton = false;
    /**
     * The constructor replaces this empty list with the caller's list reference. Edits the caller
     * makes to it appear after a refresh.
     */
    private List<Fans> fansList = new ArrayList<>();
    Context context;
    OnClickListener clickListener;

    public MasterRecomAdapter(Context context,List<Fans> data,int type,String code) {
        this.type=type;
        this.code=code;
        this.context=context;
        fansList = data;
    }

    public void setShowFollowButton(boolean showFollowButton){
        this.showFollowButton=showFollowButton;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches each item view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_focus_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        final Fans fans = fansList.get(position);
        // An exception anywhere below is reported, and the row may then be only partly bound.
        try {
            if (!TextUtils.isEmpty(fans.getName())) {
                viewHolder.nameView.setText(fans.getName());
            }
            ImageLoadingManage.loadDefaultImage(context, fans.getFaceImageCode(), viewHolder.avatar);

            // A hidden button uses GONE, so it takes no space in the card layout.
            if (showFollowButton){
                viewHolder.followButton.setVisibility(View.VISIBLE);
                if (fans.isFocous()) {
                    viewHolder.followButton.setBackgroundResource(R.drawable.shape_focous_enabled);
                    viewHolder.followButton.setText(context.getString(R.string.gx_follow_yi));
                    viewHolder.followButton.setTextColor(ContextCompat.getColor(context, R.color.color_c9c9c9));
                } else {
                    viewHolder.followButton.setBackgroundResource(R.drawable.shape_focous_normal);
                    viewHolder.followButton.setText(context.getString(R.string.add_focus));
                    viewHolder.followButton.setTextColor(ContextCompat.getColor(context,R.color.color_theme_text));
                }
            } else {
                viewHolder.followButton.setVisibility(View.GONE);
            }

            viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged in with the entry not yet followed: the follow task starts. Logged in
                    // with the entry already followed: nothing happens. Logged out: a toast shows
                    // and LoginActivity opens.
                    if (UserInfo.isLogin()) {
                        if (!fans.isFocous()) {
                            followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), fans.getCode());
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });

            // Opens the user center for this entry's code, behind the same login check as
            // following.
            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserInfo.isLogin()) {
                        Utils.startUserCenter(context, fans.getCode());
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });

            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null){
                        // position is the index captured when this row was bound, not looked up
                        // again at click time.
                        clickListener.onItemClick(fans,position);
                    }
                }
            });
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public int getItemCount() {
        // Rows come straight from fansList, so its size is the item count.
        return fansList.size();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onItemClick(Fans fans,int position);
    }

    /**
     * Looks up each card's views once when the row is created, so binding doesn't repeat
     * findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        ImageView avatar;
        TextView nameView;
        TextView followButton;
        ImageView deleteButton;

        public ViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.img_user_photo);
            nameView = (TextView) view.findViewById(R.id.item_user_name);
            followButton = (TextView) view.findViewById(R.id.item_image_btn);
            deleteButton = (ImageView) view.findViewById(R.id.item_delete_btn);
        }
    }

    /**
     * Holds the most recently started follow task; it is only assigned in the follow click
     * handler.
     */
    AsyncTask<String, Void, Boolean> followTask;

    class PostFollowPost extends AsyncTask<String, Void, Boolean> {
        /**
         * Shadows the adapter's own code field. Inside the task, code is the code of the user
         * being followed.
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
            // Starts false, so a failed request or any exception leaves the cards unchanged.
            Boolean flag = false;
            try {
                code = params[0];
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
                // A null result fails on unboxing and is reported by the catch.
                if (result) {
                    // broadcast the follow so other screens can update
                    EventBus.getDefault().post(new EventBusMessage(280, code));
                    // Only the first entry with the followed code is flagged, then the whole list
                    // refreshes.
                    for (int i=0;i<fansList.size();i++) {
                        if (code.equals(fansList.get(i).getCode())) {
                            fansList.get(i).setFocous(true);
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
