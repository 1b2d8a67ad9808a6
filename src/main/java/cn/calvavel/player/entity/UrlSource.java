package cn.calvavel.player.entity;

/**
 * A stream address to play; a player reports it back as the source of an error.
 */
public class UrlSource extends PlayerError {

    public UrlSource(String url) {
        super(url, null);
    }
}
