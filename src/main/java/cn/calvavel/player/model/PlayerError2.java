package cn.calvavel.player.model;

/**
 * A player's error: its code and the message shown to the user.
 */
public class PlayerError2 {

    private final int code;
    private final String message;

    public PlayerError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
