/*
 * Binds the order_info object of an order-detail response into OrderInfo, which in turn holds
 * ExpressInfo, ExtendOrderCommon with its ReciverInfo, CloseInfo and three goods lists. Field
 * names copy the JSON keys, but each @JsonProperty value, not the Java name, decides which key a
 * field takes, so those strings must match the keys the server sends exactly. Primitive fields
 * read false or 0 when their key is missing, while boxed fields, nested objects and lists stay
 * null.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.ExtendOrderGoods;
import com.garteria.ddstore.data.MansongRule;
import com.garteria.ddstore.data.StoreInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DatasMemberOrderShowOrder extends Datas {
	
	/**
	 * Null when the response lacks order_info; every other value here is reached through it.
	 */
	@JsonProperty("order_info")
	public OrderInfo order_info;
	
	/**
	 * One order's full detail. The ORDER_STATE constants are string codes to compare against
	 * order_state.
	 */
	public static class OrderInfo implements Serializable {

		/**
		 * Strings rather than ints because order_state is a String; compare with equals, since ==
		 * on strings tests identity.
		 */
		public static final String ORDER_STATE_0 = "0";
		public static final String ORDER_STATE_10 = "10";
		public static final String ORDER_STATE_20 = "20";
		public static final String ORDER_STATE_30 = "30";
		public static final String ORDER_STATE_40 = "40";

		private static final long serialVersionUID = 0L;

		@JsonProperty("add_time")
		public String add_time;

		@JsonProperty("buyer_email")
		public String buyer_email;

		@JsonProperty("buyer_id")
		public String buyer_id;

		@JsonProperty("buyer_name")
		public String buyer_name;

		/**
		 * Stays null unless the response includes a close_info object.
		 */
		@JsonProperty("close_info")
		public CloseInfo close_info;

		@JsonProperty("delay_time")
		public String delay_time;

		@JsonProperty("delete_state")
		public String delete_state;

		@JsonProperty("evaluation_state")
		public String evaluation_state;

		@JsonProperty("express_info")
		public ExpressInfo express_info;

		@JsonProperty("extend_order_common")
		public ExtendOrderCommon extend_order_common;

		/**
		 * extend_order_goods, goods_list and zengpin_list all hold ExtendOrderGoods and none is
		 * pre-initialized, so any absent one is null.
		 */
		@JsonProperty("extend_order_goods")
		public List<ExtendOrderGoods> extend_order_goods;

		@JsonProperty("extend_store")
		public StoreInfo extend_store;

		@JsonProperty("finnshed_time")
		public String finnshed_time;

		@JsonProperty("goods_amount")
		public String goods_amount;

		/**
		 * Primitive int, so a missing goods_count reads as 0, the same as an empty order.
		 */
		@JsonProperty("goods_count")
		public int goods_count;

		@JsonProperty("goods_list")
		public List<ExtendOrderGoods> goods_list;

		@JsonProperty("has_sbill")
		public String has_sbill;

		/**
		 * Primitive boolean flags like this read false when absent, whereas if_evaluation and
		 * if_share are Boolean and stay null.
		 */
		@JsonProperty("if_cancel")
		public boolean if_cancel;

		@JsonProperty("if_complain")
		public boolean if_complain;

		@JsonProperty("if_deliver")
		public boolean if_deliver;

		@JsonProperty("if_evaluation")
		public Boolean if_evaluation;

		@JsonProperty("if_lock")
		public boolean if_lock;

		@JsonProperty("if_receive")
		public boolean if_receive;

		@JsonProperty("if_refund_cancel")
		public boolean if_refund_cancel;

		@JsonProperty("if_share")
		public Boolean if_share;

		@JsonProperty("lock_state")
		public String lock_state;

		@JsonProperty("order_amount")
		public String order_amount;

		/**
		 * Boxed Long that is null when absent, unlike order_confirm_day below, a primitive long
		 * that reads 0.
		 */
		@JsonProperty("order_cancel_day")
		public Long order_cancel_day;

		@JsonProperty("order_confirm_day")
		public long order_confirm_day;

		@JsonProperty("order_from")
		public String order_from;

		@JsonProperty("order_id")
		public String order_id;

		@JsonProperty("order_sn")
		public String order_sn;

		/**
		 * 订单状态
		 */
		@JsonProperty("order_state")
		public String order_state;

		@JsonProperty("pay_sn")
		public String pay_sn;

		@JsonProperty("payment_code")
		public String payment_code;

		@JsonProperty("payment_name")
		public String payment_name;

		@JsonProperty("payment_time")
		public String payment_time;

		@JsonProperty("pd_amount")
		public String pd_amount;

		@JsonProperty("rcb_amount")
		public String rcb_amount;

		@JsonProperty("refund_amount")
		public String refund_amount;

		@JsonProperty("refund_state")
		public String refund_state;

		@JsonProperty("shipping_code")
		public String shipping_code;
		
		@JsonProperty("shipping_fee")
		public String shipping_fee;
		
		@JsonProperty("state_desc")
		public String state_desc;
		
		@JsonProperty("store_id")
		public String store_id;
		
		@JsonProperty("store_name")
		public String store_name;
		
		@JsonProperty("supplier_id")
		public String supplier_id;

		@JsonProperty("supplier_ob_no")
		public String supplier_ob_no;
		
		@JsonProperty("zengpin_list")
		public List<ExtendOrderGoods> zengpin_list;

	}
	
	/**
	 * Courier code, name and URL strings bound from express_info.
	 */
	public static class ExpressInfo implements Serializable {

		private static final long serialVersionUID = 0L;

		@JsonProperty("e_code")
		public String e_code;
		
		@JsonProperty("e_name")
		public String e_name;
		
		@JsonProperty("e_url")
		public String e_url;
		
	}

	/**
	 * Extra order data from extend_order_common; invoice_info is an open string map and
	 * promotion_info a single MansongRule.
	 */
	public static class ExtendOrderCommon implements Serializable {
		
		private static final long serialVersionUID = 0L;

		@JsonProperty("daddress_id")
		public String daddress_id;

		@JsonProperty("deliver_explain")
		public String deliver_explain;

		/**
		 * 自提码
		 */
		@JsonProperty("dlyo_pickup_code")
		public String dlyo_pickup_code;

		@JsonProperty("evalseller_state")
		public String evalseller_state;

		@JsonProperty("evalseller_time")
		public String evalseller_time;

		@JsonProperty("evaluation_time")
		public String evaluation_time;

		/**
		 * Accepts any set of string keys; the map itself is null when invoice_info is absent.
		 */
		@JsonProperty("invoice_info")
		public Map<String, String> invoice_info;

		@JsonProperty("order_id")
		public String order_id;

		@JsonProperty("order_message")
		public String order_message;

		@JsonProperty("order_pointscount")
		public String order_pointscount;

		@JsonProperty("promotion_info")
		public MansongRule promotion_info;

		@JsonProperty("reciver_city_id")
		public String reciver_city_id;

		@JsonProperty("reciver_info")
		public ReciverInfo reciver_info;

		@JsonProperty("reciver_name")
		public String reciver_name;

		@JsonProperty("reciver_province_id")
		public String reciver_province_id;

		@JsonProperty("shipping_express_id")
		public String shipping_express_id;

		@JsonProperty("shipping_time")
		public String shipping_time;

		@JsonProperty("store_id")
		public String store_id;

		@JsonProperty("supplier_id")
		public String supplier_id;

		@JsonProperty("voucher_code")
		public String voucher_code;

		@JsonProperty("voucher_price")
		public String voucher_price;

		/**
		 * Receiver contact and address, nested inside ExtendOrderCommon and reached through
		 * reciver_info.
		 */
		public static class ReciverInfo implements Serializable {
			
			private static final long serialVersionUID = 0L;
			
			/**
			 * 详细地址
			 */
			@JsonProperty("address")
			public String address;
			
			/**
			 * 省 市 区域
			 */
			@JsonProperty("area")
			public String area;
			
			@JsonProperty("dlyp")
			public String dlyp;
			
			/**
			 * 手机
			 */
			@JsonProperty("mob_phone")
			public String mob_phone;
			
			/**
			 * 电话
			 */
			@JsonProperty("phone")
			public String phone;
			
			/**
			 * 街道
			 */
			@JsonProperty("street")
			public String street;
			
			/**
			 * 固定电话
			 */
			@JsonProperty("tel_phone")
			public String tel_phone;

		}

	}
	
	
	/**
	 * Order closing record from close_info, with every field kept as a string, including log_time
	 * and log_orderstate.
	 */
	public static class CloseInfo implements Serializable {
		
		private static final long serialVersionUID = 0L;

		@JsonProperty("log_id")
		public String log_id;
		
		@JsonProperty("log_msg")
		public String log_msg;
		
		@JsonProperty("log_orderstate")
		public String log_orderstate;
		
		@JsonProperty("log_role")
		public String log_role;
		
		@JsonProperty("log_time")
		public String log_time;
		
		@JsonProperty("log_user")
		public String log_user;
		
		@JsonProperty("order_id")
		public String order_id;
		
	}

}
