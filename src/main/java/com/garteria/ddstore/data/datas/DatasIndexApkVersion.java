/*
 * Binds version, version_code and url, all kept as strings, so comparing version codes needs
 * parsing first.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("serial")
public class DatasIndexApkVersion extends Datas {

	/**
	 * 最新版本号
	 */
	@JsonProperty("version")
	public String version;

	/**
	 * 最新版本代号
	 */
	@JsonProperty("version_code")
	public String versionCode;

	/**
	 * 最新apk下载地址
	 */
	@JsonProperty("url")
	public String url;
	
}
