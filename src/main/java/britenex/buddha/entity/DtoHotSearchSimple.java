/*
 * Pairs a search keyword with an int count, both set through setters and read back unchanged.
 */
package britenex.buddha.entity;

/**
 * 热门搜索实体
 */

public class DtoHotSearchSimple {
    private String KeyWords;
    private int Times;

    /**
     * Prints both fields; a null keyword appears as null in quotes.
     */
    @Override
    public String toString() {
        return "DtoHotSearchSimple{" +
                "KeyWords='" + KeyWords + '\'' +
                ", Times=" + Times +
                '}';
    }

    public void setKeyWords(String KeyWords) {
        this.KeyWords = KeyWords;
    }

    public void setTimes(int Times) {
        this.Times = Times;
    }

    public String getKeyWords() {
        return KeyWords;
    }

    public int getTimes() {
        return Times;
    }
}
