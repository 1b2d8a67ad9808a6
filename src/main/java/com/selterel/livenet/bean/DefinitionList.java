/*
 * Holds the parsed play-line data of a live stream: a list of line groups (Urls), each with its
 * own list of Definition entries, plus the defaults and flags read with them. EntityMapper fills
 * it from JSON and uses Format and Def to sort and name the Definition entries.
 * Def.rateLevelToDefinitionName turns a rate level into a display label, using one table for
 * lineType 1 and another for every other value.
 */
package com.selterel.livenet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播源地址，多清晰度
 */
public class DefinitionList implements Serializable {

    /**
     * Stays -1 when the parsed data has no inbandwidth key, because EntityMapper sets this field
     * only when the key is present.
     */
    private double inbandwidth = -1;
    private boolean isPtoP = false;
    /**
     * The unparsed input string, kept even when parsing fails.
     */
    private String rawData;
    /**
     * A flat list kept apart from definitions. EntityMapper never fills it.
     */
    private List<Definition> definition;
    /**
     * The line groups. EntityMapper always sets this, using an empty list when nothing parses.
     */
    private List<Urls> definitions;
    private int pushLiveStreamType;
    /**
     * EntityMapper never sets this, so it is null until a caller sets it.
     */
    private Definition curDefinition;
    private int liveSourceType;
    private int defaultLine;
    /**
     * 0 when the data has no defaultRateLevel key. EntityMapper uses 3 when the key holds a value
     * that does not parse.
     */
    private int defaultRateLevel;
    private int p2pType;

    public int getLiveSourceType() {
        return liveSourceType;
    }

    public void setLiveSourceType(int liveSourceType) {
        this.liveSourceType = liveSourceType;
    }

    public List<Urls> getDefinitions() {
        return definitions;
    }

    public void setDefinitions(List<Urls> definitions) {
        this.definitions = definitions;
    }

    public int getPushLiveStreamType() {
        return pushLiveStreamType;
    }

    public void setPushLiveStreamType(int pushLiveStreamType) {
        this.pushLiveStreamType = pushLiveStreamType;
    }

    public int getDefaultLine() {
        return defaultLine;
    }

    public void setDefaultLine(int defaultLine) {
        this.defaultLine = defaultLine;
    }

    public int getDefaultRateLevel() {
        return defaultRateLevel;
    }

    public void setDefaultRateLevel(int defaultRateLevel) {
        this.defaultRateLevel = defaultRateLevel;
    }

    public List<Definition> getDefinition() {
        return definition;
    }

    public void setDefinition(List<Definition> definition) {
        this.definition = definition;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public Definition getCurDefinition() {
        return curDefinition;
    }

    public void setCurDefinition(Definition curDefinition) {
        this.curDefinition = curDefinition;
    }

    public double getInbandwidth() {
        return inbandwidth;
    }

    public void setInbandwidth(double inbandwidth) {
        this.inbandwidth = inbandwidth;
    }

    public boolean isPtoP() {
        return isPtoP;
    }

    public void setPtoP(boolean ptoP) {
        isPtoP = ptoP;
    }

    public int getP2pType() {
        return p2pType;
    }

    public void setP2pType(int p2pType) {
        this.p2pType = p2pType;
    }


    @Override
    public String toString() {
        // Prints only the stream type, line, rate level and both lists. rawData, inbandwidth, the
        // P2P fields and curDefinition are left out.
        return "DefinitionList{" +
                ", definitions=" + definitions +
                ", pushLiveStreamType=" + pushLiveStreamType +
                ", liveSourceType=" + liveSourceType +
                ", defaultLine=" + defaultLine +
                ", defaultRateLevel=" + defaultRateLevel +
                ", definition=" + definition +
                '}';
    }

    /**
     * One play line: its line type, its stream type and the Definition entries that EntityMapper
     * sorted and named.
     */
    public static class Urls implements Serializable{
        private List<Definition> list;
        private int lineType;
        private int playLiveStreamType;

        public List<Definition> getList() {
            return list;
        }

        public void setList(List<Definition> list) {
            this.list = list;
        }

        public int getLineType() {
            return lineType;
        }

        public void setLineType(int lineType) {
            this.lineType = lineType;
        }

        public int getPlayLiveStreamType() {
            return playLiveStreamType;
        }

        public void setPlayLiveStreamType(int playLiveStreamType) {
            this.playLiveStreamType = playLiveStreamType;
        }
    }

    /**
     * One playable entry of a line. url comes from securityUrl and format from resolution;
     * EntityMapper sets name and hint afterwards.
     */
    public static class Definition implements Serializable{
        private String ext;
        private String format;
        private String name;
        private String url;
        private int rateLevel;
        private int playLiveStreamType;
        /**
         * Set only for a lone entry at rate level 1 within its format group, and null otherwise.
         */
        private String hint;

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getRateLevel() {
            return rateLevel;
        }

        public void setRateLevel(int rateLevel) {
            this.rateLevel = rateLevel;
        }

        public int getPlayLiveStreamType() {
            return playLiveStreamType;
        }

        public void setPlayLiveStreamType(int playLiveStreamType) {
            this.playLiveStreamType = playLiveStreamType;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        @Override
        public String toString() {
            return "Definition{" +
                    "ext='" + ext + '\'' +
                    ", format='" + format + '\'' +
                    ", name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", rateLevel=" + rateLevel +
                    ", playLiveStreamType=" + playLiveStreamType +
                    '}';
        }
    }

    /**
     * The ext values EntityMapper groups by. MP4 is not among the three formats it renames and
     * moves.
     */
    public static class Format {
        public static String RTMP = "rtmp";
        public static String FLV = "flv";
        public static String M3U8 = "m3u8";
        public static String MP4 = "mp4";
    }

    public static class Def {
        /**
         * 清晰度  码率等级 2:
         */
        public static final String FORMAT_COM = "普清";
        /**
         * 清晰度  码率等级 3:
         */
        public static final String FORMAT_MP4 = "高清";
        /**
         * Same text as FORMAT_MP4, so entries labelled with either look identical.
         */
        public static final String FORMAT_HD = "高清";
        /**
         * 清晰度  码率等级 4:
         */
        public static final String FORMAT_SHD = "超清";
        /**
         * 清晰度  码率等级 5:
         */
        public static final String FORMAT_FHD = "蓝光";
        /**
         * 清晰度  码率等级 1:
         */
        public static final String FORMAT_TRANSCOD = "转码";
        /**
         * 原画
         */
        public static final String FORMAT_ORIGINAL = "原画";

        /**
         * 标清
         */
        public static final String FORMAT_SD = "标清";

        /**
         * 流畅
         */
        public static final String FORMAT_MSD = "流畅";


        /**
         * 腾讯视频格式化
         */
        public static final String TVK_FORMAT_MSD = "msd";
        public static final String TVK_FORMAT_SD = "sd";
        public static final String TVK_FORMAT_HD = "hd";
        public static final String TVK_FORMAT_MP4 = "mp4";
        public static final String TVK_FORMAT_SHD = "shd";
        public static final String TVK_FORMAT_FHD = "fhd";


        /**
         * Maps a rate level to a label, and lineType picks the table. For lineType 1, levels 2 to
         * 5 give FORMAT_COM, FORMAT_HD, FORMAT_SHD and FORMAT_FHD. For any other lineType, levels
         * 1 to 4 give those same four labels. EntityMapper passes a group size as lineType, so
         * level 3 reads FORMAT_HD in a group of one but FORMAT_SHD in a group of five.
         */
        public static String rateLevelToDefinitionName(int lineType, int level) {
            String result;

            if (lineType == 1) {
                switch (level) {
                    case 3:
                        result = DefinitionList.Def.FORMAT_HD;
                        break;

                    case 2:
                        result = DefinitionList.Def.FORMAT_COM;
                        break;

                    case 4:
                        result = DefinitionList.Def.FORMAT_SHD;
                        break;

                    case 5:
                        result = DefinitionList.Def.FORMAT_FHD;
                        break;

                    // Level 1 and any unknown level, including 0, fall back to FORMAT_SD.
                    default:
                        result = DefinitionList.Def.FORMAT_SD;
                        break;
                }

            } else {
                switch (level) {
                    case 4:
                        result = DefinitionList.Def.FORMAT_FHD;
                        break;

                    case 3:
                        result = DefinitionList.Def.FORMAT_SHD;
                        break;

                    case 2:
                        result = DefinitionList.Def.FORMAT_HD;
                        break;

                    case 1:
                        result = DefinitionList.Def.FORMAT_COM;
                        break;


                    case 5:
                        result = DefinitionList.Def.FORMAT_ORIGINAL;
                        break;

                    // Unknown levels such as 0 or 6 get the same label as level 5.
                    default:
                        result = DefinitionList.Def.FORMAT_ORIGINAL;
                        break;
                }

            }

            return result;
        }
    }
}
