/*
 * Wraps a list of IndexBlock entries, exposed as the bean property items through a getter and
 * setter rather than annotations.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.IndexBlock;

import java.util.ArrayList;
import java.util.List;

public class DatasIndex extends Datas {

	private List<IndexBlock> items = new ArrayList<IndexBlock>();

	public List<IndexBlock> getItems() {
		return items;
	}

	public void setItems(List<IndexBlock> items) {
		this.items = items;
	}

	/**
	 * Works like the setter but returns this for chaining; passing null replaces the empty
	 * default.
	 */
	public DatasIndex withItems(List<IndexBlock> items) {
		this.items = items;
		return this;
	}

}
