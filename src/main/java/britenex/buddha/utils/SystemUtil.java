/*
 * Shows a copy popup anchored to a view. When an item is picked, it puts the given text on the
 * clipboard as plain text and shows a long toast. The selected position is not checked, so any
 * item copies.
 */
package britenex.buddha.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class SystemUtil {
    public static void showCopyPopup(final Context context, View view, final String text){
        PopUpManger popUpManger=new PopUpManger();
        popUpManger.showCopyPopup(context,view);
        popUpManger.setCommentListener(new PopUpManger.CommentPopWindowListener() {
            @Override
            public void onCommentPopItemSelected(int position) {
                ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(
                        Context.CLIPBOARD_SERVICE);
                // "text" is the clip's label, not its content.
                ClipData  clipData = ClipData.newPlainText("text",text);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context,"复制成功",Toast.LENGTH_LONG).show();
            }
        });
    }
}
