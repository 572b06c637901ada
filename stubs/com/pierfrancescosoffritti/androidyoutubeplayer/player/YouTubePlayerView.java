/*
 * Stand-in for the android-youtube-player library fork (com.pierfrancescosoffritti.androidyoutubeplayer,
 * not served by any registry): the called members only.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

/**
 * The player view. The stand-in has no web player, so initialization never delivers a player.
 */
public class YouTubePlayerView extends FrameLayout {

    public YouTubePlayerInitListener initListener;
    public List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    public PlayerUIController playerUIController = new PlayerUIController() {
        @Override
        public void showUI(boolean show) {
        }

        @Override
        public void showVideoTitle(boolean show) {
        }
    };

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        initListener = listener;
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.add(listener);
    }

    public void hideLeftTopButtons() {
    }
}
