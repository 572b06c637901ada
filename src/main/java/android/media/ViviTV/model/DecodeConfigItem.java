package android.media.ViviTV.model;

import com.google.gson.annotations.SerializedName;

/**
 * One rule of DecodeConfig. Only rules with matchType "regex" are compiled; value is then a
 * pattern that must match the whole stream URL. Each list of DecodeConfig reads the member it
 * needs.
 */
public final class DecodeConfigItem {

	@SerializedName(value = "matchType")
	private String matchType;

	/**
	 * The pattern text.
	 */
	@SerializedName(value = "value")
	private String value;

	/**
	 * "soft" plays a matching stream with software decoding.
	 */
	@SerializedName(value = "decodeType")
	private String decodeType;

	@SerializedName(value = "localProxyEnabled")
	private boolean localProxyEnabled;

	/**
	 * Timeshift server base URL for a matching stream (streamSrvMapList).
	 */
	@SerializedName(value = "srv")
	private String srv;

	/**
	 * Analyze duration in microseconds (anaDurList); 0 or less keeps the player default.
	 */
	@SerializedName(value = "analyzeDuration")
	private long analyzeDuration;

	public String getMatchType() {
		return matchType;
	}

	public String getValue() {
		return value;
	}

	public String getDecodeType() {
		return decodeType;
	}

	public boolean isLocalProxyEnabled() {
		return localProxyEnabled;
	}

	public String getSrv() {
		return srv;
	}

	public long getAnalyzeDuration() {
		return analyzeDuration;
	}
}
