/*
 * Wraps one remote call so that its outcome can be read after the call returns. The constructor
 * fills a keyed map with a default result and empty strings. appCallPost or appChatCallPost then
 * sends the call and records the call text, the returned call object, its error text, its JSON and
 * finally the result deserialized with the caller's Type. Both post methods return the same
 * instance, so callers chain construction, post and a getter. When the server reports an error,
 * returns no result or something fails, the default result stays in place and the failure goes to
 * the log or to ExCatch, not to the caller.
 */
package britenex.buddha.appCenter;

import britenex.buddha.MainApplication;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 描述 封装AppCall和Json的处理，可以把结果从后台的Json变成object，并且携带错误信息
 */
public class DataHandle<Result> {

    /**
     * Keys into resultMap. Each getter reads one of them, and the constructor writes all eight, so
     * every key is present from construction on.
     */
    private static final int RESULT = 0;
    private static final int APPCALL = 1;
    private static final int ERROR = 2;
    private static final int APPCALL_OBJ = 3;
    private static final int APPCALL_JSON = 4;
    private static final int ERROR_TOAST = 5;
    private static final int ERROR_OBJ = 6;
    private static final int RESULT_JSON = 7;

    private HashMap<Integer, Object> resultMap = new HashMap<>();
    private static final String TAG = "DataHandle";

    /**
     * getResult returns this value whenever a post does not reach deserialization, so pass a
     * usable empty value. Every string entry starts as an empty string rather than null.
     */
    public DataHandle(Result result) {
        resultMap.put(RESULT, result);
        resultMap.put(APPCALL, "");
        resultMap.put(ERROR, "");
        resultMap.put(APPCALL_OBJ, new AppCall());
        resultMap.put(APPCALL_JSON, "");
        resultMap.put(ERROR_TOAST, "");
        resultMap.put(ERROR_OBJ, "");
        resultMap.put(RESULT_JSON, "");
    }

    /**
     * values[0] is taken as the remote function name and appears in every log line. The whole
     * array is forwarded to AppCall.PostCenter.
     */
    public DataHandle<Result> appCallPost(Object[] values, Type type) {

        try {
            AppCall appCall = AppCall.PostCenter(values);
            if (appCall != null) {
                String funName = values[0].toString();
                resultMap.put(APPCALL, "doInBackground: 《" + funName + "》" + appCall.toString());
                resultMap.put(APPCALL_OBJ, appCall);
                // Stored before the error check, so getErrorObj reflects the server's error field
                // even on success.
                resultMap.put(ERROR_OBJ, appCall.Error); //这里保存后台返回的错误信息

                if ("".equals(appCall.Error)) {
                    if (appCall.Result != null) {
                        // The check runs on the call's text form. A result whose Rows or Books
                        // field prints as null is only logged, and the default result is kept.
                        if (!appCall.toString().contains("Rows=null") && !appCall.toString().contains("Books=null")) {
                            Gson gson = new Gson();
                            String json = gson.toJson(appCall.Result);
                            resultMap.put(APPCALL_JSON, json);
                            // Any occurrence of the text Rows triggers the unwrap. For example,
                            // {"Total":2,"Rows":[{..},{..}]} becomes [{..},{..}], so type must
                            // describe a list. If the JSON is not an object with a Rows array, the
                            // exception lands in the catch below and the default result remains.
                            if (json.contains("Rows")) {
                                JsonParser parser = new JsonParser();
                                JsonObject object = parser.parse(json).getAsJsonObject();
                                JsonArray array = object.get("Rows").getAsJsonArray();

                                json = gson.toJson(array);
                                if (json == null) {
                                    LogUtil.getInstance().error(TAG, "《" + values[0].toString() + "》 appCall.Result.Rows is null");
                                    return this;
                                }
                            }
                            // Runs on the already-unwrapped JSON, and only when it is an object, so
                            // an array from a Rows unwrap is kept as it is.
                            if (json.contains("Books") && !json.startsWith("[")){
                                JsonParser parser = new JsonParser();
                                JsonObject object = parser.parse(json).getAsJsonObject();
                                JsonArray array = object.get("Books").getAsJsonArray();
                                json = gson.toJson(array);
                                if (json == null) {
                                    LogUtil.getInstance().error(TAG, "《" + values[0].toString() + "》 appCall.Result.Books is null");
                                    return this;
                                }
                            }
                            // RESULT_JSON holds exactly what is deserialized. It differs from
                            // APPCALL_JSON whenever a Rows or Books unwrap happened.
                            resultMap.put(RESULT_JSON, json);
                            Result result = gson.fromJson(json, type);//当标准JSON格式的时候，可以解析成JAVA对象，但是如List<T>集合解析的时候有可能失败，所以这里需要改良
                            resultMap.put(RESULT, result);
                        } else {
                            LogUtil.getInstance().error(TAG, "《" + values[0].toString() + "》 appCall.Result.Rows|appCall.Result.Books is null");
                        }
                    } else {
                        LogUtil.getInstance().error(TAG, "《" + values[0].toString() + "》 appCall.Result is null");
                    }
                } else {
                    // ERROR carries the function name for logging, while ERROR_TOAST keeps only
                    // the server text for display.
                    resultMap.put(ERROR, "《" + values[0].toString() + "》" + appCall.Error);
                    resultMap.put(ERROR_TOAST, appCall.Error);//这里只保存错误信息
                    LogUtil.getInstance().error(TAG, "《" + values[0].toString() + "》" + appCall.Error);
                }
            } else {
                LogUtil.getInstance().error(TAG, "《" + values[0].toString() + "》 appCall is null");
            }
        } catch (Exception e) {
            // Entries written before the exception keep their values. APPCALL and APPCALL_JSON may
            // therefore be filled while RESULT still holds the default.
            ExCatch.reportExceptionWithMessage(e, "《" + values[0].toString() + "》");
        }

        return this;
    }

    public DataHandle<Result> appChatCallPost(Object[] values, Type type) {
        try {
            // The target address is read from the shared preference stored under HTTP, on every
            // call.
            CustomParameterAppCall appCall = CustomParameterAppCall.PostCenter(SpUtil.getString(MainApplication.context, "HTTP"), values);
            if (appCall != null) {
                resultMap.put(APPCALL, "doInBackground: 《" + values[0] + "》" + appCall.toString());
                resultMap.put(APPCALL_OBJ, appCall);
                resultMap.put(ERROR_OBJ, appCall.Error); //这里保存后台返回的错误信息

                if ("".equals(appCall.Error)) {
                    if (appCall.Result != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(appCall.Result);
                        resultMap.put(APPCALL_JSON, json);
                        // No Rows or Books unwrap happens here, so both JSON entries are identical
                        // and type must match the whole result.
                        resultMap.put(RESULT_JSON, json);
                        Result result = gson.fromJson(json, type);//当标准JSON格式的时候，可以解析成JAVA对象，但是如List<T>集合解析的时候有可能失败，所以这里需要改良
                        resultMap.put(RESULT, result);
                    } else {
                        LogUtil.getInstance().error(TAG, "《" + values[0].toString() + "》 appCall.Result is null");

                    }
                } else {
                    resultMap.put(ERROR, "《" + values[0].toString() + "》" + appCall.Error);
                    resultMap.put(ERROR_TOAST, appCall.Error);//这里只保存错误信息
                    LogUtil.getInstance().error(TAG, "《" + values[0].toString() + "》" + appCall.Error);
                }
            } else {
                LogUtil.getInstance().error(TAG, "《" + values[0].toString() + "》 appCall is null");
            }
        } catch (Exception e) {
            ExCatch.reportExceptionWithMessage(e, "《" + values[0].toString() + "》");
        }
        return this;
    }


    /**
     * Unchecked cast. Unless a post reached deserialization, this returns whatever the constructor
     * received.
     */
    public Result getResult() {
        return (Result) resultMap.get(RESULT);
    }

    public String getResultJson() {
        return (String) resultMap.get(RESULT_JSON);
    }

    public String getAppcall() {
        return (String) resultMap.get(APPCALL);
    }

    public AppCall getAppcallObj() {
        return (AppCall) resultMap.get(APPCALL_OBJ);
    }

    public String getError() {
        return (String) resultMap.get(ERROR);
    }

    public String getErrorObj() {
        return (String) resultMap.get(ERROR_OBJ);
    }

    public String getAppcallJson() {
        return (String) resultMap.get(APPCALL_JSON);
    }

    public String getErrorToast() {
        return (String) resultMap.get(ERROR_TOAST);
    }
}
