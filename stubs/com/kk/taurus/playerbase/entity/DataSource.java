// Stand-in for playerbase (com.kk.taurus.playerbase:playerbase, not served): the data source a video view plays.
package com.kk.taurus.playerbase.entity;

public class DataSource {
    private String data;

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
