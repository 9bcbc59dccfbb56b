package britenex.buddha.appCenter;

/**
 * 描述 调用指定地址的后台接口（聊天服务器地址来自后台，保存在 SpUtil "HTTP"）
 * <p>
 * Same request and answer as AppCall, posted to the given address instead of the API setting.
 */
public class CustomParameterAppCall extends AppCall {

    public static CustomParameterAppCall PostCenter(String url, Object... values) {
        // The class is passed so Gson builds a CustomParameterAppCall.
        return post(url, values, CustomParameterAppCall.class);
    }
}
