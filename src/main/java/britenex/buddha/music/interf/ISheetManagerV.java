package britenex.buddha.music.interf;

public interface ISheetManagerV {
    void onManageChanged();

    /**
     * Reports the outcome of a manage action, with a user message.
     */
    void onManageResult(boolean b, String userMsg);

    void hideManageLoading();

    void showManageEmpty();
}
