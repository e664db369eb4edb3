/*
 * Response holding a list of FavoriteItem, which is null when favorites_list is missing.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.FavoriteItem;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DatasFavoritesList extends Datas {

	@JsonProperty("favorites_list")
	public List<FavoriteItem> favoritesList;

}
