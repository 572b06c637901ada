/*
 * Stand-in for the CDNBye (SwarmCloud) P2P SDK's P2pEngine (not served): the called members only.
 * No peer network is joined: a stream URL is handed back as it is, so the player loads it
 * straight from its server.
 */
package com.cdnbye.sdk;

public class P2pEngine {

    private static P2pEngine instance;

    /**
     * The URL of the stream last handed to parseStreamUrl, null after stopP2p.
     */
    private String currentUrl;

    public static synchronized P2pEngine getInstance() {
        if (instance == null) {
            instance = new P2pEngine();
        }
        return instance;
    }

    /**
     * The URL the player should open for the stream: the stream's own URL, since no local P2P
     * proxy runs.
     */
    public String parseStreamUrl(String url) {
        currentUrl = url;
        return url;
    }

    public void stopP2p() {
        currentUrl = null;
    }
}
