/*
 * Jackson binds voucher JSON to public String fields, and any key without a field is kept in
 * additionalProperties and written back out by the any-getter. There is no @JsonInclude, so null
 * fields are written unless the mapper is configured otherwise. toString prints every field by
 * reflection.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Voucher implements Serializable {
	/**
	 * These three constants are plain strings. Because voucherState is also a String, compare with
	 * VOUCHER_STATE_1.equals(voucherState) rather than ==.
	 */
	public static final String VOUCHER_STATE_1 = "1";
	public static final String VOUCHER_STATE_2 = "2";
	public static final String VOUCHER_STATE_3 = "3";
	private static final long serialVersionUID = 0L;

	@JsonProperty("desc")
	public String desc;
	@JsonProperty("store_id")
	public String storeId;
	@JsonProperty("store_name")
	public String storeName;
	@JsonProperty("voucher_active_date")
	public String voucherActiveDate;
	@JsonProperty("voucher_code")
	public String voucherCode;
	@JsonProperty("voucher_desc")
	public String voucherDesc;
	@JsonProperty("voucher_end_date")
	public String voucherEndDate;
	@JsonProperty("voucher_id")
	public String voucherId;
	@JsonProperty("voucher_limit")
	public String voucherLimit;
	@JsonProperty("voucher_order_id")
	public String voucherOrderId;
	@JsonProperty("voucher_owner_id")
	public String voucherOwnerId;
	@JsonProperty("voucher_owner_name")
	public String voucherOwnerName;
	@JsonProperty("voucher_price")
	public String voucherPrice;
	@JsonProperty("voucher_start_date")
	public String voucherStartDate;
	/**
	 * This is text exactly as received. A numeric value in the JSON becomes its string form, so 2
	 * reads as "2" and matches VOUCHER_STATE_2.
	 */
	@JsonProperty("voucher_state")
	public String voucherState;
	@JsonProperty("voucher_store_id")
	public String voucherStoreId;
	@JsonProperty("voucher_t_customimg")
	public String voucherTCustomimg;
	@JsonProperty("voucher_t_id")
	public String voucherTId;
	@JsonProperty("voucher_title")
	public String voucherTitle;
	@JsonProperty("voucher_type")
	public String voucherType;
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
