/*
 * Fills RecyclerView rows with the entries of a Fans list, for either a follow list or a fan list,
 * and picks the follow button's label, background and text colour from the mode and each entry's
 * mutual flag. setFans copies the supplied list into the adapter's own list. onCreateViewHolder
 * inflates item_focus_new, the private ViewHolder caches its subviews, and onBindViewHolder fills
 * them. A tap on the follow button goes to the listener registered through setOnItemClickListener,
 * and a tap on the row opens that user's centre page. The nested PostFollow task sends a follow
 * request with value 0 in the background; on success it removes the entry at the adapter's
 * position field and lowers the stored stars count.
 */
package britenex.buddha.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :粉丝列表，关注列表adapter
 */
public class FansAndFocusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Used to inflate rows, look up strings and colours, show toasts and start the user centre
     * page.
     */
    Context context;
    /**
     * Owned by the adapter: setFans copies entries into it, so later changes to the caller's list
     * do not reach the rows until setFans is called again.
     */
    private List<Fans> fans = new ArrayList<>();
    /**
     * Index that PostFollow.handleResult removes after a success code; it has to name the target
     * row when that task finishes.
     */
    private int position;
    private int mode = 0;//0是关注， 1是粉丝
    /**
     * Code of the user whose list is shown; the follow button is visible only when this matches
     * the logged-in user's code.
     */
    private String userCode = "";
    /**
     * Dismissed by PostFollow.handleResult when it is non-null.
     */
    private ProgressDialog progressDialog;
    OnClickListener itemClickListener;
    public FansAndFocusAdapter(Context context, int mode, String userCode){
        this.mode = mode;
        this.userCode = userCode;
        this.context = context;
    }
    /**
     * The list is cleared before the copy, so duplicates from earlier calls never pile up; passing
     * null throws at addAll after the clear, which leaves the adapter empty.
     */
    public void setFans(List<Fans> fans){
        this.fans.clear();
        this.fans.addAll(fans);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the root attributes of item_focus_new are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_focus_new,null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is reported, and the row keeps whatever was set before the
        // failure.
        try {
            final ViewHolder weatherHolder = (ViewHolder) holder;
            final Fans fans = this.fans.get(position);
            weatherHolder.nameView.setText(fans.getName());
            // A null value and the literal text "null" both show as empty text, so a missing faith
            // label never prints "null".
            if (fans.getSignFaith()!=null && !"null".equals(fans.getSignFaith()))
                weatherHolder.meritView.setText("" + fans.getSignFaith());
            else
                weatherHolder.meritView.setText("");
            weatherHolder.sexView.setBackgroundResource(SexUtil.getSexIcon(fans.getSex()));
            // Mode 0 with a mutual flag of 0 gives the grey enabled-style "already followed"
            // button. Any other mode with a flag of 0 gives the theme-coloured "add focus" button.
            // A flag of 1 shows the mutual label in either mode.
            if(mode==0){
                if(fans.getIsTwoWay() == 1){//相互关注
                    weatherHolder.followButton.setBackgroundResource(R.drawable.shape_focous_normal);
                    weatherHolder.followButton.setText(context.getString(R.string.focus_mutual_concern));
                    weatherHolder.followButton.setTextColor(ContextCompat.getColor(context, R.color.color_theme_text));
                }else{
                    weatherHolder.followButton.setBackgroundResource(R.drawable.shape_focous_enabled);
                    //已关注
                    weatherHolder.followButton.setText(context.getString(R.string.gx_follow_yi));
                    weatherHolder.followButton.setTextColor(ContextCompat.getColor(context, R.color.color_c9c9c9));
                }
            }else{
                if(fans.getIsTwoWay() == 1){//相互关注
                    weatherHolder.followButton.setBackgroundResource(R.drawable.shape_focous_normal);
                    //相互关注
                    weatherHolder.followButton.setText(context.getString(R.string.focus_mutual_concern));
                    weatherHolder.followButton.setTextColor(ContextCompat.getColor(context, R.color.color_theme_text));
                }else{
                    weatherHolder.followButton.setBackgroundResource(R.drawable.shape_focous_normal);
                    //添加关注
                    weatherHolder.followButton.setText(context.getString(R.string.add_focus));
                    weatherHolder.followButton.setTextColor(ContextCompat.getColor(context, R.color.color_theme_text));

                }
            }

            // The button is hidden when nobody is logged in or when the list belongs to someone
            // else; a logged-in user whose getCode() returns null would throw here, and the catch
            // reports it.
            if(MainApplication.userInfo!=null && MainApplication.userInfo.getCode().equals(userCode))
                weatherHolder.followButton.setVisibility(View.VISIBLE);
            else
                weatherHolder.followButton.setVisibility(View.GONE);
            // A new listener is set on every bind and replaces the one left on a recycled view, so
            // each tap reports the entry bound last.
            weatherHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(fans);
                    }
                }
            });
            weatherHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startUserCenter(context, fans.getCode());
                }
            });
            //用户头像
            ImageLoadingManage.loadImage(fans.getFaceImageCode(), weatherHolder.photoView);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, not the list last passed to setFans.
        return fans.size();
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Only one listener is kept; setting null stops follow button taps from being reported.
     */
    public void setOnItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnClickListener {
        void onItemClick(Fans fans);
    }

    /**
     * followButton is the TextView with id item_image_delete; the row is clickable through the
     * RelativeLayout fansandfocus_rl.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
       TextView nameView;
        RelativeLayout rootLayout;
       TextView meritView;
       TextView followButton;
       ImageView photoView;
        View sexView;
       public ViewHolder(View itemView) {
           super(itemView);
           sexView = itemView.findViewById(R.id.item_user_sex);
           followButton = (TextView) itemView.findViewById(R.id.item_image_delete);
           meritView = (TextView) itemView.findViewById(R.id.item_user_merit);
           nameView = (TextView) itemView.findViewById(R.id.item_user_name);
           photoView = (ImageView) itemView.findViewById(R.id.img_user_photo);
           rootLayout = (RelativeLayout) itemView.findViewById(R.id.fansandfocus_rl);
       }
     }
    /**
     * doInBackground returns "10001" when the call reports an empty Error, "10002" when it reports
     * another error (kept in the error field), and "" when the result is null or the call throws.
     */
    class PostFollow extends AsyncTask<String, Void, String> {
        String error = "";
        @Override
        protected String doInBackground(String... params) {
            return doUnfollow(params);
        }
        protected String doUnfollow(String... params) {

            try {
                AppCall result = User.postFollow(params[0], 0);
                if (result != null) {
                    // A null Error fails this check and takes the "10002" branch.
                    if ("".equals(result.Error))
                        return "10001";
                    else {
                        error = result.Error;
                        return "10002";
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";

        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        /**
         * Runs on the UI thread through onPostExecute, so it can dismiss the dialog, change the
         * list and show the toast directly.
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);

            if (progressDialog != null)
                progressDialog.dismiss();
            if ("10001".equals(result)) {
                    fans.remove(position);
                    notifyDataSetChanged();
                    // Keeps the stars count at or above zero: a count of 3 becomes 2, and a count
                    // of 0 stays 0 because 0 - 1 is negative.
                    if (MainApplication.userInfo.getStarsCount() - 1 >= 0)
                        MainApplication.userInfo.setStarsCount(MainApplication.userInfo.getStarsCount() - 1);
            } else if ("10002".equals(result))
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }
 }
