/*
 * Binds voucher_list to Voucher entries; left null, not empty, when the key is absent.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.Voucher;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings("serial")
public class DatasVoucherList extends Datas {

	@JsonProperty("voucher_list")
	public List<Voucher> voucherList;

}
