package com.selterel.tga.clean.commonlive.chatlist;

/**
 * 勋章图缓存的键：名称加等级
 */
class MedalKey {
    String name;
    int level;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MedalKey)) {
            return false;
        }
        MedalKey other = (MedalKey) o;
        return level == other.level && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return 31 * (name == null ? 0 : name.hashCode()) + level;
    }
}
