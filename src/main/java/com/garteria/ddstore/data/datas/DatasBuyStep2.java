/*
 * Response holding pay_sn, plus the inherited error and extra-key handling.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DatasBuyStep2 extends Datas {
	@JsonProperty("pay_sn")
	public String paySn;
}
