/*
 * Stand-in for the android-youtube-player library fork (com.pierfrancescosoffritti.androidyoutubeplayer,
 * not served by any registry): the called members only.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
