/*
 * Models a room recommendation response as nested serializable beans: a message plus a DataBean,
 * whose two nullable lists, et and ad, share the ItemsBean type. Each nested class implements
 * Serializable so the whole tree serializes together.
 */
package com.selterel.livenet.bean

import java.io.Serializable

/**
 * Description：房间推荐bean
 */
class RoomAdvertBean : Serializable {

    var data: DataBean? = null
    var message: String? = null

    class DataBean : Serializable {
        var et: List<ItemsBean>? = null
        var ad: List<ItemsBean>? = null

        /**
         * Must stay Serializable because DataBean's lists hold it; a non-serializable field added
         * here would make serializing the whole RoomAdvertBean throw.
         */
        class ItemsBean : Serializable{
            var enabled: Int = 0
            var status: Int = 0
            var commonType: String? = null
            var id: Int = 0
            var materialUrls: List<String>? = null
            var targetUrl: String? = null //点击跳哪里
            var targetUrlDesc: String? = null
            var name: String? = null
            var platfrom: String? = null
            var platfromVal: String? = null
            var closedAnewOpen: Int = 0
            var monitorCode: String? = null
            var roomCategory: String? = null
            var gameCategory: String? = null
            var roomIds: String? = null
            var remarks: String? = null
            var opt: String? = null
            var showCountdown:Boolean = false //是否显示倒计时
            var createdTime: String? = null
            var createdUserName: String? = null
            var lastChanged: String? = null
            var lastChangeUserName: String? = null
            /**
             * Start and end times are kept as raw strings and are not parsed anywhere in this
             * class.
             */
            var startTime: String? = null
            var endTime: String? = null
        }
    }
}
