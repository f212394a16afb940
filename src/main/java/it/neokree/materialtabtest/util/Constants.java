/*
 * Holds public static string constants: a database name, two store links for one app id, and Baidu
 * ad IDs.
 */
package it.neokree.materialtabtest.util;

public class Constants {
	public static final String DB_NAME = "note";


	/**
	 * Both store links use one app id: an https web page and a market: URI.
	 */
	public static final String GoogleMarket = "https://play.google.com/store/apps/details?id=com.example.app";
	public static final String ChinaMarket = "market://details?id=com.example.app";

	//百度的APPID和广告位ID
	public final static String BaiduAPPID = "YOUR_BAIDU_APP_ID";
	public final static String BaiduBannerPosID = "YOUR_BAIDU_BANNER_POS_ID";
	public final static String BaiduSplashPosID = "YOUR_BAIDU_SPLASH_POS_ID";
}
