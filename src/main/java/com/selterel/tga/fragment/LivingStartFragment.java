/*
 * Runs a full-screen, non-cancelable dialog where the user sets up a live broadcast: a title, a
 * category, an optional location and sharing. Then it asks the server to create the stream.
 * onCreateView reads the room id and calls bindViews, which wires the views, picks a random
 * default title and loads the category list. It then posts initRunnable, which starts location
 * lookup and fetches room info for sharing. A start tap runs validateInput, showProgress and
 * startLive, and the server reply goes to handleCreateResult. On success that method fills the
 * room info, passes it to the host activity through DialogListener and configures the player
 * singletons.
 */
package com.selterel.tga.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvavel.player.detection.netease.config.PlayerConfig;

import com.selterel.basedomain.entity.LiveTypeInfo;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.activity.PrivacyPolicyActivity;
import com.selterel.tga.adapter.LiveTypeAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseDialogFragment;
import com.selterel.tga.component.BaseLinearLayoutManager;
import com.selterel.tga.component.LocationHelper;
import com.selterel.tga.component.StreamManager;
import com.selterel.tga.component.UserSession;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.ClearEditText;
import com.selterel.tga.view.MyDialog;
import com.selterel.tga.view.SoftInputListener;
import com.selterel.tga.view.shareview.SharedView;
import com.selterel.utils.android.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 开播
 */
public class LivingStartFragment extends BaseDialogFragment {

    /**
     * Inflated in onCreateView; bindViews looks every view up from it, so it must be set before
     * bindViews runs.
     */
    private View rootView;
    private SharedView sharedView;

    private TextView locationText;
    private ImageView locationIcon;
    private TextView locationToggle;

    private Button shareButton;
    private Button startButton;

    private TextView titleCount;
    private ClearEditText titleInput;
    private ImageButton closeButton;
    private TextView privacyText;

    private RecyclerView typeRecycler;
    private LiveTypeAdapter typeAdapter;

    private LocationHelper locationHelper;

    /**
     * Read from the "roomId" argument; getInt yields 0 when the key is absent, and loadRoom sends
     * no request for 0.
     */
    private int roomId;
    /**
     * Stay 0.0 until a location fix arrives while location is enabled, and are reset to 0.0 when
     * the toggle turns it off; they are sent unchanged to createLiveStream.
     */
    private double latitude = 0.0D;
    private double longitude = 0.0D;
    /**
     * Gates both location callbacks and decides what address is reported; flipped by the location
     * toggle.
     */
    public boolean locationEnabled = true;
    /**
     * Null until the first fix, set to "" when location is turned off; sent to the server and
     * reused as the address after a successful start.
     */
    private String locationName;
    /**
     * Picked at random in bindViews; shown as the title hint and used whenever the typed title
     * trims to empty.
     */
    private String defaultTitle;
    private String[] shareTitles;
    /**
     * Set in handleCreateResult to locationName when location is on, else "", and passed to the
     * host as the address extra.
     */
    private String addressText = "";
    /**
     * Filled only by a successful loadRoom reply; until then share passes null for these.
     */
    private String domain;
    private String roomName;

    /**
     * Copied from selectedType by validateInput, so it holds the category id from the last
     * successful validation.
     */
    private int typeId;
    /**
     * Becomes true only when a successful create result is handed to a non-null listener.
     */
    private boolean started = false;
    /**
     * Preset to the first category by loadLiveTypes and changed by taps; a later server reply
     * resets it to the first entry again, discarding an earlier tap.
     */
    private LiveTypeInfo selectedType = null;
    /**
     * Kept in step with the keyboard by the title field's listener, so the back key can tell a
     * keyboard-hiding press from a closing one.
     */
    private boolean softInputVisible = false;

    private DialogListener dialogListener;
    private ProgressDialog progressDialog;
    /**
     * The same list instance is cleared and refilled for the fallback and for the server
     * categories, and handed to the adapter each time.
     */
    private List<Object> liveTypeList;

    private int startAttempts = 0;

    /**
     * Posted to the dialog's decor view at the end of bindViews. It therefore runs on the main
     * thread after bindViews returns, when roomId, locationText and locationIcon are already set.
     */
    private Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            initLocation();
            loadRoom(roomId);
        }
    };

    /**
     * A first back press with the keyboard hidden asks the listener to close. A back press while
     * the keyboard is up only clears the flag, so the next press closes. Returning false leaves
     * default handling in place, but the fragment is non-cancelable, so closing depends on the
     * listener.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            //返回键
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !softInputVisible) {
                if (dialogListener != null) {
                    dialogListener.onClose(getDialog());
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                softInputVisible = false;
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        // Back presses and outside touches do not dismiss the dialog on their own; closing always
        // goes through DialogListener.onClose.
        setCancelable(false);
    }

    @Override
    public void onAttach(Activity activity) {
        // Only a host activity implementing DialogListener receives callbacks; otherwise
        // dialogListener stays null and close requests and start results are not passed on.
        super.onAttach(activity);
        if (activity instanceof DialogListener)
            dialogListener = (DialogListener) activity;
        if (dialogListener != null)
            dialogListener.onAttached();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_living_start, container);
        // Arguments must be supplied; getArguments() returns null without them and this line
        // throws.
        roomId = getArguments().getInt("roomId");
        Logger.debug("room id LivingStartFragment: " + roomId);
        // Runs after roomId is stored, because the runnable it posts reads roomId.
        bindViews();
        return rootView;
    }

    private void setupListeners() {
        // Needs the fragment's dialog, which exists here because bindViews is called from
        // onCreateView.
        getDialog().setOnKeyListener(keyListener);
        titleInput.setOnSoftInputListener(new SoftInputListener() {
            @Override
            public boolean onSoftInputChanged(boolean show) {
                softInputVisible = show;
                return false;
            }
        });

        // The counter turns orange above 20 characters, the same limit validateInput enforces. For
        // example, 21 typed characters show "21" in orange and a start tap is rejected.
        titleInput.addTextChangedListener(new TextWatcher() {

            private CharSequence currentText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // currentText was stored by onTextChanged, which the widget calls before
                // afterTextChanged for the same edit.
                titleCount.setText(currentText.length() + "");
                titleCount.setTextColor(getResources().getColor(R.color.dialog_button_text));
                if (currentText.length() > 20) {
                    titleCount.setTextColor(getResources().getColor(R.color.orange));
                }
            }
        });
    }

    /**
     * The helper is built once and reused by the location toggle. Its callbacks ignore results
     * while location is off, so a fix arriving after the user turned location off cannot refill
     * the cleared coordinates.
     */
    private void initLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(App.getInstance(), new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(String addr, double latitude, double longitude) {
                    if (locationEnabled) {
                        locationName = addr;
                        LivingStartFragment.this.latitude = latitude;
                        LivingStartFragment.this.longitude = longitude;

                        locationText.setText(addr);
                    }
                }

                @Override
                public void onLocationFailed() {
                    if (locationEnabled) {
                        locationText.setText(R.string.Live_location);
                    }
                }
            });
        }

        if (locationEnabled) {
            locationIcon.setBackground(getResources().getDrawable(R.drawable.icon_open_locate_h));
            locationText.setText("正在获取中");
            locationHelper.startLocation();
        }
    }

    /**
     * Only the domain and room name are kept, for sharing; a failure gets base handling only, and
     * both stay null.
     */
    private void loadRoom(int roomId) {
        if (roomId == 0) {
            return;
        }
        ApiCallback<LivingRoomInfo> callback = new ApiCallback<LivingRoomInfo>() {
            @Override
            public void success(LivingRoomInfo livingRoomInfo, Response response) throws Exception {
                super.success(livingRoomInfo, response);
                if (livingRoomInfo != null) {
                    domain = livingRoomInfo.getDomain();
                    roomName = livingRoomInfo.getRoomName();
                    Logger.debug("get People room info : " + livingRoomInfo.toString());
                }
            }

            @Override
            public void failure(int errType, Object error) throws Exception {
                super.failure(errType, error);
            }
        };
        ApiClient.getInstance().getRoomInfo(roomId, callback);
    }

    /**
     * Sharing is offered only when at least one of three specific packages is installed. An empty
     * title falls back to the hint, which is the random default title.
     */
    private void share() {
        //安装微信，qq，微博才显示分享操作
        if (StringUtil.isPkgInstalled("com.tencent.mm", getContext())
                || StringUtil.isPkgInstalled("com.tencent.mobileqq", getContext())
                || StringUtil.isPkgInstalled("com.sina.weibo", getContext())) {
            UiTools.closeKeybord(titleInput, getActivity());
            if (null == sharedView) {
                sharedView = new SharedView(getActivity());
            }
            String shareTitle = titleInput.getText().toString().trim();
            if (TextUtils.isEmpty(shareTitle)) {
                shareTitle = titleInput.getHint().toString().trim();
            }
            sharedView.show(shareButton, domain, roomName, shareTitle);
        } else {
            ToastUtil.showToast(R.string.no_shared_app);
        }
    }

    /**
     * Returns true only when the title has at most 20 characters, is not made only of spaces, and
     * a category is selected; on success it also sets typeId. Only ' ' is counted: "   " gives
     * space 3 = length 3 and is rejected. "\t " gives space 1 against length 2 and passes, and
     * roomTitle later trims it to empty and sends the default title. An empty title has no
     * whitespace match and passes the same way.
     */
    private boolean validateInput() {
        boolean validate = false;
        if (titleInput.getText().length() > 20) {
            ToastUtil.showToast(getActivity(), "标题最多20个字");
            titleInput.setFocusableInTouchMode(true);
            titleInput.requestFocus();
        } else {
            Pattern pattern = Pattern.compile("\\s");// 判断输入的内容是否含有空格
            Matcher match = pattern.matcher(titleInput.getText());
            if (match.find()) {
                String ins = titleInput.getText().toString();
                int space = 0;
                for (int i = 0; i < ins.length(); i++) {
                    char chr = ins.charAt(i);
                    if (chr == ' ') {
                        space++;
                    }
                }
                Log.i("ss", "___________________space:" + space + "_____title.length():" + ins.length());
                if (ins.length() == space) {// 当输入的都是空格时,给出提示
                    ToastUtil.showToast(getActivity(), "标题不能为空格");
                    titleInput.setFocusableInTouchMode(true);
                    titleInput.requestFocus();
                    return validate;
                }
            }

            if (selectedType == null) {
                ToastUtil.showToast(getContext(), "请选择分类");
            } else {
                typeId = selectedType.id;
                validate = true;
            }
        }
        return validate;
    }

    private void initTypeList() {
        typeRecycler = configureRecycler(typeRecycler);
        typeAdapter = new LiveTypeAdapter(getActivity());
        typeRecycler.setAdapter(typeAdapter);

        // Only LiveTypeInfo data changes the selection; the highlight loop below runs for any tap.
        typeAdapter.setOnItemClickListener(new LiveTypeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                if (data instanceof LiveTypeInfo) {
                    selectedType = (LiveTypeInfo) data;
                }

                // The highlight is matched by view identity: the tapped child is selected and
                // every other child on screen is cleared.
                for (int i = 0; i < typeRecycler.getChildCount(); i++) {
                    if (typeRecycler.getChildAt(i) == view) {
                        typeRecycler.getChildAt(i).setSelected(true);
                    } else {
                        typeRecycler.getChildAt(i).setSelected(false);
                    }
                }
            }
        });

        loadLiveTypes();
    }

    /**
     * Shows three local categories with ids 127, 128 and 129, taken from the first three live_type
     * strings (the array needs at least three), and selects the first. It then requests the server
     * list. A server reply keeps at most 9 entries: 12 entries become the first 9. An empty reply
     * keeps the local three. Either way the selection resets to entry 0.
     */
    private void loadLiveTypes() {
        if (liveTypeList == null) {
            liveTypeList = new ArrayList<>();
        } else {
            liveTypeList.clear();
        }

        String[] typeStrs = getResources().getStringArray(R.array.live_type);
        LiveTypeInfo typeInfo = new LiveTypeInfo();
        typeInfo.name = typeStrs[0];
        typeInfo.id = 127;
        liveTypeList.add(typeInfo);
        LiveTypeInfo firstType = typeInfo;
        typeInfo = new LiveTypeInfo();
        typeInfo.name = typeStrs[1];
        typeInfo.id = 128;
        liveTypeList.add(typeInfo);
        typeInfo = new LiveTypeInfo();
        typeInfo.name = typeStrs[2];
        typeInfo.id = 129;
        liveTypeList.add(typeInfo);
        typeAdapter.setData(liveTypeList);
        selectedType = firstType;

        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void success(String response, Response response1) throws Exception {
                super.success(response, response1);
                int realLen;
                // A reply that is not a JSON array throws here, before the list is touched. An
                // entry lacking "name" or "id" throws after the clear, and setData is then
                // skipped.
                JSONArray array = new JSONArray(response);
                if (array.length() > 9) {
                    realLen = 9;
                } else {
                    realLen = array.length();
                }

                if (realLen > 0) {
                    liveTypeList.clear();
                    for (int i = 0; i < realLen; i++) {
                        LiveTypeInfo typeInfo = new LiveTypeInfo();
                        JSONObject typeObj = array.getJSONObject(i);
                        typeInfo.name = typeObj.getString("name");
                        typeInfo.id = typeObj.getInt("id");
                        liveTypeList.add(typeInfo);
                    }
                }
                typeAdapter.setData(liveTypeList);
                selectedType = (LiveTypeInfo) liveTypeList.get(0);
            }

            @Override
            public void failure(int errType, Object error) throws Exception {
                super.failure(errType, error);
            }
        };
        ApiClient.getInstance().getLiveTypes(callback);
    }

    /**
     * Sets a vertical BaseLinearLayoutManager and declares fixed size, since item changes do not
     * resize the list.
     */
    private RecyclerView configureRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new BaseLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    /**
     * Sends the title from roomTitle, the current coordinates, locationName and the typeId from
     * validateInput. Success goes to handleCreateResult; failure hides the progress and shows a
     * failure toast. progressDialog must exist, which the click handler ensures by calling
     * showProgress first.
     */
    private void startLive() {
        // Only the first two calls reach the server: the counter goes 0 to 1 to 2 and the third
        // call closes the progress dialog the click handler showed and returns. Nothing in this
        // class resets it, so a later start needs a new fragment.
        if (startAttempts > 1) {
            dismissProgress();
            return;
        }
        if (!locationEnabled) {
            addressText = "";
        }
        startAttempts++;
        progressDialog.setMessage("马上开启直播...");
        UiTools.closeKeybord(titleInput, getActivity());
        ApiCallback<LivingRoomInfo> callback = new ApiCallback<LivingRoomInfo>() {
            @Override
            public void success(LivingRoomInfo livingRoomInfo, Response response) throws Exception {
                super.success(livingRoomInfo, response);
                handleCreateResult(livingRoomInfo);
            }

            @Override
            public void failure(int errType, Object error) throws Exception {
                super.failure(errType, error);
                dismissProgress();
                ToastUtil.showToast(getActivity(), "直播失败");
            }
        };

        // Longitude is passed before latitude in this call.
        ApiClient.getInstance().createLiveStream(roomTitle(), Double.valueOf(longitude), Double.valueOf(latitude), locationName, typeId, callback);
    }

    /**
     * The trimmed title input. An empty or whitespace-only title is replaced by the random default
     * title shown as the hint.
     */
    private String roomTitle() {
        String roomTitle = titleInput.getText().toString().trim();
        if (StringUtil.isEmpty(roomTitle)) {
            roomTitle = defaultTitle;
        }
        return roomTitle;
    }

    /**
     * Only result 1 counts as success. Any other result throws into the catch, which maps the
     * known codes to messages and opens the busy dialog for -12. A null info fails at getResult
     * and gets the generic message. On success the progress dialog is left open; onDismiss closes
     * it later. An exception thrown after the listener was notified still lands in the catch.
     */
    private void handleCreateResult(LivingRoomInfo info) {
        try {
            if (info.getResult() == 1) {
                String roomTitle = roomTitle();
                Intent intent = new Intent();
                intent.putExtra("room_info", info);
                intent.putExtra(ApiKeys.EXTRA_TITLE, roomTitle);

                if (!locationEnabled) {
                    addressText = "";
                }
                // The address is locationName when location is on (null if no fix has arrived yet)
                // and "" when it is off.
                addressText = locationEnabled ? locationName : "";
                intent.putExtra(ApiKeys.EXTRA_ADDRESS, addressText);

                info.setTitle(roomTitle);
                info.setAddress(addressText);
                info.setDevice(4);
                //收集信息
                info.setModel(android.os.Build.MODEL);

                if (dialogListener != null) {
                    started = true;
                    dialogListener.onLiveStarted(getDialog(), info);
                }
                // Runs after the listener has received the filled room info.
                configurePlayer(info);
            } else {
                throw new RuntimeException("创建直播流返回数据错误");
            }
        } catch (Exception e) {
            if (null != info && info.getResult() == -1) {
                ToastUtil.showToast(getActivity(), "你没有登录");
            } else if (null != info && info.getResult() == -10) {
                ToastUtil.showToast(getActivity(), "参数错误");
            } else if (null != info && info.getResult() == -11) {
                ToastUtil.showToast(getActivity(), "你没有开通房间");
            } else if (null != info && info.getResult() == -12) {
                showBusyDialog();
            } else if (null != info && info.getResult() == -13) {
                ToastUtil.showToast(getActivity(), "没有全民直播权限");
            } else if (null != info && info.getResult() == -20) {
                ToastUtil.showToast(getActivity(), "直播出现系统错误");
            } else {
                ToastUtil.showToast(getActivity(), "直播失败");
            }
            dismissProgress();
        }
    }

    /**
     * Writes the room id, play id and current user id plus fixed stream settings into the shared
     * PlayerConfig singleton, then prepares StreamManager. UserSession.getUserInfo() must return a
     * user here.
     */
    private void configurePlayer(LivingRoomInfo info) {
        PlayerConfig.getInstance().roomId = info.getRoomId();
        PlayerConfig.getInstance().playId = info.getPlayId();
        PlayerConfig.getInstance().uid = UserSession.getUserInfo().uid;
        PlayerConfig.getInstance().sdk_supplier = "金山";
        PlayerConfig.getInstance().sdk_version = "1.0.0";
        PlayerConfig.getInstance().liveStreamType = 11;
        PlayerConfig.getInstance().liveSourceType = 2;

        StreamManager.getInstance().prepare();
    }

    /**
     * @param error         错误码
     * @param error_message 错误信息
     */
    private void stopLive(String playId, int streamType, int error, String error_message) {
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void success(String s, Response response) throws Exception {
                super.success(s, response);
            }

            @Override
            public void failure(int errType, Object error) throws Exception {
                super.failure(errType, error);
                ToastUtil.showToast(getActivity(), "结束直播失败");
            }
        };
        // A failure shows a toast; a success gets base handling only.
        ApiClient.getInstance().closeLiveStream(callback, streamType, error, error_message);
    }

    /**
     * Shown for result -12. The positive button asks the server to close the account's current
     * stream with stream type 2 and error code 101. Neither button retries the start.
     */
    protected void showBusyDialog() {
        MyDialog.DialogBuilder bulder = new MyDialog.DialogBuilder(getActivity());
        bulder.setMessage("直播失败,当前账号正在直播！");
        bulder.setPositiveButton("结束直播", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                stopLive("", 2, 101, StringUtil.copy("Android::Jsy[v1.3]::", "UserClosed"));
            }
        });
        bulder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        MyDialog myDialog = bulder.create();
        myDialog.show();
    }

    /**
     * Created lazily with the authority-check message, which startLive then replaces. Because
     * dismissProgress drops the instance, each start gets a new dialog.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.checking_authority));
        }
        progressDialog.show();
    }

    /**
     * Dropping the reference makes repeat calls harmless and makes the next showProgress build a
     * new dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Keeps the progress dialog from outliving the fragment's own dialog.
        dismissProgress();
        super.onDismiss(dialog);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped before any action, which limits duplicate start
            // requests.
            if (Utils.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.btn_live_start:
                    if (validateInput()) {
                        showProgress();
                        startLive();
                    }
                    break;
                case R.id.btn_live_share:
                    share();
                    break;
                case R.id.tv_privacy://点击智播间隐私条款
                    Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
                    startActivity(intent);
                    break;
                case R.id.live_location_toggle:
                    // Turning location on restarts the shared helper and shows a pending state.
                    // Turning it off clears the coordinates and name and stops the helper, so the
                    // next start sends zeros and an empty name.
                    locationEnabled = !locationEnabled;
                    if (locationEnabled) {
                        locationText.setText("正在获取中");
                        locationText.setTextColor(getResources().getColor(R.color.tv_location));
                        locationIcon.setBackground(getResources().getDrawable(R.drawable.icon_open_locate_h));
                        locationHelper.startLocation();
                        locationToggle.setText("关闭");
                    } else {
                        longitude = 0.0d;
                        latitude = 0.0d;
                        locationName = "";
                        locationToggle.setText("开启");
                        locationText.setText("不显示位置");
                        locationText.setTextColor(getResources().getColor(R.color.gray));
                        locationIcon.setBackground(getResources().getDrawable(R.drawable.icon_open_locate_n));
                        locationHelper.stopLocation();
                    }
                    break;
                case R.id.btn_close:
                    if (dialogListener != null) {
                        dialogListener.onClose(getDialog());
                    }
                    break;
            }
        }
    };


    /**
     * Wires the views and click handlers, widens the location toggle's touch area and sets the
     * random default title. It then builds the category list, posts initRunnable and installs the
     * key and text listeners last.
     */
    @Override
    protected void bindViews() {
        startButton = (Button) UiTools.findView(rootView, R.id.btn_live_start);
        shareButton = (Button) UiTools.findView(rootView, R.id.btn_live_share);
        titleInput = (ClearEditText) rootView.findViewById(R.id.live_title);
        titleCount = (TextView) rootView.findViewById(R.id.tv_title_count);
        typeRecycler = (RecyclerView) rootView.findViewById(R.id.lv_type);
        locationIcon = (ImageView) rootView.findViewById(R.id.iv_location);
        privacyText = (TextView) rootView.findViewById(R.id.tv_privacy);
        locationToggle = (TextView) rootView.findViewById(R.id.live_location_toggle);
        locationText = (TextView) rootView.findViewById(R.id.live_location_text);
        closeButton = (ImageButton) UiTools.findView(rootView, R.id.btn_close);
        closeButton.setOnClickListener(clickListener);

        startButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        locationToggle.setOnClickListener(clickListener);
        privacyText.setOnClickListener(clickListener);


        //扩大位置选择按钮的触发区域
        UiTools.expandTouchArea(locationToggle, 15, 10, 20, 20);

        //随机设置默认标题
        shareTitles = getActivity().getResources().getStringArray(R.array.share_default_title);
        if (shareTitles != null)
            defaultTitle = shareTitles[new Random().nextInt(shareTitles.length)];
        titleInput.setHint(defaultTitle);

        sharedView = new SharedView(getActivity());
        initTypeList();

        // Posting delays location start and the room request until after this method returns.
        getDialog().getWindow().getDecorView().post(initRunnable);

        setupListeners();
    }

    @Override
    public void onDestroyView() {
        if (null != sharedView) {
            sharedView = null;
        }
        // Stops updates so no later location callback writes into the destroyed views.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        super.onDestroyView();
    }

    /**
     * Implemented by the host activity. onAttached fires on attach, onLiveStarted receives the
     * filled room info after a successful create, and onClose comes from the close button or the
     * back key.
     */
    public interface DialogListener {

        void onAttached();

        void onLiveStarted(Dialog dialog, LivingRoomInfo info);

        void onClose(Dialog dialog);
    }

}
