/*
 * Binds store_info into StoreInfo and store_pf into its nested StoreCredit type; each is null when
 * absent.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.StoreInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("serial")
public class DatasStoreStoreDetail extends Datas {

	@JsonProperty("store_info")
	public StoreInfo storeInfo;

	@JsonProperty("store_pf")
	public StoreInfo.StoreCredit storePf;

}
