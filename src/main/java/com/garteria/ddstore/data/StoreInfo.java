/*
 * Jackson maps each snake_case JSON key to a public field, and almost every value is kept as text,
 * including counts, ids and flags. Any key without a matching field goes through
 * setAdditionalProperty into additionalProperties. getAdditionalProperties writes those entries
 * back out as top-level keys, so unknown data survives a read-then-write cycle. The nested Sales,
 * StoreCredit and Credit classes bind the structured parts. Every toString here uses reflection to
 * print all fields.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Null fields of StoreInfo itself are left out when it is written. The nested classes have no such
 * annotation, so their null fields are still written. Empty lists are not null, so they are still
 * written as [].
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StoreInfo implements Serializable {
	private static final long serialVersionUID = 0L;

	@JsonProperty("area_info")
	public String areaInfo;
	
	@JsonProperty("avatar")
	public String avatar;
	
	@JsonProperty("bind_all_gc")
	public String bindAllGc;
	
	@JsonProperty("goods_count")
	public String goodsCount;
	
	@JsonProperty("grade_id")
	public String gradeId;
	
	@JsonProperty("is_own_shop")
	public String isOwnShop;
	
	@JsonProperty("live_store_address")
	public String liveStoreAddress;
	
	@JsonProperty("live_store_bus")
	public String liveStoreBus;
	
	@JsonProperty("live_store_name")
	public String liveStoreName;
	
	@JsonProperty("live_store_tel")
	public String liveStoreTel;
	
	@JsonProperty("member_id")
	public String memberId;
	
	@JsonProperty("member_name")
	public String memberName;
	
	@JsonProperty("province_id")
	public String provinceId;
	
	@JsonProperty("sc_id")
	public String scId;
	
	@JsonProperty("seller_name")
	public String sellerName;
	
	@JsonProperty("store_address")
	public String storeAddress;
	
	@JsonProperty("store_avatar")
	public String storeAvatar;
	
	@JsonProperty("store_banner")
	public String storeBanner;
	
	@JsonProperty("store_baozh")
	public String storeBaozh;
	
	@JsonProperty("store_baozhopen")
	public String storeBaozhopen;
	
	@JsonProperty("store_baozhrmb")
	public String storeBaozhrmb;
	
	@JsonProperty("store_close_info")
	public String storeCloseInfo;
	
	@JsonProperty("store_collect")
	public String storeCollect;
	
	@JsonProperty("store_company_name")
	public String storeCompanyName;
	
	@JsonProperty("store_credit")
	public StoreCredit storeCredit;
	
	/**
	 * Boxed Integer, unlike the String fields around it, so a missing key stays null and is then
	 * left out on output.
	 */
	@JsonProperty("store_credit_average")
	public Integer storeCreditAverage;
	
	@JsonProperty("store_credit_percent")
	public Integer storeCreditPercent;
	
	@JsonProperty("store_decoration_image_count")
	public String storeDecorationImageCount;
	
	@JsonProperty("store_decoration_only")
	public String storeDecorationOnly;
	
	@JsonProperty("store_decoration_switch")
	public String storeDecorationSwitch;
	
	@JsonProperty("store_deliverycredit")
	public String storeDeliverycredit;
	
	@JsonProperty("store_desccredit")
	public String storeDesccredit;
	
	@JsonProperty("store_description")
	public String storeDescription;
	
	@JsonProperty("store_domain")
	public String storeDomain;
	
	@JsonProperty("store_domain_times")
	public String storeDomainTimes;
	
	@JsonProperty("store_end_time")
	public String storeEndTime;
	
	@JsonProperty("store_erxiaoshi")
	public String storeErxiaoshi;
	
	@JsonProperty("store_free_price")
	public String storeFreePrice;
	
	@JsonProperty("store_free_time")
	public String storeFreeTime;
	
	@JsonProperty("store_huodaofk")
	public String storeHuodaofk;
	
	@JsonProperty("store_id")
	public String storeId;
	
	@JsonProperty("store_keywords")
	public String storeKeywords;
	
	@JsonProperty("store_label")
	public String storeLabel;
	
	@JsonProperty("store_name")
	public String storeName;
	
	@JsonProperty("store_phone")
	public String storePhone;
	
	/**
	 * Starts as an empty list, so a missing key leaves [] instead of null. An explicit JSON null
	 * still replaces it with null.
	 */
	@JsonProperty("store_presales")
	public List<Sales> storePresales = new ArrayList<Sales>();
	
	@JsonProperty("store_aftersales")
	public List<Sales> storeAftersales = new ArrayList<Sales>();
	
	@JsonProperty("store_printdesc")
	public String storePrintdesc;
	
	@JsonProperty("store_qq")
	public String storeQq;
	
	@JsonProperty("store_qtian")
	public String storeQtian;
	
	@JsonProperty("store_recommend")
	public String storeRecommend;
	
	@JsonProperty("store_sales")
	public String storeSales;
	
	@JsonProperty("store_servicecredit")
	public String storeServicecredit;
	
	@JsonProperty("store_shiti")
	public String storeShiti;
	
	@JsonProperty("store_shiyong")
	public String storeShiyong;
	
	@JsonProperty("store_slide")
	public String storeSlide;
	
	@JsonProperty("store_slide_url")
	public String storeSlideUrl;
	
	@JsonProperty("store_sort")
	public String storeSort;
	
	@JsonProperty("store_stamp")
	public String storeStamp;
	
	@JsonProperty("store_state")
	public String storeState;
	
	@JsonProperty("store_theme")
	public String storeTheme;
	
	@JsonProperty("store_time")
	public String storeTime;
	
	@JsonProperty("store_tuihuo")
	public String storeTuihuo;
	
	@JsonProperty("store_vrcode_prefix")
	public String storeVrcodePrefix;
	
	@JsonProperty("store_workingtime")
	public String storeWorkingtime;
	
	@JsonProperty("store_ww")
	public String storeWw;
	
	@JsonProperty("store_xiaoxie")
	public String storeXiaoxie;
	
	@JsonProperty("store_zhping")
	public String storeZhping;
	
	@JsonProperty("store_zip")
	public String storeZip;
	
	@JsonProperty("store_zy")
	public String storeZy;

	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * type is a primitive int, so an entry without "type" reads as 0.
	 */
	public static class Sales implements Serializable {
		private static final long serialVersionUID = 0L;

		@JsonProperty("name")
		public String name;
		
		@JsonProperty("num")
		public String num;
		
		@JsonProperty("type")
		public int type;

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this);
		}
	}

	/**
	 * Holds the three credit keys as Credit objects. The top-level fields with the same JSON names
	 * are plain strings, so the two are bound separately.
	 */
	public static class StoreCredit implements Serializable {
		private static final long serialVersionUID = 0L;

		@JsonProperty("store_deliverycredit")
		public Credit storeDeliverycredit;
		
		@JsonProperty("store_desccredit")
		public Credit storeDesccredit;
		
		@JsonProperty("store_servicecredit")
		public Credit storeServicecredit;

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this);
		}
	}

	/**
	 * credit is a primitive int, so a missing value reads as 0 rather than null.
	 */
	public static class Credit implements Serializable {
		private static final long serialVersionUID = 0L;

		@JsonProperty("credit")
		public int credit;
		
		@JsonProperty("text")
		public String text;

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this);
		}
	}

	/**
	 * The output also lists the additionalProperties map, so unknown keys show up in logs.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	/**
	 * Does the same put as setAdditionalProperty but returns this, so calls can be chained while
	 * building an instance.
	 */
	public StoreInfo withAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
		return this;
	}

}
