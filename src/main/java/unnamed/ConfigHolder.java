/*
 * Static holder for a verification flag, false when the class loads, and a fixed key string set
 * once in the static initializer.
 */
package unnamed;

public final class ConfigHolder {
    public static boolean verified;
    public static String keyString;

    static {
        ConfigHolder.verified = false;
        ConfigHolder.keyString = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
    }
}
