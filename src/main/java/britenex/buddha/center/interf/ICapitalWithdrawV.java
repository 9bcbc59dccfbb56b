/*
 * View callbacks for the withdrawal flow: card details with the user's verified-identity status,
 * the withdrawal result, and a separate error path with a flag and message.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.WithdrawResultBean;

public interface ICapitalWithdrawV {
    // 是否实名认证
    void onBankCardLoaded(boolean isCertificate,BankCardBean bankCardBean,String errorToast);
    // 提交提现返回结果
    void onWithdrawResult(boolean success, WithdrawResultBean withdrawResultBean,String errorToast);
    // 提交提现错误
    void onWithdrawError(boolean success, String errorToast);
}
