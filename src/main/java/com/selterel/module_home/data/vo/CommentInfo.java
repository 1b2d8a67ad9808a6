/*
 * Plain holder for one comment's avatar, nickname and text. Each setter stores the value as given
 * and each getter returns it unchanged, with null as the default for all three.
 */
package com.selterel.module_home.data.vo;

public class CommentInfo {
   private String avatar;
    private String nickname;
    private String content;

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
