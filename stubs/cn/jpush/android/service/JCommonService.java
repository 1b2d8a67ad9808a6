// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush 4.x), not served on Maven Central: push stays off.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
