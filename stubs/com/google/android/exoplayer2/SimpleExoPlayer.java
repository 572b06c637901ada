/*
 * Stand-in for ExoPlayer 2.11's SimpleExoPlayer (not served): the called members only. It hands
 * the work on to Android's MediaPlayer; the buffered figures are read from its last buffering
 * update.
 */
package com.google.android.exoplayer2;

import android.media.MediaPlayer;

public class SimpleExoPlayer {

    public final MediaPlayer player;
    /**
     * Percent of the media buffered, from the last buffering update.
     */
    public int bufferedPercent;

    public SimpleExoPlayer(MediaPlayer player) {
        this.player = player;
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferedPercent = percent;
            }
        });
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getBufferedPosition() {
        return (long) player.getDuration() * bufferedPercent / 100;
    }

    /**
     * Milliseconds buffered ahead of the playback position.
     */
    public long getTotalBufferedDuration() {
        return Math.max(0L, getBufferedPosition() - getCurrentPosition());
    }

    /**
     * Stops playback; with reset, the media is dropped as well.
     */
    public void stop(boolean reset) {
        player.stop();
        if (reset) {
            player.reset();
        }
    }
}
