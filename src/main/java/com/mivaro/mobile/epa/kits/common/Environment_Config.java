/*
 * Holds the server addresses for one deployment environment as a lazily built singleton. The
 * constructor reads the static netType, which is PRD unless setNetType changes it. It fills
 * serviceUrl, fallbackUrl and helpUrl through initUrls, and it sets isProduction to false for
 * every type but PRD. setNetType builds a fresh instance at once, so getInstance returns the new
 * type's values, while references taken earlier keep the old ones.
 */
package com.mivaro.mobile.epa.kits.common;

import java.util.HashMap;
import java.util.Map;

public final class Environment_Config {
	/**
	 * Each constant's text equals its name, so toString, getText and the lookup key all agree.
	 */
	public enum NetType {
		PRD("PRD"), PRE("PRE"), PREXG("PREXG"), PREJB("PREJB"), SIT("SIT"), DEV("DEV"), SDB("SDB");

		private String type;

		private static final Map<String, NetType> typeMap = new HashMap<String, NetType>();

		static {
			for (NetType t : NetType.values()) {
				typeMap.put(t.toString(), t);
			}
		}

		private NetType(String type) {
			this.type = type;
		}

		public String getText() {
			return this.type;
		}

		@Override
		public String toString() {
			return this.type;
		}

		/**
		 * The lookup is an exact, case-sensitive match against the names, so "SIT" gives SIT while
		 * "sit" or any unknown text gives null.
		 */
		public static NetType fromString(String val) {
			return typeMap.get(val);
		}
	}

	private static String host = "app-sit.example";
	/**
	 * Built once, when the class loads, from host's value at that time; only the DEV branch of
	 * initUrls uses it.
	 */
	private static final String baseUrl = "https://" + host + "/phonepad/";
	public String serviceUrl;
	public String fallbackUrl;
	public String helpUrl;
	private static Object instanceLock = new Object();
	private static Environment_Config instance = null;

	private Environment_Config() {
		initUrls(netType);
		isProduction = true;
		// A null netType matches none of these, so it keeps isProduction true and gets the PRD
		// addresses through the else branch of initUrls.
		if (NetType.PRE.equals(netType) || NetType.SIT.equals(netType) || NetType.DEV.equals(netType) || NetType.PREXG.equals(netType) || NetType.PREJB.equals(netType) || NetType.SDB.equals(netType)) {
			isProduction = false;
		}
	}

	public static NetType netType = NetType.PRD;

	public boolean isProduction = true; // 是否是生产环境

	public static void setNetType(NetType netType) {
		Environment_Config.netType = netType;
		instance = new Environment_Config();
	}

	/**
	 * Double-checked lazy creation on instanceLock; the first call builds from whatever netType
	 * holds then.
	 */
	public static Environment_Config getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new Environment_Config();
				}
			}
		}
		return instance;
	}

	/**
	 * PREJB shares the PRE help page, and DEV and SDB share the SIT one.
	 */
	private void initUrls(Environment_Config.NetType netType) {
		if (NetType.PRD.equals(netType)) {
			serviceUrl = "https://app.example/phonepad/";
			fallbackUrl = "https://app.example/phonepad/";
			helpUrl = "https://info.example/help/route.htm?";
		} else if (NetType.PRE.equals(netType)) {
			serviceUrl = "https://app-pre.example/phonepad/";
			fallbackUrl = "https://app-pre.example/phonepad/";
			helpUrl = "https://info-pre.example/help/route.htm?";
		} else if (NetType.SIT.equals(netType)) {
			serviceUrl = "https://app-sit.example/phonepad/";
			fallbackUrl = "https://app-sit.example/phonepad/";
			helpUrl = "https://info-sit.example/help/route.htm?";
		} else if (NetType.DEV.equals(netType)) {
			serviceUrl = baseUrl;
			fallbackUrl = "";
			helpUrl = "https://info-sit.example/help/route.htm?";
		} else if (NetType.SDB.equals(netType)) {
			serviceUrl = "https://app-sdb.example/phonepad/";
			fallbackUrl = "https://app-sdb.example/phonepad/";
			helpUrl = "https://info-sit.example/help/route.htm?";
		} else if (NetType.PREXG.equals(netType)) {
			serviceUrl = "https://app-prexg.example/phonepad/";
			fallbackUrl = "https://app-prexg.example/phonepad/";
			helpUrl = "https://info-prexg.example/help/route.htm?";
		}else if (NetType.PREJB.equals(netType)) {
			serviceUrl = "https://app-prejb.example/phonepad/";
			fallbackUrl = "https://app-prejb.example/phonepad/";
			helpUrl = "https://info-pre.example/help/route.htm?";
		} else {
			serviceUrl = "https://app.example/phonepad/";
			fallbackUrl = "https://app.example/phonepad/";
			helpUrl = "https://info.example/help/route.htm?";
		}
	}
}
