package com.selviren.liveroom.operation;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * What a jump (JumpModel) needs: the style of the jump, its parameters and the activity to start
 * from.
 */
public interface JumpService {
    String getJumpStyle();

    Map<String, String> getJumpParams();

    FragmentActivity getCurrentActivity();
}
