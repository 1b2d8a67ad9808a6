package com.selterel.tga.clean.sportsroom;

import android.support.v4.app.Fragment;

/**
 * For 竞猜
 */
public class QuizFragment extends Fragment {

    /**
     * Android recreates fragments through a public no-argument constructor.
     */
    public QuizFragment() {
    }
}
