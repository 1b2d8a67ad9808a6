package com.selterel.tga.net.bean.entity;

import java.util.List;

/**
 * The devices allowed to broadcast: the lowest system version, and the device names and chips listed.
 */
public class WhiteList {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<String> os;
        private List<String> device;
        private List<String> chip;

        public List<String> getOs() {
            return os;
        }

        public List<String> getDevice() {
            return device;
        }

        public List<String> getChip() {
            return chip;
        }
    }
}
