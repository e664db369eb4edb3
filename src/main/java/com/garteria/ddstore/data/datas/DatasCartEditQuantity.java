/*
 * Response holding the updated quantity and prices, all kept as unparsed strings.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DatasCartEditQuantity extends Datas {
	@JsonProperty("goods_price")
	public String goodsPrice;

	@JsonProperty("quantity")
	public String quantity;

	@JsonProperty("total_price")
	public String totalPrice;
}
