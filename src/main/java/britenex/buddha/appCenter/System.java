/*
 * Static wrappers that each send one argument-free System remote call through AppCall.PostCenter,
 * with getShareSetting mapping to System.GetShareSets. Because this class sits in the package, the
 * simple name System inside britenex.buddha.appCenter resolves to it rather than to
 * java.lang.System.
 */
package britenex.buddha.appCenter;

/**
 * 描述 获取静态数据相关接口
 */
public class System {

    /**
     * 获取各种数据的md5
     *
     * @return
     */
    public static AppCall GetDataMd5() {
        return AppCall.PostCenter("System.GetDataMd5");
    }

    /**
     * 获取城市数据
     *
     * @return
     */
    public static AppCall getCity() {
        return AppCall.PostCenter("System.GetCity");
    }

    /**
     * 获取环信识别码
     *
     * @return
     */
    public static AppCall getChatService() {
        return AppCall.PostCenter("System.GetChatService");
    }


    /**
     *获取分享配置数据
     * @return
     */
    public static AppCall getShareSetting() {
        return AppCall.PostCenter("System.GetShareSets");
    }

    /**
     * 获取梵音类型数据
     * @return
     */
    public static AppCall getSanskritSoundTypes() {
        return AppCall.PostCenter("System.GetSanskritSoundTypes");
    }

    /**
     * 获取供养列表
     * @return
     */
    public static AppCall GetTributes() {
        return AppCall.PostCenter("System.GetTributes");
    }

}
