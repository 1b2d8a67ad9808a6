package com.selterel.tga.clean.suipaipush.start;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.selterel.basedomain.biz.live.PushStreamUseCase;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.PrivateConfigBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.streamproxy.config.StreamerType;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The start page's data: the host's room before going live, its private setting, the location shown
 * with the live, the cover. Ready once the room is loaded and the streamer kind chosen for its domain.
 */
public class LiveStartPresenter extends BasePresenter2<LiveStartView> {

    private final Context context;
    private final PushStreamUseCase useCase;
    private LivingRoomInfo roomInfo;
    private StreamerType streamerType;
    private String domain;
    private String deviceId;

    public LiveStartPresenter(LiveStartView view, Context context, PushStreamUseCase useCase) {
        this.view = view;
        this.context = context;
        this.useCase = useCase;
    }

    /** The title a live gets when the host types none. */
    public String getDefaultTitle() {
        return "快来看我的直播吧";
    }

    /** Loads the host's room; first: the page's first load (a later one is a retry before starting). */
    public void loadRoomInfo(int roomId, final boolean first) {
        addSubscription(useCase.getRoomInfo(roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onResult(LivingRoomInfo info) {
                        roomInfo = info;
                        if (view != null) {
                            view.onRoomInfoLoaded(info);
                            view.onStateChanged(info.isAlive());
                        }
                        reportCover();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.onLoadError();
                        }
                    }
                }));
    }

    public void loadPrivateConfig(int roomId) {
        addSubscription(useCase.getPrivateConfig(roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<PrivateConfigBean>() {
                    @Override
                    public void onResult(PrivateConfigBean config) {
                        if (view != null) {
                            view.onPrivateConfigChanged(0, config);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.onPrivateConfigChanged(-1, null);
                        }
                    }
                }));
    }

    /** The streamer kind for the room's domain on this device. */
    public void initStreamer(StreamerType type, String domain, String deviceId) {
        this.streamerType = type;
        this.deviceId = deviceId;
        this.domain = domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public boolean isReady() {
        return roomInfo != null && streamerType != null;
    }

    /** The last known position of the device, with its address when one is found. */
    public void requestLocation() {
        Location location = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (manager != null) {
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
            }
        } catch (SecurityException e) {
            location = null;
        }
        if (view == null) {
            return;
        }
        if (location == null) {
            view.onLocationCleared();
            return;
        }
        String address = "";
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) {
                address = found.get(0).getLocality();
            }
        } catch (Exception e) {
            address = "";
        }
        view.onLocationChanged(address, location.getLatitude(), location.getLongitude());
    }

    public void stopLocation() {
        if (view != null) {
            view.onLocationCleared();
        }
    }

    /** The covers were changed (the cover page): the room is read again for its cover. */
    public void refreshCover() {
        if (roomInfo == null) {
            reportCover();
            return;
        }
        addSubscription(useCase.getRoomInfo(roomInfo.getRoomId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onResult(LivingRoomInfo info) {
                        roomInfo = info;
                        reportCover();
                    }
                }));
    }

    /** The cover is the room's: ready once it has one. */
    private void reportCover() {
        if (view != null) {
            view.onCoverStatusChanged(roomInfo != null && roomInfo.getCover() != null && !roomInfo.getCover().isEmpty(), null);
        }
    }

    /** Before a fresh location request: the last position found is dropped. */
    public void prepareLocation() {
        if (view != null) {
            view.onLocationCleared();
        }
    }

    /**
     * The screen-capture live's watermark: the room's domain drawn on a transparent picture,
     * written to the app's files (watermark_&lt;state&gt;.png) for the capture to lay over the screen.
     */
    public void createWatermark(String domain, int state) {
        boolean done = false;
        if (domain != null && !domain.isEmpty()) {
            android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            paint.setColor(android.graphics.Color.WHITE);
            paint.setTextSize(32);
            String text = "ID:" + domain;
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap((int) paint.measureText(text) + 16, 48,
                    android.graphics.Bitmap.Config.ARGB_8888);
            new android.graphics.Canvas(bitmap).drawText(text, 8, 38, paint);
            java.io.File file = new java.io.File(context.getFilesDir(), "watermark_" + state + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                done = bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                done = false;
            }
            bitmap.recycle();
        }
        if (view != null) {
            view.onWatermarkCreated(done);
        }
    }
}
