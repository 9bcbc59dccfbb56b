/*
 * Builds styled text for TextViews. The three setters pass message text through the shared
 * parser's parseToHtml, add a coloured author name or a relative time as HTML, and render the
 * result with Html.fromHtml. Each setter's image callback reads every img source as a drawable
 * resource id and sizes that drawable to a 19dp square. The remaining helpers wrap a plain string
 * in a SpannableString or SpannableStringBuilder carrying colour, absolute-size or click spans,
 * and one maps full-width characters to their half-width forms.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.talk.publish.ExpressionParser4Html;

public class TextViewUtil {

    /**
     * One static instance is used by all three setters, so any state the parser keeps is shared
     * between every call.
     */
    public static ExpressionParser4Html parser = new ExpressionParser4Html();

    public static void setExpressionText(TextView tv, String text, final Context context) {
        // Newlines are turned into <br> before parsing because Html.fromHtml treats raw line
        // breaks as ordinary whitespace and would join the lines.
        tv.setText(Html.fromHtml(parser.parseToHtml(context, text.replaceAll("\n", "<br>"), 0), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The source must be a decimal resource id; a non-numeric source throws
                // NumberFormatException, and nothing here catches it.
                int resId = Integer.parseInt(source);
                Drawable drawable = context.getResources().getDrawable(resId);
                // A Drawable starts with empty bounds, so without this call the image would take
                // no space and would not show.
                drawable.setBounds(0, 0, Utils.dpToPx(context, 19.0F), Utils.dpToPx(context, 19.0F));
                return drawable;
            }
        }, null));
    }

    /**
     * Unlike the other two setters, this one does not convert newlines in the content. The author
     * name is HTML-encoded, so characters such as < in it show literally, and no separator is put
     * between the name and the content.
     */
    public static void setNameAndContent(TextView tv, String authorName, String content, final Context context) {
        tv.setText(Html.fromHtml("<font color='#5E678E'>" + TextUtils.htmlEncode(authorName) + "</font>"
                + parser.parseToHtml(context, content, 0), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resId = Integer.parseInt(source);
                Drawable drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, Utils.dpToPx(context, 19.0F), Utils.dpToPx(context, 19.0F));
                return drawable;
            }
        }, null));
    }

    /**
     * The layout is the name followed by a colon and two spaces, then the content, then the
     * relative time in small grey text.
     */
    public static void setCommentText(TextView tv, String authorName, String commentTime, String content, final Context context) {
        tv.setText(Html.fromHtml("<font color='#8B9CCA'>" + TextUtils.htmlEncode(authorName) + ":  </font>"
                + parser.parseToHtml(context, content.replaceAll("\n", "<br>"), 0)
                + "<font color='#c0c0c0'>  <small>" + RelativeDateFormat.formatRelativeDateString(context, commentTime) + "</small></font>", new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resId = Integer.parseInt(source);
                Drawable drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, Utils.dpToPx(context, 19.0F), Utils.dpToPx(context, 19.0F));
                return drawable;
            }
        }, null));
    }

    /**
     * 转半角的函数(DBC case)
     */
    public static String toHalfWidth(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 is outside the full-width block, so it is mapped to an
            // ASCII space on its own.
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // The range U+FF01 to U+FF5E maps onto ASCII 0x21 to 0x7E by subtracting 65248
                // (0xFEE0); for example full-width A, 65313, becomes 65, which is 'A'.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Both spans cover [start, end), and start and end must lie within str or setSpan throws.
     * textSize is taken in pixels.
     */
    public static Spannable applyColorAndSize(String str, int start, int end, int textSize, int color) {
        Spannable spannable = new SpannableString(str);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(color);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
        spannable.setSpan(foregroundSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * This is the mutable-builder form; EXCLUSIVE_EXCLUSIVE keeps text inserted later at either
     * edge of the range unstyled.
     */
    public static SpannableStringBuilder buildColorAndSizeBuilder(String str, int start, int end, int textSize, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(color);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
        builder.setSpan(foregroundSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    public static Spannable applyColorSpan(String str, int start, int end, int color) {
        Spannable spannable = new SpannableString(str);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(color);
        spannable.setSpan(foregroundSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public static Spannable applySizeSpan(String str, int start, int end, int textSize) {
        Spannable spannable = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
        spannable.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public static ForegroundColorSpan getGreyForegroundSpan(Context context) {
        return new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_99));
    }

    /**
     * Both spans cover the whole string, so for an empty string they have zero length and nothing
     * is clickable.
     */
    public static Spannable applyClickableSpan(String str, ThemeClickableSpan clickableSpan, int color) {
        Spannable spannable = new SpannableString(str);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(color);
        spannable.setSpan(clickableSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(foregroundSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }


}
