package britenex.buddha.interf;

/**
 * 分享弹窗回调
 */
public interface ShareDialogInterNew {
    /**
     * 分享弹窗点击事件
     * @param type 分享类型
     */
    void onShareTypeSelected(int type);

    /**
     * 取消分享
     */
    void onCancel();

    /**
     * 分享成功
     */
    void onShareSuccess();

    /**
     * 分享失败
     */
    void onShareFailed();
}
