/*
 * Holds shared constant strings for the live room: a room type label, a VIA value, a filter key
 * and two sample JSON push messages. Every field except roomType is final.
 */
package com.selviren.liveroom.utils;

/**
 * 常量配置
 */

public class Constants {
    /**
     * Not final, so any code may reassign it at run time, and every later reader sees the new
     * value.
     */
    public static String roomType = "YoyoRoom";
    public static final String VIA = "2";
    public static final String YOYO_PRIVATE_FILTER = "selterel_yoyo_private_tip_filter";

    /**
     * A sample push message of type rollweekstar, written as a JSON string literal whose msg
     * object holds item, combo, cost, sender user and room fields. The mixed tabs and spaces are
     * ordinary JSON whitespace and do not affect parsing.
     */
    public static final String test_headline_weekstar = "{\n" +
            "    \"type\": \"rollweekstar\",\n" +
            "    \"msg\": {\n" +
            "        \"itemType\": \"rose\",\n" +
            "\t\t\"content\": \"黄瓜\",\n" +
            "        \"time\": \"/Date(1499396127918+0800)/\",\n" +
            "        \"number\": 1,\n" +
            "        \"combo\": 1,\n" +
            "        \"comboId\": 34,\n" +
            "\t\t\"position\": \"headline\",\n" +
            "\t\t\"moneyCost\": 50,\n" +
            "        \"user\": {\n" +
            "            \"avatar\": \"http://img.example/content/images/avatar-default-info.jpg\",\n" +
            "            \"sex\": 1,\n" +
            "            \"geocode\": 0,\n" +
            "            \"uid\": 67711444,\n" +
            "            \"username\": \"示例用户\",\n" +
            "            \"grade\": 17,\n" +
            "            \"newGrade\": 58\n" +
            "        },\n" +
            "        \"vipType\": 0,\n" +
            "        \"guardType\": 1,\n" +
            "        \"isYearGuard\": true,\n" +
            "\t\t\"roomId\": 1166736,\n" +
            "        \"roomName\": \"扯淡扯淡扯淡\",\n" +
            "        \"roomDomain\": \"扯淡扯淡扯淡\",\n" +
            "        \"ppvip\": \"\"\n" +
            "    }\n" +
            "}";

    /**
     * Carries the same msg body as test_headline_weekstar; only the top-level type differs, here
     * weekstar.
     */
    public static final String test_chat_weekstar = "{\n" +
            "    \"type\": \"weekstar\",\n" +
            "    \"msg\": {\n" +
            "        \"itemType\": \"rose\",\n" +
            "\t\t\"content\": \"黄瓜\",\n" +
            "        \"time\": \"/Date(1499396127918+0800)/\",\n" +
            "        \"number\": 1,\n" +
            "        \"combo\": 1,\n" +
            "        \"comboId\": 34,\n" +
            "\t\t\"position\": \"headline\",\n" +
            "\t\t\"moneyCost\": 50,\n" +
            "        \"user\": {\n" +
            "            \"avatar\": \"http://img.example/content/images/avatar-default-info.jpg\",\n" +
            "            \"sex\": 1,\n" +
            "            \"geocode\": 0,\n" +
            "            \"uid\": 67711444,\n" +
            "            \"username\": \"示例用户\",\n" +
            "            \"grade\": 17,\n" +
            "            \"newGrade\": 58\n" +
            "        },\n" +
            "        \"vipType\": 0,\n" +
            "        \"guardType\": 1,\n" +
            "        \"isYearGuard\": true,\n" +
            "\t\t\"roomId\": 1166736,\n" +
            "        \"roomName\": \"扯淡扯淡扯淡\",\n" +
            "        \"roomDomain\": \"扯淡扯淡扯淡\",\n" +
            "        \"ppvip\": \"\"\n" +
            "    }\n" +
            "}";


}
