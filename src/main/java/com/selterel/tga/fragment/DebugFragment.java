/*
 * Shows a test-only dialog that changes app-wide debug switches and stored settings. onCreateView
 * wires each widget. Checkboxes, radio groups and buttons mostly write straight into static
 * AppMode, ApiConstants and PlayerState fields as soon as they change. The report interval,
 * websocket host and DNS choice wait until the save button runs saveSettings. initProxyList builds
 * a fixed two-column proxy list, preselects the entry matching the system default proxy host and
 * sends clicks to applyProxy. The saved coordinates and the LzMonitor are static, so they outlive
 * a closed dialog and are seen by the next one.
 */
package com.selterel.tga.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Proxy;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.datareport.upload.ReportDefaults;
import com.selterel.datareport.upload.ReportManager;
import com.selterel.lzutils.android.ProxyUtil;
import com.selterel.playproxy.LzPlayerInit;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.personal.setting.TestSdkCrashActivity;
import com.selterel.tga.clean.state.PlayerState;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.coverage.JacocoHelper;
import com.selterel.tga.data.AppDataStore;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;

import hong.monitor.LzMonitor;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 调试用界面
 */
public class DebugFragment extends DialogFragment {

    private CheckBox logCheckBox;
    private CheckBox dnsCheckBox;
    private CheckBox linkCheckBox;
    private EditText logReportEdit;
    private TextView hotfixInfo;
    /**
     * Static so a restore works even from a dialog opened after the one that cleared the location;
     * both start at 0, which the restore button reads as nothing saved.
     */
    private static double savedLongitude;
    private static double savedLatitude;
    private EditText hostEdit;
    private CheckBox flagCheckBox;
    private Button btnSave;
    private Button btnCloseLive;
    private Button btnClearGps;
    private Button btnBackGps;
    private RadioGroup linkTypeGroup;
    private RadioGroup playerGroup;
    private EditText playUrlEdit;

    /**
     * Pending DNS choice: the checkbox only updates this copy, and saveSettings alone writes it to
     * preferences and to ApiConstants.AppConfig.dnsEnabled.
     */
    private boolean dnsEnabled;
    private Button btnStartMonitor;
    private Button btnStopMonitor;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle("只限测试包丑了点凑合用");
        return dialog;
    }

    private static LzMonitor monitor;



    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Multiplies before the integer division, so a 1080-pixel-wide screen gives 3240 / 4 = 810
        // pixels; the height is kept from the window's current attributes.
        int width = ScreenUtil.getInstance().getScreenWidth() * 3 / 4;// 这里改变宽度
        window.setLayout(width, window.getAttributes().height);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ly_debug, container);

        initProxyList(view);//初始化debug弹窗代理列表

        hostEdit = (EditText) view.findViewById(R.id.edit_ws);
        // Prefills the websocket host from the data store, with null when none is stored;
        // saveSettings writes the field back on save.
        String hand = App.getInstance().getAppComponent().getDataStore().getString(ApiConstants.RoomRole.wsHostKey, null);
        hostEdit.setText(hand);

        logReportEdit = (EditText)view.findViewById(R.id.tvLogReport);
        playUrlEdit = (EditText)view.findViewById(R.id.et_playUrl);
        // The manager's interval is in milliseconds and is shown in seconds, so 30000 appears as
        // 30; saveSettings multiplies by 1000 again.
        logReportEdit.setText(ReportManager.getInstance().getInterval() / 1000 + "");

        hotfixInfo = (TextView)view.findViewById(R.id.tv_hotfix_info);
        hotfixInfo.setText(ApiConstants.HotfixInfo.patchName + " " + ApiConstants.HotfixInfo.patchVersion);
        logCheckBox = (CheckBox)view.findViewById(R.id.checkBox4);
        logCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LogUtil2.debug("-----isCHecked is true " + isChecked);
                    // Takes effect at once, without pressing save, and the box is not initialised
                    // from the current AppMode value.
                    AppMode.logEnabled = true;
                } else {
                    AppMode.logEnabled = false;
                }
            }
        });

        dnsCheckBox = (CheckBox)view.findViewById(R.id.checkBox5);
        dnsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dnsEnabled = isChecked;
            }
        });

        flagCheckBox = (CheckBox)view.findViewById(R.id.checkBox6);
        flagCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LogUtil2.debug("-----isCHecked is true " + isChecked);
                    AppMode.flagEnabled = true;
                } else {
                    AppMode.flagEnabled = false;
                }
            }
        });
        linkCheckBox = (CheckBox)view.findViewById(R.id.checkBox_link);
        linkCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                   // Both link flags always move together, on or off.
                   ApiConstants.LinkMicFlags.linkEnabled = true;
                   ApiConstants.LinkMicFlags.linkDebugEnabled = true;
                } else {
                    ApiConstants.LinkMicFlags.linkEnabled = false;
                    ApiConstants.LinkMicFlags.linkDebugEnabled = false;
                }
            }
        });

        btnClearGps = (Button) view.findViewById(R.id.btn_clear_gps);
        btnClearGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the live coordinates aside before zeroing them so the restore button can
                // bring them back; a second clear copies the zeros and loses the earlier values.
                savedLatitude = PlayerState.Location.latitude;
                savedLongitude = PlayerState.Location.longitude;
                PlayerState.Location.longitude = 0;
                PlayerState.Location.latitude = 0;
                DialogUtil.showToast("成功清除定位信息");
            }
        });

        btnBackGps = (Button) view.findViewById(R.id.btn_back_gps);
        btnBackGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero in either saved coordinate counts as no saved location, as after a double
                // clear or before any clear.
                if(savedLongitude == 0 || savedLatitude == 0) {
                    DialogUtil.showToast("没有定位信息");
                } else {
                    PlayerState.Location.longitude = savedLongitude;
                    PlayerState.Location.latitude = savedLatitude;
                    DialogUtil.showToast("成功还原定位信息");
                }
            }
        });

        EditText producerId = (EditText)view.findViewById(android.R.id.edit);
        producerId.setText(ApiConstants.AppConfig.producerId);

        btnSave = (Button)view.findViewById(R.id.btn);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // saveSettings runs after dismiss, but it still works because it reads from view
                // references held in fields.
                dismiss();
                saveSettings();
            }
        });


        btnCloseLive = (Button) view.findViewById(R.id.btn_close_live);
        btnCloseLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiClient.getInstance().request(new ApiCallback<String>() {
                    @Override
                    public void success(String o, Response response) throws Exception {
                        super.success(o, response);
                        // The callback only overrides success, and shows the returned string as a
                        // toast; the call itself and its arguments are handled in ApiClient.
                        DialogUtil.showToast(o);
                    }
                }, 2, 101, "for test");
            }
        });

        linkTypeGroup = (RadioGroup) view.findViewById(R.id.link_type_radiogroup);
        linkTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed leaves AppMode.linkType unchanged.
                switch (checkedId) {
                    case R.id.type_360:
                        AppMode.linkType = 38;
                        break;
                    case R.id.type_480:
                        AppMode.linkType = 48;
                        break;
                    case R.id.type_720:
                        AppMode.linkType = 50;
                        break;
                }
            }
        });

        playerGroup = (RadioGroup)view.findViewById(R.id.player_game_radiogroup);
        // Preselects the button for the current player type before the listener below is attached,
        // so this initial check neither turns on player debug mode nor rewrites playerType; any
        // other type leaves no button checked.
        switch (AppMode.playerType) {
            case 1:
                playerGroup.check(R.id.game_tvk);
                break;
            case 3:
                playerGroup.check(R.id.game_self);
                break;
            case 5:
                playerGroup.check(R.id.game_txcloud);
                break;
        }
        view.findViewById(R.id.btn_save_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the trimmed text as is, so an empty field sets an empty URL.
                AppMode.playUrl = playUrlEdit.getText().toString().trim();
            }
        });

        playerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //开启播放器的debug模式
                LzPlayerInit.getInstance().setDebug(true);
                // Debug mode is switched on before the switch, so it is enabled even when the id
                // matches no case and playerType stays as it was.
                switch (checkedId) {
                    case R.id.game_tvk:
                        AppMode.playerType = 1;
                        break;
                    case R.id.game_self:
                        AppMode.playerType = 3;
                        break;
                    case R.id.game_txcloud:
                        AppMode.playerType = 5;
                        break;
                }
            }
        });

        // setChecked fires the listener above, which copies the same value back into dnsEnabled,
        // so the pending value starts equal to the current config.
        dnsEnabled = ApiConstants.AppConfig.dnsEnabled;
        dnsCheckBox.setChecked(dnsEnabled);

        view.findViewById(R.id.tv_testcrash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TestSdkCrashActivity.class));
            }
        });
        view.findViewById(R.id.tv_jacoco).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("release".equals("preview")) {
                    try {
                        JacocoHelper.generateReport(true);
                        DialogUtil.showToast(getContext(), "生成成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DialogUtil.showToast(getContext(), "preview版本才能生成");
                }

            }
        });
        btnStartMonitor = (Button) view.findViewById(R.id.btn_start_monitor);
        btnStopMonitor = (Button) view.findViewById(R.id.btn_stop_monitor);
        // One monitor, bound to this app's own process, is shared by every panel opened, so a
        // reopened panel can stop the one started before.
        if (monitor == null) {
            monitor = new LzMonitor(App.getContext());
            monitor.setSampleInterval(500L);
            monitor.setPid(android.os.Process.myPid());
        }
        btnStartMonitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards make repeated taps harmless: resume only when not monitoring, pause only
                // when monitoring.
                if (!monitor.isMonitoring()) {
                    monitor.resume();
                }
            }
        });
        btnStopMonitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (monitor.isMonitoring()) {
                    monitor.pause();
                }
            }
        });

        // Runs on every creation of the view, before the view is returned, whatever the user later
        // does in the dialog.
        AppDataStore.getInstance().getCache().put("third_card_status", true);
        return view;
    }

    /**
     * Finds the index of the entry whose host equals the system default proxy host, or -1 if none
     * matches. A null default never equals a host, so it also gives -1. The adapter gets this
     * index as its initial selection. Each click moves the selection before the proxy is applied,
     * so the highlight changes even when applyProxy reports failure.
     */
    private void initProxyList(View view) {
        String defHost = Proxy.getDefaultHost();
        List<ProxyItem> proxyItems = buildProxyList();
        int selectId = -1;
        //查找选中ID
        for (int i = 0; i < proxyItems.size(); i++) {
            if (proxyItems.get(i).host.equals(defHost)) {
                selectId = i;
                break;
            }
        }
        RecyclerView mProxyRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        final ProxyAdapter adapter = new ProxyAdapter(getContext(),
                proxyItems, layoutManager, selectId);
        mProxyRecyclerView.setLayoutManager(layoutManager);
        mProxyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelectedPosition(position);
                applyProxy((ProxyItem) adapter.getItem(position));
            }
        });
    }

    /**
     * Fixed entries in display order; the last uses host "-1", which applyProxy takes as a request
     * to clear the proxy.
     */
    private List<ProxyItem> buildProxyList() {
        List<ProxyItem> proxyItems = new ArrayList<>();
        proxyItems.add(new ProxyItem("张三", "172.16.9.71"));
        proxyItems.add(new ProxyItem("王五", "172.16.202.158"));
        proxyItems.add(new ProxyItem("取消代理", "-1"));
        return proxyItems;
    }

    /**
     * 设置代理
     */
    public void applyProxy(ProxyItem proxyItem) {
        // Any host that is non-empty and not "-1" is set as the proxy on port 8888; an empty host
        // or "-1" clears the proxy instead. Each outcome, success or failure, is shown as a toast.
        if (!TextUtils.isEmpty(proxyItem.host) && !proxyItem.host.equals("-1")) {
            if (ProxyUtil.setProxy(getContext(), proxyItem.host, 8888)) {
                DialogUtil.showToast(getContext(), "修改代理到" + proxyItem.name + ":" + proxyItem.host + "成功");
            } else {
                DialogUtil.showToast(getContext(), "修改代理失败");
            }
        } else {
            if (ProxyUtil.clearProxy(getContext())) {
                DialogUtil.showToast(getContext(), "取消代理成功");
            } else {
                DialogUtil.showToast(getContext(), "取消代理失败");
            }
        }
    }

    /**
     * An empty interval field leaves the report settings untouched. A value of 5 or less, for
     * example 3, restores ReportDefaults.INTERVAL and clears the custom flag. A larger value, for
     * example 30, sets the custom flag and an interval of 30 * 1000 = 30000 milliseconds. The host
     * and DNS choice are always saved, the DNS value both persisted and applied to the running
     * config.
     */
    private void saveSettings() {
        String input = logReportEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(input)) {
            int min = StringUtil.parseInt(input);
            if (min <= 5) {//不大于5时使用默认间隔
                ReportManager.getInstance().setInterval(ReportDefaults.INTERVAL);
                ReportManager.setCustomInterval(false);
            } else {
                ReportManager.setCustomInterval(true);
                ReportManager.getInstance().setInterval(min * 1000);
            }

        }

        App.getInstance().getAppComponent().getDataStore().putString(ApiConstants.RoomRole.wsHostKey, hostEdit.getText().toString());
        PreferenceHelper.getInstance(App.getContext()).put("dns_environment_", dnsEnabled);
        ApiConstants.AppConfig.dnsEnabled = dnsEnabled;
        LogUtil2.info("__________________________fragment_isDNS:" + dnsEnabled);
    }
}
