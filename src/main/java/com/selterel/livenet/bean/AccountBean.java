/*
 * Mutable holder for five account values. Each value has a getter and a setter that store and
 * return it unchanged, and toString prints all five.
 */
package com.selterel.livenet.bean;

public class AccountBean {

    /**
     * Values are 0, 0.0 and null until set, and no setter checks its input.
     */
    private int isShowInvite;
    private String ranking;
    private int reliveChances;
    private double total;
    private double withdraw;

    public int getIsShowInvite() {
        return isShowInvite;
    }

    public void setIsShowInvite(int isShowInvite) {
        this.isShowInvite = isShowInvite;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public int getReliveChances() {
        return reliveChances;
    }

    public void setReliveChances(int reliveChances) {
        this.reliveChances = reliveChances;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(double withdraw) {
        this.withdraw = withdraw;
    }

    @Override
    public String toString() {
        // ranking is printed inside single quotes, so a null ranking shows as 'null'. Doubles
        // print in Java's default form, for example 12.5.
        return "AccountBean{" +
                "isShowInvite=" + isShowInvite +
                ", ranking='" + ranking + '\'' +
                ", reliveChances=" + reliveChances +
                ", total=" + total +
                ", withdraw=" + withdraw +
                '}';
    }
}
