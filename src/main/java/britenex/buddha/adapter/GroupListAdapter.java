/*
 * Binds DtoGroupSimpleInfo items into adapter_grouplist rows through the SuperBaseAdapter convert
 * hook. Each row shows the group name, a type icon and label, a description, a member count, an
 * optional section title and an optional join button. setShowState turns the join button on or off
 * for all rows at once. Tapping the button on a group the user has not joined starts
 * FollowMeditationPost, which posts a join request in the background. On success it marks the
 * matching item in mData as joined, refreshes the list, posts an EventBus message with code 282
 * and the group id, and shows a toast. On failure it shows the returned error text or a default
 * message.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class GroupListAdapter extends SuperBaseAdapter {
    private Context context;
    /**
     * Changed through setShowState, which also redraws every row so the buttons appear or
     * disappear together.
     */
    private boolean showState = false;//默认不显示加入，取消按钮

    /**
     * Every element has to be a DtoGroupSimpleInfo, because convert and getItemViewLayoutId cast
     * each item to it.
     */
    public GroupListAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }

    public void setShowState(boolean showState) {
        this.showState = showState;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Object itemData, int position) {
        bindItem(holder, (DtoGroupSimpleInfo) itemData, position);
    }

    /**
     * Goes through the overridable getLayoutId, which gives every row the same layout here.
     */
    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (DtoGroupSimpleInfo) item);
    }

    protected void bindItem(BaseViewHolder holder, final DtoGroupSimpleInfo item, int position) {

        // Empty or null names and descriptions show as empty text.
        holder.setText( R.id.item_group_name, TextUtils.isEmpty(item.getGroupName())?"":(item.getGroupName()));
        //圈子图片
        if(item.getGroupTypeId()==2000){
            holder.setImageResource( R.id.item_group_face, R.drawable.group_gongxiu_new);
            holder.setText( R.id.item_group_type, context.getString(R.string.group_type_gongxiu));
            holder.setBackgroundRes( R.id.item_group_type, R.drawable.group_type_bg_common);
        }else if(item.getGroupTypeId()==1002){
            holder.setImageResource( R.id.item_group_face, R.drawable.group_jushi_new);
            holder.setText( R.id.item_group_type, context.getString(R.string.group_type_jushi));
            holder.setBackgroundRes( R.id.item_group_type, R.drawable.group_type_bg_common);
        }else{
            holder.setImageResource( R.id.item_group_face, R.drawable.group_master_new);
            holder.setText( R.id.item_group_type, context.getString(R.string.group_type_master));
            holder.setBackgroundRes( R.id.item_group_type, R.drawable.group_type_bg_common);
        }
        //圈子简介
        holder.setText( R.id.item_group_des, TextUtils.isEmpty(item.getDescriptions())?"":(item.getDescriptions()));
        //人数
        holder.setText( R.id.item_group_numbers, item.getUserNum()+context.getString(R.string.dynamics_push_dian_peopel));
        //加入或退出
        if(showState){
            // The button style follows the join flag: 1 gives the grey "already joined" look, and
            // any other value gives the theme-coloured "join" look.
            holder.setVisible( R.id.item_group_state, true);
            if(item.getIsGroupUser()==1){
                holder.setBackgroundRes( R.id.item_group_state, R.drawable.shape_focous_enabled);
                holder.setText( R.id.item_group_state, context.getString(R.string.group_join_arealdy));
                holder.setTextColor( R.id.item_group_state, ContextCompat.getColor(context, R.color.color_c9c9c9));
            }else{
                holder.setBackgroundRes( R.id.item_group_state, R.drawable.shape_focous_normal);
                holder.setText( R.id.item_group_state, context.getString(R.string.group_join));
                holder.setTextColor( R.id.item_group_state, ContextCompat.getColor(context, R.color.color_theme_text));
            }
        }else{
            holder.setVisible( R.id.item_group_state, false);
        }
        //分类标题
        if(!TextUtils.isEmpty(item.getItemTitle())){
            // The section title shows only on items that carry one, so each group of rows starts
            // with its heading.
            holder.setVisible( R.id.item_group_type_title, true);
            holder.setText( R.id.item_group_type_title, item.getItemTitle());
        }else{
            holder.setVisible( R.id.item_group_type_title, false);
        }

        // The listener is attached even when the button is hidden; on a row already joined, a tap
        // does nothing.
        holder.getView( R.id.item_group_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加入圈子
                if(item.getIsGroupUser()!=1){
                    // Each tap starts a new task on its own cached thread pool, and followTask
                    // keeps a reference only to the most recent one.
                    followTask = new GroupListAdapter.FollowMeditationPost().executeOnExecutor(  Executors.newCachedThreadPool(),  new Integer[]{item.getGroupId()});
                }

            }
        });

    }
    protected int getLayoutId(int position, DtoGroupSimpleInfo item){
        return R.layout.adapter_grouplist;
    }
    /**
     * Handle to the last join task started from any row.
     */
    AsyncTask<Integer, Void, Boolean> followTask;

    class FollowMeditationPost extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Saved in the background step so that handleResult can find the row to update.
         */
        private Integer groupId;
        /**
         * Error text from the server; handleResult prefers it over the default failure message
         * when it is not empty.
         */
        private String errorMessage;

        @Override
        protected Boolean doInBackground(Integer... params) {
            return joinGroup(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        /**
         * Starts from a default of false, so a missing result counts as a failed join; any
         * exception is reported and also returns false.
         */
        protected Boolean joinGroup(Integer... params) {
            try {
                groupId = params[0];
                DataHandle<Boolean> result = new DataHandle<Boolean>(new Boolean(false)).appCallPost(AppCallPost.UserAddGroup(params[0]), new TypeToken<Boolean>() {
                }.getType());
                Boolean joined = result.getResult();
                errorMessage = result.getErrorToast();
                return joined;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return false;
        }

        /**
         * Called from onPostExecute on the UI thread. A null result throws when it is unboxed, and
         * the catch below reports it.
         */
        protected void handleResult(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result) {
                    for (int i=0; i<mData.size(); i++){
                        // Only the first item with a matching group id is marked as joined and
                        // redrawn, because the loop breaks after it.
                        if (groupId==((DtoGroupSimpleInfo) mData.get(i)).getGroupId()){
                            ((DtoGroupSimpleInfo) mData.get(i)).setIsGroupUser(1);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                    //通知已加入圈子
                    EventBus.getDefault().post(new EventBusMessage(282, groupId));
                    // The toast follows the EventBus post, so other screens learn of the join even
                    // if the toast fails.
                    Toast.makeText(context, context.getString(R.string.group_join_success), Toast.LENGTH_SHORT).show();

                } else {
                    // An empty error text falls back to the generic group_join_error string.
                    if (!TextUtils.isEmpty(errorMessage)){
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, context.getString(R.string.group_join_error), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }
    }
}
