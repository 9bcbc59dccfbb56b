/*
 * Tells which build of the app is running by comparing the package name with fixed strings. The
 * public constructor calls one matching PackageJudge callback, the static is...Package methods
 * each test one name, and getPackageCode maps the name to a numeric code string. openMarket opens
 * a store page for any given package.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import britenex.buddha.interf.PackageJudge;

public class PackageJudgeUtil {

    private PackageJudge judge;

    /**
     * The no-argument constructor is private, so instances come only from the callback
     * constructor.
     */
    private PackageJudgeUtil(){}

    public PackageJudgeUtil(Context context, PackageJudge judge) {

        this.judge = judge;

        // A null judge does nothing. A package name with no case here, such as
        // "com.britenex.guoxue" or "aofo.zhchan", fires no callback. Otherwise exactly one
        // callback runs, synchronously inside the constructor.
        if (this.judge != null) {
            switch (context.getPackageName()) {
                case "buddha.sqy":
                    this.judge.onSqy();
                    break;
                case "britenex.buddha":
                    this.judge.onBuddha();
                    break;
                case "aofo.fj":
                    this.judge.onFj();
                    break;

                case "aofo.fjyy":
                    this.judge.onFjyy();
                    break;

                case "aofo.baifo":
                    this.judge.onBaifo();
                    break;

                case "aofo.wnl":
                    this.judge.onWnl();
                    break;
                case "aofo.zhc":
                    this.judge.onZhc();
                    break;
                case "aofo.kyzhc":
                    this.judge.onKyzhc();
                    break;
            }
        }
    }
    //是否属于buddha.sqy包
    public static boolean isSqyPackage(Context context) {
        // Each check calls equals on the string literal, so a null package name gives false
        // instead of throwing.
        return "buddha.sqy".equals(context.getPackageName());
    }
    //是否属于com.britenex.guoxue包
    public static boolean isGuoxuePackage(Context context) {
        return "com.britenex.guoxue".equals(context.getPackageName());
    }
    //是否属于aofo.fj包
    public static boolean isFjPackage(Context context) {
        return "aofo.fj".equals(context.getPackageName());
    }
    //是否属于aofo.baifo包
    public static boolean isBaifoPackage(Context context) {
        return "aofo.baifo".equals(context.getPackageName());
    }
    //是否属于aofo.fjyy包
    public static boolean isFjyyPackage(Context context) {
        return "aofo.fjyy".equals(context.getPackageName());
    }
    //是否属于aofo.wnl包
    public static boolean isWnlPackage(Context context) {
        return "aofo.wnl".equals(context.getPackageName());
    }
    //是否属于aofo.zhc包
    public static boolean isZhcPackage(Context context) {
        return "aofo.zhc".equals(context.getPackageName());
    }
    //是否属于aofo.zhchan包
    public static boolean isZhchanPackage(Context context) {
        return "aofo.zhchan".equals(context.getPackageName());
    }

    /**
     * 调用系统 跳转到各安卓市场应用详情页面
     *
     * @param packageName 需要跳转的应用包名
     * @param marketPackageName 需要跳转的市场包名
     */
    public static void openMarket(Context context, String packageName,String marketPackageName) {
        try {
            // 包名是否为空
            if(!TextUtils.isEmpty(packageName)){
                Uri uri = Uri.parse("market://details?id="+packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // market包名是否为空
                if(!TextUtils.isEmpty(marketPackageName)) {
                    //如果手机没有安装要跳转的市场会抛出异常
                    intent.setPackage(marketPackageName);
                }
                // NEW_TASK allows the start from a Context that is not an Activity, such as the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 获取包名所对应的类型
    public static String getPackageCode(Context context) {

        String s = "";
        // Any package without a case here falls back to "100", the same code as britenex.buddha,
        // so this code cannot tell those packages apart.
        switch (context.getPackageName()) {
            case "buddha.sqy":
                s = "201";
                break;
            case "britenex.buddha":
                s = "100";
                break;
            case "aofo.fj":
                s = "102";
                break;
            case "aofo.fjyy":
                s = "101";
                break;
            case "aofo.baifo":
                s = "104";
                break;
            case "aofo.wnl":
                s = "103";
                break;
            case "aofo.zhc":
                s = "301";
                break;
            case "aofo.kyzhc":
                s = "302";
                break;
            default:
                s = "100";
                break;
        }
        return s;
    }
}
