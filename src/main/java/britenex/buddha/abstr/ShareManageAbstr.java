package britenex.buddha.abstr;

/**
 * 分享抽像类
 */

public abstract class ShareManageAbstr {
    /**
     * 分享开始
     */
    public void onStart(){

    }

    /**
     * 分享成功
     */
    public void onResult() {

    }

    /**
     * 分享错误
     */
    public void onError(String message){

    }

    /**
     * 分享取消
     */
    public void onCancel(){

    }
}
