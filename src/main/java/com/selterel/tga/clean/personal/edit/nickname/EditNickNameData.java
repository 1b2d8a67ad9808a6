/*
 * Holds the nickname edited on the screen together with its price fields. setData on the view
 * shows the nickname and price, and getData writes the edited nickname back into the same object.
 */
package com.selterel.tga.clean.personal.edit.nickname;

import com.selterel.tga.clean.personal.edit.view.EditInfoView;

public class EditNickNameData implements EditInfoView.EditInfoViewData {
    private String nickname;
    private int price;
    private String priceString;
    private float[] prices;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public float[] getPrices() {
        return prices;
    }

    public void setPrices(float[] prices) {
        this.prices = prices;
    }

    public String getPriceString() {
        return priceString;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }
}
