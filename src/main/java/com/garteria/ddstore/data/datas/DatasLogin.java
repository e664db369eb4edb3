/*
 * Holds a username and key pair under the same-named JSON keys.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("serial")
public class DatasLogin extends Datas {
	
	/**
	 * Jackson by default needs a no-argument constructor, and declaring the two-argument one
	 * removes the implicit default.
	 */
	public DatasLogin(){}
	
	public DatasLogin(String username, String key){
		this.username = username;
		this.key = key;
	}
	
	@JsonProperty("username")
	public String username;

	@JsonProperty("key")
	public String key;
	
}
