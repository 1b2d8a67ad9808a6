package com.selterel.basedomain.entity.clean.pay;

import java.io.Serializable;

public class SuningPaySpecialOffersEntity implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The offer: status "1" while it runs, and its text. */
    public static class Data implements Serializable {
        private String status;
        private String text;

        public String getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }
    }
}
