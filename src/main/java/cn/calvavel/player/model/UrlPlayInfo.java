package cn.calvavel.player.model;

/**
 * A source played from an address: its type (2 a recorded video), the address and where to start
 * (ms).
 */
public class UrlPlayInfo {

    private int type;
    private String url;
    private long startPosition;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }
}
