/*
 * Binds inv_id into a nullable Long.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("serial")
public class DatasInvoiceAdd extends Datas {

	@JsonProperty("inv_id")
	public Long invId;

	
}
