/*
 * Shows a list of users in a RecyclerView, one row per user with nickname, sex icon, avatar and
 * sign-faith text. Tapping a row opens that user's center page, passing the user's code. The
 * adapter keeps its own list: the constructor copies into it and replaceUsers swaps its contents,
 * then redraws every row. Errors while binding a row are caught and reported, so one bad entry
 * leaves that row unfilled instead of stopping the list.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.UserBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class AtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context       context;
    /**
     * Owned by the adapter. Callers' lists are copied in rather than kept, so later edits to a
     * caller's list appear only after replaceUsers.
     */
    private List<UserBean> users = new ArrayList<>();

    public AtAdapter(Context context, List<UserBean> users) {
        this.context = context;
        this.users.clear();
        if (users == null) {
            this.users = new ArrayList<>();

        } else {
            this.users.addAll(users);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item layout's root layout params are not resolved
        // against the RecyclerView.
        return new ViewHolder(View.inflate(context, R.layout.item_at, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            // For the sex icon, a value of 0 picks the female drawable and any other value the
            // male one.
            final UserBean bean = users.get(position);

            //Set nickname
            viewHolder.userName.setText(bean.getName());
            //Set sex
            viewHolder.sexBackground.setBackgroundResource(
                    bean.getSex() == 0 ? R.drawable.icon_female : R.drawable.icon_male);
            ImageLoadingManage.loadImage(bean.getFaceImageCode(), viewHolder.avatarImage);

            // A null sign-faith clears the text so a recycled holder does not keep the previous
            // user's. Any other value becomes a string by concatenation.
            if (bean.getSignFaith() == null) {
                viewHolder.signFaith.setText("");
            } else {
                viewHolder.signFaith.setText("" + bean.getSignFaith());
            }

            // bean is final, so the listener captures the user bound at this moment. Rebinding the
            // holder replaces the listener with one for the new user.
            viewHolder.userCenterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                                                  .putExtra("user_code", bean.getCode()));
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    /**
     * The argument must be non-null. Its elements are copied into the owned list, and then every
     * row is rebound.
     */
    public void replaceUsers(List<UserBean> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView  userName;
        View      sexBackground;
        ImageView avatarImage;
        TextView  signFaith;
        View      userCenterLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            faceImage = (ImageView) itemView.findViewById(R.id.faceImage);
            userName = (TextView) itemView.findViewById(R.id.tv_username);
            sexBackground = itemView.findViewById(R.id.sex_bg);
            avatarImage = (ImageView) itemView.findViewById(R.id.faceImage);
            signFaith = (TextView) itemView.findViewById(R.id.tv_SignFaith);
            userCenterLayout = itemView.findViewById(R.id.ll_user_center);
        }

    }

}
