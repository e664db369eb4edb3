/*
 * Binds guess_list to GoodsCommend entries and member_id to a string; each stays null when its key
 * is absent.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.GoodsCommend;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings("serial")
public class DatasGoodsGetGuessLike extends Datas {

	@JsonProperty("guess_list")
	public List<GoodsCommend> guess_list;
	
	@JsonProperty("member_id")
	public String member_id;
	
}
