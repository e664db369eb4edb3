/*
 * Binds the nchash key into a single nullable string.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("serial")
public class DatasRegisterNcHash extends Datas {
	
	@JsonProperty("nchash")
	public String nchash;
	
}
