/*
 * Holds the reply to joining a room: chat server details (domain, port, group, chat type), an
 * online count, a server time, a success flag and lists of gift messages. Every member is a plain
 * field with a getter and setter and no logic, so the object is filled by whatever decodes the
 * reply and then read field by field. Gift entries come in two nested shapes, TopgiftsEntity and
 * GiftsEntity, and each has its own message and user classes.
 */
package com.selterel.basedomain.entity;

import java.util.List;

public class JoinRoom {
    private String chattype;
    private List<GiftsEntity> gifts;
    private String group;
    /**
     * list, msgs, medal and sharding are typed as List<?> or Object, so their contents carry no
     * type here. A reader must cast or inspect each element before use.
     */
    private List<?> list;
    private Object medal;
    private List<?> msgs;
    private int online;
    /**
     * The server port is kept as a String, not a number, so a caller that needs a number must
     * convert it itself.
     */
    private String serverdomain;
    private String serverport;
    /**
     * servertime is an int and holds whatever value is set, with no unit conversion in this class.
     */
    private int servertime;
    private Object sharding;
    /**
     * success defaults to false until it is set, so an object that is built but never filled reads
     * as a failed join.
     */
    private boolean success;
    private List<TopgiftsEntity> topgifts;

    public void setServertime(int servertime) {
        this.servertime = servertime;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setSharding(Object sharding) {
        this.sharding = sharding;
    }

    public void setMedal(Object medal) {
        this.medal = medal;
    }

    public void setChattype(String chattype) {
        this.chattype = chattype;
    }

    public void setServerdomain(String serverdomain) {
        this.serverdomain = serverdomain;
    }

    public void setServerport(String serverport) {
        this.serverport = serverport;
    }

    public void setMsgs(List<?> msgs) {
        this.msgs = msgs;
    }

    public void setGifts(List<GiftsEntity> gifts) {
        this.gifts = gifts;
    }

    public void setTopgifts(List<TopgiftsEntity> topgifts) {
        this.topgifts = topgifts;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public int getServertime() {
        return servertime;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getOnline() {
        return online;
    }

    public String getGroup() {
        return group;
    }

    public Object getSharding() {
        return sharding;
    }

    public Object getMedal() {
        return medal;
    }

    public String getChattype() {
        return chattype;
    }

    public String getServerdomain() {
        return serverdomain;
    }

    public String getServerport() {
        return serverport;
    }

    public List<?> getMsgs() {
        return msgs;
    }

    public List<GiftsEntity> getGifts() {
        return gifts;
    }

    public List<TopgiftsEntity> getTopgifts() {
        return topgifts;
    }

    public List<?> getList() {
        return list;
    }

    /**
     * A top-gift entry adds a leveltype string to the type and msg that GiftsEntity also has. It
     * is a static nested class, so it can be created without a JoinRoom instance.
     */
    public static class TopgiftsEntity {
        private String leveltype;
        private MsgEntity msg;
        private String type;

        public void setType(String type) {
            this.type = type;
        }

        public void setLeveltype(String leveltype) {
            this.leveltype = leveltype;
        }

        public void setMsg(MsgEntity msg) {
            this.msg = msg;
        }

        public String getType() {
            return type;
        }

        public String getLeveltype() {
            return leveltype;
        }

        public MsgEntity getMsg() {
            return msg;
        }

        /**
         * This MsgEntity is a separate type from GiftsEntity.MsgEntity even though their fields
         * match, so an object of one cannot be assigned to the other. Code that handles both must
         * copy field by field.
         */
        public static class MsgEntity {
            /**
             * combo and number are ints, while time is a String, so no time parsing happens in
             * this class.
             */
            private int combo;
            private String itemType;
            private int number;
            private String time;
            private UserEntity user;

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setCombo(int combo) {
                this.combo = combo;
            }

            public void setUser(UserEntity user) {
                this.user = user;
            }

            public String getItemType() {
                return itemType;
            }

            public String getTime() {
                return time;
            }

            public int getNumber() {
                return number;
            }

            public int getCombo() {
                return combo;
            }

            public UserEntity getUser() {
                return user;
            }

            /**
             * The user attached to the message, made of an int uid, an int grade and a username.
             */
            public static class UserEntity {
                private int grade;
                private int uid;
                private String username;

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setGrade(int grade) {
                    this.grade = grade;
                }

                public int getUid() {
                    return uid;
                }

                public String getUsername() {
                    return username;
                }

                public int getGrade() {
                    return grade;
                }
            }
        }
    }

    /**
     * A plain gift entry with only type and msg. Its nested MsgEntity and UserEntity mirror those
     * of TopgiftsEntity field for field, but they are distinct classes.
     */
    public static class GiftsEntity {
        private MsgEntity msg;
        private String type;

        public void setType(String type) {
            this.type = type;
        }

        public void setMsg(MsgEntity msg) {
            this.msg = msg;
        }

        public String getType() {
            return type;
        }

        public MsgEntity getMsg() {
            return msg;
        }

        public static class MsgEntity {
            private int combo;
            private String itemType;
            private int number;
            private String time;
            private UserEntity user;

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setCombo(int combo) {
                this.combo = combo;
            }

            public void setUser(UserEntity user) {
                this.user = user;
            }

            public String getItemType() {
                return itemType;
            }

            public String getTime() {
                return time;
            }

            public int getNumber() {
                return number;
            }

            public int getCombo() {
                return combo;
            }

            public UserEntity getUser() {
                return user;
            }

            /**
             * This has the same three fields as TopgiftsEntity.MsgEntity.UserEntity, but a change
             * to one shape is not picked up by the other.
             */
            public static class UserEntity {
                private int grade;
                private int uid;
                private String username;

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setGrade(int grade) {
                    this.grade = grade;
                }

                public int getUid() {
                    return uid;
                }

                public String getUsername() {
                    return username;
                }

                public int getGrade() {
                    return grade;
                }
            }
        }
    }
}
