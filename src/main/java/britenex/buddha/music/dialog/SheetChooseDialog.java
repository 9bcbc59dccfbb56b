/*
 * Lets the user choose a sound sheet from a list, or ask for a new one, in a bottom-anchored
 * dialog. The caller's list goes to ChooseAdapter as is. onCreate creates the adapter in initViews
 * before bindClicks attaches the item listener. A choice is reported through onSheetChosen, with
 * the row position for a listed sheet or NEW_SHEET for the new-sheet row.
 */
package britenex.buddha.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择歌单
 */
public class SheetChooseDialog extends Dialog implements View.OnClickListener {

    private LinearLayout newSheetLayout;
    private SuperRecyclerView sheetListView;
    private String title = "";
    private ChooseAdapter adapter;
    /**
     * Replaced by the caller's list in the constructor and shared with the adapter, so edits the
     * caller makes to that list appear after refresh.
     */
    private List<SoundSheetModel> sheets = new ArrayList<>();
    OnMenuItemClick listener;
    /**
     * Negative value passed to onSheetChosen for the new-sheet row, so the listener can tell it
     * apart from a listed sheet.
     */
    public static final int NEW_SHEET = -1;

    public SheetChooseDialog(Context context, List<SoundSheetModel> sheets, String title) {
        super(context, R.style.PoolBottomDialog);
        this.title = title;
        this.sheets = sheets;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_sheet_choose);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        bindClicks();
    }

    /**
     * 绑定点击事件
     */
    private void bindClicks() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (listener != null) {
                    listener.onSheetChosen(position);
                }
            }
        });
        newSheetLayout.setOnClickListener(this);
    }

    /**
     * Works only after onCreate, since the adapter is created in initViews; before that, adapter
     * is null and this call throws.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_menu_new_sheet:
                if (listener != null) {
                    listener.onSheetChosen(NEW_SHEET);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initViews() {
        // The adapter is created here because bindClicks sets its item listener next.
        adapter = new ChooseAdapter(getContext(), sheets);
        sheetListView = (SuperRecyclerView) findViewById(R.id.item_bottom_List_view);
        newSheetLayout = (LinearLayout) findViewById(R.id.music_menu_new_sheet);

        final RecyclerViewManage manage = new RecyclerViewManage(getContext());
        manage.setupStatic(sheetListView, adapter, manage.createLinearLayoutManager(1));
    }

    /**
     * Removes the decor padding so the full width reaches the screen edges, and anchors the sheet
     * at the bottom.
     */
    public void setupWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public OnMenuItemClick getListener() {
        return listener;
    }

    public void setListener(OnMenuItemClick listener) {
        this.listener = listener;
    }

    /**
     * 列表的适配器
     */
    class ChooseAdapter extends SuperBaseAdapter<SoundSheetModel> {
        public ChooseAdapter(Context context, List<SoundSheetModel> data) {
            super(context, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SoundSheetModel item, final int position) {
            try {
                holder.setText(R.id.item_sheet_name, item.getTitle());
                ImageLoadingManage.loadGlideImageWithError(SheetChooseDialog.this.getContext(), item.getBgUrl(),
                        (ImageView) holder.getView(R.id.item_sheet_bg),
                        R.drawable.music_sheet_bg);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        @Override
        protected int getItemViewLayoutId(int viewType, SoundSheetModel item) {
            return R.layout.item_sheet_choose;
        }
    }

    public interface OnMenuItemClick {
        void onSheetChosen(int position);
    }

}
