/*
 * Models a user-card response: a code and message wrapping a DataBean that nests the user's
 * profile, block, authority and follow details. Every field is a mutable var defaulting to null, 0
 * or false, so any value that is never set reads as that default. Each class overrides toString to
 * print its fields. Nested beans appear through their own toString, and null references print as
 * "null".
 */
package com.selterel.livenet.bean

class UserCardBean {

    var data: DataBean? = null
    /**
     * Stays 0 unless set, so 0 cannot be told apart from a missing code.
     */
    var code: Int = 0
    var message: String? = null

    class DataBean {
        var user: UserBean? = null
        var vipType: Int = 0
        var medal: String? = null
        var roomRole: Int = 0
        var blockInfo: BlockInfoBean? = null
        var kickedOut: Int = 0//踢出时间
        var authority: AuthorityBean? = null
        var roomGrade: Int = 0
        var followInfo: FollowInfoBean? = null
        /**
         * The doubled "Is" names stand as they are, but toString labels them isCertified, isGuard,
         * isYearGuard and isLive.
         */
        var isIsCertified: Boolean = false
        var isIsGuard: Boolean = false
        var isIsYearGuard: Boolean = false
        var isIsLive: Boolean = false
        var followStatus: Int = 0
        var roomId: Int = 0
        var liveGameId: Int = 0
        var liveTitle: String? = null
        var family: String? = null
        var roomDesc: String? = null
        /**
         * Printed by the list's own toString, so for example 3 and 7 show as [3, 7].
         */
        var newUserExp: List<Int>? = null


        /**
         * Fields are printed in a different order from their declarations: roomId comes right
         * after roomGrade, ahead of followInfo. Only liveTitle and roomDesc are wrapped in single
         * quotes, so a null title prints as 'null'. Each '\''.toString() turns the char into a
         * String before it is appended.
         */
        override fun toString(): String {
            return "DataBean{" +
                    "user=" + user +
                    ", vipType=" + vipType +
                    ", medal=" + medal +
                    ", roomRole=" + roomRole +
                    ", blockInfo=" + blockInfo +
                    ", kickedOut=" + kickedOut +
                    ", authority=" + authority +
                    ", roomGrade=" + roomGrade +
                    ", roomId=" + roomId +
                    ", followInfo=" + followInfo +
                    ", isCertified=" + isIsCertified +
                    ", isGuard=" + isIsGuard +
                    ", isYearGuard=" + isIsYearGuard +
                    ", isLive=" + isIsLive +
                    ", followStatus=" + followStatus +
                    ", liveGameId=" + liveGameId +
                    ", liveTitle='" + liveTitle + '\''.toString() +
                    ", family=" + family +
                    ", roomDesc='" + roomDesc + '\''.toString() +
                    ", newUserExp=" + newUserExp +
                    '}'.toString()
        }

        /**
         * In its toString, avatar and username are single-quoted and the Int fields are printed
         * bare.
         */
        class UserBean {

            var avatar: String? = null
            var sex: Int = 0
            var geocode: Int = 0
            var uid: Int = 0
            var username: String? = null
            var grade: Int = 0
            var newGrade: Int = 0

            override fun toString(): String {
                return "UserBean{" +
                        "avatar='" + avatar + '\''.toString() +
                        ", sex=" + sex +
                        ", geocode=" + geocode +
                        ", uid=" + uid +
                        ", username='" + username + '\''.toString() +
                        ", grade=" + grade +
                        ", newGrade=" + newGrade +
                        '}'.toString()
            }
        }

        class BlockInfoBean {

            var expiredTime: Int = 0
            var roomId: Int = 0

            override fun toString(): String {
                return "BlockInfoBean{" +
                        "expiredTime=" + expiredTime +
                        ", roomId=" + roomId +
                        '}'.toString()
            }
        }

        /**
         * Holds four Int values, each 0 until set, all printed in declaration order.
         */
        class AuthorityBean {

            var kickOut: Int = 0
            var blockOneHour: Int = 0
            var blockForever: Int = 0
            var setManager: Int = 0

            override fun toString(): String {
                return "AuthorityBean{" +
                        "kickOut=" + kickOut +
                        ", blockOneHour=" + blockOneHour +
                        ", blockForever=" + blockForever +
                        ", setManager=" + setManager +
                        '}'.toString()
            }
        }

        class FollowInfoBean {

            var fansCount: Int = 0
            var followsCount: Int = 0
            /**
             * Printed under the label isFollow.
             */
            var isIsFollow: Boolean = false

            override fun toString(): String {
                return "FollowInfoBean{" +
                        "fansCount=" + fansCount +
                        ", followsCount=" + followsCount +
                        ", isFollow=" + isIsFollow +
                        '}'.toString()
            }
        }
    }

    /**
     * Printing data calls DataBean.toString, so the whole nested tree comes out as one string. The
     * message is quoted, and a null message shows as 'null'.
     */
    override fun toString(): String {
        return "UserCardBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\''.toString() +
                '}'.toString()
    }
}
