/*
 * Serializable record of a downloadable file, holding its ID, title, URL and loading flag, whose
 * MD5 tag is computed from the download URL each time it is asked for.
 */
package android.media.ViviTV.model;

import java.io.Serializable;

import unnamed.Md5Util;

public class BaseFileInfo implements Serializable{

	private String fileId; //Id

	private String title; //标题

	private String downloadUrl; //下载路径

	private String md5Tag; //md5校验码

	private boolean isLoading = false;

	public boolean isLoading() {
		return isLoading;
	}

	public void setLoading(boolean loading) {
		isLoading = loading;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	/**
	 * Derived on each call from downloadUrl by Md5Util.md5String, so it changes whenever the URL
	 * changes.
	 */
	public String getMd5Tag() {
		return Md5Util.md5String(downloadUrl);
	}
}
