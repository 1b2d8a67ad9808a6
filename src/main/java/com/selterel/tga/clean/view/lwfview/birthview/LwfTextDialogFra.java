/*
 * Shows a list of strings one at a time in a TextSwitcher, moving to the next every three seconds,
 * and then tells a listener it is done. The list arrives through the fragment arguments:
 * initComponent has QtLwfTextDialogFra copy it into danmuList, initView sets up the switcher's
 * white, centred text views, and initData starts an Rx interval that walks index through the list.
 * The subscription is shared state: each new start cancels the old one, and onDestroyView cancels
 * it so no ticks arrive once the view is gone.
 */
package com.selterel.tga.clean.view.lwfview.birthview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerFragment;
import com.selterel.tga.clean.dagger.component.AppComponent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LwfTextDialogFra extends DaggerFragment<AppComponent> {
    public static final String TAG = LwfTextDialogFra.class.getSimpleName();
    @BindView(R.id.textSwitcher)
    TextSwitcher textSwitcher;
    private OnCompleteListener listener;
    private Subscription subscription;
    /**
     * Position of the next string to show; only onNext advances it, and nothing resets it.
     */
    private int index;
    List<String> danmuList;

    @Override
    public void initComponent() {
        // Fills danmuList from the arguments bundle; without it startSwitching sees null and
        // completes at once.
        QtLwfTextDialogFra.bindFragment(this);
        buildSubComponent()
                .inject(this);

    }

    @Override
    protected void initView(View rootView) {
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(activity);
                textView.setTextSize(16);
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                textView.setShadowLayer(3, 0, 0, getResources().getColor(R.color.color_birth_text_s));
                return textView;
            }
        });
        textSwitcher.setText("");
    }

    @Override
    protected void initData() {
        startSwitching(danmuList);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_lwftext;
    }

    private void startSwitching(List<String> danmuList) {
        // A missing or empty list ends at once: the listener fires and no text is shown.
        if (danmuList == null || danmuList.size() == 0) {
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The first tick comes after 3000 ms rather than at once, so the first string appears
        // three seconds after start. onBackpressureLatest drops stale ticks if the main thread
        // falls behind.
        subscription = Observable.interval(3000, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Ticks can arrive after the binding has cleared textSwitcher, so they are
                        // ignored then.
                        if (textSwitcher == null) {
                            return;
                        }
                        // With three strings, ticks 1 to 3 show indices 0 to 2, and the fourth
                        // tick finds index 3 > 2, so it stops the timer and calls the listener.
                        // The last string therefore stays up for one full interval.
                        if (index > danmuList.size() - 1 && subscription != null) {
                            subscription.unsubscribe();
                            if (listener != null) {
                                listener.onComplete();
                            }
                        } else {
                            textSwitcher.setText(danmuList.get(index));
                            index++;
                        }
                    }
                });
    }

    public interface OnCompleteListener {
        void onComplete();
    }


    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }
}
