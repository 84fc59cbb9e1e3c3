/*
 * Pairs a name with an amount, both kept as strings exactly as passed, with no parsing or checks.
 */
package com.zenvetec.sara777news.model;

public class DepositModel {
    private String name;
    private String amount;

    public DepositModel(String name, String amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
