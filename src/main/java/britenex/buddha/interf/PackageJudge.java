package britenex.buddha.interf;

/**
 * One callback for each of the apps built from this code; PackageJudgeUtil calls the one that
 * matches the running package.
 */
public interface PackageJudge {
    /**
     * A new app needs a method here and in every implementer.
     */
    void onSqy();

    void onBuddha();

    void onFj();

    void onFjyy();

    void onBaifo();

    void onWnl();

    void onZhc();

    void onKyzhc();
}
