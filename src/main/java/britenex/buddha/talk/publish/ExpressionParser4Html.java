package britenex.buddha.talk.publish;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.entity.ChatEmoji;
import britenex.buddha.utils.FaceConversionUtil;

import java.util.List;

/**
 * Turns the emoji codes in a text (each emoji's character, as the emoji panel writes it) into
 * HTML images whose source is the emoji's drawable id, for Html.fromHtml with an ImageGetter.
 */
public class ExpressionParser4Html {

    /** The text from start on is parsed; what comes before start stays as it is. */
    public String parseToHtml(Context context, String text, int start) {
        // Null or empty text comes back unchanged, whatever start is.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // start must be from 0 to the text's length, or substring throws.
        String head = text.substring(0, start);
        String body = text.substring(start);
        for (List<ChatEmoji> page : FaceConversionUtil.getInstance().emojiPages) {
            for (ChatEmoji emoji : page) {
                if (!TextUtils.isEmpty(emoji.getCharacter()) && emoji.getId() != 0) {
                    // Every occurrence is replaced, page by page in panel order.
                    body = body.replace(emoji.getCharacter(), "<img src='" + emoji.getId() + "'/>");
                }
            }
        }
        return head + body;
    }
}
