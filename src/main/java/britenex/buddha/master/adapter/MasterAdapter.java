/*
 * Recycler adapter that renders each Master as an item_master_content row. SuperBaseAdapter calls
 * getItemViewLayoutId and convert; both cast the untyped item to Master and delegate to
 * getItemLayout and bindItem. bindItem styles the follow button by isFollow and fills the faith
 * text, name, auth icons, sex icon and avatar. It also wires the button to the OnclickListener
 * given through setOnFollowClickListener, which only ever receives follow requests. The display
 * mode comes from the constructor and can be replaced with setMode.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.Master;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.UserTypeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MasterAdapter extends SuperBaseAdapter {


    public void setMode(int mode) {
        this.mode = mode;
    }

    private int mode = 0;
    private final Context context;
    private final CityDao cityDao;

    public MasterAdapter(Context context, List<Master> datas,
                         int mode) {
        super(context, datas);
        this.context = context;
        this.mode = mode;
        cityDao = CityDao.getInstance(this.context);

    }


    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (Master) item, position);

    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (Master) item);
    }

    /**
     * Any exception while binding is reported to ExCatch. The parts of the row already set stay as
     * they are, and the list keeps drawing.
     */
    protected void bindItem(BaseViewHolder holder, final Master item, int position) {
        try {

            // isFollow equal to 1 gives the followed look: enabled-shape background, followed text
            // and grey colour. Any other value gives the add-follow look. Both branches set all
            // three properties, so a recycled row never keeps the previous item's style.
            if (item.getIsFollow() == 1) {
                holder.setBackgroundRes(R.id.item_image_btn,
                        R.drawable.shape_focous_enabled);
                holder.setText(R.id.item_image_btn, context.getString(R
                        .string.gx_follow_yi));

                holder.setTextColor(R.id.item_image_btn, ContextCompat
                        .getColor(context,
                                R.color.color_c9c9c9));
            } else {
                holder.setBackgroundRes(R.id.item_image_btn,
                        R.drawable.shape_focous_normal);
                holder.setText(R.id.item_image_btn, context.getString(R
                        .string.add_focus));
                holder.setTextColor(R.id.item_image_btn, ContextCompat
                        .getColor(context, R.color.color_theme_text));
            }
            // The literal text "null" is treated like a real null. Both cases clear the field, so
            // a recycled row never shows another item's value.
            if (item.getSignFaith() != null && !"null".equals(item.getSignFaith())) {
                holder.setText(R.id.item_user_merit, item.getSignFaith() + "");
            } else {
                holder.setText(R.id.item_user_merit, "");
            }

            //姓名
            if (!TextUtils.isEmpty(item.getName())) {
                holder.setText(R.id.item_user_name, item.getName());
            }
            ImageView tag = (ImageView) holder.getView(R.id.item_user_tag);
            ImageView templeIcon = (ImageView) holder.getView(R.id.item_user_temple_tag);
            //标签
            UserTypeUtil.setAuthIcons(templeIcon, tag, item.getUserTypeValue());

            holder.setBackgroundRes(R.id.item_user_sex, SexUtil
                    .getSexIcon(item.getSex()));
            ImageLoadingManage.loadDefaultImage(context,
                    item.getFaceImageCode(),
                    (ImageView) holder.getView(R.id.img_user_photo));

            //关注
            holder.getView(R.id.item_image_btn).setOnClickListener(
                    new View.OnClickListener() {
                        // Taps on an already followed item are ignored. Other taps always report
                        // true with the item's code. setOnFollowClickListener must have been
                        // called first, or this call fails on a null listener.
                        @Override
                        public void onClick(View v) {
                            if (item.getIsFollow() != 1) {
                                onFollowClickListener.onFollowClick
                                        (true, item
                                                .getCode());
                            }
                        }
                    });

        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    /**
     * Every position uses the same layout; the position and item are not consulted.
     */
    protected int getItemLayout(int position, Master item) {

        int layout = R.layout.item_master_content;

        return layout;
    }


    /**
     * Callback for follow requests; this adapter only ever passes true as isFollow.
     */
    public interface OnclickListener {

        void onFollowClick(boolean isFollow, String code);
    }

    OnclickListener onFollowClickListener;

    public void setOnFollowClickListener(
            OnclickListener listener) {
        // A null listener is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (listener != null) {
            this.onFollowClickListener = listener;
        }
    }

}
