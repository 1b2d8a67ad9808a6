package com.selterel.livecore.emojitab;

import com.selterel.livecore.live.chatinput.BackEditText;

/**
 * Gives the emoji pages the input they write into.
 */
public interface EmojiExpressionListener {
    BackEditText getInputEditText();
}
