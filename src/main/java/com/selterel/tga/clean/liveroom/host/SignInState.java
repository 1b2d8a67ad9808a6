package com.selterel.tga.clean.liveroom.host;

/**
 * The viewer's clock-in at the host's room, as the head's clock-in button shows it.
 */
public class SignInState {
    public boolean showSignIn;
    public boolean signed;
    public boolean showCount;
    public int count;
    public String userId;
}
