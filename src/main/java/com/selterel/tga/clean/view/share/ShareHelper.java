/*
 * Collects the room type, invite code and result listener, then creates and shows a ShareFragment
 * with them on each show call. The setters must run before show, since show copies their current
 * values into the new fragment and its arguments. The kept fragment lets show refuse a second
 * dialog while one is still added.
 */
package com.selterel.tga.clean.view.share;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.share.ShareHelper2;
import com.selterel.tga.R;

public class ShareHelper {
    private ShareFragment shareFragment;
    private Context context;

    private int roomType;
    private String inviteCode;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * 设置房间类型Type
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void show(FragmentManager fragmentManager, PShareParams.Builder shareParamsBuilder, String sourceTag, int roomId) {
        // Returns quietly when there is no builder or while the previous dialog is still added.
        if (shareParamsBuilder == null || (shareFragment != null && shareFragment.isAdded())) {
            return;
        }
        // Without any share app, only a toast is shown.
        if (ShareHelper2.hasShareApp(context)) {
            try {
                shareFragment = new ShareFragment();
                shareFragment.setSourceTag(sourceTag);
                shareFragment.setRoomId(roomId);
                shareFragment.setInviteCode(inviteCode);
                if (resultListener != null) {
                    shareFragment.setResultListener(resultListener);
                }
                Bundle bundle = new Bundle();
                // These keys must match the ones read in ShareFragment.onCreate.
                bundle.putSerializable("args", shareParamsBuilder);
                bundle.putInt("roomType", roomType);
                shareFragment.setArguments(bundle);
                shareFragment.show(fragmentManager, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DialogUtil.showToast(R.string.no_shared_app);
        }
    }


    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * isSuccess is true for a completed share; the second value is the params code, or
     * ShareController.REQUEST_SCREENSHOT from the screenshot button.
     */
    public interface ShareResultListener {
        void onResult(boolean isSuccess, int shareType);
    }


    private ShareResultListener resultListener;

    public void setResultListener(ShareResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
