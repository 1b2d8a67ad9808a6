/*
 * Holds a response made of an apiVersion string and a DataBean of string lists. In the JSON, those
 * lists sit under the numeric keys "2", "3", "6", "25", "26" and "27". Gson's SerializedName binds
 * each key to an itemsN field, because a Java field name cannot start with a digit. A key that is
 * missing from the JSON leaves its list null.
 */
package com.selterel.basedomain.entity.clean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharedPool {

    private String apiVersion;
    private DataBean data;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each annotation string is the JSON key Gson reads. Renaming the field keeps the binding,
         * while changing the string moves it to a different key.
         */
        @SerializedName("2")
        private List<String> items2;
        @SerializedName("25")
        private List<String> items25;
        @SerializedName("26")
        private List<String> items26;
        @SerializedName("27")
        private List<String> items27;
        @SerializedName("3")
        private List<String> items3;
        @SerializedName("6")
        private List<String> items6;

        public List<String> getItems6() {
            return items6;
        }

        public void setItems6(List<String> items6) {
            this.items6 = items6;
        }

        public List<String> getItems2() {
            return items2;
        }

        public void setItems2(List<String> items2) {
            this.items2 = items2;
        }

        public List<String> getItems3() {
            return items3;
        }

        public void setItems3(List<String> items3) {
            this.items3 = items3;
        }

        public List<String> getItems25() {
            return items25;
        }

        public void setItems25(List<String> items25) {
            this.items25 = items25;
        }

        public List<String> getItems26() {
            return items26;
        }

        public void setItems26(List<String> items26) {
            this.items26 = items26;
        }

        public List<String> getItems27() {
            return items27;
        }

        public void setItems27(List<String> items27) {
            this.items27 = items27;
        }
    }
}
