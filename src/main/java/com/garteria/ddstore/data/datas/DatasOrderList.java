/*
 * Binds a two-level order list. order_group_list holds OrderGroup entries, each carrying its
 * pay_sn and pay_amount along with its Order entries, and each Order carries its goods in
 * extend_order_goods. Every list starts empty, so absent keys yield empty lists rather than null.
 * Order is also the element type of DatasMemberPaymentPayInfo.orderList, so its fields serve both
 * payloads.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.ExtendOrderGoods;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class DatasOrderList extends Datas {

	/**
	 * 订单组列表,数组
	 */
	@JsonProperty("order_group_list")
	public List<OrderGroup> orderGroupList = new ArrayList<OrderGroup>();
	
	/**
	 * payAmount is a boxed Double, null when absent, while Order amounts are strings; convert
	 * before summing or comparing across them.
	 */
	public static class OrderGroup implements Serializable {
		
		private static final long serialVersionUID = 0L;

		@JsonProperty("add_time")
		public String addTime;
		
		@JsonProperty("pay_amount")
		public Double payAmount;
		
		@JsonProperty("pay_sn")
		public String paySn;
		
		/**
		 * 支付所属订单数组,数组
		 */
		@JsonProperty("order_list")
		public List<Order> orderList = new ArrayList<Order>();
		
	}
	
	/**
	 * One order in a group; its string order_state codes are kept as constants to compare with
	 * orderState using equals.
	 */
	public static class Order implements Serializable {
		/**
		 * Same values as the OrderInfo constants in DatasMemberOrderShowOrder, but declared
		 * separately, so editing one set does not change the other.
		 */
		public static final String ORDER_STATE_0 = "0";
		public static final String ORDER_STATE_10 = "10";
		public static final String ORDER_STATE_20 = "20";
		public static final String ORDER_STATE_30 = "30";
		public static final String ORDER_STATE_40 = "40";
		
		private static final long serialVersionUID = 0L;
		
		@JsonProperty("add_time")
		public String addTime;
		
		@JsonProperty("buyer_email")
		public String buyerEmail;
		
		@JsonProperty("buyer_id")
		public String buyerId;
		
		@JsonProperty("buyer_name")
		public String buyerName;
		
		/**
		 * 延迟时间
		 */
		@JsonProperty("delay_time")
		public String delayTime;
		
		/**
		 * 是否删除
		 */
		@JsonProperty("delete_state")
		public String deleteState;
		
		/**
		 * 评价状态
		 */
		@JsonProperty("evaluation_state")
		public String evaluationState;
				
		/**
		 * 完成时间
		 */
		@JsonProperty("finnshed_time")
		public String finnshedTime;

		/**
		 * Kept as a string like the other amounts here, so it must be parsed before arithmetic.
		 */
		@JsonProperty("goods_amount")
		public String goodsAmount;
		
		/**
		 * 是否可以取消
		 */
		@JsonProperty("if_cancel")
		public boolean ifCancel;
		
		/**
		 * 是否可以发货
		 */
		@JsonProperty("if_deliver")
		public boolean ifDeliver;
		
		/**
		 * Primitive booleans such as this read false when the key is absent, so false can mean
		 * either no or missing.
		 */
		@JsonProperty("if_lock")
		public boolean ifLock;
		/**
		 * 是否可以接受
		 */
		@JsonProperty("if_receive")
		public boolean ifReceive;
		
		@JsonProperty("lock_state")
		public String lockState;
		
		/**
		 * 订单总金额
		 */
		@JsonProperty("order_amount")
		public String orderAmount;
				
		@JsonProperty("order_from")
		public String orderFrom;
		
		/**
		 * 订单编号
		 */
		@JsonProperty("order_id")
		public String orderId;

		
		/**
		 * 订单号
		 */
		@JsonProperty("order_sn")
		public String orderSn;
		
		
		/**
		 * 订单状态
		 */
		@JsonProperty("order_state")
		public String orderState;
				
		/**
		 * 支付编号
		 */
		@JsonProperty("pay_sn")
		public String paySn;
				
		@JsonProperty("payment_code")
		public String paymentCode;
				
		@JsonProperty("payment_name")
		public String paymentName;
				
		@JsonProperty("payment_time")
		public String paymentTime;
				
		@JsonProperty("pd_amount")
		public String pdAmount;
				
		@JsonProperty("rcb_amount")
		public String rcbAmount;

		/**
		 * 退款金额,总金额
		 */
		@JsonProperty("refund_amount")
		public String refundAmount;

		/**
		 * 退款状态
		 */
		@JsonProperty("refund_state")
		public String refundState;

		/**
		 * 物流信息编号
		 */
		@JsonProperty("shipping_code")
		public String shippingCode;

		/**
		 * 运费
		 */
		@JsonProperty("shipping_fee")
		public String shippingFee;

		/**
		 * 订单状态描述
		 */
		@JsonProperty("state_desc")
		public String stateDesc;

		/**
		 * 店铺编号
		 */
		@JsonProperty("store_id")
		public String storeId;

		@JsonProperty("store_name")
		public String storeName;

		/**
		 * 订单商品列表
		 */
		@JsonProperty("extend_order_goods")
		public List<ExtendOrderGoods> extendOrderGoods = new ArrayList<ExtendOrderGoods>();

	}
	
}
