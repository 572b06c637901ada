/*
 * Static helpers for the P2P module: HTTP GET calls against the local service, a device identifier
 * lookup and a coarse network classification. The HTTP helpers swallow failures and return false
 * or an empty string instead of throwing, so callers check results rather than catch.
 * getNetworkType supplies the zq value that P2PLiveModule appends to play URLs.
 */
package cn.tordarel.p2plive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class P2PLiveUtils {
    /**
     * Returns true only for a 200 response; the body is never read, and any Throwable, including a
     * malformed URL, yields false after the connection has been released in finally.
     */
    public static boolean execHttpRequest(final String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Throwable ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }

    /**
     * 返回客户端唯一标识
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // On Android 10 (Q) and later the telephony branch is skipped and ANDROID_ID is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            //权限判断
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检查权限
                int permission = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                // Without READ_PHONE_STATE on API 23 and later the method returns an empty string
                // rather than falling back to ANDROID_ID.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }
            if (telephonyManager == null) {
                return "";
            } else if (telephonyManager.getDeviceId() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return telephonyManager.getImei();
                } else {
                    return telephonyManager.getDeviceId();
                }
            }
        }
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType(Context context) {
        // -1 means no active network or not connected, 1 means Wi-Fi and 2 means mobile; any other
        // connected type, such as Ethernet, also stays -1.
        int netType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo, meaning no active network, returns -1 straight away.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (networkInfo.isConnected()) {
            if (nType == ConnectivityManager.TYPE_WIFI) {
                //wifi
                netType = 1;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                //移动网络
                int subType = networkInfo.getSubtype();
                String type = networkInfo.getSubtypeName();

                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = 2;
                        break;
                    default:
                        // every mobile subtype is reported as 2
                        if (!type.equalsIgnoreCase("TD-SCDMA")
                                && !type.equalsIgnoreCase("WCDMA")) {
                            type.equalsIgnoreCase("CDMA2000");
                        }
                        netType = 2;
                        break;
                }
            }
        }
        return netType;
    }

    /**
     * Lines are joined with no separator because readLine strips terminators, so a body "a\nb"
     * comes back as "ab". Any status outside 200 to 299, or any exception, returns an empty
     * string, so an empty body and a failure look the same to callers.
     */
    public static String httpGet(final String challongUrl, final int connTimeout, final int readTimeout) {
        InputStream inputStream = null;
        String htmlStr = "";
        try {
            URL url = new URL(challongUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Asks the server to close the socket after the reply, so each call uses a fresh
            // connection.
            connection.setRequestProperty("connection", "close");
            // 设置连接主机超时（单位：毫秒）
            connection.setConnectTimeout(connTimeout);
            //设置从主机读取数据超时（单位：毫秒）
            connection.setReadTimeout(readTimeout);
            //设置访问方式为GET
            connection.setRequestMethod("GET");
            // 连接网络
            connection.connect();
            if (HttpURLConnection.HTTP_OK <= connection.getResponseCode() &&
                    connection.getResponseCode() <= 299) {
                inputStream = connection.getInputStream();
                // No charset is given, so bytes are decoded with the platform default, which on
                // Android is UTF-8.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                String line = null;

                while ((line = reader.readLine()) != null) {
                    htmlStr += line;
                }
                inputStream.close();
                reader.close();
                connection.disconnect();
            } else {
                connection.disconnect();
                return "";
            }
        } catch (Throwable throwable) {
            // The empty string returned here is fixed before finally runs; finally closes the
            // stream again and ignores any error from it.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
            return "";
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
        }
        return htmlStr;
    }

    /**
     * httpGet with 5000 ms connect and read timeouts
     */
    public static String httpGet(final String challongUrl) {
        return httpGet(challongUrl, 5000, 5000);
    }
}
