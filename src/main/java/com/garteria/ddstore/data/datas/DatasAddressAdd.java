/*
 * Response with address_id, plus the inherited error and extra-key handling.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DatasAddressAdd extends Datas {

	@JsonProperty("address_id")
	public String addressId;

}
