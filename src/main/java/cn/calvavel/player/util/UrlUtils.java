package cn.calvavel.player.util;

/**
 * Stream addresses as the player's reports name them.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** The address without its query (the signed, per-play part), so one stream reads the same each time. */
    public static String format(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
