package com.selterel.share;

import android.content.Context;
import android.text.TextUtils;

import com.selterel.tga.core.AppModule;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterProvider;
import com.selterel.tga.core.router.RouterRequest;
import com.selterel.tga.core.router.RouterResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * The share module: answers the "sharecontract" requests. "share" shares the request's share_*
 * data to the platform of share_code (see ShareHelper2) through the share SDK and waits for its
 * answer: success, failure (the error's class name as message) or cancel.
 */
public class ShareModule extends AppModule {

    public static final String PROVIDER = "sharecontract";

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceInit.registerProvider(PROVIDER, new ShareProvider());
    }

    static class ShareProvider implements RouterProvider {
        @Override
        public void route(Context context, RouterRequest request) {
            if ("share".equals(request.getAction())) {
                share(request);
            } else if ("CheckPlatform".equals(request.getAction())) {
                String name = ShareHelper2.getPlatformName(parse(request.getData().get("platform_code")));
                Platform platform = name == null ? null : ShareSDK.getPlatform(name);
                request.getData().put("result", platform != null && platform.isClientValid());
            }
        }

        private void share(final RouterRequest request) {
            final Map<String, Object> data = request.getData();
            String name = ShareHelper2.getPlatformName(parse(data.get("share_code")));
            Platform platform = name == null ? null : ShareSDK.getPlatform(name);
            if (platform == null) {
                data.put(RouterResponse.RESULT_CODE, RouterResponse.CODE_FAILED);
                return;
            }
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(parse(data.get("share_type")));
            sp.setTitle(text(data, "share_title"));
            sp.setTitleUrl(text(data, "share_title_url"));
            sp.setText(text(data, "share_text"));
            sp.setUrl(text(data, "share_url"));
            sp.setImageUrl(text(data, "share_img_url"));
            sp.setImagePath(text(data, "share_img_path"));
            sp.setSite(text(data, "share_site"));
            final CountDownLatch latch = new CountDownLatch(1);
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                    data.put(RouterResponse.RESULT_CODE, RouterResponse.CODE_SUCCESS);
                    latch.countDown();
                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    data.put(RouterResponse.RESULT_CODE, RouterResponse.CODE_FAILED);
                    data.put(RouterResponse.RESULT_MESSAGE, throwable == null ? null : throwable.getClass().getSimpleName());
                    latch.countDown();
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    data.put(RouterResponse.RESULT_CODE, RouterResponse.CODE_CANCELED);
                    latch.countDown();
                }
            });
            platform.share(sp);
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        private static String text(Map<String, Object> data, String key) {
            Object value = data.get(key);
            return value == null || TextUtils.isEmpty(String.valueOf(value)) ? null : String.valueOf(value);
        }

        private static int parse(Object value) {
            try {
                return Integer.parseInt(String.valueOf(value));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
