/*
 * Lets the user change their nickname. onCreate binds the views, fills the title bar and pre-fills
 * the edit box from the launching Intent's "UserData_ResetNickName" extra, then starts a
 * background check; if the server reports the name was already changed, a dialog from DialogManage
 * is shown. Tapping submit sends the entered text on another background task, and on success
 * stores the name in MainApplication.userInfo and opens UserDataActivity. Both tasks are cancelled
 * in onDestroy, and their result handlers run on the UI thread and use the activity's views and
 * dialogManage.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

/**
 * 设置昵称
 */
public class ResetNickNameActivity extends BaseActivity {
    @Bind(R.id.edit_userName)
    EditText editUserName;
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

    /**
     * Created in initData; CheckNameIsUpdate's result handler uses it, so initData must run before
     * that task starts.
     */
    private DialogManage dialogManage;
    /**
     * Kept so onDestroy can cancel the task; replaced on each accepted submit tap.
     */
    private AsyncTask modifyNameTask;
    private AsyncTask checkNameTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nick_name);
        // Must come before initTitle and initData, which read the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initData();
        initDefaults();
        // Started last so dialogManage already exists when the result handler may show the dialog.
        checkNameTask = new CheckNameIsUpdate().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (checkNameTask != null) {
            // cancel(true) may interrupt the worker; a cancelled AsyncTask calls onCancelled
            // instead of onPostExecute, so no result reaches the dialog or toast code.
            checkNameTask.cancel(true);
            checkNameTask = null;
        }
        if (modifyNameTask != null) {
            modifyNameTask.cancel(true);
            modifyNameTask = null;
        }
    }

    private void initDefaults() {

    }


    private void initData() {
        try {
            dialogManage = new DialogManage();
            Intent intent = getIntent();
            // A missing extra yields null; any exception here is reported through ExCatch rather
            // than ending onCreate.
            String userName = intent.getStringExtra("UserData_ResetNickName");
            editUserName.setText(userName);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.name));
        // Only the title text and the submit label are used on this screen, so both title icons
        // are hidden.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.submit));
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // Names under two characters, e.g. "A" (length 1), get a toast and no request;
                // "Al" (length 2) is sent.
                if (editUserName.getText().length() < 2) {
                    Toast.makeText(this, getString(R.string.register_username_short), Toast.LENGTH_SHORT).show();
                } else {
                    // The text is captured as a String now; the success handler later re-reads the
                    // edit box for the stored name.
                    modifyNameTask = new ModifyName().executeOnExecutor(Executors.newCachedThreadPool(), editUserName.getText().toString());
                }
                break;
        }
    }

    //检查昵称是否已经修改过
    private class CheckNameIsUpdate extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            // Runs on the background thread; all server work happens in checkNameIsUpdated.
            return checkNameIsUpdated(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            showNameUpdateDialog(aBoolean);
        }

        /**
         * 返回是否已经修改过自己的昵称
         *
         * @param params 参数
         * @return true 已经修改过，false 未修改过
         */
        protected Boolean checkNameIsUpdated(Void... params) {
            try {
                AppCall call = User.checkNameIsUpdate();
                if (call != null) {
                    // An empty Error is treated as not yet changed; only an Error equal to the
                    // net_has_update_username string counts as changed. Any other error, a null
                    // reply or an exception gives false, so no dialog appears.
                    if ("".equals(call.Error)) {
                        return false;
                    } else if (getString(R.string.net_has_update_username).equals(call.Error)) {
                        return true;
                    }
                } else {
                    return false;
                }

            } catch (Exception e) {
                ExCatch.reportException(e);
                return false;
            }
            return false;
        }

        /**
         * 如果已经修改过昵称显示dialog
         *
         * @param aBoolean 是否已经修改过
         */
        protected void showNameUpdateDialog(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // aBoolean can be unboxed without a null check because checkNameIsUpdated returns
                // false, not null, on every failure path.
                if (aBoolean && this != null) {
                    dialogManage.showNoWorkDialog(ResetNickNameActivity.this);
                }

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


    //修改昵称
    class ModifyName extends AsyncTask<String, Void, Integer> {
        /**
         * Set on the worker thread when the server returns an error, and read by
         * handleModifyResult on the UI thread after doInBackground finishes.
         */
        String ModifyNameErrorMessage = "";

        @Override
        protected Integer doInBackground(String... strings) {
            return modifyNameRequest(strings);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleModifyResult(result);

        }

        /**
         * 请求修改昵称
         *
         * @param name name
         * @return 10001成功，10002失败，10003无返回，10004异常
         */
        protected Integer modifyNameRequest(String... name) {
            try {
                AppCall r;
                // name[0] is the edit box text handed to executeOnExecutor on submit.
                r = User.modifyName(name[0]);
                if (r != null) {
                    if ("".equals(r.Error)) {
                        //修改成功
                        return 10001;
                    } else {
                        ModifyNameErrorMessage = r.Error;
                        return 10002;
                    }
                } else {
                    return 10003;
                }

            } catch (Exception e) {
                ExCatch.reportException(e);
                return 10004;
            }
        }

        /**
         * 处理结果
         *
         * @param result result
         */
        protected void handleModifyResult(Integer result) {
            super.onPostExecute(result);
            try {
                if (10001 == result) {
                    //修改成功
                    Toast.makeText(ResetNickNameActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    // Updates the in-memory user info from the edit box; this activity is not
                    // finished, so it stays on the back stack under UserDataActivity.
                    MainApplication.userInfo.setName(ResetNickNameActivity.this.editUserName.getText().toString());
                    Intent intent = new Intent(ResetNickNameActivity.this, UserDataActivity.class);
                    startActivity(intent);
                } else if (10002 == result) {
                    Toast.makeText(ResetNickNameActivity.this, ModifyNameErrorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

}
