/*
 * FragmentActivity with the same lifecycle publishing as the AppCompat variant. Every callback
 * feeds its ActivityEvent into a shared BehaviorSubject that a(event) passes on to d.a. Start-side
 * events follow the super call and teardown events precede it.
 */
package com.selterel.account.base.rx;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.a_2;
import com.trello.rxlifecycle.c;
import com.trello.rxlifecycle.d;

import rx.subjects.BehaviorSubject;

public class RxFragmentActivity extends FragmentActivity implements a_2 {
    /**
     * Holds the most recent lifecycle event and replays it to anyone subscribing later.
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
        // DESTROY goes out before super.onDestroy, so subscribers tied to it finish while the
        // activity is still intact.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
