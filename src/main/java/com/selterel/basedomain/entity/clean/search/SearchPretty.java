/*
 * Groups the parts of a pretty-number search hit: the number itself, a SearchUser, a SearchGame
 * and a SearchRelationship with fan and follow data, plus the isSport and isSuipai flags. Every
 * non-transient field is serialized with the object. Java serialization of this class therefore
 * only succeeds when the nested SearchGame, SearchRelationship and SearchUser objects are
 * serializable too.
 */
package com.selterel.basedomain.entity.clean.search;

import java.io.Serializable;

/**
 * 搜索美号相关信息
 */

public class SearchPretty implements Serializable{

    private SearchGame game;
    private String prettyNumber;
    private SearchRelationship relationshipStat;
    private SearchUser user;

    private boolean isSport;
    private boolean isSuipai;

    public SearchGame getGame() {
        return game;
    }

    public void setGame(SearchGame game) {
        this.game = game;
    }

    public String getPrettyNumber() {
        return prettyNumber;
    }

    public void setPrettyNumber(String prettyNumber) {
        this.prettyNumber = prettyNumber;
    }

    public SearchRelationship getRelationshipStat() {
        return relationshipStat;
    }

    public void setRelationshipStat(SearchRelationship relationshipStat) {
        this.relationshipStat = relationshipStat;
    }

    public SearchUser getUser() {
        return user;
    }

    public void setUser(SearchUser user) {
        this.user = user;
    }

    public boolean isSport() {
        return isSport;
    }

    public boolean isSuipai() {
        return isSuipai;
    }

    public void setSport(boolean sport) {
        isSport = sport;
    }

    public void setSuipai(boolean suipai) {
        isSuipai = suipai;
    }
}
