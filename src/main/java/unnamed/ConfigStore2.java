/*
 * Static lookups into AppConfig's in-memory int and string tables; the caller's default comes back
 * when a table is null or lacks the key.
 */
package unnamed;

import java.util.Hashtable;

public class ConfigStore2{
	
	public static int getInt(final String key,final   int defaultVal) {		
		final Hashtable<String, Integer> ints=AppConfig.INT_SETTINGS;		
		if(ints!=null&&ints.containsKey(key)) {
			return ints.get(key);
		}else {
			return defaultVal;
		}
	}
	
	
	public static String getString(final String key) {
		// A missing key yields an empty string rather than null.
		return getString(key, "");
	}
	
	public static String getString(final String key,final String defaultVal) {
		final Hashtable<String, String> strings=AppConfig.CONFIG_STRINGS;		
		if(strings!=null&&strings.containsKey(key)) {
			return strings.get(key);
		}else {
			return defaultVal;
		}	
	}
	
}
