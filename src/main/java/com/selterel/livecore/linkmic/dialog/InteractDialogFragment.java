/*
 * Shows the details of one interaction item and lets the user send a link-mic invite for it. The
 * item and the surrounding UserInterActData are passed as serializable arguments. initData binds
 * the item into the title, subtitle, a price line with an optional medal requirement, and the gift
 * image. The send tap is routed to InteractDialogPresenter, which calls dismissDialog when the
 * invite finishes. An agreement checkbox enables the send button and stores its state in
 * preferences.
 */
package com.selterel.livecore.linkmic.dialog;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.views.medal.MedalView;
import com.selterel.livearch.fragment.dialog.MvpDialogFragment;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.livecore.R;
import com.selterel.livecore.gift.GiftManager;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.linkmic.InteractDialogView;
import com.selterel.livecore.linkmic.data.InteractDialogPresenter;
import com.selterel.livecore.utils.AndroidSpan;
import com.selterel.livecore.utils.ViewDrawableSpan;
import com.selterel.basedomain.entity.clean.UserInterActData;
import com.selterel.livenet.bean.UserInterActItem;
import com.selterel.tga.data.AppDataStore;
import com.selterel.utils.android.MemoryCache;

public class InteractDialogFragment extends MvpDialogFragment implements LifecycleObserver, View.OnClickListener, InteractDialogView {

    ImageView imageView;
    TextView titleView;
    TextView subtitleView;
    TextView priceView;
    CheckBox agreeCheck;
    Button sendButton;

    /**
     * The activity's lifecycle, or null when the activity is not a LifecycleRegistryOwner. In that
     * case the presenter is built with null.
     */
    private LifecycleRegistry lifecycleRegistry;

    /**
     * Both are filled from the arguments in initData. A null item blocks sending, and a null data
     * gives the explain dialog an empty description.
     */
    private UserInterActItem item;
    private UserInterActData data;
    /**
     * bundle 里面的key
     */
    private static String itemKey = "key_item";
    private static String dataKey = "key_data";
    /**
     * The preference stores the inverse of the checkbox: true means the box was last unchecked.
     */
    private String guideKey = "key_sp_linkmic_guide";

    public static InteractDialogFragment newInstance(UserInterActItem item, UserInterActData data) {

        Bundle args = new Bundle();
        InteractDialogFragment fragment = new InteractDialogFragment();
        args.putSerializable(itemKey, item);
        args.putSerializable(dataKey, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Presenter createPresenter() {
        // Called by the base class during super.onCreate to build the presenter that onClick later
        // casts to InteractDialogPresenter.
        return buildPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.live_core_interact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the lifecycle must be known before the presenter is built in super.onCreate
        registerLifecycle();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (lifecycleRegistry != null) {
            lifecycleRegistry.removeObserver(this);
        }
        super.onDestroy();
    }

    private void registerLifecycle() {
        // Observes the host activity's lifecycle. The observer is removed in onDestroy before the
        // base teardown.
        if (getActivity() instanceof LifecycleRegistryOwner) {
            lifecycleRegistry = ((LifecycleRegistryOwner) getActivity()).getLifecycle();
            lifecycleRegistry.addObserver(this);
        }
    }

    protected InteractDialogPresenter buildPresenter() {
        return new InteractDialogPresenter(lifecycleRegistry, this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.img_close).setOnClickListener(this);
        view.findViewById(R.id.tv_explain).setOnClickListener(this);
        sendButton = view.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        imageView = view.findViewById(R.id.img_pic);
        titleView = view.findViewById(R.id.tv_title);
        subtitleView = view.findViewById(R.id.tv_subTitle);
        agreeCheck = view.findViewById(R.id.cb_agree);
        priceView = view.findViewById(R.id.tv_price);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Checking the box enables sending and stores false, and unchecking disables it and stores
        // true. For example, after an uncheck the next dialog reads true and starts unchecked with
        // sending disabled.
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sendButton.setEnabled(isChecked);
                AppDataStore.getInstance().getPreferenceStore().put(guideKey, !isChecked);
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            item = (UserInterActItem) arguments.getSerializable(itemKey);
            data = (UserInterActData) arguments.getSerializable(dataKey);
            bindItem(item);
        }
        // A preference value of true starts the box unchecked with send disabled. Otherwise the
        // box starts checked with send enabled.
        boolean hasGuide = AppDataStore.getInstance().getPreferenceStore().getBoolean(guideKey);
        agreeCheck.setChecked(!hasGuide);
        sendButton.setEnabled(hasGuide ? false : true);
    }

    private void bindItem(UserInterActItem item) {
        if (item == null) {
            return;
        }
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getDescription());

        // The cost is shown multiplied by 100 and rounded, e.g. 1.234 shows "123". A cost of 0
        // or less adds no price text.
        double costValue = item.getCostValue();
        AndroidSpan androidSpan = new AndroidSpan();
        if (costValue > 0) {
            androidSpan.appendColorText(String.valueOf(Math.round(costValue * 100)), Color.parseColor("#FF8800"))
                    .appendImage(" ", getContext(), R.drawable.ic_longbi)
                    .appendText("/次");
        }

        // A medal requirement is added only for a level above 0. The medal view is rendered to a
        // bitmap to measure it, and the bitmap is used only if it exists and has not been
        // recycled.
        UserInterActItem.Medal medal = item.getMedal();
        if (medal != null && medal.getLevel() > 0) {
            MedalView medalView = new MedalView(getContext());
            medalView.setMedalText(medal.getName());
            medalView.setMedalResource(medal.getLevel());
            Bitmap medalBitmap = MemoryCache.getBitmapFromView(medalView);
            if (medalBitmap != null && !medalBitmap.isRecycled()) {
                int width = medalBitmap.getWidth();
                // The span is drawn at 90% of the bitmap height, truncated: a 40 px bitmap gives
                // 36.
                int height = (int) (medalBitmap.getHeight() * 0.9);
                ViewDrawableSpan drawableSpan = new ViewDrawableSpan(medalView, width, height);
                androidSpan.appendText("  要求: ")
                        .appendDrawable(" ", drawableSpan);
            }
        }

        priceView.setText(androidSpan.getBuilder());

        // The gift image is looked up by item name and shown only when the gift is known and the
        // image view is a SimpleImageView.
        Gifts gifts = GiftManager.getInstance().getGift(item.getItemName());
        if (gifts != null && imageView instanceof SimpleImageView) {
            ImageLoader2.displayImage(gifts.getImageUrl(), (SimpleImageView) imageView, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_explain) {
            if (getContext() instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) getContext();
                // The description dialog opens only when the context is a FragmentActivity, and it
                // falls back to an empty text when data is null.
                InteractDescDialog.newInstance(data != null ? data.getInteractiveDes() : "").show(activity.getSupportFragmentManager(), "");
            }
        } else if (id == R.id.btn_send) {
            // Taps do nothing without an item. Repeated taps while an invite is pending are
            // handled by the presenter's sending flag.
            if (item != null) {
                ((InteractDialogPresenter) presenter).sendInvite(item);
            }
        }
    }

    @Override
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
