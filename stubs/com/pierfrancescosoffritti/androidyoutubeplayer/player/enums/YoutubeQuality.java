/*
 * Stand-in for the android-youtube-player library fork (com.pierfrancescosoffritti.androidyoutubeplayer,
 * not served by any registry): the called members only.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player.enums;

public enum YoutubeQuality {
    AUTO, SMALL, MEDIUM, LARGE, HD720, HD1080
}
