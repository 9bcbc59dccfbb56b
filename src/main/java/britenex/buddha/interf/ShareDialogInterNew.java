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
     * 点击分享到动态（详情弹窗为删除/举报，壁纸弹窗为保存到相册）
     */
    void onDynamicClick();

    /**
     * 点击额外操作（收藏歌单、定时、收藏，壁纸弹窗为设置壁纸）
     */
    void onExtraClick();
}
