package britenex.buddha.constant;

/**
 * Defaults of the temple's offerings, stored before the backend sends its own.
 */
public class BuddhaNameConstant {

    /** The three offering types, each {type id, minutes it lasts, merit it gives}: incense, fruit, flowers. */
    public static final int[] FIRST_TRIBUTE_TYPE = {1, 30, 1};
    /**
     * Fruit, type 3, lasts 60 minutes for 2 merit, double incense's 30 minutes and 1.
     */
    public static final int[] SECOND_TRIBUTE_TYPE = {3, 60, 2};
    public static final int[] THIRD_TRIBUTE_TYPE = {4, 60, 2};
}
