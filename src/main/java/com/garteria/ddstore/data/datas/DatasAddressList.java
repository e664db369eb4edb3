/*
 * Response holding a list of Address. The list is null when address_list is missing from the JSON.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.Address;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DatasAddressList extends Datas {
	@JsonProperty("address_list")
	public List<Address> addressList;
}
