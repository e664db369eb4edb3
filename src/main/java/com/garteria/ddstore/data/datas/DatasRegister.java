/*
 * Holds username and key with no annotations, so Jackson would map them by field name.
 */
package com.garteria.ddstore.data.datas;

@SuppressWarnings("serial")
public class DatasRegister extends Datas {
	
	public DatasRegister(){
	}

	public String username;
	
	public String key;

}
