/*
 * Gson-mapped decoding configuration made of seven lists of DecodeConfigItem, a parallel-VOD flag
 * and a package name, each read from a short JSON key. The class holds only fields with getters
 * and setters. A key missing from the JSON leaves its list null and the flag false, so callers
 * must check before iterating.
 */
package android.media.ViviTV.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DecodeConfig {

	/**
	 * Entries for live streams, read from the key "live".
	 */
	@SerializedName(value = "live")
	private List<DecodeConfigItem> liveConfigList;

	/**
	 * Entries for video on demand, read from the key "vod".
	 */
	@SerializedName(value = "vod")
	private List<DecodeConfigItem> vodConfigList;

	/**
	 * Read from the key "anaDurList"; the Java name spells out the analyze durations.
	 */
	@SerializedName(value = "anaDurList")
	private List<DecodeConfigItem> analyzeDurationList;

	/**
	 * Read from the key "liveUrlSuffix".
	 */
	@SerializedName(value = "liveUrlSuffix")
	private List<DecodeConfigItem> liveUrlSuffixList;

	/**
	 * Read from the key "vodOptimize".
	 */
	@SerializedName(value = "vodOptimize")
	private List<DecodeConfigItem> vodOptimizeList;

	/**
	 * Read from the key "liveAccelerate".
	 */
	@SerializedName(value = "liveAccelerate")
	private List<DecodeConfigItem> liveAccelerateList;

	/**
	 * Read from the key "streamSrvMapList", a list of stream-server mappings.
	 */
	@SerializedName(value = "streamSrvMapList")
	private List<DecodeConfigItem> streamSrvList;

	/**
	 * Read from the key "pvEnabled"; it stays false when the key is absent.
	 */
	@SerializedName(value = "pvEnabled")
	private boolean parallelVodEnabled;

	/**
	 * Read from the key "pkgName".
	 */
	@SerializedName(value = "pkgName")
	private String packageName;

	public List<DecodeConfigItem> getLiveConfigList() {
		return liveConfigList;
	}
	public void setLiveConfigList(List<DecodeConfigItem> liveConfigList) {
		this.liveConfigList = liveConfigList;
	}
	public List<DecodeConfigItem> getVodConfigList() {
		return vodConfigList;
	}
	public void setVodConfigList(List<DecodeConfigItem> vodConfigList) {
		this.vodConfigList = vodConfigList;
	}
	public List<DecodeConfigItem> getAnalyzeDurationList() {
		return analyzeDurationList;
	}
	public void setAnalyzeDurationList(List<DecodeConfigItem> analyzeDurationList) {
		this.analyzeDurationList = analyzeDurationList;
	}

	public List<DecodeConfigItem> getLiveUrlSuffixList() {
		return liveUrlSuffixList;
	}
	public void setLiveUrlSuffixList(List<DecodeConfigItem> liveUrlSuffixList) {
		this.liveUrlSuffixList = liveUrlSuffixList;
	}

	public List<DecodeConfigItem> getVodOptimizeList() {
		return vodOptimizeList;
	}

	public void setVodOptimizeList(List<DecodeConfigItem> vodOptimizeList) {
		this.vodOptimizeList = vodOptimizeList;
	}

	public List<DecodeConfigItem> getLiveAccelerateList() {
		return liveAccelerateList;
	}

	public void setLiveAccelerateList(List<DecodeConfigItem> liveAccelerateList) {
		this.liveAccelerateList = liveAccelerateList;
	}

	public List<DecodeConfigItem> getStreamSrvList() {
		return streamSrvList;
	}

	public void setStreamSrvList(List<DecodeConfigItem> streamSrvList) {
		this.streamSrvList = streamSrvList;
	}

	public boolean isParallelVodEnabled() {
		return parallelVodEnabled;
	}

	public void setParallelVodEnabled(boolean parallelVodEnabled) {
		this.parallelVodEnabled = parallelVodEnabled;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
