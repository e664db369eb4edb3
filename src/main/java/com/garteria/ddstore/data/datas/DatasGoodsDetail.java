/*
 * Holds the goods-detail payload. Jackson fills the annotated public fields from the matching JSON
 * keys, including nested store, promotion, legacy shop and hall objects. Any key with no matching
 * field goes through the any-setter into a private map, and the any-getter writes it back out at
 * the top level. The two overriding methods implement declarations in Datas, so code that handles
 * Datas generically can reach the extra keys. toString builds its text by reflection over the
 * object's fields.
 */
package com.garteria.ddstore.data.datas;

import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.data.GoodsCommend;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.data.MansongRule;
import com.garteria.ddstore.data.StoreInfo;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("serial")
public class DatasGoodsDetail extends Datas {

	/**
	 * Integer rather than int, so a response without this key leaves it null instead of 0.
	 */
	@JsonProperty("IsHaveBuy")
	public Integer IsHaveBuy;

	/**
	 * Starts as an empty list, so a response lacking gift_array still gives callers a list they
	 * can iterate without a null check; a present key replaces it.
	 */
	@JsonProperty("gift_array")
	public List<Gift> giftArray = new ArrayList<Gift>();

	/**
	 * 商品图片
	 */
	@JsonProperty("goods_image")
	public String goodsImage;

	/**
	 * Nested list of image strings with no initial value, so it stays null when the key is absent.
	 */
	@JsonProperty("goods_image_all")
	public List<List<String>> goods_image_all;
	
	/**
	 * 商品信息
	 */
	@JsonProperty("goods_info")
	public GoodsInfo goodsInfo;
	
	/**
	 * Empty by default for the same reason as giftArray, so an absent goods_commend_list iterates
	 * as nothing.
	 */
	@JsonProperty("goods_commend_list")
	public List<GoodsCommend> goodsCommendList = new ArrayList<GoodsCommend>();

	/**
	 * 商品规格图片
	 */
	@JsonProperty("spec_image")
	public Object specImage;

	/**
	 * 规格列表
	 */
	@JsonProperty("spec_list")
	public Map<String, String> specList;
	
	/**
	 * 店铺信息
	 */
	@JsonProperty("store_info")
	public StoreInfo storeInfo;
	
	/**
	 * Typed as the nested MansongInfo below; null when the response has no mansong_info object.
	 */
	@JsonProperty("mansong_info")
	public MansongInfo mansongInfo;
	
	@JsonProperty("shop_info")
	@Deprecated
	public ShopInfo shopInfo;
	
	/**
	 * Also deprecated yet bound, so hall_info is still read into HallInfo when sent.
	 */
	@JsonProperty("hall_info")
	@Deprecated
	public HallInfo hallInfo;
	
	
	/**
	 * Plain string holder for shop_info; it has no toString override, so the outer reflective
	 * toString shows only its default identity text.
	 */
	public static class ShopInfo implements Serializable {

		/**
		 * Fixed at 0L; changing it makes instances serialized with the old value fail to
		 * deserialize with an InvalidClassException.
		 */
		private static final long serialVersionUID = 0L;
		
		@JsonProperty("hall_id")
		public String hallId;
		
		@JsonProperty("shop_id")
		public String shopId;
		
		@JsonProperty("shop_name")
		public String shopName;
		
		@JsonProperty("shop_phone")
		public String shopPhone;
		
		@JsonProperty("shop_remark")
		public String shopRemark;
		
		@JsonProperty("shop_serial")
		public String shopSerial;
		
	}
	
	public static class HallInfo implements Serializable {
		private static final long serialVersionUID = 0L;

		@JsonProperty("hall_address")
		public String hallAddress;
		
		@JsonProperty("hall_area_id")
		public String hallAreaId;
		
		@JsonProperty("hall_area_info")
		public String hallAreaInfo;
		
		@JsonProperty("hall_city")
		public String hallCity;
		
		@JsonProperty("hall_city_id")
		public String hallCityId;
		
		@JsonProperty("hall_id")
		public String hallId;
		
		/**
		 * Latitude and longitude arrive as strings, so callers must parse them before any numeric
		 * use.
		 */
		@JsonProperty("hall_lat")
		public String hallLat;
		
		@JsonProperty("hall_lng")
		public String hallLng;
		
		@JsonProperty("hall_name")
		public String hallName;
		
		@JsonProperty("hall_phone")
		public String hallPhone;
		
		@JsonProperty("hall_province")
		public String hallProvince;
		
		@JsonProperty("hall_province_id")
		public String hallProvinceId;
		
		@JsonProperty("hall_remark")
		public String hallRemark;
		
		@JsonProperty("hall_serial")
		public String hallSerial;
		
		@JsonProperty("hall_zone")
		public String hallZone;
		
	}

	
	/**
	 * 满即送
	 */
	public static class MansongInfo implements Serializable {
		
		private static final long serialVersionUID = 0L;
		
		/**
		 * 是否可编辑
		 */
		@JsonProperty("editable")
		public Boolean editable;
		
		/**
		 * 结束时间
		 */
		@JsonProperty("end_time")
		public String endTime;
		
		/**
		 * 活动编号
		 */
		@JsonProperty("mansong_id")
		public String mansongId;

		/**
		 * 活动名称
		 */
		@JsonProperty("mansong_name")
		public String mansongName;

		/**
		 * 活动状态文本
		 */
		@JsonProperty("mansong_state_text")
		public String mansongStateText;

		/**
		 * 会员编号
		 */
		@JsonProperty("member_id")
		public String memberId;

		/**
		 * 会员名称
		 */
		@JsonProperty("member_name")
		public String memberName;

		/**
		 * 套餐编号
		 */
		@JsonProperty("quota_id")
		public String quotaId;

		/**
		 * 活动备注
		 */
		@JsonProperty("remark")
		public String remark;

		/**
		 * 活动规则
		 */
		@JsonProperty("rules")
		public List<MansongRule> rules;

		/**
		 * 开始时间
		 */
		@JsonProperty("start_time")
		public String startTime;

		/**
		 * 活动状态
		 */
		@JsonProperty("state")
		public String state;

		/**
		 * 店铺编号
		 */
		@JsonProperty("store_id")
		public String storeId;

		/**
		 * 店铺名称
		 */
		@JsonProperty("store_name")
		public String storeName;

		/**
		 * Reflective like the outer toString, so a MansongInfo printed inside DatasGoodsDetail
		 * shows its own field values instead of identity text.
		 */
		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this);
		}
		
	}
	
	/**
	 * Lists this object's fields by reflection; nested ShopInfo and HallInfo appear as identity
	 * text because they define no toString.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so a caller's changes alter what Jackson writes back
        // out.
        return additionalProperties;
    }

    /**
     * Jackson calls this once for each key that matches no field.
     */
    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name overwrites the earlier value, since HashMap.put replaces the entry.
        additionalProperties.put(name, value);
    }
	

}
