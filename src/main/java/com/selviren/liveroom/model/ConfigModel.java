package com.selviren.liveroom.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.model.BaseModel;
import com.selviren.liveroom.face.FaceEntity;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.JumpStrategyRecord;
import com.selviren.liveroom.record.MedalResEntity;
import com.selviren.liveroom.record.VipConfigRecord;
import com.selviren.liveroom.record.WishListRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigModel extends BaseModel {
    public static final String GIFT_END_URL = ".png";
    public static final String GIFT_HEAD_URL = "http://img.gift-cdn.example/live/props/";
    public static final String GIFT_MIDDLE_URL = "/gift-control-b-";
    public static final String GROUP_GIFT_MIDDLE_URL = "/gift-control-l-";
    public static final String PAY_BACK_CONFIG_NAME = "finishingstorke";
    public static final String SINGER_UPGRADE_CONFIG_NAME = "newzbsj";
    public static final String SING_CONFIG_NAME = "sing";
    public static final String USER_UPGRADE_CONFIG_NAME = "newyhsj";
    public static final String WEEKSTAR_CONFIG_NAME = "weekstar";
    /**
     * Created eagerly when the class loads, and the constructor is private, so getInstance always
     * returns this same object.
     */
    private static ConfigModel instance = new ConfigModel();
    private List<GiftConfigRecord> giftConfigs;

    private JumpStrategyRecord jumpStrategyRecord;
    private List<MedalResEntity> medalResEntityList;
    private VipConfigRecord vipConfigs;
    private WishListRecord wishListRecord;

    /**
     * Cache from gift name to record, derived from giftConfigs; it is only valid while it matches
     * the current list.
     */
    private final Map<String, GiftConfigRecord> giftFoundCollection = new HashMap();
    /**
     * The three arrays run in parallel and are indexed by noble type 1 to 7; slot 0 is a
     * placeholder, which is why the getters reject any type of 0 or less.
     */
    private String[] nobleNames = new String[]{"", "剑士", "骑士", "领主", "侯伯", "君主", "王者", "帝皇"};
    private int[] nobleIconResIDs = new int[]{0, R.mipmap.icon_jianshi_135, R.mipmap.icon_qishi_135, R.mipmap.icon_lingzhu_135, R.mipmap.icon_houbo_135, R.mipmap.icon_junzhu_135, R.mipmap.icon_wangzhe_135, R.mipmap.icon_dihuang_135};
    private int[] nobleIconResIDsForCard = new int[]{0, R.mipmap.icon_noble_medal_jianshi, R.mipmap.icon_noble_medal_qishi, R.mipmap.icon_noble_medal_lingzhu, R.mipmap.icon_noble_medal_houbo, R.mipmap.icon_noble_medal_junzhu, R.mipmap.icon_noble_medal_wangzhe, R.mipmap.icon_noble_medal_dihuang};

    private ConfigModel() {
    }

    /**
     * The cache must be cleared here because getHashGiftConfig refills it only when its size is
     * zero or differs from the list's size. A new list of the same length would otherwise keep
     * serving records from the old list.
     */
    public void setGiftConfigs(List<GiftConfigRecord> giftConfigs) {
        this.giftConfigs = giftConfigs;
        this.giftFoundCollection.clear();
    }

    public List<GiftConfigRecord> getGiftConfigs() {
        return this.giftConfigs;
    }

    /**
     * Linear scan in which the first record with an equal name wins. A null or empty name, or a
     * list that was never set, gives null.
     */
    public GiftConfigRecord getGiftConfig(String name) {
        if (TextUtils.isEmpty(name) || this.giftConfigs == null) {
            return null;
        }
        for (GiftConfigRecord g : this.giftConfigs) {
            if (name.equals(g.getName())) {
                return g;
            }
        }
        return null;
    }

    /**
     * Unlike getGiftConfig, an empty name is looked up, and entries with duplicate names resolve
     * to the last one because put overwrites. The refill adds entries to the map without clearing
     * it first.
     */
    public GiftConfigRecord getHashGiftConfig(String name) {
        GiftConfigRecord giftConfig = null;
        if (!(name == null || this.giftConfigs == null)) {
            // Rebuild the name lookup when it is empty or out of sync with the list
            if (this.giftFoundCollection.size() == 0 || this.giftFoundCollection.size() != this.giftConfigs.size()) {
                for (GiftConfigRecord g : this.giftConfigs) {
                    if (!(g == null || g.getName() == null)) {
                        this.giftFoundCollection.put(g.getName(), g);
                    }
                }
            }
            giftConfig = (GiftConfigRecord) this.giftFoundCollection.get(name);
        }
        return giftConfig;
    }

    public static ConfigModel getInstance() {
        return instance;
    }

    public static String getGroupGiftImgUrl(GiftConfigRecord gift) {
        if (gift == null) {
            return "";
        }
        if (gift.getResID() > 0) {
            return "res:///" + gift.getResID();
        } else if (TextUtils.isEmpty(gift.getBannerIconLarge())) {
            return GIFT_HEAD_URL + gift.getName() + GROUP_GIFT_MIDDLE_URL + gift.getName() + GIFT_END_URL;
        } else {
            return GIFT_HEAD_URL + gift.getName() + GROUP_GIFT_MIDDLE_URL + gift.getName() + gift.getBannerIconLarge() + GIFT_END_URL;
        }
    }

    /**
     * A positive resource id takes priority, as in getGroupGiftImgUrl. The remote form uses the
     * "-b-" middle segment and always appends getNewBannerIcon, with no empty check.
     */
    public static String getGiftImgUrl(GiftConfigRecord gift) {
        if (gift == null) {
            return "";
        }
        if (gift.getResID() > 0) {
            return "res:///" + gift.getResID();
        }
        return GIFT_HEAD_URL + gift.getName() + GIFT_MIDDLE_URL + gift.getName() + gift.getNewBannerIcon() + GIFT_END_URL;
    }

    public List<VipConfigRecord.ConfigsBean> getVipIconConfigs() {
        return this.vipConfigs == null ? null : this.vipConfigs.getConfigs();
    }

    /**
     * Types 0 to 2 map to bundled drawables; any other type returns an empty string rather than
     * null.
     */
    public String getVipIconUrl(int type) {
        String url = "";
        switch (type) {
            case 0:
                return "res:///" + R.mipmap.icon_vip_no;
            case 1:
                return "res:///" + R.mipmap.icon_vip_gold;
            case 2:
                return "res:///" + R.mipmap.icon_vip_purple;
            default:
                return url;
        }
    }

    /**
     * Returns null when no VIP config is set but an empty list when the config has no emojis, so
     * callers can tell the two apart. Each emoji becomes a new FaceEntity that takes its id as the
     * name and its minVip as the VIP type.
     */
    public List<FaceEntity> getVipFaceList() {
        if (this.vipConfigs == null) {
            return null;
        }
        List<FaceEntity> list = new ArrayList();
        if (this.vipConfigs.getEmojis() == null) {
            return list;
        }
        for (VipConfigRecord.EmojisBean bean : this.vipConfigs.getEmojis()) {
            FaceEntity faceEntity = new FaceEntity();
            faceEntity.setName(bean.getId());
            faceEntity.setResUrl(bean.getResUrl());
            faceEntity.setVipType(bean.getMinVip());
            list.add(faceEntity);
        }
        return list;
    }

    /**
     * Returns the first emoji whose id equals faceId; every not-found case returns null.
     */
    public String getVipFaceUrl(String faceId) {
        if (this.vipConfigs == null) {
            return null;
        }
        if (this.vipConfigs.getEmojis() == null) {
            return null;
        }
        for (VipConfigRecord.EmojisBean bean : this.vipConfigs.getEmojis()) {
            if (bean.getId().equals(faceId)) {
                return bean.getResUrl();
            }
        }
        return null;
    }

    /**
     * A null argument is ignored and the previous config is kept, so this setter cannot clear the
     * VIP config.
     */
    public void setVipConfigs(VipConfigRecord vipConfigs) {
        if (vipConfigs != null) {
            this.vipConfigs = vipConfigs;
        }
    }

    public VipConfigRecord getVipConfigs() {
        return this.vipConfigs;
    }

    public JumpStrategyRecord getJumpStrategyRecord() {
        return this.jumpStrategyRecord;
    }

    public void setJumpStrategyRecord(JumpStrategyRecord jumpStrategyRecord) {
        this.jumpStrategyRecord = jumpStrategyRecord;
    }

    /**
     * The default is true when no strategy, data or V list is present. Once a list exists,
     * heraldry must be all digits: "12" checks whether the list contains 12, while null or "a1"
     * gives false. A digit string beyond int range makes Integer.valueOf throw.
     */
    public boolean isV(String heraldry) {
        boolean isV = true;
        if (this.jumpStrategyRecord != null) {
            JumpStrategyRecord.DataBean dataBean = this.jumpStrategyRecord.getData();
            if (!(dataBean == null || dataBean.getV() == null)) {
                if (heraldry == null || !heraldry.matches("\\d+")) {
                    isV = false;
                } else {
                    isV = dataBean.getV().contains(Integer.valueOf(heraldry));
                }
            }
        }
        return isV;
    }

    /**
     * Relies on getMedalResList, so the first call may trigger JSON loading. The result is null
     * when the list is unavailable or empty, or when no entry has this id.
     */
    public MedalResEntity getMedalTaskEntity(int id) {
        List<MedalResEntity> entities = getMedalResList();
        if (entities == null || entities.size() <= 0) {
            return null;
        }
        for (MedalResEntity entity : entities) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Only a successful parse is cached. Null JSON, or a parse exception, leaves the field null,
     * so the next call asks the agent and parses again.
     */
    public List<MedalResEntity> getMedalResList() {
        if (this.medalResEntityList != null) {
            return this.medalResEntityList;
        }
        String metalTaskJson = YoyoExt.getInstance().getYoyoAgent().getMetalTaskJson();
        if (metalTaskJson == null) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MedalResEntity objects rather than generic maps.
            this.medalResEntityList = (List) new Gson().fromJson(metalTaskJson, new TypeToken<List<MedalResEntity>>() {
            }.getType());
        } catch (Exception e) {
            this.medalResEntityList = null;
            e.printStackTrace();
        }
        return this.medalResEntityList;
    }

    /**
     * Valid types are 1 to length minus 1, which is 1 to 7 here. For example, type 3 returns the
     * third tier icon, while 0, 8 or negative values return 0.
     */
    public int getNobleIconResId(int type) {
        if (this.nobleIconResIDs == null || type <= 0 || type >= this.nobleIconResIDs.length) {
            return 0;
        }
        return this.nobleIconResIDs[type];
    }

    /**
     * Uses the same bounds as the icon lookups, and an out-of-range type gives an empty string.
     */
    public String getNobleName(int type) {
        if (this.nobleNames == null || type <= 0 || type >= this.nobleNames.length) {
            return "";
        }
        return this.nobleNames[type];
    }

    public int getNobleIconResIdForCard(int type) {
        if (this.nobleIconResIDsForCard == null || type <= 0 || type >= this.nobleIconResIDsForCard.length) {
            return 0;
        }
        return this.nobleIconResIDsForCard[type];
    }

    /**
     * Produces the same remote form as getGiftImgUrl, with the head, middle and end constants
     * written inline. It takes a raw name and suffix and has no resource-id branch.
     */
    public static String getWishGiftUrl(String name, String suffix) {
        return "http://img.gift-cdn.example/live/props/" + name + "/gift-control-b-" + name + suffix + ".png";
    }

    public WishListRecord getWishListRecord() {
        return this.wishListRecord;
    }

    public void setWishListRecord(WishListRecord wishListRecord) {
        this.wishListRecord = wishListRecord;
    }

    /**
     * Has the same effect as setWishListRecord(null).
     */
    public void clearWishList() {
        this.wishListRecord = null;
    }
}
