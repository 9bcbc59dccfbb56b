/*
 * Shows a form for one card, with name, city, content text and a public/private choice, and posts
 * it to the backend on a worker thread. onCreate binds the views, hides the two title icons, then
 * initData picks the default visibility and the hint and example texts from the title passed in
 * the intent, and refills name and city from the last saved values. Tapping the title's text
 * button runs submitCard, which checks city, name and content in that order, saves name and city,
 * and starts CommitCardPost. CommitCardPost reads openFlag when it runs. Its result either shows
 * an error toast or opens a success dialog whose dismissal closes the screen.
 */
package britenex.buddha.card.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：编辑卡片界面
 */
public class EditCardActivity extends BaseActivity {
    private static final String TAG = "EditCardActivity";

    /**
     * selectPrivate and selectOpen write the literals 0 and 1 into openFlag; these constants hold
     * the same values.
     */
    private static final int PRIVATE = 0;  //不公开  0
    private static final int OPEN = 1;     //公开   1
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
    @Bind(R.id.editcard_name)
    EditText mEditcardName;
    @Bind(R.id.eidtcard_open)
    ImageView mEidtcardOpen;
    @Bind(R.id.editcard_open_tv)
    TextView mLifoOpenTv;
    @Bind(R.id.eidtcard_openll)
    LinearLayout mEidtcardOpenll;
    @Bind(R.id.eidtcard_private)
    ImageView mEidtcardPrivate;
    @Bind(R.id.editcard_private_tv)
    TextView mLifoPrivateTv;
    @Bind(R.id.eidtcard_privatell)
    LinearLayout mEidtcardPrivatell;
    @Bind(R.id.eidtcard_city)
    EditText mEidtcardCity;
    @Bind(R.id.editcard_image)
    ImageView mEditcardImage;
    @Bind(R.id.editcard_text1)
    EditText mEditcardText1;
    @Bind(R.id.eidtcard_text2)
    TextView mEidtcardText2;
    @Bind(R.id.title_view)
    View mTitleView;

    @Bind(R.id.eidtcard_cityy)
    TextView mEidtcardCityy;
    @Bind(R.id.editcard_namee)
    TextView mEditcardNamee;
    TextView unusedTextView;
    /**
     * initData always calls selectOpen or selectPrivate, so this starting value is overwritten
     * before the form is shown. The value is sent as the visibility argument of PostCard and
     * decides whether PublishTalkPost sends anything.
     */
    private int openFlag = 1;   //默认公开（1公开, 0不公开）
    /**
     * Filled in initData from the values stored under lifo_card_name and lifo_card_city, which
     * submitCard writes.
     */
    private String savedName = "";
    private String savedCity = "";

    private AsyncTask publishTask;
    /**
     * Holds the most recent CommitCardPost so onDestroy can cancel it.
     */
    private AsyncTask commitTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editcard);
        // Must follow setContentView so the ids resolve, and precede initTitleViews and initData,
        // which read the bound fields.
        ButterKnife.bind(this);
        initTitleViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        //取消异步任务
        if (commitTask != null) {
            // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so showResult
            // never reaches the views that unbind has just cleared.
            commitTask.cancel(true);
            commitTask = null;
        }

        if (publishTask != null) {
            publishTask.cancel(true);
            publishTask = null;
        }
    }

    private void initTitleViews() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        // title_text1 doubles as the submit button; onClick sends it to submitCard.
        mTitleText1.setText(getString(R.string.cheng_di));
    }

    private void initData() {
        //获取标题
        String cardTitle = getIntent().getStringExtra("edit_card_title");
        // A start without the extra becomes "" and falls through to the default branch, the same
        // as any unrecognised title.
        if (cardTitle == null) {
            cardTitle = "";
        }
        //获取卡片类型
        String cardTypeName = cardTitle;
        int cardTypeCode = 4;  //卡片类型(3=忏悔,4=发愿,5=回向)
        // For example, a title equal to the chanhui resource gives code 3 and private by default,
        // a title equal to huixiang gives 5 and public, and anything else, including "", gives 4
        // and public.
        if (cardTypeName.equals(getString(R.string.chanhui))) {
            cardTypeCode = 3;
            selectPrivate();
        } else if (cardTypeName.equals(getString(R.string.huixiang))) {
            cardTypeCode = 5;
            selectOpen();
        } else {
            cardTypeCode = 4;
            selectOpen();
        }

        // Must be set before updateHints, which reads the title back from this view to choose its
        // texts.
        mTitleName.setText(cardTitle);

        savedName = SpUtil.getString(this, "lifo_card_name", "");
        savedCity = SpUtil.getString(this, "lifo_card_city", "");
        mEditcardName.setText(savedName);
        mEidtcardCity.setText(savedCity);

        validateTitle();
        // The hint and example texts depend only on the title set above.
        updateHints("");

        //将光标插入到末尾
        mEditcardText1.setFocusable(true);
        mEditcardText1.setFocusableInTouchMode(true);
        mEditcardText1.requestFocus();
        mEditcardText1.requestFocusFromTouch();
        Editable etable = mEditcardText1.getText();
        // Places the cursor after any existing text; for an empty field that is position 0.
        Selection.setSelection(etable, etable.length());
    }

    @OnClick({R.id.title_back, R.id.title_text1, R.id.eidtcard_openll, R.id.eidtcard_privatell, R.id.eidtcard_text2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // When not logged in, only the toast shows; nothing is saved or posted.
                if (UserInfo.isLogin()) {
                    submitCard();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.eidtcard_openll:
                selectOpen();
                break;
            case R.id.eidtcard_privatell:
                selectPrivate();
                break;
            case R.id.eidtcard_text2:
                // The example text is copied only when the content is empty or whitespace-only, so
                // typed text is never overwritten.
                if (TextUtils.isEmpty(mEditcardText1.getText().toString().trim())) {
                    mEditcardText1.setText(mEidtcardText2.getText().toString());
                }
                break;
        }
    }

    private void validateTitle() {
        String title = mTitleName.getText().toString();
        switch (title) {
            case "忏悔":
            case "发愿":
            case "回向":
            default:
                break;
        }
    }

    private void updateHints(String hint) {
        String cardName = mEditcardName.getText().toString();
        String title = mTitleName.getText().toString();

        if (title.equals(getString(R.string.chanhui))) {
            mEditcardText1.setHint(getString(R.string.card_input_chanhui));
            mEidtcardText2.setText(getString(R.string.chan_hui_content));
        } else if (title.equals(getString(R.string.huixiang))) {
            mEditcardText1.setHint(getString(R.string.card_input_huixiang));
            mEidtcardText2.setText(getString(R.string.card_content));
        } else {
            mEditcardText1.setHint(getString(R.string.card_input_fayuan));
            mEidtcardText2.setText(getString(R.string.qifu_tishi1));
        }
    }

    private void submitCard() {
        String cardName = mEditcardName.getText().toString().trim();
        String cardCity = mEidtcardCity.getText().toString().trim();
        String cardText = mEditcardText1.getText().toString().trim();

        // Only what the user typed is posted; the example text is not added to it.
        String cardContent = cardText;

        String cardTitle = mTitleName.getText().toString();

        // The checks run in the order city, name, content, and the first empty one shows its toast
        // and stops. Because of trim, input that is only spaces counts as empty.
        if (TextUtils.isEmpty(cardCity)) {
            Toast.makeText(this, getString(R.string.input_ji_guan), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cardName)) {
            Toast.makeText(this, getString(R.string.input_xing_ming), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cardText)) {
            Toast.makeText(this, getString(R.string.common_input_content), Toast.LENGTH_SHORT).show();
        } else {
            //保存姓名籍贯
            SpUtil.putString(this, "lifo_card_name", cardName);
            SpUtil.putString(this, "lifo_card_city", cardCity);

            //提交卡片
            commitTask = new CommitCardPost().executeOnExecutor(Executors.newCachedThreadPool(),
                    new String[]{cardTitle, cardName, cardContent, cardCity});
        }
    }

    private void selectOpen() {
        // The gou2 image marks the chosen option and gou1 the other; selectPrivate swaps both
        // images and both text colours the same way.
        mEidtcardOpen.setImageResource(R.drawable.gx_add_gou2);
        mEidtcardPrivate.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
        openFlag = 1;
    }

    private void selectPrivate() {
        mEidtcardOpen.setImageResource(R.drawable.gx_add_gou1);
        mEidtcardPrivate.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        openFlag = 0;
    }

    /**
     * 提交卡片
     */
    class CommitCardPost extends AsyncTask {
        /**
         * An empty value means success; showResult treats any non-empty text as a failure message
         * to toast.
         */
        private String resultMessage = "";
        /**
         * Set only after the network call returns without throwing. A non-empty value therefore
         * marks a completed call, and showResult uses it to pick the success text.
         */
        private String cardTitle = "";

        protected Void postCard(String... params) {
            try {
                // Same title-to-type mapping as initData: 3 or 5 for the two matched titles,
                // otherwise 4.
                int cardType = 4;
                String cardTitle = params[0];
                if (cardTitle.equals(getString(R.string.chanhui))) {
                    cardType = 3;
                } else if (cardTitle.equals(getString(R.string.huixiang))) {
                    cardType = 5;
                }
                // The anonymous subclass keeps Integer as the runtime type the response body is
                // parsed into.
                TypeToken<Integer> typeToken = new TypeToken<Integer>() {
                };
                // params[1] is the name, params[2] the content and params[3] the city. openFlag is
                // read on the worker thread at this moment, so a toggle made after tapping submit
                // but before the task starts is what gets sent.
                DataHandle<Integer> handle = new DataHandle<Integer>(Integer.MIN_VALUE).appCallPost(AppCallPost.PostCard(0,
                        0,
                        params[1],
                        1,
                        params[2],
                        openFlag,
                        cardType,
                        params[3]),
                        typeToken.getType());
                // A call that did not reach the backend fails too.
                resultMessage = TextUtils.isEmpty(handle.getAppcall()) ? getString(R.string.no_network) : handle.getErrorToast();
                // The title is kept only after the call returns; if an exception is thrown,
                // cardTitle stays "" and resultMessage holds the failure text.
                this.cardTitle = cardTitle;
            } catch (Exception ex) {
                // Any exception, including a failed cast or parse, is reported to the user as the
                // no-network message and passed to ExCatch.
                resultMessage = getString(R.string.no_network);
                ExCatch.reportException(ex);
            }
            return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because submitCard passes a String[] straight through as the varargs
            // array.
            return postCard((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread once doInBackground returns, and is skipped if the task was
            // cancelled.
            showResult((Void) result);
        }

        protected void showResult(Void result) {
            super.onPostExecute(result);
            try {
                // For example, with no network resultMessage holds the no_network text, so only a
                // toast appears and the form stays open for another try.
                if (!TextUtils.isEmpty(resultMessage)) {
                    showToast(resultMessage);
                } else {
                    // Posted only on success, before the dialog is shown.
                    EventBus.getDefault().post(new EventBusMessage(18));

                    String message;
                    // cardTitle here is the field set in postCard, not the view text, so it
                    // reflects the title that was actually sent.
                    if (cardTitle.equals(getString(R.string.chanhui))) {
                        message = getString(R.string.card_post_success_chanhui);
                    } else if (cardTitle.equals(getString(R.string.huixiang))) {
                        message = getString(R.string.card_post_success_huixiang);
                    } else {
                        message = getString(R.string.card_post_success_fayuan);
                    }
                    TipDialog tipDialog = new TipDialog(EditCardActivity.this, "", message, getString(R.string.know));
                    tipDialog.show();
                    // Any dismissal of the dialog, by its button or otherwise, finishes the
                    // activity.
                    tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }

            } catch (Exception ex) {
                // Failures while showing the result are only printed, not reported through
                // ExCatch.
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }

    /**
     * 发布公开的信息(公开/不公开)
     */
    class PublishTalkPost extends AsyncTask {

        /**
         * params[0] is the content. It is sent with an empty title, and only while openFlag is 1;
         * otherwise the method does nothing and returns null.
         */
        protected Void publishTalk(String... params) {
            try {
                String cardContent = params[0];
                String cardTitle = "";

                if (openFlag == 1) { //公开才发布
                    TypeToken<Integer> typeToken = new TypeToken<Integer>() {
                    };
                    new DataHandle<Integer>(Integer.MIN_VALUE).appCallPost(AppCallPost.PublishTalk(1, cardContent, cardTitle), typeToken.getType());
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Expects a String[] passed as the varargs array, the same way CommitCardPost is
            // started.
            return publishTalk((String[]) params);
        }
    }
}
