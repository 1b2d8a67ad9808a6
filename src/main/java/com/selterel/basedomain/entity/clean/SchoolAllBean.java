/*
 * Bundles a DiscoverSchoolBean and an AnchorRankBean into one object so both can be passed
 * together. The fields are public and are also exposed through getters and setters.
 */
package com.selterel.basedomain.entity.clean;

public class SchoolAllBean {
    public DiscoverSchoolBean discoverSchoolBean;
    public AnchorRankBean anchorRankBean;

    /**
     * Both references are stored as given, with no null check.
     */
    public SchoolAllBean(DiscoverSchoolBean discoverSchoolBean, AnchorRankBean anchorRankBean){
        this.discoverSchoolBean = discoverSchoolBean;
        this.anchorRankBean = anchorRankBean;
    }

    public DiscoverSchoolBean getDiscoverSchoolBean() {
        return discoverSchoolBean;
    }

    public void setDiscoverSchoolBean(DiscoverSchoolBean discoverSchoolBean) {
        this.discoverSchoolBean = discoverSchoolBean;
    }

    public AnchorRankBean getAnchorRankBean() {
        return anchorRankBean;
    }

    public void setAnchorRankBean(AnchorRankBean anchorRankBean) {
        this.anchorRankBean = anchorRankBean;
    }
}
