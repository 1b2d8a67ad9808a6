package com.selterel.tga.component;

import android.app.Activity;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.biz.CheckVersionUseCase;
import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.entity.clean.NewVersionInfo;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.clean.update.QtUpdateActivity;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

/**
 * The settings' update check: asks the server whether a newer version is out and opens the update
 * screen for it; with none, says so unless the check is quiet.
 */
public class HeaderController implements CheckVersionUseCase.Callback {

    private final Activity activity;
    private boolean quiet;

    public HeaderController(Activity activity) {
        this.activity = activity;
    }

    public void checkUpdate(boolean quiet) {
        this.quiet = quiet;
        UserCache users = DataCacheManager.getInstance().getUserCache();
        new CheckVersionUseCase(LiveRoomDataRepository.create(ApiUrls.baseUrl("a4"),
                new OkHttpClientFactory().create(OkHttpClientFactory.session(users)), new EntityMapper(users), users), activity)
                .checkVersion(new BaseParam(), this);
    }

    @Override
    public void onVersionChecked(NewVersionInfo info) {
        if (info.isUpdate()) {
            QtUpdateActivity.getInstance().setVersionInfo2(info).startForResult(activity);
        } else if (!quiet) {
            DialogUtil.showMessage(activity, "已经是最新版本");
        }
    }

    @Override
    public void onVersionCheckFailed() {
    }
}
