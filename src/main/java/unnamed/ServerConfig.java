/*
 * Keeps the server base URL, falling back to the stored SRV_URL setting while none is set, and
 * builds the web URLs on top of it.
 */
package unnamed;

import android.text.TextUtils;

public class ServerConfig {
	public static  String baseUrl = "";
	public static String getMobileWebUrl() {
		return getBaseUrl() + "Web/" + "Mobile/";
	}

	public static String getWebUrl() {
		return getBaseUrl() + "Web/";
	}

	public static String getDefaultServerUrl() {
		return ConfigStore2.getString("SRV_URL");
	}

	public static String getBaseUrl() {
		if(!TextUtils.isEmpty(baseUrl)){
			return baseUrl;
		}else{
			return getDefaultServerUrl();
		}
	}

	public static void setBaseUrl( String baseUrl) {
		if(baseUrl==null) return;
		baseUrl = baseUrl.trim();
		if(!baseUrl.endsWith("/")){
			baseUrl = StringUtils.concat( baseUrl ,"/");
		}
		if(!baseUrl.startsWith("http://")&&!baseUrl.startsWith("https://")){
			baseUrl = StringUtils.concat( "http://" , baseUrl );
		}

		ServerConfig.baseUrl = baseUrl;
	}

	public static String getMovieListLabel() {
		return StringUtils.appendAndBuild(new StringBuilder(), "movie_list_label");
	}
}
