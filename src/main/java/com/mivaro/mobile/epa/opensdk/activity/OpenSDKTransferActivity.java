/*
 * Sets a plain layout and creates a TransferManager wired to a TransferResultListener bound to
 * this activity; back presses go straight to the default behavior.
 */
package com.mivaro.mobile.epa.opensdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.opensdk.R;
import com.mivaro.mobile.epa.opensdk.manager.TransferManager;
import com.mivaro.mobile.epa.opensdk.listener.TransferListener;

public class OpenSDKTransferActivity extends Activity {
    static String TAG = "OpenSDKTransferActivity";
    private TransferManager transferManager;
    /**
     * Built during field initialization with this activity, before onCreate hands it to the
     * manager.
     */
    private TransferListener transferListener = new TransferResultListener(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g);
        transferManager = new TransferManager();
        transferManager.setListener(transferListener);

    }
}
