/*
 * Hosts the challenge fragment as ordinary page content instead of a dialog. After bindArgs, the
 * userId field is passed to newInstance, and the fragment is added to mainContainer with
 * showsDialog off. The fragment's back click calls onBack, which finishes the activity.
 */
package com.selterel.tga.clean.challenges;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.selterel.tga.R;

public class ChallengeMissionActivity extends AppCompatActivity implements ChallengeDialogFragment.ChallengeDialogListener {

    int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_mission);
        QtChallengeMissionActivity.bindArgs(this);

        ChallengeDialogFragment fragment = ChallengeDialogFragment.newInstance(this.userId);
        // With showsDialog off, the fragment skips its own dismiss and window sizing.
        fragment.setShowsDialog(false);
        getSupportFragmentManager().beginTransaction().add(R.id.mainContainer, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBack() {
        finish();
    }
}
