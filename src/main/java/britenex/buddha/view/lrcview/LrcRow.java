package britenex.buddha.view.lrcview;

/** One line of lyrics: the time it starts, in milliseconds, and its text. */
public class LrcRow implements Comparable<LrcRow> {

    private final long time;
    private final String rowData;

    public LrcRow(long time, String rowData) {
        this.time = time;
        this.rowData = rowData;
    }

    public long getTime() {
        return time;
    }

    public String getRowData() {
        return rowData;
    }

    @Override
    public int compareTo(LrcRow another) {
        // Compares rather than subtracting, since a difference of longs cast to int could
        // overflow.
        return time < another.time ? -1 : (time == another.time ? 0 : 1);
    }
}
