/*
 * Shows donation options, each with either a fixed price or an editable amount, and after a click
 * leaves only the clicked item marked selected in the shared mData list. Binding paints a row
 * highlighted or greyed from isSelected and shows the edit field or the fixed price from
 * isNeesInputPrice. It also attaches a fresh TextWatcher that writes typed amounts back into the
 * bound item in hundredths. Clicking a row or its edit field clears the old selection, refreshes
 * that row, highlights the clicked row directly and, for input items, focuses the field and shows
 * the keyboard.
 */
package britenex.buddha.center.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.KeyBoardUtils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功能：随喜列表
 *
 */
public class DonationListAdapter extends SuperBaseAdapter {
    /**
     * Holds the mData index of the last item found selected during a click. If no item was
     * selected, it keeps its old value (starting at 0), and that row is refreshed instead.
     */
    int selectedPosition = 0;

    public DonationListAdapter(final Context context, List list) {
        super(context, list);
        this.context = context;
    }

    /**
     * Used for colors and keyboard calls inside the click handlers and posted runnables.
     */
    Context context;


    /**
     * Parameters are final because the click listeners and the TextWatcher capture helper, item
     * and editPrice.
     */
    protected void convertItem(final BaseViewHolder helper,
                               final DonateItemInfoBean item, final int position) {
        ImageView img = helper.getView(R.id.item_donation_pic);
        ImageLoadingManage.loadGlideImageWithError(context, item.getBgUrl(), img, R.drawable.default_image);
        final EditText editPrice = helper.getView(R.id.item_donation_edit_price);
        // The tag holds the watcher attached in an earlier bind. It must be removed first because
        // the view may be recycled from another row, and the setText below would otherwise fire
        // that old watcher and overwrite the other row's price.
        if (editPrice.getTag() instanceof TextWatcher) {
            editPrice.removeTextChangedListener((TextWatcher) editPrice.getTag());
        }

        //选择键盘弹出 输入框状态
        if (item.isSelected()) {
            // Selected rows get the color_ffccad52 backgrounds and text colors and a focusable
            // field, while unselected rows get the color_ffc4c2be set and a non-focusable field.
            // Either way all seven properties are reset on every bind.
            helper.getView(R.id.item_donation_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
            helper.getView(R.id.item_donation_edit_price_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
            helper.setTextColor(R.id.item_donation_name, ContextCompat.getColor(context, R.color.color_ffccad52));
            helper.setTextColor(R.id.item_donation_edit_price, ContextCompat.getColor(context, R.color.color_ffccad52));
            helper.setTextColor(R.id.item_donation_edit_price_unit, ContextCompat.getColor(context, R.color.color_ffccad52));
            helper.setTextColor(R.id.item_donation_price, ContextCompat.getColor(context, R.color.color_ffccad52));
            helper.setTextColor(R.id.item_donation_price_unit, ContextCompat.getColor(context, R.color.color_ffccad52));
            editPrice.setFocusable(true);


        } else {
            helper.getView(R.id.item_donation_layout).setBackgroundResource(R.drawable.shape_ffc4c2be_4444o2);
            helper.getView(R.id.item_donation_edit_price_layout).setBackgroundResource(R.drawable.shape_ffc4c2be_4444o2);
            helper.setTextColor(R.id.item_donation_name, ContextCompat.getColor(context, R.color.color_ffc4c2be));
            helper.setTextColor(R.id.item_donation_edit_price, ContextCompat.getColor(context, R.color.color_ffc4c2be));
            helper.setTextColor(R.id.item_donation_edit_price_unit, ContextCompat.getColor(context, R.color.color_ffc4c2be));
            helper.setTextColor(R.id.item_donation_price, ContextCompat.getColor(context, R.color.color_ffc4c2be));
            helper.setTextColor(R.id.item_donation_price_unit, ContextCompat.getColor(context, R.color.color_ffc4c2be));
            editPrice.setFocusable(false);

        }

        //显示输入的内容
        helper.setText(R.id.item_donation_edit_price, item.getPrice() <= 0 ? "" : "" + item.getPrice() / 100);
        helper.setText(R.id.item_donation_price, item.getPrice() <= 0 ? "" : "" + item.getPrice() / 100);
        //显示对应的输入框
        if (item.isNeesInputPrice()) {
            // Input items show only the edit layout, and fixed-price items show only the price
            // label.
            helper.setVisible(R.id.item_donation_edit_price_layout, true);
            helper.setVisible(R.id.item_donation_price_layout, false);

            if (item.isSelected()) {
                // Only the selected input row moves the cursor to the end of the rebound text.
                editPrice.setSelection(editPrice.getText().toString().length());//将光标移至文字末尾
            }
        } else {
            helper.setVisible(R.id.item_donation_edit_price_layout, false);
            helper.setVisible(R.id.item_donation_price_layout, true);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.item_donation_name, item.getTitle());
        }

        // Clears every selected item in mData, remembering the last one's index, and refreshes
        // that row. The clicked item is then marked selected and its row is painted by hand rather
        // than rebound.
        helper.getView(R.id.item_donation_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mData.size(); i++) {
                    if (((DonateItemInfoBean) mData.get(i)).isSelected()) {
                        selectedPosition = i;
                        ((DonateItemInfoBean) mData.get(i)).setSelected(false);
                    }
                }
                // The refreshed position is one more than the data index, so item 2 in mData
                // refreshes adapter position 3.
                notifyItemChanged(selectedPosition + 1);
                item.setSelected(true);
                helper.getView(R.id.item_donation_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                helper.getView(R.id.item_donation_edit_price_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                helper.setTextColor(R.id.item_donation_name, ContextCompat.getColor(context, R.color.color_ffccad52));
                helper.setTextColor(R.id.item_donation_edit_price, ContextCompat.getColor(context, R.color.color_ffccad52));
                helper.setTextColor(R.id.item_donation_edit_price_unit, ContextCompat.getColor(context, R.color.color_ffccad52));
                helper.setTextColor(R.id.item_donation_price, ContextCompat.getColor(context, R.color.color_ffccad52));
                helper.setTextColor(R.id.item_donation_price_unit, ContextCompat.getColor(context, R.color.color_ffccad52));
                if (item.isNeesInputPrice()) {
                    // Focus and keyboard are deferred with post so they run after the current
                    // click has been handled. The field is first enabled and made focusable
                    // because an unselected bind left it non-focusable.
                    editPrice.post(new Runnable() {
                        @Override
                        public void run() {
                            editPrice.setEnabled(true);
                            editPrice.setFocusableInTouchMode(true);
                            editPrice.setCursorVisible(true);
                            editPrice.setFocusable(true);
                            editPrice.requestFocusFromTouch();
                            editPrice.requestFocus();
                            editPrice.setSelection(editPrice.getText().toString().length());//将光标移至文字末尾
                            KeyBoardUtils.showKeyboard(editPrice, context);
                        }
                    });

                } else {
                    // Fixed-price items take no input, so the keyboard is hidden.
                    KeyBoardUtils.hideKeyboard(editPrice, context);
                }
            }
        });

        // Repeats the row click's selection steps, so tapping the field itself also selects its
        // item.
        editPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mData.size(); i++) {
                    if (((DonateItemInfoBean) mData.get(i)).isSelected()) {
                        selectedPosition = i;
                        ((DonateItemInfoBean) mData.get(i)).setSelected(false);
                    }
                }
                notifyItemChanged(selectedPosition + 1);
                item.setSelected(true);
                helper.getView(R.id.item_donation_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                helper.getView(R.id.item_donation_edit_price_layout).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                helper.setTextColor(R.id.item_donation_name, ContextCompat.getColor(context, R.color.color_ffccad52));
                helper.setTextColor(R.id.item_donation_edit_price, ContextCompat.getColor(context, R.color.color_ffccad52));
                helper.setTextColor(R.id.item_donation_edit_price_unit, ContextCompat.getColor(context, R.color.color_ffccad52));
                helper.setTextColor(R.id.item_donation_price, ContextCompat.getColor(context, R.color.color_ffccad52));
                helper.setTextColor(R.id.item_donation_price_unit, ContextCompat.getColor(context, R.color.color_ffccad52));
                if (item.isNeesInputPrice()) {
                    editPrice.post(new Runnable() {
                        @Override
                        public void run() {
                            editPrice.setEnabled(true);
                            editPrice.setFocusableInTouchMode(true);
                            editPrice.setCursorVisible(true);
                            editPrice.setFocusable(true);
                            editPrice.requestFocusFromTouch();
                            editPrice.requestFocus();
                            editPrice.setSelection(editPrice.getText().toString().length());//将光标移至文字末尾
                            KeyBoardUtils.showKeyboard(editPrice, context);
                        }
                    });

                } else {
                    KeyBoardUtils.hideKeyboard(editPrice, context);
                }
            }
        });
        // The position this watcher writes to is fixed at bind time. A later bind of the same view
        // replaces the watcher instead of updating this value.
        final int position_ = position;
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stores price 0, which shows as an empty field on the next bind.
                int donateAmount = 0;
                String donateString = editPrice.getText().toString();
                if (!TextUtils.isEmpty(donateString)) {
                    donateAmount = Integer.valueOf(donateString);
                }
                //对数字进行控制
                if (donateAmount > 1000) {
                    // Entries above 1000 are clamped: typing 1500 rewrites the field to 1000 with
                    // the cursor at 4, the end of those digits. That setText fires this
                    // still-attached watcher again, where 1000 is in range and 100000 is stored,
                    // and the outer call then stores the same value.
                    donateAmount = 1000;
                    editPrice.setText("1000");
                    editPrice.setSelection(4);

                }
                //填到集合里面
                int price = donateAmount * 100;
                ((DonateItemInfoBean) mData.get(position_)).setPrice(price);
            }
        };
        // The watcher is attached only after the setText calls above, so binding itself triggers
        // no write. The tag lets the next bind find and remove it.
        editPrice.addTextChangedListener(textWatcher);
        editPrice.setTag(textWatcher);
    }

    protected int getItemLayout(int position, DonateItemInfoBean item) {
        // Every row uses the same layout regardless of position.
        return R.layout.item_donation_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // The cast is unchecked, so every list item must be a DonateItemInfoBean.
        convertItem(helper, (DonateItemInfoBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (DonateItemInfoBean) item);
    }
}
