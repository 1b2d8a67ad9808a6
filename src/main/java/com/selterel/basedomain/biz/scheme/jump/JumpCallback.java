package com.selterel.basedomain.biz.scheme.jump;

/** Told what an app link opened (the room and its kind); the second form carries the entry's index. */
public interface JumpCallback {
    void onJumpSuccess(JumpInfo jumpInfo);

    void onJumpSuccess(JumpInfo jumpInfo, int i);
}
