package unnamed;

import java.util.Hashtable;

/**
 * The app's build settings, read through ConfigStore2: strings (server URL, analytics and MQTT
 * keys) and ints. A key that is not set gives the caller's default.
 */
public class AppConfig {

    public static final Hashtable<String, String> CONFIG_STRINGS = new Hashtable<String, String>();

    public static final Hashtable<String, Integer> INT_SETTINGS = new Hashtable<String, Integer>();

    static {
        // the broker of pushed ads: one on this machine
        CONFIG_STRINGS.put("MQTT_URL", "tcp://127.0.0.1:1883");
    }
}
