/*
 * Binds invoice_list to Invoice entries; unlike the pre-initialized lists elsewhere, it stays null
 * when absent.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.Invoice;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings("serial")
public class DatasInvoiceList extends Datas {

	@JsonProperty("invoice_list")
	public List<Invoice> invoiceList;

}
