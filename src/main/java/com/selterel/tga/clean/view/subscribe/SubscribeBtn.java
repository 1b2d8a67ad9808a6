/*
 * Custom follow button view: an injected presenter holds the subscribe logic, and this layout
 * renders the state the presenter reports. Attributes read in parseAttributes pick the layout, the
 * two labels and which view takes clicks. Inflating binds the text and count views, and initData
 * attaches a throttled click stream that calls the presenter. The presenter calls back through
 * setSubscribeState, setSubCount, showToast and navigateToLogin. setSubInfo and the other setters
 * push user, room, follow and count data into the presenter, so injection must happen before any
 * method that uses the presenter without a null check.
 */
package com.selterel.tga.clean.view.subscribe;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * 订阅按钮
 */

public class SubscribeBtn extends DaggerRelativeLayout implements SubscribePresenter.SubscribeView {

    @Inject
    LoginNavigator loginRouter;

    /**
     * Layout resource from the layout_content attribute, returned by getLayout; it is 0 when the
     * attribute is absent.
     */
    private int layoutId;

    private String subText;
    private String subscribedText;
    /**
     * When true, clicks are taken only from the text view rather than from the whole button.
     */
    private boolean textOnlyClick;
    private TextView subTextView;
    private TextView subCountView;
    private OnSubChangeListener changeListener;
    @Inject
    SubscribePresenter presenter;
    /**
     * Labels indexed by followStatus 0, 1 and 2; they are applied only while openStatus is on.
     */
    private String[] statusTexts = {"关注", "已关注", "互相关注"};
    private boolean openStatus = false;

    /**
     * Called at the end of every setSubscribeState call with the same hasSub and needToast values,
     * so a reset or setSubInfo also notifies it.
     */
    public interface OnSubChangeListener {
        void onSubStateChanged(View view, boolean hasSub, boolean needToast);
    }

    public SubscribeBtn(Context context) {
        super(context);
    }

    public SubscribeBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SubscribeBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initData() {
        super.initData();

        // Click source: the text view if textOnlyClick is set, otherwise the button itself when it
        // has no children, otherwise its first child. If the text view was not found, no click
        // handler is attached.
        View view = null;
        if (textOnlyClick) {
            view = subTextView;
        } else if (getChildCount() == 0) {
            view = this;
        } else {
            view = getChildAt(0);
        }

        if (view != null) {
            //1秒内只响应第一次点击
            com.jakewharton.rxbinding.view.RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                    presenter.onSubscribeClick();
                }
            });
        }

    }

    @Override
    public ViewComponent injectDependencies(final ComponentBuilder2 builder) {
        // Builds the view component and injects loginRouter and presenter into this view;
        // createComponent delegates here.
        ViewComponent viewComponent = builder.build();
        viewComponent.inject(this);

        return viewComponent;
    }

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        return injectDependencies(builder);
    }

    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }

    @Override
    public SubscribePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void parseAttributes(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super.parseAttributes(context, attrs, defStyleAttr);
        // Empty or missing texts fall back to string resources, and the array is recycled only
        // after every value has been copied out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubscirbeButton);

        layoutId = typedArray.getResourceId(R.styleable.SubscirbeButton_layout_content, 0);
        subText = typedArray.getString(R.styleable.SubscirbeButton_sub_text);
        textOnlyClick = typedArray.getBoolean(R.styleable.SubscirbeButton_textOnly_click, false);
        if (TextUtils.isEmpty(subText))
            subText = getResources().getString(R.string.btn_text_subecribe);

        subscribedText = typedArray.getString(R.styleable.SubscirbeButton_subbed_text);
        if (TextUtils.isEmpty(subscribedText))
            subscribedText = getResources().getString(R.string.btn_text_already_subecribed);

        typedArray.recycle();
    }

    @Override
    protected int getLayout() {
        return layoutId;
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        // findViewById returns null when the layout has no such id; setSubCount skips the count
        // view in that case.
        subTextView = (TextView) findViewById(R.id.tv_sub_txt);
        subCountView = (TextView) findViewById(R.id.tv_sub_count);
    }

    /**
     * This forwarder and setSubSuccessText do nothing until injection has set the presenter.
     */
    public void setSubscribing(boolean subscribing) {
        if (presenter != null) {
            presenter.setSubscribing(subscribing);
        }
    }

    public void setSubSuccessText(String text) {
        if (presenter != null) {
            presenter.setSubSuccessText(text);
        }
    }

    /**
     * Only stores the flag; it takes effect on the next setSubscribeState call.
     */
    public void setOpenStatusText(boolean openStatus) {
        this.openStatus = openStatus;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Repeats the lookups for children declared in XML, then sets up the click stream once
        // those children exist.
        subTextView = (TextView) findViewById(R.id.tv_sub_txt);
        subCountView = (TextView) findViewById(R.id.tv_sub_count);
        initData();
    }


    @Override
    public void setSubscribeState(boolean needToast, final boolean hasSubscribe, int followStatus) {
        LogUtil2.log("setSubscribe");
        // The selected state of both the button and its text mirrors hasSubscribe, and the label
        // switches between the subscribed and unsubscribed text.
        if (hasSubscribe) {
            this.setSelected(true);
            subTextView.setText(subscribedText);
            subTextView.setSelected(true);
        } else {
            this.setSelected(false);
            subTextView.setSelected(false);
            subTextView.setText(subText);
        }
        if (openStatus) {
            //要开启后才能显示互相关注文本
            if (followStatus >= 0 && followStatus < 3) {
                subTextView.setText(statusTexts[followStatus]);
            }
        }
        if (changeListener != null) {
            changeListener.onSubStateChanged(this, hasSubscribe, needToast);
        }
        // The presenter's flag is updated last, after the listener has already seen the new state.
        presenter.setHasSubscribe(hasSubscribe);
    }

    public SubInfo getSubInfo() {
        return presenter.getSubInfo();
    }

    public void setSubInfo(SubInfo subInfo) {
        // Order matters: the ids and follow status reach the presenter first, the count is then
        // resolved against the presenter's stored SubInfo, and the visual state is applied last
        // without a toast.
        setUserId(subInfo.getUserId());
        setRoomId(subInfo.getRoomId());
        setFollowStatus(subInfo.getFollowStatus());
        updateSubCount(subInfo.getSubCount(), subInfo.getChangedCount());
        setSubscribeState(false, subInfo.isHasSub(), subInfo.getFollowStatus());
    }

    public void setUserId(int userId) {
        presenter.setUserId(userId);
    }

    public void setRoomId(String roomId) {
        presenter.setRoomId(roomId);
    }

    public void setAliaName(String name) {
        presenter.setAliaName(name);
    }


    public void updateSubCount(int newCount, int changed) {
        SubInfo subInfo = presenter.getSubInfo();
        int sunCnt = newCount;
        // A newCount of -1 means a delta: e.g. -1 with changed 1 and a stored count of 10 gives
        // 11. With changed 0 or no stored SubInfo, -1 passes through unchanged and setSubCount
        // ignores it.
        if (newCount == -1 && changed != 0 && subInfo != null) {
            sunCnt = changed + subInfo.getSubCount();
        }
        setSubCount(sunCnt);
    }

    @Override
    public void setSubCount(int subCount) {
        // Negative counts are dropped, so neither the presenter nor the count text changes.
        if (subCount >= 0) {
            presenter.setSubCount(subCount);
            if (subCountView != null)
                subCountView.setText(StringUtil.formatCount(subCount));
        }
    }

    @Override
    public void showToast(String msg) {
        DialogUtil.showToast(getContext(), msg);
    }

    @Override
    public void navigateToLogin() {
        loginRouter.startLogin(getContext());
    }


    public void setReportTag(String tag) {
        presenter.setReportTag(tag);
    }

    public void reset() {
        // Shows a zero count and the unsubscribed look first, then lets the presenter reset its
        // own state.
        setSubCount(0);
        setSubscribeState(false, false,0);
        presenter.reset();
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one, and null removes it.
     */
    public void setOnSubChangeListener(OnSubChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setFollowStatus(int followStatus) {
        presenter.setFollowStatus(followStatus);
    }

}
