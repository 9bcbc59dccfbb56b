package britenex.buddha.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.ChatEmoji;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's emoji: the texts that stand for them in messages ("[smile]"), their pictures
 * (drawable "emoji_" + name), the pages of the expression panel, and the replacement of those
 * texts by pictures in shown messages.
 */
public class FaceConversionUtil {

    private static final String[] NAMES = {"smile", "laugh", "cry", "shy", "surprise", "pray", "lotus", "heart"};
    /** Emoji a page of the panel, before its delete key. */
    private static final int PAGE_SIZE = 20;
    /**
     * Only lower-case letters between brackets match, so emoji names must stay lower case.
     */
    private static final Pattern EXPRESSION = Pattern.compile("\\[[a-z]+\\]");

    private static FaceConversionUtil instance;

    /** The panel's pages; each ends with the delete key (face_del_icon, empty text). */
    public List<List<ChatEmoji>> emojiPages = new ArrayList<>();
    private List<ChatEmoji> emojis;

    /**
     * The table is loaded here only if MainApplication.instance is already set. Otherwise
     * emojiPages stays empty until init is called with a context.
     */
    public static synchronized FaceConversionUtil getInstance() {
        if (instance == null) {
            instance = new FaceConversionUtil();
            if (MainApplication.instance != null) {
                instance.init(MainApplication.instance);
            }
        }
        return instance;
    }

    /** Reads the emoji table once and lays out the panel's pages. */
    public synchronized void init(Context context) {
        // The table loads only once; later calls with other contexts do nothing.
        if (emojis != null) {
            return;
        }
        emojis = new ArrayList<>();
        for (String name : NAMES) {
            // getIdentifier gives 0 for a name without a drawable; that emoji is left out.
            int id = context.getResources().getIdentifier("emoji_" + name, "drawable", context.getPackageName());
            if (id != 0) {
                emojis.add(new ChatEmoji(id, "[" + name + "]"));
            }
        }
        List<List<ChatEmoji>> pages = new ArrayList<>();
        // Example: 45 emoji give pages of 20, 20 and 5, each followed by the delete key.
        for (int start = 0; start < emojis.size(); start += PAGE_SIZE) {
            // The page is a copy, so adding the delete key leaves emojis unchanged.
            List<ChatEmoji> page = new ArrayList<>(emojis.subList(start, Math.min(start + PAGE_SIZE, emojis.size())));
            page.add(new ChatEmoji(R.drawable.face_del_icon, ""));
            pages.add(page);
        }
        // The pages are built aside and assigned only once complete.
        emojiPages = pages;
    }

    public void loadEmojis(Context context) {
        init(context);
    }

    /** The emoji's text shown as its picture. */
    public SpannableString getEmojiSpan(Context context, int id, String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(imageSpan(context, id), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private static ImageSpan imageSpan(Context context, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        // The picture is a 20 dp square, so it has the same size on every screen density.
        int size = Utils.dpToPx(context, 20);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * Shows every emoji text in the spannable as its picture; other bracketed texts stay. The
     * prefix argument is not used.
     */
    public void replaceExpressions(Context context, String prefix, Spannable spannable) {
        // This makes sure emojis is loaded before the loop reads it.
        init(context);
        Matcher matcher = EXPRESSION.matcher(spannable);
        while (matcher.find()) {
            for (ChatEmoji emoji : emojis) {
                if (emoji.getCharacter().equals(matcher.group())) {
                    spannable.setSpan(imageSpan(context, emoji.getId()), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Only the first emoji with that text applies.
                    break;
                }
            }
        }
    }

    public void addFaceSpans(Context context, String prefix, Spannable spannable) {
        replaceExpressions(context, prefix, spannable);
    }
}
