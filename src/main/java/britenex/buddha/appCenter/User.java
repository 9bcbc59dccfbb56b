/*
 * Static wrappers for the backend's user methods. Each posts one User or UserRelation method
 * through AppCall with its arguments, in order, as params, and returns that AppCall, or null when
 * the call fails. Callers read Error, which is empty on success, and Result.
 */
package britenex.buddha.appCenter;

/**
 * 描述 用户相关接口
 */
public class User {

    /**
     * 当前登录的用户信息（未登录时返回错误）
     */
    public static AppCall Logined() {
        // With no arguments, params is sent as an empty JSON array.
        return AppCall.PostCenter("User.Logined");
    }

    /**
     * 获取用户信息
     *
     * @param userCode 用户code
     */
    public static AppCall getUserInfo(String userCode) {
        return AppCall.PostCenter("User.GetUserInfo", userCode);
    }

    /**
     * 手机注册
     *
     * @param name     昵称
     * @param password 密码
     * @param deviceId 设备id
     * @param envMode  环境
     */
    public static AppCall mobileRegist(String name, String password, String deviceId, String envMode) {
        // The params go in the order name, password, deviceId, envMode, the same order mobileLogin
        // uses.
        return AppCall.PostCenter("User.MobileRegist", name, password, deviceId, envMode);
    }

    /**
     * 手机登录，Result 为用户信息
     */
    public static AppCall mobileLogin(String name, String password, String deviceId, String envMode) {
        return AppCall.PostCenter("User.MobileLogin", name, password, deviceId, envMode);
    }

    /**
     * 发送手机验证码
     */
    public static AppCall sendMobileCode(String mobile) {
        return AppCall.PostCenter("User.SendMobileCode", mobile);
    }

    /**
     * 用验证码重设密码
     */
    public static AppCall resetPassword(String mobile, String code, String password) {
        return AppCall.PostCenter("User.ResetPassword", mobile, code, password);
    }

    /**
     * 修改密码
     */
    public static AppCall modifyPassword(String oldPassword, String newPassword) {
        return AppCall.PostCenter("User.ModifyPassword", oldPassword, newPassword);
    }

    /**
     * 退出登录
     */
    public static AppCall logOut() {
        return AppCall.PostCenter("User.LogOut");
    }

    /**
     * 昵称是否已修改过：Error 为空表示未修改过
     */
    public static AppCall checkNameIsUpdate() {
        return AppCall.PostCenter("User.CheckNameIsUpdate");
    }

    /**
     * 修改昵称
     */
    public static AppCall modifyName(String name) {
        return AppCall.PostCenter("User.ModifyName", name);
    }

    /**
     * 修改头像
     *
     * @param faceImageCode 上传后得到的图片code
     */
    public static AppCall modifyFace(String faceImageCode) {
        return AppCall.PostCenter("User.ModifyFace", faceImageCode);
    }

    /**
     * 修改用户信息
     *
     * @param json 要修改的字段，如 {"Sex":"1"}
     */
    public static AppCall modifyInfo(String json) {
        // json is sent as one string param, not as a nested object; UserSignActivity builds
        // {"SignFaith": text} and passes its text here.
        return AppCall.PostCenter("User.ModifyInfo", json);
    }

    /**
     * 修改所在城市
     *
     * @param cityId 城市id
     */
    public static AppCall ModifyInfoSingle(String cityId) {
        // Unlike modifyInfo, the city id is sent alone rather than inside a JSON string.
        return AppCall.PostCenter("User.ModifyInfoSingle", cityId);
    }

    /**
     * 关注或取消关注
     *
     * @param userCode 对方code
     * @param status   状态
     */
    public static AppCall postFollow(String userCode, int status) {
        // Following and unfollowing both go through this one call and differ only in status.
        return AppCall.PostCenter("UserRelation.PostFollow", userCode, status);
    }
}
