/*
 * Receives playback position updates and a notice when playback finishes.
 */
package unnamed;

/**
 * 获取播放进度回调
 */
public interface PlaybackListener {

    void onProgress(int position);

    /**
     * 播放完成
     */
    void onComplete();
}
