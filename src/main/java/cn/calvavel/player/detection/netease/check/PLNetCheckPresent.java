package cn.calvavel.player.detection.netease.check;

/** The stream check's subject: the address the live is pushed to, set before each stream report. */
public class PLNetCheckPresent {

    private static final PLNetCheckPresent instance = new PLNetCheckPresent();

    public String streamUrl;

    public static PLNetCheckPresent getInstance() {
        return instance;
    }
}
