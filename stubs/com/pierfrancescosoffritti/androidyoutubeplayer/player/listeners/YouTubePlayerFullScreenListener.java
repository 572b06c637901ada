/*
 * Stand-in for the android-youtube-player library fork (com.pierfrancescosoffritti.androidyoutubeplayer,
 * not served by any registry): the called members only.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
