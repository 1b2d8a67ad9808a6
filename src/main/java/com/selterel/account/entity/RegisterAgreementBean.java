/*
 * Response of code, message and a list of agreement entries, each with name, link and id.
 */
package com.selterel.account.entity;

import java.util.List;

public class RegisterAgreementBean {
    public int code;
    public String message;
    public List<Entry> data;

    public static class Entry {
        public String name;
        public String link;
        public String id;

    }
}
