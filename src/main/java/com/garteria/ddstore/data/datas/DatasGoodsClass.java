/*
 * Response holding class_list. The constructor starts it as an empty ArrayList.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.ClassItem;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class DatasGoodsClass extends Datas {
	@JsonProperty("class_list")
	public List<ClassItem> classList;
	
	/**
	 * The empty list means a missing class_list gives callers an empty, non-null list. An explicit
	 * null in the JSON still sets it to null.
	 */
	public DatasGoodsClass() {
		super();
		classList = new ArrayList<ClassItem>();
	}
}
