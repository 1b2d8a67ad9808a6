package com.selterel.tga.clean.capturepush;

import android.content.Intent;
import android.hardware.Camera;

import com.selterel.basedomain.entity.clean.StartLiveEntity;

/**
 * What a screen-capture live shares between its screen, its service and the floating windows: the
 * start page's choices (live entity, direction, definition), the screen-capture grant, and the
 * switches of the floating controls (camera, chat, privacy lock, mic). Static state outlives the
 * screen; reset() clears it when a live ends.
 */
public class CapturePushState {

    /** True from the recording start until the live is stopped. */
    public static boolean capturing;
    /** The floating control opens the screen on a tap only while set. */
    public static boolean enabled = true;

    private static CapturePushState instance;

    private StartLiveEntity liveEntity;
    private boolean portrait;
    private int definition;
    private int roomId;
    private int resultCode;
    private Intent resultIntent;
    private boolean cameraOn;
    private boolean messageOn;
    private boolean locked;
    private boolean micEnabled = true;
    private boolean messageWindowShown;

    public static synchronized CapturePushState getInstance() {
        if (instance == null) {
            instance = new CapturePushState();
        }
        return instance;
    }

    /** Ends a live: the choices and switches start over; the room and the capture grant stay. */
    public static synchronized void reset() {
        CapturePushState old = instance;
        instance = new CapturePushState();
        capturing = false;
        if (old != null) {
            instance.roomId = old.roomId;
            instance.resultCode = old.resultCode;
            instance.resultIntent = old.resultIntent;
        }
    }

    /** A live is pushed to the room (the start page handed its entity); otherwise the PC server path. */
    public static boolean isLiveMode() {
        return getInstance().liveEntity != null;
    }

    public static boolean isPortrait() {
        return getInstance().portrait;
    }

    /** The device has a camera for the floating camera window. */
    public static boolean hasCamera() {
        return Camera.getNumberOfCameras() > 0;
    }

    /** The desktop broadcast may bring the screen back: a capture is running. */
    public static boolean isStartable() {
        return capturing;
    }

    public void setLiveEntity(StartLiveEntity liveEntity) {
        this.liveEntity = liveEntity;
    }

    public StartLiveEntity getStartLiveEntity() {
        return liveEntity;
    }

    public StartLiveEntity getLiveConfig() {
        return liveEntity;
    }

    public StartLiveEntity getPushConfig() {
        return liveEntity;
    }

    /** @param definition the start page's stream type (1 smooth, 2 high, 3 super; 0 none picked) */
    public void setDirectionAndStream(boolean portrait, int definition) {
        this.portrait = portrait;
        this.definition = definition;
    }

    public int getDefinition() {
        return definition;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Intent getResultIntent() {
        return resultIntent;
    }

    public void setResultIntent(Intent resultIntent) {
        this.resultIntent = resultIntent;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public boolean isCameraOff() {
        return !cameraOn;
    }

    public void setCameraOff(boolean cameraOff) {
        this.cameraOn = !cameraOff;
    }

    public boolean isMessageOn() {
        return messageOn;
    }

    public void setMessageOn(boolean messageOn) {
        this.messageOn = messageOn;
    }

    public boolean isChatOff() {
        return !messageOn;
    }

    public void setChatOff(boolean chatOff) {
        this.messageOn = !chatOff;
    }

    /** The privacy lock: the capture pushes a still picture instead of the screen. */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isPrivacyOn() {
        return locked;
    }

    public void setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
    }

    public boolean isMessageWindowShown() {
        return messageWindowShown;
    }

    public void setMessageWindowShown(boolean messageWindowShown) {
        this.messageWindowShown = messageWindowShown;
    }
}
