/*
 * Stand-in for the android-youtube-player library fork (com.pierfrancescosoffritti.androidyoutubeplayer,
 * not served by any registry): the called members only.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.enums.YoutubeQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds, YoutubeQuality quality);

    void play();

    void pause();

    void seekTo(float time);

    void setPlaybackQuality(YoutubeQuality quality);

    boolean addListener(YouTubePlayerListener listener);
}
