/*
 * Stand-in for the CDNBye (SwarmCloud) P2P SDK's obfuscated class com.cdnbye.core.utils.d (not
 * served): the called member only, a() = the SDK's shared OkHttp client.
 */
package com.cdnbye.core.utils;

import okhttp3.OkHttpClient;

public class d {

    private static OkHttpClient client;

    public static synchronized OkHttpClient a() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
