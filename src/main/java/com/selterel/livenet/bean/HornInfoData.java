package com.selterel.livenet.bean;

import java.io.Serializable;

public class HornInfoData implements Serializable {

    /**
     * The horn's price in coins and the horn cards the user holds.
     */
    public static class Data implements Serializable {
        private int price;
        private int hornCardCount;

        public int getPrice() {
            return price;
        }

        public int getHornCardCount() {
            return hornCardCount;
        }
    }
}
