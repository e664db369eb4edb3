/*
 * Response holding the nchash string, plus the inherited error handling.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DatasFindPasswordNcHash extends Datas {
	@JsonProperty("nchash")
	public String nchash;
}
