package android.media.ViviTV.model;

/**
 * 远程控制配置: the data of get_app_config, read with fastjson (JsonUtils.parseAs), so each key is
 * the property name of its setter. Until the first answer arrives GlobalConfigHolder hands out a
 * default instance with the values below.
 */
public class GlobalConfig {

    /**
     * Client-side error of the load (e.g. -2404, -1002, -1010), 0 for a parsed answer.
     */
    private int errorCode;

    /**
     * 启动页是否显示倒计时
     */
    private boolean launchCountDownEnabled = true;

    /**
     * 启动时等待激活的总时长 (ms), polled in steps of 5000.
     */
    private int launchWaitTime = 12000;

    /**
     * 代理商联系方式
     */
    private String agentContactWay;

    /**
     * 授权页是否显示到期时间
     */
    private boolean expireTimeVisible = true;

    /**
     * 授权页是否显示激活时间
     */
    private boolean activeTimeVisible = true;

    /**
     * 更换设备的等待时间, shown in the state-14 text.
     */
    private int switchDeviceTime;

    /**
     * 代理商广告图片
     */
    private String agentAdvUrl;

    /**
     * 播放状态上报间隔 (minutes); must stay above 0, it is a Timer period.
     */
    private int reportOnlineInterval = 5;

    /**
     * 纯直播模式
     */
    private boolean isPureLive;

    /**
     * 点播/直播缓冲超时 (ms); 0 or less leaves the caller's default.
     */
    private int timeoutVod;

    private int timeoutLive;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isLaunchCountDownEnabled() {
        return launchCountDownEnabled;
    }

    public void setLaunchCountDownEnabled(boolean launchCountDownEnabled) {
        this.launchCountDownEnabled = launchCountDownEnabled;
    }

    public int getLaunchWaitTime() {
        return launchWaitTime;
    }

    public void setLaunchWaitTime(int launchWaitTime) {
        this.launchWaitTime = launchWaitTime;
    }

    public String getAgentContactWay() {
        return agentContactWay;
    }

    public void setAgentContactWay(String agentContactWay) {
        this.agentContactWay = agentContactWay;
    }

    public boolean isExpireTimeVisible() {
        return expireTimeVisible;
    }

    public void setExpireTimeVisible(boolean expireTimeVisible) {
        this.expireTimeVisible = expireTimeVisible;
    }

    public boolean isActiveTimeVisible() {
        return activeTimeVisible;
    }

    public void setActiveTimeVisible(boolean activeTimeVisible) {
        this.activeTimeVisible = activeTimeVisible;
    }

    public int getSwitchDeviceTime() {
        return switchDeviceTime;
    }

    public void setSwitchDeviceTime(int switchDeviceTime) {
        this.switchDeviceTime = switchDeviceTime;
    }

    public String getAgentAdvUrl() {
        return agentAdvUrl;
    }

    public void setAgentAdvUrl(String agentAdvUrl) {
        this.agentAdvUrl = agentAdvUrl;
    }

    public int getReportOnlineInterval() {
        return reportOnlineInterval;
    }

    public void setReportOnlineInterval(int reportOnlineInterval) {
        this.reportOnlineInterval = reportOnlineInterval;
    }

    public boolean isIsPureLive() {
        return isPureLive;
    }

    public void setIsPureLive(boolean isPureLive) {
        this.isPureLive = isPureLive;
    }

    public int getTimeoutVod() {
        return timeoutVod;
    }

    public void setTimeoutVod(int timeoutVod) {
        this.timeoutVod = timeoutVod;
    }

    public int getTimeoutLive() {
        return timeoutLive;
    }

    public void setTimeoutLive(int timeoutLive) {
        this.timeoutLive = timeoutLive;
    }
}
