/*
 * Presenter contract for withdrawing capital to a bank card: load card info, send a verification
 * code, submit an amount to a card, and read the loaded card.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.BankCardBean;

public interface ICapitalWithdrawP {
    void loadWithdrawInfo();
    void submitWithdraw(int amount, int cardId);
    void sendWithdrawVerifyCode(String phone);
    BankCardBean getBankCard();
}
