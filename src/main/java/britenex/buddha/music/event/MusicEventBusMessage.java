/*
 * A message object that carries an int type code plus at most one payload: a MediaPlayer, a pair
 * of ints, a single int or a long. Each constructor sets the type and only its own payload. The
 * other fields keep their defaults: null for the array and player, zero for the numbers. A
 * receiver must therefore read the getter that matches the constructor used for that type.
 */
package britenex.buddha.music.event;

import android.media.MediaPlayer;

public class MusicEventBusMessage {

    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;

    private int type;

    private int[] intArray;

    private long longValue;
    private int intValue;

    private MediaPlayer mediaPlayer;

    public MusicEventBusMessage(int type) {
        this.type = type;
    }

    public MusicEventBusMessage(int type, MediaPlayer mediaPlayer) {
        this.type = type;
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Packs the two values into a new two-element array, in argument order, so getIntArray()[0] is
     * firstValue.
     */
    public MusicEventBusMessage(int type, int firstValue, int secondValue) {
        this.type = type;
        intArray = new int[]{firstValue, secondValue};
    }

    public MusicEventBusMessage(int type, int value) {
        this.type = type;
        this.intValue = value;
    }

    public MusicEventBusMessage(int type, long longValue) {
        this.type = type;
        this.longValue = longValue;
    }

    public long getLongValue() {
        return longValue;
    }

    public int getType() {
        return type;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Returns null unless the three-argument constructor was used, and hands back the stored array
     * itself.
     */
    public int[] getIntArray() {
        return intArray;
    }

    public int getIntValue() {
        return intValue;
    }
}
