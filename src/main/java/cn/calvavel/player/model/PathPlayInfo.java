package cn.calvavel.player.model;

/**
 * A source the player finds by its path (the video's id with its vendor).
 */
public class PathPlayInfo {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
