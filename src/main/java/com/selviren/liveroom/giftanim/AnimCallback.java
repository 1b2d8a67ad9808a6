/*
 * Generic two-way callback: result delivers a value of type T, fail reports failure without
 * details.
 */
package com.selviren.liveroom.giftanim;

public interface AnimCallback<T> {
    void result(T data);

    void fail();
}
