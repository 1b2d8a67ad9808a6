/*
 * Settings screen in which one click handler dispatches by view id. The actions are choosing the
 * player mode, clearing caches after confirmation, checking for updates, and opening the feedback,
 * privacy, producer and about pages. The player mode is stored in SharedPrefs under
 * "player_mode_3.6.1", and when that key is absent the stored "common_play_mode" is used, falling
 * back to "SDFLV". setPlayerMode checks one of three radio buttons and unchecks the other two,
 * saving only when the user clicks. Mode 3 gets click listeners only when
 * PlayerModeUtil.isHigherModeEnabled, and the mode 1 row is hidden when low mode is not shown.
 */
package com.selterel.tga.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.browser.customtabs.CustomTabsIntent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.customtabs.CustomTabFallback;
import com.selterel.tga.clean.customtabs.CustomTabsHelper;
import com.selterel.tga.clean.player.PlayerModeUtil;
import com.selterel.tga.component.HeaderController;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.common.CacheUtils;
import com.qtinject.andjump.api.QtInject;

@QtInject
public class ConfigActivity extends BaseActivity {

    private View clearCacheView;

    private View updateVersionView;

    private View feedBackView;

    private View aboutUsView;

    private View privacyPolicyView;

    private View producerView;

    private TextView updateTipView;

    private TextView arrowView;

    /**
     * Created on the first update click and reused for later checks.
     */
    private HeaderController updateChecker;

    /**
     * Rebuilt on every clearCache call.
     */
    private MyDialog.Builder clearDialog;

    private RadioGroup playerModeGroup;

    private View playerMode1Layout;

    private final String tag = ConfigActivity.class.getSimpleName();


    /**
     * Each mode's row and its radio button map to the same mode, and the choice is saved at once.
     * The mode 3 ids reach here only when their listeners were registered in initView.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ly_player_mode_1:
            case R.id.rad_player_mode_1:
                setPlayerMode("HLS ", true);
                break;
            case R.id.ly_player_mode_2:
            case R.id.rad_player_mode_2:
                setPlayerMode("SDFLV", true);
                break;
            case R.id.ly_player_mode_3:
            case R.id.rad_player_mode_3:
                setPlayerMode("HDFLV", true);
                break;
            case R.id.clearCache:
                clearCache();
                break;
            case R.id.updateVersion:
                if (updateChecker == null) {
                    updateChecker = new HeaderController(this);
                }
                updateChecker.checkUpdate(false);
                break;
            case R.id.privacyPolicy:
                startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                break;
            case R.id.feedBack:
                CustomTabsHelper.openCustomTab(this, new CustomTabsIntent.Builder(), "", "http://www2.53kf.com/webCompany.php?arg=YOUR_COMPANY_ID&style=1", new CustomTabFallback());
                break;
            case R.id.producer:
                startActivity(new Intent(activity, ProducerActivity.class));
                break;
            case R.id.aboutUs:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
        }
    }

    /**
     * The positive button posts the clearing to clearCacheView's queue and then dismisses the
     * dialog. The posted work therefore runs on the UI thread after the dismiss, showing one toast
     * before clearing the image memory, disc and CacheUtils caches and one after. The negative
     * button only dismisses.
     */
    public void clearCache() {
        clearDialog = new MyDialog.Builder(activity);
        clearDialog.setMessage("是否确认删除缓存?");
        clearDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCacheView.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(activity, "正在清除", android.widget.Toast.LENGTH_SHORT);
                        App.getImageLoader().clearMemoryCache();
                        App.getImageLoader().clearDiscCache();
                        CacheUtils.clearCache();
                        ToastUtil.showToast(activity, "清除成功", android.widget.Toast.LENGTH_SHORT);
                    }
                });
                dialog.dismiss();
            }
        });
        clearDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        clearDialog.create().show();

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Listeners are registered before setPlayerMode, and the mode 1 row keeps its listener
        // even when it is hidden at the end.
        setContentView(R.layout.activity_config);
        setTitleBar("设置");
        clearCacheView = findViewById(R.id.clearCache);
        updateVersionView = findViewById(R.id.updateVersion);
        feedBackView = findViewById(R.id.feedBack);
        aboutUsView = findViewById(R.id.aboutUs);
        producerView = findViewById(R.id.producer);
        privacyPolicyView = findViewById(R.id.privacyPolicy);
        updateTipView = (TextView) findViewById(R.id.updateTip);
        arrowView = (TextView) findViewById(R.id.item_right_arrow);


        playerModeGroup = (RadioGroup) findViewById(R.id.rad_player_mode);

        playerMode1Layout = findViewById(R.id.ly_player_mode_1);
        playerMode1Layout.setOnClickListener(this);
        findViewById(R.id.ly_player_mode_2).setOnClickListener(this);

        playerModeGroup.findViewById(R.id.rad_player_mode_1).setOnClickListener(this);
        playerModeGroup.findViewById(R.id.rad_player_mode_2).setOnClickListener(this);

        clearCacheView.setOnClickListener(this);
        updateVersionView.setOnClickListener(this);
        feedBackView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        producerView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        // With neither key stored, defValue is "SDFLV", so radio 2 is checked and nothing is saved
        // because saveMode is false.
        String defValue = (String) SharedPrefs.getInstance(App.getAppContext()).get("common_play_mode", "SDFLV");
        String playerMode = (String) SharedPrefs.getInstance(App.getAppContext()).get("player_mode_3.6.1", defValue);
        setPlayerMode(playerMode, false);

        // The enabled state follows isHigherModeEnabled, but a stored "HDFLV" still checks radio 3
        // above even when it is disabled.
        playerModeGroup.findViewById(R.id.rad_player_mode_3).setEnabled(PlayerModeUtil.isHigherModeEnabled());
        if (PlayerModeUtil.isHigherModeEnabled()) {
            findViewById(R.id.ly_player_mode_3).setOnClickListener(this);
            playerModeGroup.findViewById(R.id.rad_player_mode_3).setOnClickListener(this);
        }

        // The update tip shows only when AppConfig.hasUpdate is set. arrowView shows the version
        // name.
        updateTipView.setText(AppConfig.hasUpdate ? getString(R.string.update_tip) : "");

        arrowView.setText(AppConfig.versionName);

        setPageName(tag);

        if (!ApiConstants.DefinitionNames.isShowLowMode()) {
            playerMode1Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Matches the mode string exactly, so the "HLS " case needs its trailing space. An unmatched
     * value leaves every radio button unchanged, yet it is still stored when saveMode is true.
     */
    private void setPlayerMode(String playerMode, boolean saveMode) {
        switch (playerMode) {
            case "HLS ":
                ((RadioButton) playerModeGroup.findViewById(R.id.rad_player_mode_1)).setChecked(true);
                ((RadioButton) playerModeGroup.findViewById(R.id.rad_player_mode_2)).setChecked(false);
                ((RadioButton) playerModeGroup.findViewById(R.id.rad_player_mode_3)).setChecked(false);
                break;
            case "SDFLV":
                ((RadioButton) playerModeGroup.findViewById(R.id.rad_player_mode_2)).setChecked(true);
                ((RadioButton) playerModeGroup.findViewById(R.id.rad_player_mode_1)).setChecked(false);
                ((RadioButton) playerModeGroup.findViewById(R.id.rad_player_mode_3)).setChecked(false);
                break;
            case "HDFLV":
                ((RadioButton) playerModeGroup.findViewById(R.id.rad_player_mode_3)).setChecked(true);
                ((RadioButton) playerModeGroup.findViewById(R.id.rad_player_mode_1)).setChecked(false);
                ((RadioButton) playerModeGroup.findViewById(R.id.rad_player_mode_2)).setChecked(false);
                break;
        }
        if (saveMode) {
            SharedPrefs.getInstance(App.getAppContext()).put("player_mode_3.6.1", playerMode);
        }

    }


}
