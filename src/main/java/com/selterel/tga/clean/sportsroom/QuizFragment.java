/*
 * An empty Fragment with a no-argument constructor and no other behavior.
 */
package com.selterel.tga.clean.sportsroom;

import androidx.fragment.app.Fragment;

/**
 * For 竞猜
 */
public class QuizFragment extends Fragment {

    public QuizFragment() {
    }
}
