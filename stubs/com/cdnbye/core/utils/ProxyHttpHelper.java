/*
 * Stand-in for the CDNBye (SwarmCloud) P2P SDK's ProxyHttpHelper (not served): the called members
 * only. It holds one shared OkHttp client for the SDK's local proxy.
 */
package com.cdnbye.core.utils;

import okhttp3.OkHttpClient;

public class ProxyHttpHelper {

    private static ProxyHttpHelper instance;

    private final OkHttpClient okHttpClient = d.a();

    public static synchronized ProxyHttpHelper getInstance() {
        if (instance == null) {
            instance = new ProxyHttpHelper();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
