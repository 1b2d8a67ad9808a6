package com.selterel.tga.clean.event;

/** A gift reached the push room: who sent it, its contribution a piece and how many. */
public class GiftEvent {
    public final String userId;
    public final int contribution;
    public final int count;

    public GiftEvent(String userId, int contribution, int count) {
        this.userId = userId;
        this.contribution = contribution;
        this.count = count;
    }
}
