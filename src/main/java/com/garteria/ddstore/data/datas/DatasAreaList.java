/*
 * Response holding a list of Area. The list stays null when area_list is missing.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.Area;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DatasAreaList extends Datas {
	@JsonProperty("area_list")
	public List<Area> areaList;
}
