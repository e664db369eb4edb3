/*
 * Binds goods_list to GoodsInfo entries, starting from an empty list so an absent key yields no
 * null.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.GoodsInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class DatasGoodsList extends Datas {

	@JsonProperty("goods_list")
	public List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();

}
