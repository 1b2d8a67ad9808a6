/*
 * Checks whether a device at a given IP and port needs a newer build of a listed app and, if it
 * does, asks that device to download it. checkUpdate fetches the package list from the remote API,
 * which is cached after the first non-empty result. It then reloads the device's installed apps
 * into appList and compares versions with isContainsApp. A match flagged 1 leads to downloadApk.
 * appList is shared state that isContainsApp reads, so loadAppList must run before it.
 */
package com.hpplay.link.util;

import android.content.Context;
import android.util.Base64;

import com.hpplay.link.bean.AppInfo;
import com.hpplay.link.bean.ServerInfo;
import com.hpplay.link.bean.UpdatePackageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HpplayLinkUtil {
	private static HpplayLinkUtil instance = null;
	private Context appContext;
	private List<AppInfo> appList = null;
	private List<UpdatePackageInfo> updatePackages = null;

	public HpplayLinkUtil(Context context) {
		appContext = context.getApplicationContext();
	}

	/**
	 * Lazy singleton without locking. Only the first caller's application context is kept;
	 * contexts passed on later calls are ignored.
	 */
	public static HpplayLinkUtil getInstance(Context context) {
		if (instance == null) {
			instance = new HpplayLinkUtil(context);
		}
		return instance;
	}

	public void checkUpdate(Context context, ServerInfo serverInfo) {
		String packageUrl = null;
		String iconValue = null;
		if (context != null) {
			List<UpdatePackageInfo> updtaePkgInfo = getUpdatePackages();
			loadAppList(serverInfo);
			// Only items with type -1 are checked. flag stays -1 when there are none, and it keeps
			// the result of the last item checked unless an item yields 1. packageUrl and
			// iconValue come from that same item.
			int flag = -1;
			for (int i = 0; i < updtaePkgInfo.size(); i++) {
				UpdatePackageInfo item = updtaePkgInfo.get(i);
				if (item.getType() == -1) {
					packageUrl = item.getUpdateurl();
					String packageName = item.getPackagename();
					int versionCode = item.getVersioncode();
					iconValue = item.getIcon();
					if (packageUrl != null && packageName != null) {
						flag = isContainsApp(packageName, versionCode);
						if (flag == 1) {
							break;
						}
					}
				}
			}
			if (flag == 1) {
				downloadApk(serverInfo, packageUrl, iconValue);
			}
		}
	}

	public synchronized void loadAppList(ServerInfo serverInfo) {
		appList = new ArrayList<AppInfo>();
		if (serverInfo != null && serverInfo.getPort() >= 1) {
			String urlToCheckApp = "http://" + serverInfo.getIp() + ":"
					+ serverInfo.getPort()
					+ "/www.hpplay.com.cn/tv/app/SearchInst?callback=123";
			String result = HttpHelper.get(appContext, urlToCheckApp);
			if (result != null) {
				// The reply is wrapped in the callback named in the URL. For "123({...})",
				// dropping the first 4 characters and the last one leaves "{...}".
				String json = result.substring(4, result.length() - 1);
				try {
					// Any missing key or wrong type stops parsing there. Apps added before the
					// error stay in appList.
					JSONObject root = new JSONObject(json);
					JSONArray jsPosters = (JSONArray) root.get("apps");
					for (int i = 0; i < jsPosters.length(); i++) {
						JSONObject item = (JSONObject) jsPosters.get(i);
						AppInfo appInfo = new AppInfo();
						appInfo.setPackageName(item.getString("package"));
						appInfo.setVersion(item.getInt("ver"));
						appInfo.setUser(item.getString("usr"));
						appInfo.setFlag(item.getString("flag"));
						appInfo.setIcon(item.getString("icon"));
						appList.add(appInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns 0 when appList is empty. The first app whose package name contains pkgName decides
	 * the result. Server version 500300000 with packageVersion 500400000 gives 1, and 500300000
	 * against 500300000 gives 2. Any server version below 500200000 gives 2. When no entry
	 * matches, the result is 1.
	 */
	public synchronized int isContainsApp(String pkgName, int packageVersion) {
		int flag = 0;
		// 2:不用更新 1：需要更新
		Logger2.debug("~~~~~isContainsApp~~~~~", packageVersion + "~~~~~~~~~~~~~"
				+ pkgName);
		for (int i = 0; i < appList.size(); i++) {
			AppInfo appInfo = appList.get(i);
			if (appInfo.getPackageName().contains(pkgName)) {
				int serverVersionCode = appInfo.getVersion();
				if (serverVersionCode >= 500200000) {
					if (packageVersion > serverVersionCode) {
						flag = 1;
					} else {
						flag = 2;
					}
				} else {
					flag = 2;
				}
				return flag;
			} else {
				flag = 1;
			}
		}
		return flag;
	}

	public String downloadApk(ServerInfo serverInfo, String updateurl,
			String iconValue) {
		// iconValue is Base64-encoded with NO_WRAP, so the apkname parameter has no line breaks.
		// getBytes uses the platform default charset.
		String urlToDownloadApk = "http://" + serverInfo.getIp() + ":"
				+ serverInfo.getPort() + "/www.hpplay.com.cn/tv/app/Download="
				+ updateurl + "&callback=123&apkname="
				+ new String(Base64.encode(iconValue.getBytes(), Base64.NO_WRAP));
		return HttpHelper.request(appContext, urlToDownloadApk);
	}

	public List<UpdatePackageInfo> getUpdatePackages() {
		// Only a non-empty result is cached, so an empty or failed fetch is retried on the next
		// call.
		if (updatePackages != null) {
			return updatePackages;
		}
		String urlToGetUpdatePackage = "https://api.hpplay.com.cn/?a=lebo_apk";
		String json = HttpHelper.request(appContext, urlToGetUpdatePackage);
		// Empties appList before the device list is reloaded. An isContainsApp call made in
		// between sees no apps and returns 0.
		appList = new ArrayList<AppInfo>();
		List<UpdatePackageInfo> packages = parseUpdatePackages(json);
		if (!packages.isEmpty()) {
			updatePackages = packages;
		}
		return packages;
	}

	private List<UpdatePackageInfo> parseUpdatePackages(String json) {
		List<UpdatePackageInfo> updatePackages = new ArrayList<UpdatePackageInfo>();
		if (json != null) {
			try {
				JSONObject root;
				root = new JSONObject(json);
				JSONArray jsPosters = (JSONArray) root.get("list");
				for (int i = 0; i < jsPosters.length(); i++) {
					JSONObject item = (JSONObject) jsPosters.get(i);
					UpdatePackageInfo updatePackage = new UpdatePackageInfo();
					updatePackage.setPackagename(item
							.getString("package_name"));
					updatePackage.setUpdateurl(item.getString("url"));
					updatePackage.setActivity(item.getString("activity"));
					updatePackage.setVersioncode(item.getInt("version_code"));
					updatePackage.setIcon(item.getString("package_icon"));
					updatePackage.setType(item.getInt("type"));
					updatePackages.add(updatePackage);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// On any parse error the partly filled list is discarded. The caller then gets an
				// empty list, just as for a null response.
				updatePackages.clear();
			}
		}
		return updatePackages;
	}
}
