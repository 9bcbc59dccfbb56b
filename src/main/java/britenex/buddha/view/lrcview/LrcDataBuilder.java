package britenex.buddha.view.lrcview;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an .lrc file (UTF-8): each "[mm:ss.xx]text" line gives a row at that time; a line with
 * several time tags gives one row for each; lines without a time tag are left out. The rows come
 * back in time order; null when the file cannot be read.
 */
public class LrcDataBuilder {

    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    public List<LrcRow> build(File file) {
        List<LrcRow> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = TIME.matcher(line);
                List<Long> times = new ArrayList<>();
                int end = 0;
                // Only tags at the start of the line, one straight after another, count; a tag
                // after the text stays in the text.
                while (matcher.find() && matcher.start() == end) {
                    String fraction = matcher.group(3) == null ? "0" : matcher.group(3);
                    // The fraction is read as milliseconds from its first three digits: .5 gives
                    // 500, .45 gives 450, .123 gives 123.
                    long millis = Long.parseLong((fraction + "00").substring(0, 3));
                    times.add((Long.parseLong(matcher.group(1)) * 60 + Long.parseLong(matcher.group(2))) * 1000 + millis);
                    end = matcher.end();
                }
                for (Long time : times) {
                    rows.add(new LrcRow(time, line.substring(end).trim()));
                }
            }
        } catch (Exception e) {
            // A number too long for a long also lands here, so the whole file gives null.
            return null;
        }
        // The sort is stable, so rows of the same time keep file order.
        Collections.sort(rows);
        return rows;
    }
}
