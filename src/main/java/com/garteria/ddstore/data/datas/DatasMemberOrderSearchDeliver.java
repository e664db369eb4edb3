/*
 * Binds delivery tracking: deliver_info lines start as an empty list, while express_name and
 * shipping_code stay null when absent.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class DatasMemberOrderSearchDeliver extends Datas {
	
	/**
	 * 物流信息
	 */
	@JsonProperty("deliver_info")
	public List<String> deliverInfo = new ArrayList<String>();
	
	@JsonProperty("express_name")
	public String expressName;
	
	@JsonProperty("shipping_code")
	public String shippingCode;
	
}
