package android.media.ViviTV.model;

import java.io.Serializable;

/**
 * 播放地址. fileType tells how the URL is played: 5 direct, 7 BT, 8 YouTube, others through the
 * local proxy. mirrorUrl and mirrorTaskInfo describe the mirror copy of the same file.
 */
public class VideoPlayUrl implements Serializable {

    // 播放地址
    public String playurl;
    // 镜像地址
    public String mirrorUrl;
    // 镜像任务信息
    public String mirrorTaskInfo;
    // 清晰度
    public SharpnessEnum sharp;
    // 文件类型
    public int fileType;
    // 视频类型
    public int vType;
    /**
     * Not from the server: the player clears it for a URL that kept failing, so the next pick
     * skips it. New URLs start enabled.
     */
    private boolean enabledOnAppSide = true;

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public void setMirrorUrl(String mirrorUrl) {
        this.mirrorUrl = mirrorUrl;
    }

    public void setMirrorTaskInfo(String mirrorTaskInfo) {
        this.mirrorTaskInfo = mirrorTaskInfo;
    }

    public SharpnessEnum getSharp() {
        return sharp;
    }

    public void setSharp(SharpnessEnum sharp) {
        this.sharp = sharp;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getvType() {
        return vType;
    }

    public void setvType(int vType) {
        this.vType = vType;
    }

    public boolean isEnabledOnAppSide() {
        return enabledOnAppSide;
    }

    public void setEnabledOnAppSide(boolean enabledOnAppSide) {
        this.enabledOnAppSide = enabledOnAppSide;
    }
}
