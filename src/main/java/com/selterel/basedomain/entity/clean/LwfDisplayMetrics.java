/*
 * Holds layout and resource settings for one gift effect animation: where it sits on screen in
 * portrait and landscape, its frame size, the animation file path, delay, randomness and optional
 * text overlay. Placement is computed from multiplier and offset pairs against the layout size.
 * clone copies only the top-level object, so the nested beans stay shared with the copy.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * desc: lwf 礼物动效布局属性
 */
public class LwfDisplayMetrics implements Serializable, Cloneable{

    public String tag;
    public boolean overlay;
    public boolean defAnim;
    public String boxId;//0:不是限时礼物，或者动效礼物 >0:限时礼物动效礼物 box礼盒id
    /**
     * 根据iosEdges 解析出来的
     */
    public EdgesBean edges;

    public IOSEdgesBean iOSEdgesH;
    public IOSEdgesBean iOSEdgesV;
    public DisplayFrameBean displayFrame;
    public OrignFramBean orignFram;
    public String lwfPath;
    public int delay;
    public boolean random;

    public String textImgName;
    public String texPath;
    public String textFontSize;
    public boolean isFromAsset;

    //clone depth 1
    @Override
    public Object clone() throws CloneNotSupportedException {
         // Object.clone copies field references, so changing a nested EdgesBean or
         // DisplayFrameBean through the clone also changes it in the source.
         return super.clone();
    }

    public static class EdgesBean implements Serializable{
        public SizeBean left;
        public SizeBean right;
        public SizeBean top;
        public SizeBean bottom;

        //(layoutWidth / 2) * multiby + offset
        public SizeBean centerX;
        //(layoutHeight / 2) * multiby + offset
        public SizeBean centerY;
    }

    /**
     * Example: layoutWidth 1080, portMultiby 0.5 and portOffset 10 give 1080*0.5+10 = 550 for an
     * edge. For centerX the half width is used, giving (1080/2)*0.5+10 = 280.
     */
    public static class SizeBean implements Serializable{
        /**
         *  callX=layoutWidth * multiby + offset
         */
        public float portMultiby, landMultiby;
        public int portOffset, landOffset;
    }

    public static class DisplayFrameBean implements Serializable{
        public PaddingBean width;
        public PaddingBean height;
    }

    public static class IOSEdgesBean implements Serializable{
        private PaddingBean left;
        private PaddingBean right;
        private PaddingBean top;
        private PaddingBean bottom;
        private PaddingBean centerX;
        private PaddingBean centerY;
    }

    /**
     * One axis value worked out as a size times multiby plus offset, with no separate portrait and
     * landscape values.
     */
    public static class PaddingBean implements Serializable{
        public float multiby;
        public int offset;
    }

    public static class OrignFramBean implements Serializable{
        public int width;
        public int height;
    }
}
