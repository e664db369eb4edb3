/*
 * Binds member_info into the nested MemberInfo. Its balances, points and counts arrive mostly as
 * strings, while level and voucher_count are nullable Integers.
 */
package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@SuppressWarnings("serial")
public class DatasMemberIndex extends Datas {

	@JsonProperty("member_info")
	public MemberInfo memberInfo;
	
	public static class MemberInfo implements Serializable {

		/**
		 * Fixed at 0L, so changing it breaks reading instances serialized earlier.
		 */
		private static final long serialVersionUID = 0L;
		
		@JsonProperty("available_rc_balance")
		public String availableRcBalance;
		
		@JsonProperty("avator")
		public String avator;
		
		/**
		 * Integer, so an absent level is null rather than 0; callers must null-check before
		 * unboxing.
		 */
		@JsonProperty("level")
		public Integer level;
		
		@JsonProperty("level_name")
		public String levelName;
		
		@JsonProperty("member_points")
		public String memberPoints;
		
		/**
		 * 消息数目
		 */
		@JsonProperty("message_num")
		public String messageNum;
		
		@JsonProperty("point")
		public String point;
		
		@JsonProperty("predepoit")
		public String predepoit;
		
		@JsonProperty("user_name")
		public String userName;
		
			
		/**
		 * 优惠券数量
		 */
		@JsonProperty("voucher_count")
		public Integer voucherCount;
		
		
	}
	
}
