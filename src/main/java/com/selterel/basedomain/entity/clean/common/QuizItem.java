package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class QuizItem implements Serializable {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    private String itemid;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    private String odd;

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String wagers;

    public String getWagers() {
        return wagers;
    }

    public void setWagers(String wagers) {
        this.wagers = wagers;
    }

    /**
     * The banker of a quiz option.
     */
    public static class Banker implements Serializable {
        private String id;
        private String bottom;
        private String odd;
        private String residual;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBottom() {
            return bottom;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public String getOdd() {
            return odd;
        }

        public void setOdd(String odd) {
            this.odd = odd;
        }

        public String getResidual() {
            return residual;
        }

        public void setResidual(String residual) {
            this.residual = residual;
        }
    }

    private QuizItem.Banker banker;

    public QuizItem.Banker getBanker() {
        return banker;
    }

    public void setBanker(QuizItem.Banker banker) {
        this.banker = banker;
    }
}
