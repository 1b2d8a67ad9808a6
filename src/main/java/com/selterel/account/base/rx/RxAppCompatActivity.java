/*
 * Activity that pushes each lifecycle step into a BehaviorSubject, so a(event) can hand that
 * subject and the requested event to d.a. CREATE, START and RESUME are emitted after the super
 * call, while PAUSE, STOP and DESTROY are emitted before it.
 */
package com.selterel.account.base.rx;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.a_2;
import com.trello.rxlifecycle.c;
import com.trello.rxlifecycle.d;

import rx.subjects.BehaviorSubject;

public class RxAppCompatActivity extends AppCompatActivity implements a_2 {
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so late subscribers still
     * learn the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public final <T> c<T> a(ActivityEvent event) {
        return d.a(lifecycleSubject, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Emitted before super.onPause so subscribers react while the activity is still fully
        // resumed.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
