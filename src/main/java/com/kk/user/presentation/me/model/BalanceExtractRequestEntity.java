/*
 * Withdrawal request holding bank, children_bank, bank_no, name, tele and money beside the url,
 * method and callback given to BaseRequest. Each value is set only in the constructor and has only
 * a getter, so a built request keeps the values it was created with.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 提现申请
 */
public class BalanceExtractRequestEntity extends BaseRequest {

    public BalanceExtractRequestEntity(String url, int method, DataCallback callback,
                                       String bank, String children_bank, String bank_no,
                                       String name, String tele, double money) {
        super(url, method, callback);
        this.bank = bank;
        this.children_bank = children_bank;
        this.bank_no = bank_no;
        this.name = name;
        this.tele = tele;
        this.money = money;
    }

    private String bank;
    private String children_bank;
    private String bank_no;
    private String name;
    private String tele;
    /**
     * money is a double, so decimal amounts such as 0.1 are stored as binary approximations.
     */
    private double money;

    public String getBank() {
        return bank;
    }


    public String getChildren_bank() {
        return children_bank;
    }


    public String getBank_no() {
        return bank_no;
    }


    public String getName() {
        return name;
    }


    public String getTele() {
        return tele;
    }


    public double getMoney() {
        return money;
    }

}
