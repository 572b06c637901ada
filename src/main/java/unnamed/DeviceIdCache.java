package unnamed;

/**
 * The device ids the fingerprint saved last time (FeatureStore), used when a fresh reading is
 * blank.
 */
public class DeviceIdCache {
    public String imei;
    public String imsi;
    public String mac;
    public String bluetoothMac;
    public String gsi;
}
