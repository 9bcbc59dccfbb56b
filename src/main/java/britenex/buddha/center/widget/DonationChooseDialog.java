/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists donation items
 * vertically and passes the chosen item's position to a callback the caller sets. The constructor
 * stores the item list. onCreate inflates the layout, sizes the window, builds the adapter over
 * that same list and wires the two buttons to onClick. The adapter is created only in onCreate, so
 * refreshAdapter works only after that has run.
 */
package britenex.buddha.center.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.center.adapter.DonationListAdapter;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.manage.RecyclerViewManage;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DonationChooseDialog extends Dialog implements View.OnClickListener {

    private DonationListAdapter adapter;

    /**
     * The constructor replaces this with the caller's list, and the adapter is handed that same
     * reference, which onClick scans for the selected flag.
     */
    private List<DonateItemInfoBean> donateItems = new ArrayList<>();

    private SuperRecyclerView recyclerView;
    private ImageView closeButton;
    private TextView nextButton;

    private OnNextCallback nextCallback;

    public DonationChooseDialog(Context context, List<DonateItemInfoBean> donateItems) {
        super(context, R.style.PoolBottomDialog2);
        this.donateItems = donateItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_donate_item);
        setCanceledOnTouchOutside(true);
        setupWindow();
        // initViews must come before setListeners, which uses the button fields that initViews
        // assigns.
        initViews();
        setListeners();
    }

    private void setListeners() {
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.donate_close:
                this.dismiss();
                break;
            case R.id.next_btn:
                // Picks the first item whose selected flag is set, and index stays 0 when none is.
                // The list must not be empty, because get(index) runs even when the loop finds
                // nothing.
                int index = 0;
                for (int i = 0; i < donateItems.size(); i++) {
                    if (donateItems.get(i).isSelected()) {
                        index = i;
                        break;
                    }
                }

                // A price of 0 or less shows the donate_input_money_tip toast and returns, leaving
                // the dialog open without a callback.
                if (0 >= donateItems.get(index).getPrice()) {
                    Toast.makeText(getContext(), getContext().getString(R.string.donate_input_money_tip), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The callback is optional, and this path never dismisses the dialog; only the
                // close button does.
                if (null != nextCallback) {
                    nextCallback.onNext(index);
                }
                break;
        }
    }

    private void initViews() {
        adapter = new DonationListAdapter(getContext(), donateItems);

        recyclerView = findViewById(R.id.recyclerview);
        closeButton = findViewById(R.id.donate_close);
        nextButton = findViewById(R.id.next_btn);

        RecyclerViewManage recyclerViewManage =
                new RecyclerViewManage(getContext());
        LinearLayoutManager mLinearLayoutManager =
                (LinearLayoutManager) recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerViewManage.setupStatic(recyclerView, adapter, mLinearLayoutManager);
    }

    public void setupWindow() {
        // Clears the decor padding, sets full width and pins the window to the bottom edge,
        // centred horizontally.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
    }

    public void setNextCallback(OnNextCallback nextCallback) {
        this.nextCallback = nextCallback;
    }

    public interface OnNextCallback {
        void onNext(int position);
    }
}
