/*
 * Binds payment info: the amount as a primitive double that reads 0.0 when absent, identifiers as
 * strings, and order_list reusing DatasOrderList.Order, so changes to that class reshape this
 * payload too.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class DatasMemberPaymentPayInfo extends Datas {

	@JsonProperty("api_pay_amount")
	public double apiPayAmount;

	@JsonProperty("api_pay_state")
	public String apiPayState;

	@JsonProperty("body")
	public String body;

	@JsonProperty("buyer_id")
	public String buyerId;

	/**
	 * 订单类型标识
	 */
	@JsonProperty("order_type")
	public String orderType;

	/**
	 * 支付编号
	 */
	@JsonProperty("pay_id")
	public String payId;

	/**
	 * 支付单号
	 */
	@JsonProperty("pay_sn")
	public String paySn;

	@JsonProperty("subject")
	public String subject;

	/**
	 * Empty by default, so an absent order_list iterates as nothing.
	 */
	@JsonProperty("order_list")
	public List<DatasOrderList.Order> orderList = new ArrayList<DatasOrderList.Order>();

}
