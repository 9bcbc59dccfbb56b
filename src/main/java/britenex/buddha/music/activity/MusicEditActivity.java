/*
 * Lets the user edit the lyrics, title and singer of a sound passed in the launching intent, then
 * submits them. On create it fills the lyric box from the sound's local lyric file and keeps that
 * text in originalLrc as the baseline for change detection. On commit, changed lyrics are written
 * to a temp file and uploaded by UpLrcFile. A successful upload stores the returned URL in lrcUrl
 * and starts CreateSheetPost, which posts the sound id, name, singer and lrcUrl. Unchanged lyrics
 * skip the upload and go straight to CreateSheetPost, but only when a name or singer was typed.
 */
package britenex.buddha.music.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.lrcview.LrcDataBuilder;
import britenex.buddha.view.lrcview.LrcRow;
import britenex.buddha.widget.dialog.ComfirmTipDialog;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MusicEditActivity extends BaseActivity {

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
    @Bind(R.id.edit_music_name)
    EditText mEditMusicName;
    @Bind(R.id.edit_singer)
    EditText mEditSinger;
    @Bind(R.id.eidt_lrc)
    EditText mEidtLrc;
    /**
     * Kept so onDestroy can cancel the post if the screen closes first.
     */
    private AsyncTask<Void, Void, Integer> createSheetTask;
    private DtoSanskritSound sound;
    private List<LrcRow> lrcRows;
    private AsyncTask<String, String, String> upLrcTask;
    /**
     * Set by UpLrcFile after a successful upload and read by CreateSheetPost; empty means no new
     * lyric file has been uploaded.
     */
    private String lrcUrl = "";
    /**
     * Text loaded from the local lyric file, or "" when none was found; commit and back both
     * compare it with the edit box.
     */
    private String originalLrc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_edit);
        // Binding must come before initTitleBar and loadIntentData, since both touch the bound
        // views.
        ButterKnife.bind(this);
        initTitleBar();
        loadIntentData();
        setupListeners();
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.music_eidt_lrc));
        mTitleText1.setText(getString(R.string.master_auth_commit));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
    }

    private void loadIntentData() {
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                // If the extra is missing, sound stays null and a later commit shows an error
                // toast and closes the screen.
                sound = (DtoSanskritSound) getIntent().getSerializableExtra("sanskrit_sound");
            }

            // The current title and singer go in as hints, not text, so the boxes start empty;
            // submitLyric falls back to these same values for any box left blank.
            if (sound != null && !TextUtils.isEmpty(sound.getTitle())) {
                mEditSinger.setHint(sound.getSinger());
                mEditMusicName.setHint(sound.getTitle());
                String lrcPath = MusicDownLoadManage.getInstance(this).getLrcPath(sound);
                if (!TextUtils.isEmpty(lrcPath)) {
                    // The parsed rows are joined by lrcRowsToText, and the result becomes both the
                    // edit text and the originalLrc baseline.
                    lrcRows = new LrcDataBuilder().build(new File(lrcPath));
                    if (lrcRows != null && lrcRows.size() > 0) {
                        originalLrc = lrcRowsToText(lrcRows);
                        mEidtLrc.setText(originalLrc);
                    }
                }
                mTitleText1.setText(getString(R.string.master_auth_commit));
                mTitleName.setText(getString(R.string.music_eidt_lrc));
            }
            mEidtLrc.requestFocus();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void setupListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (createSheetTask != null) {
            // cancel(true) may interrupt the running background thread; the field is cleared
            // afterwards.
            createSheetTask.cancel(true);
            createSheetTask = null;
        }
    }
    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Prompts only when a name or singer was typed or the lyrics differ from the
                // baseline. The screen closes only when the listener reports confirm as false.
                if (hasUnsavedChanges()) {
                    final ComfirmTipDialog comfirmTipDialog = new ComfirmTipDialog(this,
                            getString(R.string.music_input_content),getString(R.string.music_input_exit)
                            ,getString(R.string.music_input_continue));
                    comfirmTipDialog.show();
                    comfirmTipDialog.setListener(new ConfirmClicklistener() {
                        @Override
                        public void onClick(boolean confirm) {
                            if(!confirm)finish();
                        }
                    });

                } else {
                    finish();
                }
                break;
            case R.id.title_text1:
                // Without a sound there is no id to submit to.
                if (sound == null) {
                    showToast(getString(R.string.music_input_music_error));
                    finish();
                    break;
                }
                String lyric = mEidtLrc.getText().toString();
                // Lyrics with no baseline, or lyrics that differ from it, are uploaded first.
                // Identical lyrics skip the upload. Empty lyrics fall to the final toast. Example:
                // baseline "a\nb", box "a\nb" and both name and singer blank gives a toast and
                // sends nothing.
                if (!TextUtils.isEmpty(lyric) && TextUtils.isEmpty(originalLrc)) {
                    upLrcTask=new UpLrcFile().executeOnExecutor(Executors.newCachedThreadPool());
                    showLoading();
                } else if (!TextUtils.isEmpty(lyric) && !TextUtils.isEmpty(originalLrc) && !originalLrc.equals(lyric)) {
                    upLrcTask=new UpLrcFile().executeOnExecutor(Executors.newCachedThreadPool());
                    showLoading();
                } else if (!TextUtils.isEmpty(lyric) && !TextUtils.isEmpty(originalLrc) && originalLrc.equals(lyric)) {
                    if(TextUtils.isEmpty(mEditSinger.getText().toString().trim())
                            &&TextUtils.isEmpty(mEditMusicName.getText().toString().trim())){
                        showToast(getString(R.string.music_input_music_content));
                        break;
                    }
                    // Posts with the current lrcUrl, which is empty unless an upload has already
                    // succeeded on this screen.
                    createSheetTask = new CreateSheetPost().executeOnExecutor(Executors.newCachedThreadPool());
                    showLoading();
                } else {
                    showToast(getString(R.string.music_input_music_content));
                }

                break;
            default:
                break;
        }
    }

    /**
     * && binds tighter than ||, so the third term reads as "lyrics present and no baseline". The
     * last two terms match the commit conditions that trigger an upload.
     */
    private boolean hasUnsavedChanges() {
        String lyric = mEidtLrc.getText().toString();
        return !TextUtils.isEmpty(mEditSinger.getText().toString().trim())
                ||!TextUtils.isEmpty(mEditMusicName.getText().toString().trim())
                ||!TextUtils.isEmpty(lyric) && TextUtils.isEmpty(originalLrc) || (!TextUtils.isEmpty(lyric) && !TextUtils.isEmpty(originalLrc) && !originalLrc.equals(lyric));
    }

    /**
     * Each commit creates a new cached thread pool to run the task. The flag string returned by
     * uploadLrc reaches onUploadResult on the UI thread.
     */
    private class UpLrcFile extends AsyncTask<String, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            return uploadLrc(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onUploadResult(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        // Result codes: 10001 uploaded, 10002 rejected by server, 10003 no response, 10004 failure
        protected String uploadLrc(String... params) {
            String flag;
            try {
                // The name comes from the current time in milliseconds, so each upload writes a
                // fresh temp file.
                String cacheLrcPath = PathUtil.getTempPath() + String.valueOf(System.currentTimeMillis()) + ".lrc";
                FileUtil.writeFileText(cacheLrcPath,mEidtLrc.getText().toString());
                File lrcFile = new File(cacheLrcPath);
                if (lrcFile == null) {
                    flag = "";
                    errorMessage = getString(R.string.music_lryc_save_error);
                } else {
                    byte[] imageByte = Utils.readFileBytes(cacheLrcPath);
                    // The response must be JSON with a boolean "succeed" and a "msg" string, which
                    // holds the URL on success and the error text on rejection.
                    String responseOutput = Http.httpImgUrlConnection("http://upload.example:7010/?t=3&id=" + MainApplication.sProcessTag + "&f=" + ".lrc", imageByte, false);

                    if (responseOutput != null) {
                        JSONObject json = new JSONObject(responseOutput);
                        boolean status = json.getBoolean("succeed");
                        String url = json.getString("msg");
                        if (status) {
                            // Updates the in-memory sound object as well as lrcUrl.
                            sound.setSongWordsUrl(url);
                            flag = "10001";
                            lrcUrl = url;
                        } else {
                            flag = "10002";
                            errorMessage = url;
                            lrcUrl = "";
                        }
                    } else {
                        flag = "10003";
                        errorMessage = getString(R.string.no_data_error);
                        lrcUrl = "";
                    }
                }
            } catch (Exception e) {
                flag = "10004";
                errorMessage = getString(R.string.no_data_error_service);
                lrcUrl = "";
            }

            return flag;
        }

        /**
         * Only flag 10001 with a non-empty URL chains into CreateSheetPost, which leaves the
         * loading indicator up. Any other result dismisses it and toasts errorMessage.
         */
        protected void onUploadResult(String flag) {
            super.onPostExecute(flag);
            try {
                if ("10001".equals(flag) && !TextUtils.isEmpty(lrcUrl)) {
                    createSheetTask = new CreateSheetPost().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    dismissLoading();
                    Toast.makeText(MusicEditActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class CreateSheetPost extends AsyncTask<Void, Void, Integer> {
        String errorToast = "";

        private CreateSheetPost() {
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return submitLyric(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onSubmitResult(result);
        }

        protected Integer submitLyric(Void... params) {
            Integer result = null;
            String singer=mEditSinger.getText().toString().trim();
            // A blank box falls back to the sound's current value, so an untouched field keeps its
            // old value. Example: singer blank and name "X" posts the old singer with "X".
            if(TextUtils.isEmpty(singer))singer=sound.getSinger();
            String musicName=mEditMusicName.getText().toString().trim();
            if(TextUtils.isEmpty(musicName)) musicName=sound.getTitle();
            try {
                // DataHandle is seeded with 0. If appCallPost throws, result stays null and
                // errorToast stays "".
                DataHandle<Integer> dh = new DataHandle<Integer>(new Integer(0))
                        .appCallPost(AppCallPost.musicUpdateSoundLyric(sound.getId(),musicName,
                                singer, lrcUrl), new TypeToken<Integer>() {
                        }.getType());
                result = dh.getResult();
                this.errorToast = dh.getErrorToast();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }

        protected void onSubmitResult(Integer result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // A null result or one at or below zero keeps the screen open with the server's
                // toast, so the user can commit again.
                if (result != null && result > 0) {
                    showToast(getString(R.string.music_input_music_success));
                    finish();
                } else {
                    showToast(errorToast);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Joins each row's getRowData with "\n" and returns "" for a null list. Leading rows that
     * leave lrc empty add no separator. Example: rows "", "a", "b" give "" after the first row,
     * then "a", then "a\nb".
     */
    public String lrcRowsToText(List<LrcRow> lrcRows) {
        String lrc = "";
        if (lrcRows != null) {
            for (int i = 0; i < lrcRows.size(); i++) {
                if (TextUtils.isEmpty(lrc)) {
                    lrc = Utils.nullToEmpty(lrcRows.get(i).getRowData());
                } else {
                    lrc = lrc + "\n" + lrcRows.get(i).getRowData();
                }
            }
        }
        return lrc;
    }
}
