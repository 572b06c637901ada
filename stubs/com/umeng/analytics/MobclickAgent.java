/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (not served; an analytics service is not
 * rebuilt): the called members only. It keeps the session state in memory and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static UMAnalyticsConfig config;
    public static boolean encrypt;
    public static String currentPage;
    public static boolean resumed;

    public static class UMAnalyticsConfig {
        public final Context context;
        public final String appKey;
        public final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    public static void startWithConfigure(UMAnalyticsConfig configure) {
        config = configure;
    }

    public static void onPageStart(String page) {
        currentPage = page;
    }

    public static void onPageEnd(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    public static void onKillProcess(Context context) {
        currentPage = null;
        resumed = false;
    }
}
