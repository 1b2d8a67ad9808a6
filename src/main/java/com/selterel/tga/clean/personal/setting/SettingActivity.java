/*
 * Settings screen made of a list of fixed actions, read from a string array, and two radio groups:
 * one for playback quality and one for player type. The player type is written straight into
 * AppDataStore preferences under "key_player_type". The quality mode is held in playerMode and
 * saved through PreferenceHelper on each change. The initial quality choice comes from the
 * asynchronous player config, whose check() call fires onCheckedChanged and so saves the mode
 * again. List clicks report analytics and then open other screens, call the presenter, or start a
 * version check whose result comes back through onVersionChecked or onVersionCheckFailed.
 */
package com.selterel.tga.clean.personal.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.biz.CheckVersionUseCase;
import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.player.BasePlayerConfigUseCase;
import com.selterel.basedomain.biz.player.PlayerConfigUseCase;
import com.selterel.basedomain.entity.clean.NewVersionInfo;
import com.selterel.basedomain.entity.clean.PlayerAllConfig;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.tga.R;
import com.selterel.tga.activity.AboutActivity;
import com.selterel.tga.activity.PrivacyPolicyActivity;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.player.PlayerModeUtil;
import com.selterel.tga.clean.update.QtUpdateActivity;
import com.selterel.tga.clean.view.ToggleButton;
import com.selterel.tga.data.AppDataStore;
import com.selterel.utils.click.ClickGuard;

import java.util.Arrays;

import javax.inject.Inject;

public class SettingActivity extends MvpActivity implements RadioGroup.OnCheckedChangeListener, CheckVersionUseCase.Callback, BaseRecyclerAdapter.OnItemClickListener {
    private static final String TAG = SettingActivity.class.getSimpleName();
    @Inject
    CheckVersionUseCase versionUseCase;
    @Inject
    SettingPresenter presenter;
    @Inject
    PlayerConfigUseCase playerConfigUseCase;
    @BindView(R.id.rcvSettingList)
    RecyclerView mSettingRecyclerView;
    @BindView(R.id.settingNestedScrollView)
    NestedScrollView mSettingNestedScrollView;

    /**
     * radio group
     */
    @BindView(R.id.rgPlayMode)
    RadioGroup mRadioGroup;
    @BindView(R.id.rgPlayer)
    RadioGroup mRgPlayer;


    private RadioButton lowerRadio, higherRadio, middleRadio;
    /**
     * Holds the mode from the loaded config, then the last mode chosen. It stays null until either
     * the config arrives or a button is checked.
     */
    private String playerMode;

    @Override
    public BasePresenter2 createPresenter() {
        return getSettingPresenter();
    }

    public SettingPresenter getSettingPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Nested scrolling is turned off on both views, so the list sits at full height and the
        // outer NestedScrollView does all the scrolling.
        mSettingRecyclerView.setNestedScrollingEnabled(false);
        mSettingRecyclerView.setHasFixedSize(true);
        mSettingNestedScrollView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mSettingRecyclerView.setLayoutManager(linearLayoutManager);
        // Row positions in onItemClick follow the order of this array, so reordering it changes
        // which action each row runs.
        String[] strings = getResources().getStringArray(R.array.setting_item_string_array);
        SettingAdapter settingAdapter = new SettingAdapter(this, R.layout.item_setting_layout, Arrays.asList(strings), linearLayoutManager);
        settingAdapter.setOnItemClickListener(this);
        mSettingRecyclerView.setAdapter(settingAdapter);
        mSettingRecyclerView.addItemDecoration(new SettingItemDecoration());
        mRadioGroup.setOnCheckedChangeListener(this);
        // Only the two known ids write a value; any other id leaves the stored player type
        // unchanged.
        mRgPlayer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbStableEdition:
                        AppDataStore.getInstance().getPreferences().put("key_player_type", "stable");
                        break;
                    case R.id.rbFastEdition:
                        AppDataStore.getInstance().getPreferences().put("key_player_type", "speed");
                        break;
                }
            }
        });
        // With nothing stored, the default "speed" applies and the fast option is checked; any
        // stored value other than "speed" selects stable. The check() call fires the listener
        // above, which writes the same value back.
        if ("speed".equals(AppDataStore.getInstance().getPreferences().get("key_player_type", "speed"))) {
            mRgPlayer.check(R.id.rbFastEdition);
        } else {
            mRgPlayer.check(R.id.rbStableEdition);
        }

        // Must run before loadPlayerConfig, because the config callback uses lowerRadio,
        // middleRadio and higherRadio.
        initRadioButtons();
        loadPlayerConfig();
        mSettingNestedScrollView.scrollTo(0, 0);
    }

    private void initRadioButtons() {
        // Buttons are taken by child index 0, 1 and 2, so the order in the layout decides which
        // field gets which button. The higher one starts disabled until the config callback
        // enables it.
        lowerRadio = (RadioButton) mRadioGroup.getChildAt(0);
        lowerRadio.setText(Html.fromHtml(getString(R.string.rb_lower_text)));
        middleRadio = (RadioButton) mRadioGroup.getChildAt(1);
        middleRadio.setText(Html.fromHtml(getString(R.string.rb_middle_text)));
        higherRadio = (RadioButton) mRadioGroup.getChildAt(2);
        higherRadio.setText(Html.fromHtml(getString(R.string.rb_higher_text_disabled)));
        higherRadio.setEnabled(false);
    }


    private void loadPlayerConfig() {
        playerConfigUseCase.loadConfig(new BasePlayerConfigUseCase.Callback() {
            @Override
            public void onConfigLoaded(PlayerAllConfig playerAllConfig) {
                playerMode = playerAllConfig.getMode();
                // Whether the higher button can be used depends on PlayerModeUtil and not on the
                // loaded config. Its enabled text is set only when it is enabled.
                boolean enable = PlayerModeUtil.isHigherModeEnabled();
                higherRadio.setEnabled(enable);
                if (enable)
                    higherRadio.setText(Html.fromHtml(getString(R.string.rb_higher_text)));
                // A mode that matches no case leaves the group unchecked. A matched case reports
                // analytics, and check() then fires onCheckedChanged, which reports again and
                // saves the mode.
                switch (playerMode) {
                    case "HDFLV":
                        Analytics.reportSettingEvent(Analytics.SettingEvent.MODE_HIGHER, "");
                        mRadioGroup.check(R.id.rbHigher);
                        break;
                    case "HLS ":
                    case "SDFLV":
                        Analytics.reportSettingEvent(Analytics.SettingEvent.MODE_MIDDLE, "");
                        mRadioGroup.check(R.id.rbMiddle);
                        break;
                }

                // The low button is hidden whatever show is. When show is false, the other two
                // buttons are centred vertically and get icons on their left.
                boolean show = playerAllConfig.isShowLowMode();
                lowerRadio.setVisibility(View.GONE);
                if (!show) {
                    middleRadio.setGravity(Gravity.CENTER_VERTICAL);
                    higherRadio.setGravity(Gravity.CENTER_VERTICAL);
                    middleRadio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bofang_moshi_gaoqing, 0, 0, 0);
                    higherRadio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bofang_moshi_chaoqing, 0, 0, 0);
                }
            }
        });
    }

    /**
     * setting item
     *
     * @param view     对应的view
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // A tap that ClickGuard.isFastClick reports as too quick after the last one is ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (position) {
            case 0:
                // Position 0 flips the toggle inside the tapped row instead of opening a screen.
                ToggleButton toggleButton = (ToggleButton) view.findViewById(R.id.toggleBtn);
                toggleButton.setChecked(!toggleButton.isChecked());
                break;
            case 1:
                Analytics.reportSettingEvent(Analytics.SettingEvent.CHECK_VERSION, "");
                presenter.handleSettingItem(this);
                break;
            case 2:
                Analytics.reportSettingEvent(Analytics.SettingEvent.FEEDBACK, "");
                // startActivity throws when no app can handle the view intent, and the catch turns
                // that into a message dialog.
                try {
                    String qqUrl = "http://feedback.example/s/contact?_type=wpa";
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(sendIntent);
                } catch (Exception e) {
                    DialogUtil.showMessage(activity, "您还没有安装任何浏览器");
                    e.printStackTrace();
                }
                break;
            case 3:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case 4:
                startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                break;
            case 5:
                // Position 5 calls the use case directly with this activity as callback, while
                // position 1 goes through the presenter.
                versionUseCase.checkVersion(new BaseParam(), this);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the three cases leaves playerMode as it was, and that current value is
        // still saved below.
        switch (checkedId) {
            case R.id.rbMiddle:
                playerMode = "SDFLV";
                Analytics.reportSettingEvent(Analytics.SettingEvent.MODE_MIDDLE, "");

                break;
            case R.id.rbHigher:
                playerMode = "HDFLV";
                Analytics.reportSettingEvent(Analytics.SettingEvent.MODE_HIGHER, "");
                break;

            case R.id.rbLower:
                playerMode = "SDFLV";
                Analytics.reportSettingEvent(Analytics.SettingEvent.MODE_MIDDLE, "");
                break;
        }
        PreferenceHelper.getInstance(getApplicationContext()).putString("player_mode_4.6.3", playerMode);
    }

    @Override
    public void onVersionChecked(NewVersionInfo newVersionInfo) {
        // When an update exists, the update screen is started for a result with the version info;
        // otherwise a message dialog is shown.
        if (newVersionInfo.isUpdate()) {
            QtUpdateActivity
                    .getInstance()
                    .setVersionInfo2(newVersionInfo)
                    .startForResult(activity);
        } else {
            DialogUtil.showMessage(activity, "已经是最新版本");
        }
    }

    @Override
    public void onVersionCheckFailed() {
        DialogUtil.showMessage(activity, "检查版本失败");
    }

}
