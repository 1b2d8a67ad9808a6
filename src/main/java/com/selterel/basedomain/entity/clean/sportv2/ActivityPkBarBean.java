/*
 * Response shape for a PK bar: a code, a message and a list of Data entries. Each entry pairs a
 * Userinfo with a long point total, a Buff (type plus a text lastTime), and a Rank list of user
 * and point pairs.
 */
package com.selterel.basedomain.entity.clean.sportv2;

import com.selterel.basedomain.entity.clean.StealthyInfo;

import java.util.List;

public class ActivityPkBarBean {

    public int code;
    public String message;
    public List<Data> data;

    /**
     * Data, Userinfo, Buff and Rank are inner, not static nested, classes, so creating any of them
     * directly needs an enclosing ActivityPkBarBean instance.
     */
    public class Data{

        public Userinfo userInfo;
        public long point;
        public Buff buff;
        public List<Rank> rank;

    }

    public class Userinfo{

        public int uid;
        public String username;
        public int sex;
        public String avatar;
        public int grade;
        public int newGrade;
        public int geocode;
        public int status;
        public StealthyInfo stealthy;
    }

    public class Buff{

        public int buffType;
        public String lastTime;

    }

    public class Rank{

        public Userinfo userinfo;
        public long point;
    }

}
