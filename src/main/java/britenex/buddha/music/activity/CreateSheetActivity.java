/*
 * Screen that creates a music sheet, or renames an existing one, and can add one or several songs
 * to a newly created sheet. onCreate binds views, registers with EventBus and reads intent extras.
 * It then asks the mine presenter for the user's sheets, and showMySheets uses them to suggest a
 * default name when no sheet is being edited. Saving first validates the name. It then either runs
 * CreateSheetPost in the background or asks the sheet presenter to rename. The result callbacks
 * show a toast and announce outcomes over EventBus with message types 210 and 221.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PatternUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateSheetActivity extends BaseActivity implements IMusicMySheetV, IMusicSheetAddV {
    /**
     * Running create request, kept so onDestroy can cancel it.
     */
    private AsyncTask<Void, Void, Integer> createSheetTask;
    /**
     * Trimmed name captured when saving. The background request and the rename success event both
     * read it, so it must be set before either starts.
     */
    private String sheetName = "";
    private MusicSheetPresenter updatePresenter;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.create_sheet)
    EditText mCreateSheet;
    /**
     * Sheet passed under the extra "music_sheet_model". When it is non-null the screen is in
     * rename mode, and showMySheets suggests no default name.
     */
    private SoundSheetModel editingSheet;
    private MusicSheetMinePresenter minePresenter;
    private MusicSheetPresenter sheetPresenter;
    /**
     * Id of a single song to add to the new sheet. Zero means none, and a non-zero value wins over
     * addMusicIds in handleResult.
     */
    private int addMusicId = 0;
    /**
     * Song ids held in one string for a batch add. If the extra is absent, getStringExtra leaves
     * null here, which TextUtils.isEmpty treats as empty.
     */
    private String addMusicIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_sheet);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitleBar();
        initData();
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.music_create_sheet));
        mTitleText1.setText(getString(R.string.save));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        // Limits the name to 20 characters. TextView applies its filters inside setText as well,
        // so a longer prefilled title is also cut to 20.
        mCreateSheet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    private void initData() {
        try {

            // Both presenters receive this activity as context and as their view interface.
            sheetPresenter = new MusicSheetPresenter(CreateSheetActivity.this, this);
            minePresenter = new MusicSheetMinePresenter(CreateSheetActivity.this, this);
            // Extras are read only when present. A plain launch keeps the defaults: no edited
            // sheet and no songs to add.
            if (getIntent() != null && getIntent().getExtras() != null) {
                editingSheet = (SoundSheetModel) getIntent().getSerializableExtra("music_sheet_model");
                addMusicId = getIntent().getIntExtra("music_sheet_create_add_music", 0);
                addMusicIds = getIntent().getStringExtra("music_sheet_create_add_musics");

                LogUtil.getInstance().error(TAG, "MUSIC_SHEET_CREATE_ADD_MUSICS: " + addMusicIds);
            }
            // Rename mode: shows the current title in the field and switches the title bar to the
            // update wording.
            if (editingSheet != null && !TextUtils.isEmpty(editingSheet.getTitle())) {
                mCreateSheet.setText(editingSheet.getTitle());
                mTitleText1.setText(getString(R.string.save));
                mTitleName.setText(getString(R.string.music_update_sheet));
            }

            // 判断 是否已经存在 相同歌单名称
            minePresenter.refreshMySheets(21);
            // This loading indicator is cleared by dismissLoading in showMySheets, showSheetsEmpty
            // or hideMySheetsLoading.
            showLoading();
            // Moves the cursor to the end of any prefilled text.
            mCreateSheet.setSelection(mCreateSheet.getText().toString().length());
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * On EventBus message type 80, runs the same name check and background create request as the
     * save action's create branch. Other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                case 80:
                    if (checkSheetName()) {
                        sheetName = mCreateSheet.getText().toString().trim();

                        // 创建歌单请求
                        createSheetTask = new CreateSheetPost().executeOnExecutor(Executors.newCachedThreadPool());
                        showLoading();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Unbinds views, leaves EventBus and cancels the create task. A cancelled AsyncTask gets
     * onCancelled instead of onPostExecute, so handleResult does not run for it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (createSheetTask != null) {
                createSheetTask.cancel(true);
                createSheetTask = null;
            }
            if (sheetPresenter != null) {
                sheetPresenter.cancel();
                sheetPresenter = null;
            }

        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Back simply finishes. Save requires a logged-in user; otherwise it opens LoginActivity with
     * a toast. After that it requires a valid name, then creates a new sheet, or renames the
     * edited sheet by its id.
     */
    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_text1:
                    if (!UserInfo.isLogin()) {
                        Intent intent = new Intent(CreateSheetActivity.this, LoginActivity.class);
                        startActivity(intent);
                        showToast(getString(R.string.no_login));
                    } else if (checkSheetName()) {
                        sheetName = mCreateSheet.getText().toString().trim();

                        if (editingSheet == null) {
                            createSheetTask = new CreateSheetPost().executeOnExecutor(Executors.newCachedThreadPool());
                            showLoading();
                        } else {
                            sheetPresenter.renameSheet(editingSheet.getId(), sheetName);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Returns true only if the raw text is non-empty and passes PatternUtils.isValidName. Each
     * failure shows its own toast, and an exception also counts as a failure.
     */
    private boolean checkSheetName() {
        boolean isPass = false;
        try {
            if (TextUtils.isEmpty(mCreateSheet.getText().toString())) {
                showToast(getString(R.string.music_input_sheet_name));
            } else if (!PatternUtils.isValidName(mCreateSheet.getText().toString())) {
                showToast(getString(R.string.music_sheet_name_format));
            } else {
                isPass = true;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return isPass;
    }

    /**
     * Always closes the screen. It first shows a success toast, the supplied error message, or the
     * generic failure text when that message is empty, and posts type 210 with the success flag.
     */
    @Override
    public void onAddResult(boolean isSuccess, int isRepeat, String errorMsg) {
        try {
            if (isSuccess) {
                showToast(getString(R.string.music_add_sheet_success));
            } else if (TextUtils.isEmpty(errorMsg)) {
                showToast(getString(R.string.music_add_sheet_error));
            } else {
                showToast(errorMsg);
            }
            EventBus.getDefault().post(new EventBusMessage(210, isSuccess));
            dismissLoading();
            finish();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Only success shows its toast, posts type 221 with the new name and finishes. On failure the
     * user stays on the screen and can edit and retry.
     */
    @Override
    public void onRenameResult(boolean isSuccess, String errorMsg) {
        try {
            if (isSuccess) {
                showToast(getString(R.string.music_sheet_update_title_success));
                EventBus.getDefault().post(new EventBusMessage(221, sheetName));
                finish();
            } else if (TextUtils.isEmpty(errorMsg)) {
                showToast(getString(R.string.music_sheet_update_title_error));
            } else {
                showToast(errorMsg);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Creates the sheet off the main thread. doInBackground and onPostExecute delegate to
     * requestCreateSheet and handleResult, passing along the new sheet id or null.
     */
    class CreateSheetPost extends AsyncTask<Void, Void, Integer> {
        /**
         * Set on the background thread and read in handleResult on the main thread. AsyncTask
         * guarantees onPostExecute runs after doInBackground returns.
         */
        String errorMessage = "";

        private CreateSheetPost() {
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return requestCreateSheet(params);
        }

        @Override
        protected void onPostExecute(Integer params) {
            handleResult(params);
        }

        /**
         * 后台线程请求创建歌单
         */
        protected Integer requestCreateSheet(Void... params) {
            // Stays null if the request throws, and handleResult treats null as a failure.
            Integer sheetId = null;
            try {
                // Posts createSheet with the trimmed name and an empty second argument, and parses
                // the response as an Integer through the TypeToken. The result and error text are
                // read only after getAppcall.
                DataHandle dataHandle = new DataHandle<>(new Integer(0))
                        .appCallPost(AppCallPost.createSheet(sheetName, ""),
                        new TypeToken<Integer>() {
                        }.getType());
                dataHandle.getAppcall();
                sheetId = (Integer) dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return sheetId;
        }

        /**
         * A positive id means the sheet was created. Songs are added in priority order: first the
         * single id, then the id list, otherwise the screen posts type 210 with the id and
         * finishes. For example, addMusicId 5 and sheet id 12 call addSoundToSheet(5, 12) and keep
         * loading shown until onAddResult. A null, zero or negative id shows errorMessage and
         * keeps the user here.
         */
        protected void handleResult(Integer sheetId) {
            super.onPostExecute(sheetId);
            try {
                if (sheetId != null && sheetId > 0) {
                    if (addMusicId != 0) {
                        sheetPresenter.addSoundToSheet(addMusicId, sheetId);
                    } else {
                        if (!TextUtils.isEmpty(addMusicIds)) {
                            sheetPresenter.addSoundsToSheet(addMusicIds,sheetId);
                        }else{
                            EventBus.getDefault().post(new EventBusMessage(210, sheetId));
                            finish();
                        }

                    }

                } else {
                    showToast(errorMessage);
                    dismissLoading();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }
    }

    /**
     * Works only in create mode. It suggests the create-sheet string plus one more than the
     * largest numeric suffix already in use, and the suggested number is at least 2. For example,
     * titles prefix3, prefix7 and prefixAbc leave temp at 7 and suggest prefix8. With no match,
     * temp stays 1 and the suggestion is prefix2.
     */
    @Override
    public void showMySheets(List<SoundSheetModel> mySheetsList, boolean hasMore) {
        try {
            dismissLoading();
            if (editingSheet == null) {
                int temp = 1;
                for (int i = 0; i < mySheetsList.size(); i++) {
                    if (mySheetsList.get(i).getTitle().startsWith(getString(R.string.music_create_sheet))) {
                        // The suffix is everything after the prefix, which is the same string
                        // resource shown in the title bar.
                        String sheetTemp = mySheetsList.get(i).getTitle().substring(getString(R.string.music_create_sheet).length(), mySheetsList.get(i).getTitle().length());
                        LogUtil.getInstance().error(TAG, ": " + sheetTemp);
                        // The digit check comes first, so Integer.valueOf only sees numeric text.
                        if (PatternUtils.isDigitsOnly(sheetTemp) && temp < Integer.valueOf(sheetTemp)) {

                            temp = Integer.valueOf(sheetTemp);
                        }
                    }

                }
                mCreateSheet.setText(getString(R.string.music_create_sheet) + String.valueOf(temp + 1));
                mCreateSheet.setSelection(mCreateSheet.getText().toString().length());
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * With no sheets, loading just stops and no default name is filled in.
     */
    @Override
    public void showSheetsEmpty() {
        dismissLoading();
    }

    @Override
    public void hideMySheetsLoading() {
        dismissLoading();
    }
}
