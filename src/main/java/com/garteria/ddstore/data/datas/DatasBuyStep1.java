/*
 * Jackson binds this response into the buyer's address, balances, invoice and store_cart_list. In
 * store_cart_list, each key maps to a StoreCart that holds its goods, voucher map and freight
 * values. GoodsItem reuses every Cart field and adds the premiums flag. Like all Datas subclasses,
 * its equals compares only the extra-key maps, so two instances with different field values can
 * still be equal.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.Address;
import com.garteria.ddstore.data.Cart;
import com.garteria.ddstore.data.Invoice;
import com.garteria.ddstore.data.MansongRule;
import com.garteria.ddstore.data.Voucher;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class DatasBuyStep1 extends Datas {
	/**
	 * Plain string constants. Nothing in this class reads them.
	 */
	public static final String PAY_NAME_ONLINE = "online";
	public static final String PAY_NAME_OFFLINE = "offline";

	@JsonProperty("address_info")
	public Address addressInfo;

	@JsonProperty("available_predeposit")
	public String availablePredeposit;

	@JsonProperty("available_rc_balance")
	public String availableRcBalance;

	@JsonProperty("freight_hash")
	public String freightHash;

	@JsonProperty("ifcart")
	public String ifcart;

	/**
	 * Primitive boolean, so a missing key reads as false.
	 */
	@JsonProperty("ifshow_offpay")
	public boolean ifshowOffpay;

	@JsonProperty("inv_info")
	public Invoice invInfo;

	/**
	 * Jackson builds a LinkedHashMap by default, so stores keep the order they have in the JSON.
	 */
	@JsonProperty("store_cart_list")
	public Map<String, StoreCart> storeCartList;

	@JsonProperty("vat_hash")
	public String vatHash;

	/**
	 * Plain holder, not a Datas, so it has no error field and no extra-key map.
	 */
	public static class StoreCart {
		@JsonProperty("freight")
		public String freight;

		@JsonProperty("freight_message")
		public String freightMessage;

		@JsonProperty("goods_list")
		public List<GoodsItem> goodsList;

		@JsonProperty("store_goods_total")
		public String storeGoodsTotal;

		@JsonProperty("store_mansong_rule_list")
		public MansongRule storeMansongRuleList;

		@JsonProperty("store_name")
		public String storeName;

		@JsonProperty("store_voucher_list")
		public Map<String, Voucher> storeVoucherList;

		/**
		 * True only for exactly "0". For example, "0.00", " 0" and null all give false.
		 */
		public boolean isFreight0() {
			return "0".equals(freight);
		}

		/**
		 * True only for exactly "1". A null freight gives false, not an exception.
		 */
		public boolean isFreight1() {
			return "1".equals(freight);
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this);
		}
	}

	public static class GoodsItem extends Cart {
		/**
		 * Boxed Boolean, so a missing key stays null, which is different from an explicit false.
		 */
		@JsonProperty("premiums")
		public Boolean premiums;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
