/*
 * Plain holder for one bank card's account number, city code, bank name, branch name and holder
 * name, read and written through a getter and setter per field.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java serialization as a whole; every field
 * is a String or an int, so nothing extra is needed for that.
 */
public class BankCardBean implements Serializable {

    private String BankAccount;//银行帐号
    /**
     * BankCity is an int code, not a name, and no code-to-city lookup happens in this class.
     */
    private int BankCity;//开户地址编码
    private String BankName;//开户银行名称
    private String BranchBank;//支行名称
    private String UserName;//开户人姓名

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public int getBankCity() {
        return BankCity;
    }

    public void setBankCity(int bankCity) {
        BankCity = bankCity;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBranchBank() {
        return BranchBank;
    }

    public void setBranchBank(String branchBank) {
        BranchBank = branchBank;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
