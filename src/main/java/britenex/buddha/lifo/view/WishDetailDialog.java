/*
 * Shows one wish in a dialog 75% of the screen tall and turns taps into numbered actions for a
 * WishCallback. The wish is held as an Object and cast according to isWishMode: a WishBean for the
 * user's own wish, with finish and delete buttons, or a WishTreeBean for a tree wish, with a name
 * row and a bless action. onCreate sets the layout, finds the views, binds data and then attaches
 * listeners, in that order, because each step uses views found by the one before. updateBlessed
 * and updateStatus change the shown state in place.
 */
package britenex.buddha.lifo.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.WishBean;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

public class WishDetailDialog extends Dialog implements View.OnClickListener {

  private WishCallback callback;
  private TextView contentText;
  private ImageView blessIcon;
  private TextView blessCountText;
  private RelativeLayout centerTag;
  /**
   * Either a WishBean or a WishTreeBean; isWishMode says which, and every cast follows it.
   */
  private Object wish;
  private boolean isWishMode = false;
  private int blessCount = 0;
  /**
   * Passed back unchanged in each callback so the caller can locate the wish.
   */
  private int position = 0;
  private TextView finishButton;
  private TextView deleteButton;
  private ImageView wishState;
  private TextView nameText;
  private RelativeLayout nameLayout;
  private LinearLayout contentLayout;
  private LinearLayout blessLayout;

  public WishDetailDialog(Context context, Object wish,
      boolean isWishMode, int position, int blessCount) {
    // Only stores the arguments; views exist only after onCreate, so the update methods need the
    // dialog to have been created first.
    super(context, R.style.PoolDialog);
    this.isWishMode = isWishMode;
    this.wish = wish;
    this.blessCount = blessCount;
    this.position = position;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //设置窗口内容
    setContentView(R.layout.dialog_show_wish_detail);
    //调整高度
    adjustHeight();
    //设置cancelable为true，即点击返回键会关闭提示
    setCancelable(true);
    //设置cancel标志，为true时，点击其他地方会关闭提示
    setCanceledOnTouchOutside(true);
    //初始化views
    findViews();

    bindData();

    bindClickListeners();
  }

  private void bindData() {
    try {
      if (isWishMode) {
        WishBean wishBean = (WishBean) wish;
        // An isBless value of 1 shows the pressed icon; any other value shows the normal one.
        blessIcon.setImageResource(wishBean.getIsBless() == 1 ?
            R.mipmap.bless_zhu_fu_press : R.mipmap.bless_zhu_fu_normal);
        // The count is formatted by Utils.formatCountWan and inserted into the wish_zhu_fu_other
        // format string.
        blessCountText.setText(String.format(getContext().getString(R.string.wish_zhu_fu_other),
            Utils.formatCountWan(getContext(), wishBean.getBlessNums())));
        contentText.setText(wishBean.getContents());
        deleteButton.setVisibility(View.VISIBLE);
        // Status 2 hides the finish button and shows the finished mark; any other status leaves
        // the finish button as the layout set it.
        if (wishBean.getStatus() == 2) {//已完成
          finishButton.setVisibility(View.GONE);
          wishState.setVisibility(View.VISIBLE);
        } else {
          wishState.setVisibility(View.GONE);
        }

        nameLayout.setVisibility(View.GONE);
        contentLayout.setBackgroundResource(R.mipmap.bless_card_bg2);
      } else {
        WishTreeBean wishTreeBean = (WishTreeBean) wish;
        blessIcon.setImageResource(wishTreeBean.getIsBless() == 1 ?
            R.mipmap.bless_zhu_fu_press : R.mipmap.bless_zhu_fu_normal);
        blessCountText.setText(String.format(getContext().getString(R.string.wish_zhu_fu_other),
            Utils.formatCountWan(getContext(), wishTreeBean.getBlessNum())));
        contentText.setText(wishTreeBean.getContent());
        nameText.setText(wishTreeBean.getName());
        // Tree wishes hide both own-wish buttons and the state mark, and show the name row
        // instead.
        wishState.setVisibility(View.GONE);
        finishButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        nameLayout.setVisibility(View.VISIBLE);
        contentLayout.setBackgroundResource(R.mipmap.bless_card_bg1);
      }
    } catch (Exception e) {
      // A wish of the wrong type for the mode fails its cast here and leaves the rest of the views
      // unbound.
      ExCatch.reportException(e);
    }
  }

  private void bindClickListeners() {
    blessLayout.setOnClickListener(this);
    centerTag.setOnClickListener(this);
    finishButton.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    try {
      switch (v.getId()) {
        case R.id.wish_zhufu_layout://去助福
          // In tree mode the bless area sends action 1 and keeps the dialog open; in own-wish mode
          // it only closes the dialog.
          if (!isWishMode) {
            if (callback != null) callback.onAction(position, 1);
          } else {
            dismiss();
          }
          break;
        case R.id.wish_center_tag://关闭
          dismiss();
          break;
        case R.id.wish_already_finish_btn://实现完成
        {
          // Finish and delete send 2 and 3 without dismissing, so the caller decides whether to
          // close.
          if (callback != null) callback.onAction(position, 2);
        }
        break;
        case R.id.wish_delete_btn://删除愿望
        {
          if (callback != null) callback.onAction(position, 3);
        }
        break;
      }
    } catch (Exception e) {
      ExCatch.reportException(e);
    }
  }

  private void findViews() {
    nameLayout = (RelativeLayout) findViewById(R.id.name_layout);
    contentLayout = (LinearLayout) findViewById(R.id.bless_content_layout);
    blessLayout = (LinearLayout) findViewById(R.id.wish_zhufu_layout);
    blessCountText = (TextView) findViewById(R.id.dialog_tv_zhufu);
    blessIcon = (ImageView) findViewById(R.id.zhufu_state_iv);
    contentText = (TextView) findViewById(R.id.dialog_tv_content);
    centerTag = (RelativeLayout) findViewById(R.id.wish_center_tag);
    nameText = (TextView) findViewById(R.id.dialog_tv_name);
    finishButton = (TextView) findViewById(R.id.wish_already_finish_btn);
    deleteButton = (TextView) findViewById(R.id.wish_delete_btn);
    wishState = (ImageView) findViewById(R.id.wish_state);
  }

  public void updateBlessed(boolean isBless, int blessCount) {
    try {
      blessCountText.setText(String.format(getContext().getString(R.string.wish_zhu_fu_other),
          Utils.formatCountWan(getContext(), blessCount)));
      // Casts to WishTreeBean, so this works only in tree mode; in own-wish mode the cast throws
      // and is caught below.
      WishTreeBean wishTreeBean = (WishTreeBean) wish;
      wishTreeBean.setBlessNum(blessCount);
      // Always marks the wish blessed, so the icon below always becomes the pressed one.
      wishTreeBean.setIsBless(1);
      blessIcon.setImageResource(wishTreeBean.getIsBless() == 1 ?
          R.mipmap.bless_zhu_fu_press : R.mipmap.bless_zhu_fu_normal);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void updateStatus(int status) {
    // Follows the same rule as bindData; a status other than 2 only hides the mark and does not
    // show the finish button again.
    if (status == 2) {//已完成
      finishButton.setVisibility(View.GONE);
      wishState.setVisibility(View.VISIBLE);
    } else {
      wishState.setVisibility(View.GONE);
    }
  }

  public void adjustHeight() {
    Window window = getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    // 75% of screen height: on a screen 1920 px tall, the dialog is 1440 px.
    attributes.height = (int) (Utils.getScreenSize(getContext()).y * .75);
    window.setAttributes(attributes);
  }

  public WishCallback getCallback() {
    return callback;
  }

  public void setCallback(WishCallback callback) {
    // Clicks read this field each time they fire, so it can be set at any point, and taps do
    // nothing while it is null.
    this.callback = callback;
  }

  /**
   * Actions: 1 = bless (tree wish), 2 = mark finished, 3 = delete.
   */
  public interface WishCallback {
    /**
     * 对愿望进行操作
     *
     * @param position 操作的愿望位置
     * @param action 对于愿望树1：助福；对于自己的愿望：2：设置成已实现，3：删除愿望
     */
    void onAction(int position, int action);
  }
}
