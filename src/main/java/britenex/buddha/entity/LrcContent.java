package britenex.buddha.entity;

/**
 * One line of a song's lyrics and the time (ms) it starts.
 */
public class LrcContent {

    private String lrcStr;
    /**
     * Milliseconds from the song's start; an int holds about 24 days.
     */
    private int lrcTime;

    public String getLrcStr() {
        return lrcStr;
    }

    public void setLrcStr(String lrcStr) {
        this.lrcStr = lrcStr;
    }

    public int getLrcTime() {
        return lrcTime;
    }

    public void setLrcTime(int lrcTime) {
        this.lrcTime = lrcTime;
    }
}
