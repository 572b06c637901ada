package android.media.ViviTV.model;

import java.util.List;

/**
 * 酒店配置: the data of get_hotel_config, read with fastjson, so each key is the property name of
 * its setter.
 */
public class HotelConfigInfo {

    // 酒店海报
    private String hotelPosterImg;
    // 启动页图片
    private String preLaunchUrl;
    // 首页背景图
    private String homeBackgroundUrl;
    // 酒店图标
    private String hotelLogo;
    /**
     * 欢迎语; never null, "" when there is none.
     */
    private String welcomeWords = "";
    // 轮播欢迎语, preferred to welcomeWords when present
    private List<WelcomeWordItem> welcomeWordList;
    // 酒店介绍图片
    private List<String> summaryPics;
    // 预约时长
    private int reservationDuration;
    // 酒店配置密码
    private String hotelConfigPwd;
    // 房间信息
    private String roomInfo;

    public String getHotelPosterImg() {
        return hotelPosterImg;
    }

    public void setHotelPosterImg(String hotelPosterImg) {
        this.hotelPosterImg = hotelPosterImg;
    }

    public String getPreLaunchUrl() {
        return preLaunchUrl;
    }

    public void setPreLaunchUrl(String preLaunchUrl) {
        this.preLaunchUrl = preLaunchUrl;
    }

    public String getHomeBackgroundUrl() {
        return homeBackgroundUrl;
    }

    public void setHomeBackgroundUrl(String homeBackgroundUrl) {
        this.homeBackgroundUrl = homeBackgroundUrl;
    }

    public String getHotelLogo() {
        return hotelLogo;
    }

    public void setHotelLogo(String hotelLogo) {
        this.hotelLogo = hotelLogo;
    }

    public String getWelcomeWords() {
        return welcomeWords;
    }

    /**
     * A null value is kept as "".
     */
    public void setWelcomeWords(String welcomeWords) {
        this.welcomeWords = welcomeWords == null ? "" : welcomeWords;
    }

    public List<WelcomeWordItem> getWelcomeWordList() {
        return welcomeWordList;
    }

    public void setWelcomeWordList(List<WelcomeWordItem> welcomeWordList) {
        this.welcomeWordList = welcomeWordList;
    }

    public boolean hasWelcomeWordList() {
        return welcomeWordList != null && !welcomeWordList.isEmpty();
    }

    public List<String> getSummaryPics() {
        return summaryPics;
    }

    public void setSummaryPics(List<String> summaryPics) {
        this.summaryPics = summaryPics;
    }

    public int getReservationDuration() {
        return reservationDuration;
    }

    public void setReservationDuration(int reservationDuration) {
        this.reservationDuration = reservationDuration;
    }

    public String getHotelConfigPwd() {
        return hotelConfigPwd;
    }

    public void setHotelConfigPwd(String hotelConfigPwd) {
        this.hotelConfigPwd = hotelConfigPwd;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }
}
