package android.media.ViviTV.model;

import android.media.ViviTV.MainApp;

import java.util.Locale;

import unnamed.DeviceIdentity;

/**
 * 统计基础信息: the device values every playback statistics report carries. Read once, on the
 * first getInstance, from this device; none of them is null, since the report refuses null
 * values.
 */
public class StatisticsBaseInfo {

    private static StatisticsBaseInfo instance;

    // MAC地址
    private String mac;
    // IP地址
    private String ip;
    // 客户端类型
    private String clientType;
    // 版本名称
    private String versionName;
    // 国家
    private String country;

    private StatisticsBaseInfo() {
        mac = nonNull(DeviceIdentity.getMacAddress());
        // The address of the interface in use, wlan0 when it is up, otherwise eth0.
        ip = nonNull(DeviceIdentity.isWlanUp() ? DeviceIdentity.getWlanIpAddress(false) : DeviceIdentity.getEthIpAddress(false));
        clientType = String.valueOf(MainApp.appType);
        versionName = nonNull(DeviceIdentity.getVersionName(MainApp.getAppContext()));
        country = nonNull(Locale.getDefault().getCountry());
    }

    public static synchronized StatisticsBaseInfo getInstance() {
        if (instance == null) {
            instance = new StatisticsBaseInfo();
        }
        return instance;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public String getClientType() {
        return clientType;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getCountry() {
        return country;
    }
}
