/*
 * Screen for preparing a live broadcast: the user picks a title, a category and whether to attach
 * a location, then the activity asks the server to create a room and hands the result to the
 * streaming screen. On entry, a posted task starts location lookup and fetches the room info,
 * whose domain feeds generateWatermark, which renders and saves a scaled text bitmap and then sets
 * watermarkReady. The start button runs checkInput, which checks title length, an all-space title,
 * a selected category and watermarkReady; only when it passes do showProgress and startLive
 * follow. onRoomCreated then either launches the room activity or maps the server's result code to
 * a message. Location fields, domain, roomName and grade are shared state written by callbacks and
 * read later by startLive and onRoomCreated.
 */
package com.selterel.tga.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvavel.player.detection.netease.report.ReportInfo;

import com.selterel.basedomain.entity.LiveTypeInfo;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.adapter.LiveTypeAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.rx.RetryWithDelay;
import com.selterel.tga.clean.rx.transformer.LifecycleTransformer;
import com.selterel.tga.component.BaseLinearLayoutManager;
import com.selterel.tga.component.LocationHelper;
import com.selterel.tga.component.StreamManager;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.SimpleSubscriber;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.TextDrawable;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.ClearEditText;
import com.selterel.tga.view.MyDialog;
import com.selterel.tga.view.SoftInputListener;
import com.selterel.tga.view.shareview.SharedView;
import com.selterel.utils.android.Logger;
import com.selterel.utils.net.NetworkUtil;
import com.qtinject.andjump.api.QtInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivingStartActivity extends BaseActivity {
    private Button startButton;
    private Button shareButton;
    private ClearEditText titleInput;
    private TextView titleCountText;
    private RecyclerView typeList;
    private LiveTypeAdapter typeAdapter;
    /**
     * Backing list for the category adapter; loadLiveTypes fills it first with three local
     * defaults and may then replace them with the server list.
     */
    private List<Object> typeItems;


    private TextView locationText;
    private ImageView locationIcon;
    private TextView locationToggleText;
    private TextView privacyText;
    /**
     * Room id read by the posted entry task and by checkInput; when it is 0, fetchRoomInfo returns
     * at once, so domain, roomName and grade keep their defaults.
     */
    @QtInject
    int roomId;

    private SharedView shareView;
    private ImageButton closeButton;
    /**
     * Coordinates sent to createRoom; they stay 0 until a location fix arrives and are reset to 0
     * when the user turns location off.
     */
    private double longitude = 0;
    private double latitude = 0;

    private LocationHelper locationHelper;

    /**
     * Read by the location callbacks, which drop results while it is false, so a late fix cannot
     * refill coordinates the toggle has just cleared.
     */
    public boolean locationEnabled = true;
    private String locationAddress;
    private String roomName;
    private String address = "";
    private ProgressDialog progressDialog;

    private String[] defaultTitles;
    /**
     * One entry picked at random from the default title array; it is both the input hint and the
     * title startLive sends when the field is blank.
     */
    private String defaultTitle;
    /**
     * Tracks whether the soft keyboard is up, so that onKeyDown can tell a back press that only
     * closes the keyboard from one that should leave the screen.
     */
    private boolean softInputShown;
    private LiveTypeInfo selectedType = null;

    private String domain;
    private int roomTypeId;
    private int grade;
    /**
     * Cleared at the start of each watermark build and set once the bitmap has been saved;
     * checkInput refuses to start until it is true.
     */
    private boolean watermarkReady = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_living_start);
        // roomId is read later by the posted entry task, so the injected value has to be applied
        // before that task runs.
        QtLivingStartActivity.applyRoomId(this);
        startButton = findView(R.id.btn_live_start);
        shareButton = findView(R.id.btn_live_share);
        titleInput = findView(R.id.live_title);
        titleCountText = findView(R.id.tv_title_count);
        typeList = findView(R.id.lv_type);
        locationIcon = findView(R.id.iv_location);
        privacyText = findView(R.id.tv_privacy);
        locationToggleText = findView(R.id.live_location_toggle);
        locationText = findView(R.id.live_location_text);
        closeButton = findView(R.id.btn_close);
        closeButton.setOnClickListener(clickListener);
        startButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        locationToggleText.setOnClickListener(clickListener);
        privacyText.setOnClickListener(clickListener);

        UiTools.expandTouchArea(locationToggleText, 15, 10, 20, 20);
        defaultTitles = getResources().getStringArray(R.array.share_default_title);
        if (defaultTitles != null) {
            // nextInt(length) gives an index from 0 to length − 1; with five titles, for example,
            // any of indices 0 to 4 can be chosen.
            defaultTitle = defaultTitles[new Random().nextInt(defaultTitles.length)];
        }
        titleInput.setHint(defaultTitle);
        shareView = new SharedView<>(this);

        initTypeList();
        // Posting to the decor view delays the location start and the room info fetch until the
        // window has been attached and the current setup has finished.
        getWindow().getDecorView().post(enterRunnable);
        bindTitleInput();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts; if the keyboard is not showing, the screen
        // closes with RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!softInputShown) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
        // Any back press clears the flag, so when the keyboard is open the first press leaves the
        // screen open and the next press closes it. Returning false reports the key as not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            softInputShown = false;
        }
        return false;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that arrive too close together are dropped, so a double tap cannot send two
            // room creation requests.
            if (!Utils.isFastClick()) {
                switch (v.getId()) {
                    case R.id.tv_privacy:
                        startActivity(new Intent(LivingStartActivity.this, PrivacyPolicyActivity.class));
                        break;
                    case R.id.btn_live_start:
                        // checkInput can itself start an on-demand room info fetch; in that case
                        // it returns false and the start happens later from the watermark
                        // callback.
                        if (checkInput()) {
                            showProgress();
                            startLive();
                        }

                        break;
                    case R.id.btn_live_share:
                        shareLive();
                        break;
                    case R.id.live_location_toggle:
                        // Turning location on restarts the helper and shows a pending state.
                        // Turning it off clears the coordinates and address right away, so
                        // startLive sends zeros and an empty address.
                        locationEnabled = !locationEnabled;
                        if (locationEnabled) {
                            locationText.setText("正在获取中");
                            locationText.setTextColor(getResources().getColor(R.color.tv_location));
                            locationIcon.setBackground(getResources().getDrawable(R.drawable.icon_open_locate_h));
                            locationHelper.start();
                            locationToggleText.setText("关闭");
                        } else {
                            latitude = 0;
                            longitude = 0;
                            locationAddress = "";
                            locationToggleText.setText("开启");
                            locationText.setText("不显示位置");
                            locationText.setTextColor(getResources().getColor(R.color.gray));
                            locationIcon.setBackground(getResources().getDrawable(R.drawable.icon_open_locate_n));
                            locationHelper.stop();
                        }
                        break;
                    case R.id.btn_close:
                        setResult(Activity.RESULT_OK);
                        finish();
                }
            }
        }
    };

    private void shareLive() {
        // Sharing goes ahead only if at least one of three listed social app packages is
        // installed; otherwise a toast explains that no share target exists.
        boolean sharedAppInstalled = StringUtil.isPkgInstalled("com.tencent.mm", this)
                || StringUtil.isPkgInstalled("com.tencent.mobileqq", this)
                || StringUtil.isPkgInstalled("com.sina.weibo", this);
        if (sharedAppInstalled) {
            UiTools.closeKeybord(titleInput, this);
            if (shareView == null) {
                shareView = new SharedView<>(this);
            }
            String title = titleInput.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                // A blank title falls back to the hint, which holds defaultTitle, so the shared
                // text matches what startLive would send.
                title = titleInput.getHint().toString().trim();
            }
            shareView.share(shareButton, domain, roomName, title);
        } else {
            ToastUtil.showToast(R.string.no_shared_app);
        }
    }

    private boolean checkInput() {
        boolean isCheck=false;
        // The limit is 20 characters of raw text, the same bound at which the counter in
        // bindTitleInput turns orange.
        if (titleInput.getText().length() > 20) {
            ToastUtil.showToast(this, "标题最多20个字");
            titleInput.setFocusableInTouchMode(true);
            titleInput.requestFocus();
            return isCheck;
        }
        // A whitespace match alone is not enough to reject: the loop counts only ' ' characters,
        // and the title is refused only when every character is one. For example, "a b" passes,
        // while "   " has 3 spaces out of 3 characters and fails.
        if (Pattern.compile("\\s").matcher(titleInput.getText()).find()) {
            int i = 0;
            String title = titleInput.getText().toString();
            for (int j = 0; j < title.length(); j++) {
                if (title.charAt(j) == ' ') {
                    i++;
                }
            }
            if (title.length() == i) {
                ToastUtil.showToast(this, "标题不能为空格");
                titleInput.setFocusableInTouchMode(true);
                titleInput.requestFocus();
                return isCheck;
            }
        }

        // loadLiveTypes preselects the first item, so this guard matters only if the selection was
        // never set.
        if (selectedType == null) {
            ToastUtil.showToast(this, "请选择分类");
            return isCheck;
        }
        roomTypeId = selectedType.id;
        // When no domain is known yet, a fresh fetch is started in place of a start. Its success
        // path calls generateWatermark(true), which calls startLive once the bitmap is ready, and
        // the progress dialog shown here stays up until then.
        if (!watermarkReady) {
            ToastUtil.showToast(this, "正在获取个人信息...");
            if (TextUtils.isEmpty(domain)) {
                showProgress();
                fetchRoomInfo(roomId, false);
            }
            return isCheck;
        }
        isCheck=true;
        return isCheck;
    }

    private void initTypeList() {
        typeList = setupRecyclerView(typeList);
        typeAdapter = new LiveTypeAdapter(this);
        typeList.setAdapter(typeAdapter);
        typeAdapter.setItemClickListener(new LiveTypeAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View view, Object item) {
                if (item instanceof LiveTypeInfo) {
                    selectedType = (LiveTypeInfo) item;
                }

                // Only the children currently laid out are visited; the clicked child is marked
                // selected and every other visible child is cleared.
                for (int i = 0; i < typeList.getChildCount(); i++) {
                    if (typeList.getChildAt(i) == view) {
                        typeList.getChildAt(i).setSelected(true);
                    } else {
                        typeList.getChildAt(i).setSelected(false);
                    }
                }
            }
        });
        loadLiveTypes();
    }

    private void loadLiveTypes() {
        if (typeItems == null) {
            typeItems = new ArrayList<Object>();
        } else {
            typeItems.clear();
        }
        // The array must hold at least three entries, because indices 0 to 2 are read without a
        // check.
        String[] strings = getResources().getStringArray(R.array.live_type);
        LiveTypeInfo defaultInfo = new LiveTypeInfo();
        defaultInfo.name = strings[0];
        // Fixed ids for the three local default categories; they apply until the server list
        // replaces them.
        defaultInfo.id = 127;
        typeItems.add(defaultInfo);
        LiveTypeInfo defaultInfo1 = new LiveTypeInfo();
        defaultInfo1.name = strings[1];
        defaultInfo1.id = 128;
        typeItems.add(defaultInfo1);
        LiveTypeInfo defaultInfo2 = new LiveTypeInfo();
        defaultInfo2.name = strings[2];
        defaultInfo2.id = 129;
        typeItems.add(defaultInfo2);

        typeAdapter.setItems(typeItems);
        selectedType = defaultInfo;

        ApiCallback<String> task = new ApiCallback<String>() {

            @Override
            public void success(String result, Response response) throws Exception {
                super.success(result, response);
                JSONArray jsonArray = new JSONArray(result);
                // The server list is capped at nine entries: a response with 12 entries gives size
                // 9, and one with 4 gives size 4.
                int size = jsonArray.length() > 9 ? 9 : jsonArray.length();
                // An empty server array leaves the three defaults in place, and the following
                // lines reselect the first of them.
                if (size > 0) {
                    typeItems.clear();
                    for (int i = 0; i < size; i++) {
                        LiveTypeInfo liveTypeInfo = new LiveTypeInfo();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        liveTypeInfo.name = jsonObject.getString("name");
                        liveTypeInfo.id = jsonObject.getInt("id");
                        liveTypeInfo.english = jsonObject.getString("english");
                        typeItems.add(liveTypeInfo);
                    }
                }
                typeAdapter.setItems(typeItems);
                // Whatever the list now holds, the first entry becomes the selection and
                // overwrites any choice the user made before the response arrived.
                selectedType = (LiveTypeInfo) typeItems.get(0);
            }

            @Override
            public void failure(int onFailureReason, Object ex) throws Exception {
                super.failure(onFailureReason, ex);
            }
        };

        ApiClient.getInstance().fetchLiveTypes(task);

    }

    private RecyclerView setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new BaseLinearLayoutManager(this, 1, false));
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }


    private void startLive() {
        if (!NetworkUtil.isNetworkUnavailable()) {
            if (!locationEnabled) {
                address = "";
            }
            // progressDialog must already exist here; both callers show it first, through the
            // click handler or through checkInput's on-demand fetch.
            progressDialog.setMessage("马上开启直播...");
            UiTools.closeKeybord(titleInput, this);
            ApiCallback callback = new ApiCallback<LivingRoomInfo>() {
                @Override
                public void failure(int onFailureReason, Object ex) throws Exception {
                    super.failure(onFailureReason, ex);
                    dismissProgress();
                    ToastUtil.showToast(LivingStartActivity.this, "直播失败");
                }

                @Override
                public void success(LivingRoomInfo livingInfo, Response response) throws Exception {
                    super.success(livingInfo, response);
                    onRoomCreated(livingInfo);
                }
            };

            String title = titleInput.getText().toString().trim();
            // A blank title is sent as defaultTitle, so the room is never created with an empty
            // title.
            if (StringUtil.isEmpty(title)) {
                title = defaultTitle;
            }

            // roomTypeId was copied from selectedType in checkInput. The address sent is
            // locationAddress, which the toggle clears when location is off.
            ApiClient.getInstance().createRoom(title, latitude, longitude, locationAddress, roomTypeId, callback);

        } else {
            dismissProgress();
            ToastUtil.showToast(LivingStartActivity.this, "网络不可用");
        }
    }

    /**
     * Any exception thrown inside the try, including the one raised for a result other than 1,
     * lands in the catch block, which turns the result code into a message; for example, −12 opens
     * the dialog that offers to end the current broadcast.
     */
    private void onRoomCreated(LivingRoomInfo livingInfo) {
        dismissProgress();
        try {
            if (livingInfo.getResult() == 1) {
                if (!locationEnabled) {
                    address = "";
                }
                // The address stored on the room info is the located one only while location is
                // enabled; otherwise it is empty.
                address = locationEnabled ? locationAddress : "";

                String title = UiTools.getString(titleInput);
                // UiTools.getString returning an empty string sends the hint text, the same
                // defaultTitle that startLive used.
                if (TextUtils.isEmpty(title)) {
                    livingInfo.setTitle(titleInput.getHint().toString());
                } else {
                    livingInfo.setTitle(title);
                }
                livingInfo.setAddress(address);
                livingInfo.setDevice(4);
                livingInfo.setModel(Build.MODEL);
                livingInfo.setGrade(grade);
                // Report fields and the stream manager are set up before the room activity starts,
                // so they are ready when it opens.
                configureStreamer(livingInfo);
                Intent intent = new Intent(this, LivingRoomJSYActivity.class);
                Logger.debug("living room info ------ " + livingInfo.toString());
                intent.putExtra("room_info", livingInfo);
                startActivity(intent);
                // The setup screen finishes after starting the room activity, so back from the
                // room does not return here.
                finish();
            } else {
                throw new RuntimeException("创建直播流返回数据错误");
            }
        } catch (Exception ex) {
            // A null livingInfo fails every branch and falls through to the generic failure toast.
            if (livingInfo != null && livingInfo.getResult() == -1) {
                ToastUtil.showToast(this, "你没有登录");
            } else if (livingInfo != null && livingInfo.getResult() == -10) {
                ToastUtil.showToast(this, "参数错误");
            } else if (livingInfo != null && livingInfo.getResult() == -11) {
                ToastUtil.showToast(this, "你没有开通房间");
            } else if (livingInfo != null && livingInfo.getResult() == -12) {
                //当前账号正在直播中
                showStartFailedDialog();
            } else if (livingInfo != null && livingInfo.getResult() == -13) {
                ToastUtil.showToast(this, "没有全民直播权限");
            } else if (livingInfo != null && livingInfo.getResult() == -20) {
                ToastUtil.showToast(this, "直播出现系统错误");
            } else {
                ToastUtil.showToast(this, "直播失败");
            }
        }
    }

    private void configureStreamer(LivingRoomInfo livingInfo) {
        // Copies the room, play and user ids into the report singleton; LoginManager.getUserInfo()
        // must return a logged-in user, or reading uid throws and the caller shows the generic
        // failure.
        ReportInfo.getInstance().roomId = livingInfo.getRoomId();
        ReportInfo.getInstance().playId = livingInfo.getPlayId();
        ReportInfo.getInstance().uid = LoginManager.getUserInfo().uid;
        ReportInfo.getInstance().sdk_supplier = "金山";
        ReportInfo.getInstance().sdk_version = "1.0.0";
        ReportInfo.getInstance().liveStreamType = 11;
        ReportInfo.getInstance().liveSourceType = 2;
        StreamManager.getInstance().start();
    }

    private void stopLive(String openId, int streamType, int reason, String err) {
        ApiCallback callback = new ApiCallback<String>() {
            @Override
            public void failure(int onFailureReason, Object ex) throws Exception {
                super.failure(onFailureReason, ex);
                ToastUtil.showToast(LivingStartActivity.this, "结束直播失败");
            }

            @Override
            public void success(String res, Response response) throws Exception {
                super.success(res, response);
            }
        };
        // Only the stream type, reason and error text reach the request. The success callback does
        // nothing further, while a failure shows a toast.
        ApiClient.getInstance().stopLive(callback, streamType, reason, err);
    }


    protected void showStartFailedDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setMessage("直播失败,当前账号正在直播！");
        builder.setPositiveButton("结束直播", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Asks the server to end the broadcast already running on this account; once the
                // request succeeds, the user can press start again.
                stopLive("", 2, 101, StringUtil.copy("Android::Jsy[v1.3]::", "UserClosed"));
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }


    private void showProgress() {
        // dismissProgress sets the field to null, so each show after a dismiss builds a new dialog
        // with the default authority-check message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.checking_authority));
        }
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void bindTitleInput() {
        titleInput.setOnSoftInputListener(new SoftInputListener() {

            @Override
            public boolean onSoftInputChanged(boolean isShown) {
                // Returning false lets the listener chain continue; only the flag is recorded for
                // onKeyDown.
                softInputShown = isShown;
                return false;
            }
        });

        titleInput.addTextChangedListener(new TextWatcher() {
            // Holds the sequence from the latest onTextChanged, which afterTextChanged reads to
            // update the counter.
            private CharSequence text;

            @Override
            public void onTextChanged(CharSequence s1, int arg1, int arg2, int arg3) {
                text = s1;
            }

            @Override
            public void beforeTextChanged(CharSequence s1, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s1) {
                // The counter shows the current length in the normal color and turns orange past
                // 20, where checkInput would reject the title.
                titleCountText.setText(text.length() + "");
                titleCountText.setTextColor(getResources().getColor(R.color.dialog_button_text));
                if (text.length() > 20) {
                    titleCountText.setTextColor(getResources().getColor(R.color.orange));
                }
            }
        });

    }


    private Runnable enterRunnable = new Runnable() {

        @Override
        public void run() {
            // Location lookup and the entry room info fetch start together; onEntry = true means
            // the watermark is built but the broadcast is not started.
            startLocation();
            fetchRoomInfo(roomId, true);
        }
    };

    private void startLocation() {
        if (locationHelper == null) {
            // The helper is built only once, with the application context, and kept across
            // toggles; later calls only start or stop it.
            locationHelper = new LocationHelper(App.getInstance(), new LocationHelper.LocationCallback() {
                @Override
                public void onLocated(String address, double longitude, double latitude) {
                    if (!locationEnabled) {
                        return;
                    }
                    locationAddress = address;
                    LivingStartActivity.this.longitude = longitude;
                    LivingStartActivity.this.latitude = latitude;
                    locationText.setText(address);
                }

                @Override
                public void onLocateFailed() {
                    if (!locationEnabled) {
                        return;
                    }
                    locationText.setText(R.string.Live_location);
                }
            });
        }
        // When location has been turned off before this runs, the helper is created but not
        // started.
        if (locationEnabled) {
            locationIcon.setBackground(getResources().getDrawable(R.drawable.icon_open_locate_h));
            locationText.setText("正在获取中");
            locationHelper.start();
        }
    }


    /**
     * onEntry selects both the retry argument and whether a successful response starts the
     * broadcast automatically. Errors only dismiss the progress dialog, and domain stays unset.
     */
    private void fetchRoomInfo(int roomId, final boolean onEntry) {
        if (roomId == 0) {
            return;
        }
        ApiClient.getInstance().fetchRoomInfo(roomId)
                .compose(new LifecycleTransformer<LivingRoomInfo>(context).create())
                .retryWhen(new RetryWithDelay(onEntry ? -2 : 0, null))
                .subscribe(new SimpleSubscriber<LivingRoomInfo>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgress();
                    }

                    @Override
                    public void onNext(LivingRoomInfo livingRoomInfo) {
                        super.onNext(livingRoomInfo);
                        if (livingRoomInfo != null) {
                            domain = livingRoomInfo.getDomain();
                            roomName = livingRoomInfo.getRoomName();
                            grade = livingRoomInfo.getGrade();
                            Logger.debug("get People room info : " + livingRoomInfo.toString());
                            // The entry fetch builds the watermark without starting, while the
                            // fetch from checkInput builds it and then calls startLive on its own,
                            // because checkInput has already returned false to the click handler.
                            generateWatermark(!onEntry);
                        }
                    }
                });

    }

    public void generateWatermark(final boolean autoStart) {
        // Reset first, so that while a new bitmap is being built checkInput treats the watermark
        // as not ready.
        watermarkReady = false;
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber1) {
                // The bitmap is drawn and saved on an io thread; the result is delivered back on
                // the main thread.
                TextDrawable drawable = new TextDrawable(context);
                drawable.setTextSize(12f);
                drawable.setTypeface(Typeface.DEFAULT_BOLD);
                drawable.setTextColor(getResources().getColor(R.color.water_mark));
                // The watermark text is the room id label followed by domain, so domain must
                // already be set by fetchRoomInfo.
                drawable.setText(getResources().getString(R.string.app_room_id) + domain);

                Bitmap bitmap1 = Utils.drawableToBitamp(drawable);
                int w = bitmap1.getWidth(), h = bitmap1.getHeight();
                Matrix matrix = new Matrix();
                // Scale factors stretch the rendered text to exactly 279 × 39 pixels whatever its
                // natural size; for example, a 186 × 26 bitmap gets factors 1.5 and 1.5.
                float scaleWidht = ((float) 279 / w);
                float scaleHeight = ((float) 39 / h);
                matrix.postScale(scaleWidht, scaleHeight);
                Bitmap newbmp = Bitmap.createBitmap(bitmap1, 0, 0, w, h, matrix, true);
                Utils.iconSave(newbmp);
                subscriber1.onNext(newbmp);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        onBitmapReady(bitmap);
                    }

                    protected void onBitmapReady(Bitmap bitmap) {
                        // Only when the fetch came from checkInput does readiness lead straight to
                        // startLive, completing the start that the click deferred.
                        watermarkReady = true;
                        if (autoStart) {
                            startLive();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (shareView != null) {
            shareView = null;
        }
        if (locationHelper != null) {
            // Stops location updates so the helper's callback no longer writes into this activity
            // after it is destroyed.
            locationHelper.stop();
        }
        super.onDestroy();
    }
}
