/*
 * Shows a modal roulette spin that lands on a chosen prize and reports it. The pool list and the
 * winning award id arrive in the arguments bundle; onViewCreated fills the RouletteLayout with one
 * item view per pool entry, records the winning index and starts the spin on it. When the spin
 * ends, a prize with a non-zero type first plays a 750 ms star-light animation, while a zero-type
 * or missing prize skips it. Both paths hand the item to the result listener and then dismiss.
 * onResume and onPause forward to the layout, and onDestroyView stops the star timer.
 */
package com.selviren.liveroom.module.live.common.roulette;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.view.roulette.RouletteLayout;

import java.util.List;

public class RouletteDialog extends AppCompatDialogFragment {
    public static final String ARG_POOL = "pool";
    public static final String ARG_REWARD_ID = "rewardId";
    private static final int STAR_ANIM_DURATION = 750; // ms

    private RouletteLayout rouletteLayout;
    private List<RoulettePoolItem> poolItems;

    /**
     * Stays 0 when no pool entry matches the reward id, so the spin then lands on the first item.
     */
    private int rewardIndex = 0;
    private SimpleDraweeView gifView;
    private View starLayer;
    private IRouletteResultListener listener;
    private ValueAnimator animator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_roulette, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.color.roulette_dialog_bg);
        // Together with setCancelable(false), neither an outside touch nor the back key closes the
        // dialog, so it ends only after a result is delivered.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rouletteLayout = (RouletteLayout) view.findViewById(R.id.rouletteLayout);
        gifView = (SimpleDraweeView) view.findViewById(R.id.gifView);
        starLayer = view.findViewById(R.id.starLayer);
        // The arguments must be read first, because the item views and rewardIndex set there are
        // what the layout and startAnimator use.
        setupArguments();
        setupGifView();
        setupRouletteLayout();
        rouletteLayout.startAnimator(rewardIndex);
    }

    private void setupRouletteLayout() {
        rouletteLayout.setRouletteListener(new RouletteLayout.IRouletteListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                RoulettePoolItem reward = getRewardItem();
                if (reward!=null && reward.getType() != 0) {
                    performRewardAnim();
                } else {
                    performResultListener(reward);
                }
            }
        });
    }

    /**
     * Dismisses with state loss allowed, since this callback can arrive after the host has saved
     * its state.
     */
    private void performResultListener(RoulettePoolItem reward) {
        if (listener != null) {
            listener.onResult(reward);
        }
        dismissAllowingStateLoss();
    }

    // 点亮中奖道具后， 背景出现星光动画
    private void performRewardAnim() {
        // An int animator from 0 to 1 serves as a 750 ms timer: its end, not any animated value,
        // triggers the result.
        animator = ValueAnimator.ofInt(0, 1).setDuration(STAR_ANIM_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RoulettePoolItem reward = getRewardItem();
                performResultListener(reward);

            }
        });
        animator.start();
        // Starts the frame animation inside starLayer's layered background on the first draw after
        // the view becomes visible, then removes itself so it runs only once.
        starLayer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                LayerDrawable drawable = (LayerDrawable) starLayer.getBackground();
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable.findDrawableByLayerId(R.id.starLayer);
                animationDrawable.start();
                starLayer.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        starLayer.setVisibility(View.VISIBLE);
    }

    private void setupArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(ARG_POOL)) {
            poolItems = (List<RoulettePoolItem>) arguments.getSerializable(ARG_POOL);
        }
        rouletteLayout.removeAllViews();

        if (poolItems != null) {
            // The id was stored as a boxed Integer by putSerializable, which getInt reads back; -1
            // is used when the key is absent. If several entries share the id, the last one wins.
            int rewardId = arguments.getInt(ARG_REWARD_ID, -1);
            for (int i = 0; i < poolItems.size(); i++) {
                if (poolItems.get(i).getAwardId() == rewardId) {
                    rewardIndex = i;
                }
                RoulettePoolItem item = poolItems.get(i);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_roulette_item, rouletteLayout, false);
                RouletteItemHolder holder = new RouletteItemHolder(view);
                holder.bindData(item.getIcon(), item.getName(), item.getCount());
                rouletteLayout.addView(view);
            }
        }


    }

    private RoulettePoolItem getRewardItem() {
        // Example: with an empty pool, rewardIndex 0 is out of range, so null is returned and
        // onEnd reports null without the star animation.
        if (rewardIndex >=0 && rewardIndex < poolItems.size()) {
            return poolItems.get(rewardIndex);
        }
        return null;
    }

    private void setupGifView() {
        // Fresco loads the GIF from a drawable resource URI and plays it automatically.
        String gifUri = "res:///" + R.drawable.gif_roulette;
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(gifUri).setAutoPlayAnimations(true).build();
        gifView.setController(controller);
    }

    public void setResultListener(IRouletteResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        rouletteLayout.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        rouletteLayout.pause();
    }

    @Override
    public void onDestroyView() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise deliver a result and dismiss while the view is being torn down.
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDestroyView();
    }

    public interface IRouletteResultListener{
        void onResult(RoulettePoolItem reward);
    }
}
