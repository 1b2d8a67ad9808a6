package com.mivaro.fpinterface;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFp {
    private static DeviceFpInter instance;

    private static final String VERSION_URL = "/version.json";
    private static final String BASE_URL = "https://%s/dfprs-collect";
    private static final String SIT_HOST = "dfpsit.example";
    private static final String PRD_HOST = "dfp.example";
    private static final String PRE_HOST = "dfppre.example";

    static class CheckVersionTask implements Runnable {
        private FpInitCallback callback;
        private Context context;
        private String appCode;
        private String ext;
        private ENV env;
        public CheckVersionTask(FpInitCallback callback,
                                Context context, String appCode,
                                ENV env, String ext) {
            this.callback =callback;
            this.context = context;
            this.appCode = appCode;
            this.env = env;
            this.ext = ext;
        }

        @Override
        public void run() {
            long curTime = System.currentTimeMillis();
            String host = null;
            try {
                if (env == ENV.SIT) {
                    host = SIT_HOST;
                } else if(env == ENV.PRD) {
                    host = PRD_HOST;
                } else if(env == ENV.PRE) {
                    host = PRE_HOST;
                } else if(env == null && !TextUtils.isEmpty(ext) && Patterns.WEB_URL.matcher(ext).matches()) {
                    host = ext;
                    ext = String.format(BASE_URL, host) + "/fp/android-porto.json";
                }

                URL url = new URL(String.format(BASE_URL, host) + VERSION_URL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(5000);
                connection.setConnectTimeout(5000);
                if (connection.getResponseCode() == 200) {
                    InputStream inputStream = connection.getInputStream();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, len);
                    }
                    inputStream.close();
                    outputStream.close();
                    String result = new String(outputStream.toByteArray());
                    System.out.println(result);
                    JSONObject jsonObject = new JSONObject(result);
                    if ("000000".equals(jsonObject.getString("retCode"))) {
                        JSONObject obj = jsonObject.getJSONObject("version");
                        if (obj != null) {
                            System.out.println("check version:" + (System.currentTimeMillis() - curTime));
                            curTime = System.currentTimeMillis();
                            String version = obj.getString("version");
                            obj.getInt("status");
                            String md5 = obj.getString("packageMd5");

                            String path = obj.getString("updateUrl");
                            if (Common.SDK_VERSION.equals(version)) {
                                initLocalSdk(callback, context, appCode, env, ext);
                                System.out.println("initLocalSdk:" + (System.currentTimeMillis() - curTime));
                            } else {
                                String filePath = context.getCacheDir().getAbsolutePath() + File.separator + "fp_" + version + ".jpg";
                                File file = new File(filePath);
                                boolean useFPFile = false;
                                if (file.exists()) {
                                    String fileMd5 = Common.md5sum(filePath);
                                    if (fileMd5.equals(md5)) {
                                        useFPFile = true;
                                    } else {
                                        download(String.format(BASE_URL, host) + path, filePath, context);
                                        // check md5
                                        fileMd5 = Common.md5sum(filePath);
                                        if (!TextUtils.isEmpty(fileMd5) && fileMd5.equals(md5)) {
                                            useFPFile = true;
                                        } else {
                                            initLocalSdk(callback, context, appCode, env, ext);
                                            return;
                                        }
                                    }
                                } else {
                                    download(String.format(BASE_URL, host) + path, filePath, context);
                                    // check md5
                                    String fileMd5 = Common.md5sum(filePath);
                                    if (!TextUtils.isEmpty(fileMd5) && fileMd5.equals(md5)) {
                                        useFPFile = true;
                                    } else {
                                        initLocalSdk(callback, context, appCode, env, ext);
                                        return;
                                    }
                                }

                                if (useFPFile) {
                                    initExtSdk(callback, context, appCode, env, ext, filePath);
                                }
                            }
                        } else {
                            initLocalSdk(callback, context, appCode, env, ext);
                        }
                    } else {
                        initLocalSdk(callback, context, appCode, env, ext);
                    }

                } else {
                    initLocalSdk(callback, context, appCode, env, ext);
                }

            } catch (IOException | JSONException e) {
                initLocalSdk(callback, context, appCode, env, ext);
            }
        }
    }

    public static synchronized void init(Context context, FpInitCallback callback,
                                 String appCode, ENV env, String ext) {
        if (callback == null) {
            throw new RuntimeException("callback can not be null");
        }
        if (instance == null) {
            Thread thread = new Thread(new CheckVersionTask(callback, context, appCode, env, ext));
            thread.start();
        } else {
            System.out.println("already init");
            callback.onSuccess(instance);
        }
    }

    private static void download(String url, String path, Context context) throws IOException {
        File file = new File(path);
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        URL uurl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) uurl.openConnection();
        connection.setReadTimeout(5000);
        connection.setConnectTimeout(5000);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod("GET");
        int response = connection.getResponseCode();            //获得服务器的响应码
        if (response == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = connection.getInputStream();
            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }
            inputStream.close();
            fileOutputStream.close();
        } else {
            file.delete();
            return;
        }
    }

    private static void initLocalSdk(FpInitCallback callback,
                              Context context, String appCode,
                              ENV env, String ext) {
        try {
            Object core = Detect.loadSignature(
                    context, DeviceFp.class.getClassLoader());
            if (core instanceof DeviceFpInter) {
                instance = (DeviceFpInter) core;
                instance.init(context, callback, appCode, env, ext);
                callback.onSuccess(instance);
            } else {
                callback.onFail("get core instance fail");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            callback.onFail("get core instance fail");
        }
    }

    private static void initExtSdk(FpInitCallback callback,
                                Context context, String appCode,
                                ENV env, String ext, String path) {
        try {
            Object core = Detect.loadExt(
                    context, DeviceFp.class.getClassLoader(), path);
            if (core instanceof DeviceFpInter) {
                instance = (DeviceFpInter) core;
                instance.init(context, callback, appCode, env, ext);
                callback.onSuccess(instance);
            } else {
                callback.onFail("get core instance fail");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            callback.onFail("get core instance fail");
        }
    }

    public enum ENV {
        PRE,
        PRD,
        SIT
    };

    private DeviceFp(){}
}
