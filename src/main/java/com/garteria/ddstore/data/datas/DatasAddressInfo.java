/*
 * Response wrapping a single Address, plus the inherited error field and extra-key map.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.Address;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DatasAddressInfo extends Datas {
	@JsonProperty("address_info")
	public Address addressInfo;
}
