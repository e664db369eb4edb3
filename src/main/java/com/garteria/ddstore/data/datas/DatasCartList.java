/*
 * Binds the cart response: cart items and rule lists, each grouped under string keys, plus a sum
 * and a map named free_freight_list. The constructor starts every map as an empty LinkedHashMap,
 * so a missing key leaves an empty map rather than null.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.Cart;
import com.garteria.ddstore.data.MansongRule;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatasCartList extends Datas {
	@JsonProperty("cart_list")
	public Map<String, List<Cart>> cartList;

	@JsonProperty("mansong_rule_list")
	public Map<String, List<MansongRule>> mansongRuleList;

	@JsonProperty("sum")
	public String sum;

	@JsonProperty("free_freight_list")
	public Map<String, String> free_freight_list;
	
	/**
	 * When a key is present, Jackson assigns the map it builds in place of the empty one. An
	 * explicit JSON null still sets the field to null.
	 */
	public DatasCartList() {
		super();
		cartList = new LinkedHashMap<String, List<Cart>>();
		mansongRuleList = new LinkedHashMap<String, List<MansongRule>>();
		free_freight_list = new LinkedHashMap<String, String>();
	}
}
