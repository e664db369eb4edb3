/*
 * Jackson binds this JSON record to String fields only, with no parsing of prices or times. There
 * is no catch-all map, so keys without a field are not kept. Without a toString override, printing
 * it shows only the class name and hash.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class XianshiInfo implements Serializable {
	private static final long serialVersionUID = 0L;

	/**
	 * Prices, discounts and limits stay as the received text. A caller has to parse them and
	 * handle null or non-numeric input.
	 */
	@JsonProperty("down_price")
	public String downPrice;
	
	@JsonProperty("end_time")
	public String endTime;
	
	@JsonProperty("goods_id")
	public String goodsId;
	
	@JsonProperty("goods_image")
	public String goodsImage;
	
	@JsonProperty("goods_name")
	public String goodsName;
	
	@JsonProperty("goods_price")
	public String goodsPrice;
	
	@JsonProperty("goods_url")
	public String goodsUrl;
	
	@JsonProperty("image_url")
	public String imageUrl;
	
	@JsonProperty("lower_limit")
	public String lowerLimit;
	
	@JsonProperty("start_time")
	public String startTime;
	
	@JsonProperty("state")
	public String state;
	
	@JsonProperty("store_id")
	public String storeId;
	
	@JsonProperty("xianshi_discount")
	public String xianshiDiscount;
	
	@JsonProperty("xianshi_explain")
	public String xianshiExplain;
	
	@JsonProperty("xianshi_goods_id")
	public String xianshiGoodsId;
	
	@JsonProperty("xianshi_id")
	public String xianshiId;
	
	@JsonProperty("xianshi_name")
	public String xianshiName;
	
	@JsonProperty("xianshi_price")
	public String xianshiPrice;
	
	@JsonProperty("xianshi_recommend")
	public String xianshiRecommend;
	
	@JsonProperty("xianshi_title")
	public String xianshiTitle;

}
