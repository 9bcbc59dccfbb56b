/*
 * Runs the submit side of the wish form. The dialog inflates its layout in onCreate, and a submit
 * tap checks the text and hands it to a PostWish task on a background executor. The task's
 * onPostExecute, back on the main thread, either closes the dialog and posts the event or leaves
 * it open with a toast.
 */
package britenex.buddha.lifo.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Making a wish on the wish tree: the wish is written here and sent with Wish.Post; the new wish's
 * id goes out as event 32, which plays the tree's bless animation and then offers to share it.
 */
public class BlessingDialog extends Dialog implements View.OnClickListener {
    private EditText contentEdit;

    public BlessingDialog(Context context) {
        super(context, R.style.PoolDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blessing);
        // A tap outside the form dismisses it, just like the cancel button.
        setCanceledOnTouchOutside(true);
        contentEdit = (EditText) findViewById(R.id.blessing_edit);
        findViewById(R.id.blessing_submit).setOnClickListener(this);
        findViewById(R.id.blessing_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.blessing_cancel) {
            dismiss();
            return;
        }
        // The text is trimmed first, so text made only of spaces counts as empty.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), getContext().getString(R.string.common_input_content), Toast.LENGTH_SHORT).show();
        } else {
            new PostWish().executeOnExecutor(Executors.newCachedThreadPool(), content);
        }
    }

    class PostWish extends AsyncTask<String, Void, Integer> {
        private String errorMessage;

        @Override
        protected Integer doInBackground(String... params) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0).appCallPost(AppCallPost.postWish(params[0]),
                        new TypeToken<Integer>() {
                        }.getType());
                // The error text is read before the result so onPostExecute can show it when no id
                // comes back.
                errorMessage = dataHandle.getErrorToast();
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                // A failed call yields null, which onPostExecute treats like a missing id.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer wishId) {
            // DataHandle starts at 0, so only an id above 0 means the server created the wish.
            if (wishId != null && wishId > 0) {
                dismiss();
                EventBus.getDefault().post(new EventBusMessage(32, wishId));
            } else {
                // Falls back to the generic service error when the server gave no text.
                Toast.makeText(getContext(), TextUtils.isEmpty(errorMessage)
                        ? getContext().getString(R.string.no_data_error_service) : errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
