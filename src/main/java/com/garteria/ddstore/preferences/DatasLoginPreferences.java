/*
 * Holds the login username and key in private shared preferences, with an in-memory copy of each.
 * set* writes and commits at once. with* only changes the in-memory field, and those values reach
 * storage only when commit() is called.
 */
package com.garteria.ddstore.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login username and key are kept in a preferences file named after this class, private to the app.
 */
public class DatasLoginPreferences {
	
	private SharedPreferences.Editor editor;
	private SharedPreferences sp;
	private String username;
	private String key;
	
	public DatasLoginPreferences(Context context) {
        sp = context.getSharedPreferences(getClass().getCanonicalName(), Context.MODE_PRIVATE);
        editor = sp.edit();
    }
	
	public String getUsername() {
    	// Falls back to the cached field when nothing is stored, so a value set by withUsername is
    	// returned even before commit().
    	this.username = sp.getString("username", this.username);
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
		editor.putString("username", this.username);
		editor.commit();
	}
	
	public DatasLoginPreferences withUsername(String username) {
		this.username = username;
		return this;
	}
	
	public String getKey() {
        this.key = sp.getString("key", this.key);
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
		editor.putString("key", this.key);
		editor.commit();
	}
	
	public DatasLoginPreferences withKey(String key) {
		this.key = key;
		return this;
	}
	
	/**
	 * Writes both fields together. A null field is passed as null to putString.
	 */
	public void commit() {
		editor.putString("username", this.username);
		editor.putString("key", this.key);
		editor.commit();
	}
   
}
