package britenex.buddha.book.gcreadbook.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.UnRARTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pages through the text of a book file for a given page size and font size and draws one page on
 * a Canvas: a title line, the page's lines and a footer with the time and the percentage read.
 * Positions are character offsets into the book's text (line breaks counted as one character).
 * A RAR file is unpacked beside it first and its first .txt entry is read.
 */
public class MyBookPageFactory {
    private static final String FONT_ASSET = "fonts/Song_GB2312.ttf";

    private final Context mContext;
    private final int mWidth;
    private final int mHeight;
    private final int mFontSize;
    private final int mMarginWidth;
    private final int mMarginHeight;
    private final int mInfoSize;
    private final float mVisibleWidth;
    private final int mLineCount;

    private final Paint mPaint;
    private final Paint mInfoPaint;
    private int mBackColor = 0xfff5f1e6;
    private Bitmap mBookBg;

    private String mText = "";
    private String mTitle = "";
    private int m_mbBufBegin;
    private int m_mbBufEnd;
    private List<String> mLines = new ArrayList<>();

    public MyBookPageFactory(Context context, int width, int height, int fontSize) {
        mContext = context;
        mWidth = width;
        mHeight = height;
        mFontSize = fontSize;
        // For example, width 1080 gives margins of 60, leaving a visible width of 960. Height 1920
        // gives an info size of 38 and margins of 114 at top and bottom; small heights keep the
        // info size at 12.
        mMarginWidth = width / 18;
        mInfoSize = Math.max(height / 50, 12);
        mMarginHeight = mInfoSize * 3;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(fontSize);
        mPaint.setColor(0xff333333);
        try {
            mPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_ASSET));
        } catch (Exception e) {
            // If the font cannot be loaded, the default typeface stays, and line breaks follow its
            // widths.
            ExCatch.reportException(e);
        }
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setTextSize(mInfoSize);
        mInfoPaint.setColor(0xff888888);
        mVisibleWidth = width - mMarginWidth * 2;
        // A line takes the font size plus a third of it as spacing.
        mLineCount = Math.max(1, (height - mMarginHeight * 2) / lineHeight());
    }

    private int lineHeight() {
        return mFontSize + mFontSize / 3;
    }

    /**
     * Reads the book and shows the page that starts at position[0] (its end is worked out again,
     * since the font may have changed). A missing file throws, leaving an empty book.
     */
    public void openBook(String path, int[] position) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new IOException("book not found: " + path);
        }
        byte[] data = readAll(file);
        // Only the first four bytes decide. For a RAR, the text read is the unpacked entry, not
        // the archive.
        if (isRar(data)) {
            data = readAll(unRar(file));
        }
        // "\r\n" must be replaced before a lone '\r', or each Windows line end would become two
        // breaks. Saved offsets rely on each break counting as one character.
        mText = decode(data).replace("\r\n", "\n").replace('\r', '\n');
        // A null or empty position opens at the start; setM_mbBufPos clamps the rest.
        int begin = position != null && position.length > 0 ? position[0] : 0;
        setM_mbBufPos(begin);
    }

    private static boolean isRar(byte[] data) {
        return data.length > 4 && data[0] == 'R' && data[1] == 'a' && data[2] == 'r' && data[3] == '!';
    }

    /** Unpacks the archive into a folder beside it and returns its first text file. */
    private static File unRar(File rarFile) throws IOException {
        File dir = new File(rarFile.getPath() + "_files");
        // The folder is reused: if it already holds a .txt file, the archive is not unpacked
        // again.
        File txt = findText(dir);
        if (txt == null) {
            try {
                dir.mkdirs();
                UnRARTools.extractRar(rarFile, dir);
            } catch (Exception e) {
                // Any extraction failure reaches the caller as an IOException.
                throw new IOException(e);
            }
            txt = findText(dir);
        }
        if (txt == null) {
            throw new IOException("no text in " + rarFile);
        }
        return txt;
    }

    private static File findText(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File f : files) {
            // This is depth-first in listing order, which File.listFiles does not fix, so with
            // several .txt entries the one chosen can vary.
            File found = f.isDirectory() ? findText(f) : f.getName().toLowerCase(Locale.ROOT).endsWith(".txt") ? f : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            // read may return fewer bytes than asked for, so this loops until the buffer is full
            // or the stream ends.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        } finally {
            in.close();
        }
    }

    /** UTF-8 (with or without BOM) or UTF-16 with a BOM; anything else is read as GBK. */
    private static String decode(byte[] data) {
        // The 3-byte UTF-8 BOM is skipped, so it does not become the first character.
        if (data.length >= 3 && (data[0] & 0xff) == 0xef && (data[1] & 0xff) == 0xbb && (data[2] & 0xff) == 0xbf) {
            return new String(data, 3, data.length - 3, Charset.forName("UTF-8"));
        }
        if (data.length >= 2 && ((data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xfe
                || (data[0] & 0xff) == 0xfe && (data[1] & 0xff) == 0xff)) {
            // The UTF-16 charset takes the byte order from the BOM and drops it.
            return new String(data, Charset.forName("UTF-16"));
        }
        try {
            // The strict decoder throws on any malformed sequence, and then the whole file is read
            // as GBK. Plain ASCII passes as UTF-8.
            return Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            return new String(data, Charset.forName("GBK"));
        }
    }

    /** The lines of the page that starts at m_mbBufBegin; m_mbBufEnd is set after its last one. */
    private List<String> pageDown() {
        List<String> lines = new ArrayList<>();
        int pos = m_mbBufBegin;
        int len = mText.length();
        while (lines.size() < mLineCount && pos < len) {
            // Example: 3 lines and 2 characters per line on "abc\n\nde" from 0 give "ab", "c" and
            // "", ending at 5.
            int paraEnd = mText.indexOf('\n', pos);
            if (paraEnd < 0) {
                paraEnd = len;
            }
            // A blank line still takes a line of its own.
            if (pos == paraEnd) {
                lines.add("");
            }
            while (pos < paraEnd && lines.size() < mLineCount) {
                // At least one character is taken, so the loop moves on even when nothing fits the
                // width.
                int n = Math.max(1, mPaint.breakText(mText, pos, paraEnd, true, mVisibleWidth, null));
                lines.add(mText.substring(pos, pos + n));
                pos += n;
            }
            // The '\n' is skipped only once its paragraph is done. A page that fills mid-paragraph
            // ends inside it, and the next page goes on from there.
            if (pos == paraEnd) {
                pos = Math.min(len, paraEnd + 1);
            }
        }
        // This is the first offset not shown; nextPage starts there.
        m_mbBufEnd = pos;
        return lines;
    }

    /** Moves m_mbBufBegin back by one page of lines. */
    private void pageUp() {
        // Paragraphs are broken from their start exactly as pageDown breaks them, so the starts
        // found match the lines pageDown would draw.
        List<Integer> starts = new ArrayList<>();
        int end = m_mbBufBegin;
        while (starts.size() < mLineCount && end > 0) {
            // A begin just after a '\n' means the previous paragraph ends before it; otherwise the
            // paragraph is cut at begin.
            int paraEnd = mText.charAt(end - 1) == '\n' ? end - 1 : end;
            // At the first paragraph lastIndexOf gives -1, so paraStart is 0.
            int paraStart = mText.lastIndexOf('\n', paraEnd - 1) + 1;
            List<Integer> para = new ArrayList<>();
            int pos = paraStart;
            // An empty paragraph still yields one start, matching the blank line pageDown adds for
            // it.
            do {
                para.add(pos);
                pos += Math.max(1, mPaint.breakText(mText, pos, Math.max(pos, paraEnd), true, mVisibleWidth, null));
            } while (pos < paraEnd);
            starts.addAll(0, para);
            end = paraStart;
        }
        // The page starts at the mLineCount-th line start back from begin. Fewer starts mean the
        // walk reached the text start.
        m_mbBufBegin = starts.isEmpty() ? 0 : starts.get(Math.max(0, starts.size() - mLineCount));
    }

    /** Goes back one page; returns true when already on the first page (nothing moved). */
    public boolean prePage() {
        if (m_mbBufBegin <= 0) {
            m_mbBufBegin = 0;
            return true;
        }
        pageUp();
        mLines = pageDown();
        return false;
    }

    /** Goes on one page; returns true when already on the last page (nothing moved). */
    public boolean nextPage() {
        if (m_mbBufEnd >= mText.length()) {
            return true;
        }
        m_mbBufBegin = m_mbBufEnd;
        mLines = pageDown();
        return false;
    }

    public boolean hasNextPage() {
        return m_mbBufEnd < mText.length();
    }

    public boolean hasPrePage() {
        return m_mbBufBegin > 0;
    }

    /** Start and end offsets of the page shown. */
    public int[] getPosition() {
        return new int[]{m_mbBufBegin, m_mbBufEnd};
    }

    /** Percentage of the text before the page shown: 0 on the first page. */
    public float getPersent() {
        // For example, begin 2500 of 10000 characters gives 25.0.
        return mText.length() == 0 ? 0 : m_mbBufBegin * 100f / mText.length();
    }

    /** The offset at the given percentage (0-100) of the text, rounded up so it reads back as that. */
    public int getPercentPos(int progress) {
        // long keeps length × 100 from overflowing. Rounding up means getPersent at the result is
        // never below progress: length 10001 at 50 gives 5001, read back as 50.005.
        return (int) (((long) mText.length() * Math.max(0, Math.min(100, progress)) + 99) / 100);
    }

    /** Shows the page that starts at the given offset. */
    public void setM_mbBufPos(int pos) {
        // Clamped to [0, length]. At length the page is empty.
        m_mbBufBegin = Math.max(0, Math.min(pos, mText.length()));
        mLines = pageDown();
    }

    /** The text of the page shown, as read aloud. */
    public String getPageText() {
        // Lines are joined with no separator, so line and paragraph breaks do not appear in the
        // result.
        StringBuilder sb = new StringBuilder();
        for (String line : mLines) {
            sb.append(line);
        }
        return sb.toString();
    }

    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
    }

    /** A colour, or (isDrawable) a drawable resource id stretched over the page. */
    public void setBgColor(int value, boolean isDrawable) {
        // Setting a colour also drops any bitmap. A drawable that fails to decode leaves the last
        // colour. The bitmap is stretched to the page size, without keeping its aspect.
        mBookBg = null;
        if (isDrawable) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), value);
            if (bitmap != null) {
                mBookBg = Bitmap.createScaledBitmap(bitmap, mWidth, mHeight, true);
            }
        } else {
            mBackColor = value;
        }
    }

    private void drawBackground(Canvas c) {
        if (mBookBg != null) {
            c.drawBitmap(mBookBg, 0, 0, null);
        } else {
            c.drawColor(mBackColor);
        }
    }

    public void onDraw(Canvas c) {
        drawBackground(c);
        // The title baseline sits one info size above the top margin: 114 - 38 = 76 in the
        // example.
        c.drawText(mTitle, mMarginWidth, mMarginHeight - mInfoSize, mInfoPaint);
        int y = mMarginHeight;
        for (String line : mLines) {
            y += lineHeight();
            // Each baseline sits a third of the font above the bottom of its line: the first is
            // 114 + 64 - 16 = 162.
            c.drawText(line, mMarginWidth, y - mFontSize / 3, mPaint);
        }
        drawFooter(c);
    }

    /** Draws the footer again with the current time, over the page already on the canvas. */
    public void refashTime(Canvas c) {
        // The clip limits the repaint to the footer strip; save and restore keep it from staying
        // on the canvas.
        c.save();
        c.clipRect(0, mHeight - mMarginHeight, mWidth, mHeight);
        drawBackground(c);
        c.restore();
        drawFooter(c);
    }

    private void drawFooter(Canvas c) {
        // The footer baseline is 1920 - 114 + 76 = 1882 in the example.
        int y = mHeight - mMarginHeight + mInfoSize * 2;
        c.drawText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()), mMarginWidth, y, mInfoPaint);
        // Locale.ROOT keeps the decimal point a '.' in every locale.
        String percent = String.format(Locale.ROOT, "%.1f%%", getPersent());
        // The percentage is right-aligned by its measured width.
        c.drawText(percent, mWidth - mMarginWidth - mInfoPaint.measureText(percent), y, mInfoPaint);
    }
}
