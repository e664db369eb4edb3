/*
 * Response whose state and offpay fields are all kept as strings or string maps.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class DatasChangeAddress extends Datas {
	@JsonProperty("allow_offpay")
	public String allowOffpay;

	@JsonProperty("allow_offpay_batch")
	public Map<String, String> allowOffpayBatch;

	@JsonProperty("content")
	public Map<String, String> content;

	@JsonProperty("offpay_hash")
	public String offpayHash;

	@JsonProperty("offpay_hash_batch")
	public String offpayHashBatch;

	@JsonProperty("state")
	public String state;

	/**
	 * True only when allowOffpay is exactly "1". For example, "0", "true" and null all give false.
	 * Jackson does not treat this method as a getter, so it adds no output property.
	 */
	public boolean allowOffpay() {
		return "1".equals(allowOffpay);
	}
}
