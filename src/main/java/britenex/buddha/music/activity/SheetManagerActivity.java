/*
 * Screen for managing, in bulk, a list of music sheets passed in the intent: the user checks
 * sheets, toggles select-all, and confirms deletion or removal from the collection. The list is
 * shown through an adapter built on the presenter's managed sheets. Check changes arrive over
 * EventBus and go to the presenter, which answers through the ISheetManagerV callbacks that update
 * the title count and the bottom buttons. After a confirmed delete, onManageResult reports the
 * outcome, broadcasts an event, and closes the screen on success.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.SheetManagerAdapter;
import britenex.buddha.music.interf.ISheetManagerV;
import britenex.buddha.music.presenter.SheetManagerPresenter;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SheetManagerActivity extends BaseActivity implements ISheetManagerV {

    @Bind(R.id.title_back)
    ImageView        mTitleBack;
    @Bind(R.id.title_name)
    TextView         mTitleName;
    @Bind(R.id.title_img1)
    ImageView        mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView        mTitleImg2;
    @Bind(R.id.title_text1)
    TextView         mTitleText1;
    @Bind(R.id.title_view)
    View             mTitleView;
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    @Bind(R.id.join_music_list)
    TextView         mJoinMusicList;
    @Bind(R.id.download)
    TextView         mDownload;
    @Bind(R.id.delete)
    TextView         mDelete;
    @Bind(R.id.multiple_add_sheet_layout)
    LinearLayout     mAddSheetLayout;
    @Bind(R.id.multiple_down_layout)
    LinearLayout     mDownLayout;
    @Bind(R.id.multiple_delete_layout)
    LinearLayout     mDeleteLayout;
    @Bind(R.id.multiple_add_sheet_iv)
    ImageView        mAddsheetIV;
    @Bind(R.id.multiple_down_iv)
    ImageView        mDowntIV;
    @Bind(R.id.multiple_delete_iv)
    ImageView        mDeleteIV;
    private SheetManagerAdapter adapter;
    private int listMode;
    private boolean mySheetType = false; //false收藏列表，true我创建的列表
    /**
     * Package-private so the dialog listener in SheetManagerActivity$1 can call
     * removeSelectedSheets on it.
     */
    SheetManagerPresenter presenter;
    private RecyclerViewManage recyclerViewManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which requires every bound view to
        // exist; views are configured before initData builds the presenter and adapter.
        setContentView(R.layout.activity_multiple);
        ButterKnife.bind(this);
        // Registered before data setup so check events can reach onEventMainThread; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        initData();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        try {
            // presenter stays null if initData threw, so cancel is guarded and any exception is
            // reported.
            presenter.cancel();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initViews(){
        try {
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            // The title starts at the zero-selected text until showSelectAll or showUnselectAll
            // replaces it with a formatted count.
            mTitleName.setText(getString(R.string.already_choose_0));
            mTitleText1.setText(getString(R.string.choose_all));
            mDownLayout.setVisibility(View.GONE);
            mAddSheetLayout.setVisibility(View.GONE);
            // Starts dimmed because nothing is checked yet.
            setBottomButtonsEnabled(false);
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void initData(){
        try {
            // Unchecked cast of the serialized extra; a missing extra yields null, which is passed
            // to the presenter as is.
            List sheetList = (List) getIntent().getSerializableExtra("music_my_sheet_list");
            // Defaults to false, the collection list, when the extra is absent; this flag picks
            // the wording of every delete message.
            mySheetType = getIntent().getBooleanExtra("music_my_sheet_type", false);
            presenter = new SheetManagerPresenter(this, this, sheetList, mySheetType);

            recyclerViewManage = new RecyclerViewManage(this);
            // listMode is never assigned in this class, so the adapter gets the int default of 0.
            adapter = new SheetManagerAdapter(this, presenter.getManagedSheets(), listMode);
            recyclerViewManage.setupRefreshAndLoadMore(
                    mRecyclerview,
                    adapter,
                    recyclerViewManage.createLinearLayoutManager(1)
            );
            // Pull-to-refresh is turned off for this list.
            mRecyclerview.setRefreshEnabled(false);
        }catch (Exception e){ExCatch.reportException(e);}
    }

    private void initEvents(){

    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1, R.id.multiple_add_sheet_layout,
            R.id.join_music_list, R.id.download, R.id.delete, R.id.multiple_down_layout, R.id.multiple_delete_layout})
    public void onViewClicked(View view) {
        try {
            // The back arrow and the title text both close the screen.
            switch (view.getId()) {
                case R.id.title_back:
                case R.id.title_name:
                    finish();
                    break;
                case R.id.title_text1:
                    presenter.toggleSelectAll();
                    break;
                case R.id.delete:
                case R.id.multiple_delete_layout:
                    // The presenter null check covers a failed initData; with nothing checked, the
                    // toast wording follows mySheetType, e.g. false shows the not-collection tip.
                    if (presenter != null && presenter.getCheckedCount() > 0){
                        showDeleteDialog();
                    } else {
                        if (mySheetType)
                            showToast(getString(R.string.music_sheet_delete_tip));
                        else
                            showToast(getString(R.string.music_sheet_not_collection_tip));
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread, whatever the method
     * name suggests.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage){
        try {
            switch (eventBusMessage.getType()) {
                // Type 66 carries a Boolean; any other content type throws ClassCastException,
                // which is caught and reported.
                case 66:
                    presenter.updateSelectedCount((Boolean) eventBusMessage.getContent());
                    break;

            }
        }catch (Exception e){ExCatch.reportException(e);}
    }

    /**
     * 显示删除确认对话框
     */
    private void showDeleteDialog(){
        try {
            // The title is empty; the message wording depends on mySheetType, and the two buttons
            // are confirm and cancel.
            ConfirmDialog confirmDialog = new ConfirmDialog(this,"",
                    mySheetType ? getString(R.string.music_sheet_delete)
                            : getString(R.string.music_sheet_not_collection),
                    getString(R.string.sure),getString(R.string.cancel));
            confirmDialog.show();
            // The listener is attached after show; only a confirm triggers removal in
            // SheetManagerActivity$1.
            confirmDialog.setListener(new SheetManagerActivity$1(this));
        }catch (Exception e){ExCatch.reportException(e);}
    }

    /**
     * Only alpha changes (1.0 enabled, 0.6 dimmed); clicks still arrive, so onViewClicked checks
     * the checked count itself.
     */
    private void setBottomButtonsEnabled(boolean enabled){
        if (enabled){
            mDeleteLayout.setAlpha(1.0f);
            mAddSheetLayout.setAlpha(1.0f);
            mDownLayout.setAlpha(1.0f);
        }else {
            mDeleteLayout.setAlpha(0.6f);
            mAddSheetLayout.setAlpha(0.6f);
            mDownLayout.setAlpha(0.6f);
        }
    }

    @Override
    public void showSelectAll() {
        try {
            // The select-all text reads choose_all here and cancel in showUnselectAll; the title
            // formats the checked count, e.g. 3 checked fills already_choose with 3 and undims the
            // buttons.
            mTitleText1.setText(getString(R.string.choose_all));
            mTitleName.setText(String.format(getString(R.string.already_choose),
                    presenter.getCheckedCount()));
            if (presenter.getCheckedCount() != 0){
                setBottomButtonsEnabled(true);
            }else {
                setBottomButtonsEnabled(false);
            }
        }catch (Exception e){ExCatch.reportException(e);}
    }

    @Override
    public void showUnselectAll() {
        try {
            // Mirror of showSelectAll with the toggle reading cancel; zero checked dims the bottom
            // buttons again.
            mTitleText1.setText(getString(R.string.cancel));
            mTitleName.setText(String.format(getString(R.string.already_choose),
                    presenter.getCheckedCount()));
            if (presenter.getCheckedCount() != 0){
                setBottomButtonsEnabled(true);
            }else {
                setBottomButtonsEnabled(false);
            }
        }catch (Exception e){ExCatch.reportException(e);}
    }

    @Override
    public void onManageChanged() {
        // Redraws the whole list after the presenter changes its sheets.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onManageResult(boolean isSuccess, String message) {
        try {
            if (isSuccess){
                // Message type 222 is posted to any EventBus subscribers; finish() returns
                // normally, so the notify and dismissLoading below still run.
                EventBus.getDefault().post(new EventBusMessage(222));
                if (mySheetType)
                    showToast(getString(R.string.music_sheet_delete_success));
                else
                    showToast(getString(R.string.music_sheet_not_collection_success));
                finish();
            } else {
                if (mySheetType) {
                    showToast(getString(R.string.music_sheet_delete_error));
                } else {
                    showToast(getString(R.string.music_sheet_not_collection_error));
                }
            }
            adapter.notifyDataSetChanged();
            // Closes the loading indicator that the dialog listener showed before removal, on
            // success and failure alike.
            dismissLoading();
        }catch (Exception e){ExCatch.reportException(e);}
    }
}
