/*
 * Binds pay_info as one opaque string, null when the key is absent.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("serial")
public class DatasMemberPaymentPaySign extends Datas {

	@JsonProperty("pay_info")
	public String payInfo;
	
}
