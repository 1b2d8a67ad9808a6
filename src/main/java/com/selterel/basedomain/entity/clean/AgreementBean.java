package com.selterel.basedomain.entity.clean;

import java.io.Serializable;
import java.util.List;

public class AgreementBean implements Serializable {
    private List<AgreementBean> children;

    public List<AgreementBean> getChildren() {
        return children;
    }

    public void setChildren(List<AgreementBean> children) {
        this.children = children;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
