/*
 * Binds invoice_content_list as plain strings; null, not empty, when the key is absent.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings("serial")
public class DatasInvoiceContentList extends Datas {

	@JsonProperty("invoice_content_list")
	public List<String> invoiceContentList;

}
