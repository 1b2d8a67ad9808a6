/*
 * Test screen that hosts a GamePlayerFragment playing a fixed stream and uses a seek bar to jump
 * through it. onCreate starts method tracing, wires the seek bar, adds the player fragment, and
 * finally opens LiveActivity on top of this screen.
 */
package com.selterel.lzroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selterel.lzroom.game.playcontrol.GamePlayerFragment;
import com.selterel.tga.clean.liveroom.LiveActivity;

public class VideoTestActivity extends FragmentActivity {

    SeekBar seekBar;
    TextView stateText;
    Button playButton;
    GamePlayerFragment playerFragment;


    /**
     * Only releasing the thumb seeks, so dragging does not fire a seek for every progress step.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (playerFragment != null) {
                // Progress runs 0 to 1000; dividing by 10 truncates it to a whole percent, which
                // is scaled by the duration and divided by 100. Example: progress 555 gives 55,
                // and with a duration of 200000 ms that is 55 * 200000 / 100 = 110000 ms.
                int currentProgress = (int) (seekBar.getProgress() / 10 * playerFragment.getDuration()) / 100;
                playerFragment.seek(currentProgress);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts recording a method trace from this point in onCreate.
        Debug.startMethodTracing();
        setContentView(R.layout.activity_test);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        stateText = (TextView) findViewById(R.id.tv_state);
        playButton = (Button) findViewById(R.id.btnPlay);

        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // A maximum of 1000 gives steps of a tenth of a percent, but the seek maths keeps only
        // whole percents.
        seekBar.setMax(1000);
        seekBar.setProgress(0);


        playerFragment = GamePlayerFragment.newInstance("http://gslb.miaopai.com/stream/DL44MdyvivViKTQxzJZX3raspEO-0Sh4.mp4");
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, playerFragment)
                .commitAllowingStateLoss();
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Launched last in onCreate, so this screen stays beneath LiveActivity in the back stack.
        startActivity(new Intent(this, LiveActivity.class));
    }


}
