/*
 * Binds payment_list as strings, defaulting to an empty list when the key is absent.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class DatasPaymentList extends Datas {

	@JsonProperty("payment_list")
	public List<String> paymentList = new ArrayList<String>();

}
