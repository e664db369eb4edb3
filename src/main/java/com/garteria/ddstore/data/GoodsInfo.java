/*
 * Models the detail record for one goods item: prices, stock, category and area ids, spec maps,
 * promotion data and flags, all bound by Jackson from snake_case keys. Keys without a matching
 * field go into additionalProperties through the any-setter and are written back by the
 * any-getter, so a read-then-write keeps them. Null fields are skipped on output, and haveGift()
 * turns the have_gift text into a boolean.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GoodsInfo implements Serializable {

    private static final String HAVE_GIFT_0 = "0";
    /**
     * haveGift() treats this value and HAVE_GIFT_GIFT as the two true forms of have_gift.
     */
    private static final String HAVE_GIFT_1 = "1";
    private static final String HAVE_GIFT_GIFT = "gift";
    /**
     * 商品促销类型 xianshi:限时购 groupbuy:团购
     */
    public static final String PROMOTION_TYPE_XIANSHI = "xianshi";
    public static final String PROMOTION_TYPE_GROUPBUY = "groupbuy";
    private static final long serialVersionUID = 0L;

    /**
 * "goods_id":"100051",  		//商品id（SPU）
 * "gc_id_1": "1",				//一级商品分类id
 * "gc_id_2": "3",				//二级商品分类id
 * "gc_id_3": "6",				//三级商品分类id
 * "areaid_1":"330000",			//一级地区id
 * "areaid_2":"330500",			//二级地区id
 * "goods_serial":"",			//商品货号
 * "shop_id":"0",				//店铺id，如果是0则属于自营店铺
 * "is_own_shop":"1",			//是否属于自营店铺：1是 0非
 * "goods_jingle":"",			//商品广告词，促销信息
 * "is_presell":"0",			//是否属于预售商品，1是0非
 * "is_appoint":"0",			//是否属于预约商品，1是0非
 * "goods_name":"BENQ 码包1",		//商品名称
 * "goods_price":"9.99",		//商品价格
 * "goods_promotion_price":"9.99", //商品促销价格
 * "goods_marketprice":"10.00",		//市场价
 * "goods_image":"13_05580681695492509_240.jpg",		//商品主图
 * "goods_promotion_type":"0",		//商品参加的促销活动类型，0--无促销，1--限时折扣（也许有折扣价），2--团购（必然有团购价）
 * "goods_storage":"99",			//商品库存
 * "goods_image_url"	//图片url
 * "spec_value":{"1":{"color_id":"1","goods_id":"100048","gc_id":"6","spec_id":"1","color_name":"","color_image":"common\/ys102.png"}},
 * "spec_name":[{"spec_id":"","spec_name":""},],
 * "goods_spec":{"color1":"蓝色","color2":"白色","color3":"黑色","size1":"122","size2":"203"},
 * "is_favorite":null,//是否是收藏过的商品，null表示未进行收藏
 * "goods_url" //商品详情链接
 * “appoint_satedate":"2017-07-11",//在“预售/预约 商品下订单，预计支付时间
 * “presell_deliverdate":"2017-07-12",//在“预售/预约 商品下订单，预计发放时间
 * “xianshi_info”:[],//限时折扣信息，价格为0.00时表示该商品没有参与限时折扣
 * goods_salenum: 商品已售出数量
 * evaluation_good_star 商品评价平均分数， 共5分
 * evaluation_count 商品总评价条数
 *
 * */

    @JsonProperty("group_flag")
    public Boolean group_flag;
    /**
     * Typed as Object, so Jackson binds whatever shape arrives, a map for a JSON object or a list
     * for an array, and callers must check the runtime type before casting.
     */
    @JsonProperty("groupbuy_info")
    public Object groupbuyInfo;
    @JsonProperty("xianshi_flag")
    public Boolean xianshi_flag;
    /**
     * Also an untyped Object; the field notes show xianshi_info arriving as an array, which binds
     * to a List.
     */
    @JsonProperty("xianshi_info")
    public Object xianshiInfo;

    @JsonProperty("remark")
    public String remark;

    @JsonProperty("appoint_satedate")
    public String appointSatedate;
    @JsonProperty("down_price")
    public String down_price;
    @JsonProperty("evaluation_count")
    public String evaluationCount;
    @JsonProperty("evaluation_good_star")
    public String evaluationGoodStar;
    /**
     * Each value is bound as a GoodsAttr, keyed by the JSON object's own keys.
     */
    @JsonProperty("goods_attr")
    public Map<String, GoodsAttr> goodsAttr;
    @JsonProperty("goods_image_url")
    public String goodsImageUrl;
    @JsonProperty("goods_promotion_price")
    public String goodsPromotionPrice;
    @JsonProperty("goods_promotion_type")
    public String goodsPromotionType;
    @JsonProperty("promotion_type")
    public String promotion_type;
    /**
     * A flat string map whose keys, such as color1 or size1 in the field notes, come from the data
     * rather than from fixed names.
     */
    @JsonProperty("goods_spec")
    public Map<String, String> goodsSpec;
    @JsonProperty("goods_specname")
    public String goodsSpecname;
    @JsonProperty("goods_vat")
    public String goodsVat;
    @JsonProperty("spec_name")
    public Map<String, String> specName;
    /**
     * Two-level map: the outer key, "1" in the field notes, selects an inner map of string
     * attributes such as color_id and spec_id.
     */
    @JsonProperty("spec_value")
    public Map<String, Map<String, String>> specValue;
    @JsonProperty("goods_salenum")
    public String goodsSalenum;
    @JsonProperty("goods_serial")
    public String goodsSerial;
    @JsonProperty("plateid_bottom")
    public String plateidBottom;
    @JsonProperty("goods_stcids")
    public String goodsStcids;
    @JsonProperty("areaid_1")
    public String areaid1;
    @JsonProperty("is_own_shop")
    public String isOwnShop;
    @JsonProperty("areaid_2")
    public String areaid2;
    @JsonProperty("goods_freight")
    public String goodsFreight;
    @JsonProperty("transport_id")
    public String transportId;
    @JsonProperty("transport_title")
    public String transportTitle;
    @JsonProperty("goods_storage_alarm")
    public String goodsStorageAlarm;
    @JsonProperty("mobile_body")
    public String mobileBody;
    /**
     * The only Integer field, so unlike the text fields it holds a parsed number, and it is null
     * when absent.
     */
    @JsonProperty("goods_click")
    public Integer goodsClick;
    @JsonProperty("goods_marketprice")
    public String goodsMarketprice;
    @JsonProperty("goods_costprice")
    public String goodsCostprice;
    @JsonProperty("virtual_indate")
    public String virtualIndate;
    @JsonProperty("is_fcode")
    public String isFcode;
    @JsonProperty("is_presell")
    public String isPresell;
    @JsonProperty("color_id")
    public String colorId;
    @JsonProperty("goods_price")
    public String goodsPrice;
    @JsonProperty("virtual_limit")
    public String virtualLimit;
    @JsonProperty("plateid_top")
    public String plateidTop;
    @JsonProperty("is_appoint")
    public String isAppoint;
    @JsonProperty("goods_url")
    public String goodsUrl;
    @JsonProperty("lower_limit")
    public String lower_limit;
    @JsonProperty("goods_name")
    public String goodsName;
    @JsonProperty("presell_deliverdate")
    public String presellDeliverdate;
    @JsonProperty("goods_storage")
    public String goodsStorage;
    @JsonProperty("goods_image")
    public String goodsImage;
    /**
     * A Boolean wrapper, so null stays distinct from false, and under NON_NULL a null value is not
     * written out at all.
     */
    @JsonProperty("is_favorite")
    public Boolean isFavorite;
    @JsonProperty("promotion_price")
    public String promotion_price;
    @JsonProperty("upper_limit")
    public String upper_limit;
    @JsonProperty("shop_id")
    public String shop_id;
    @JsonProperty("goods_id")
    public String goodsId;
    @JsonProperty("is_virtual")
    public String isVirtual;
    @JsonProperty("virtual_invalid_refund")
    public String virtualInvalidRefund;
    @JsonProperty("goods_discount")
    public String goodsDiscount;
    @JsonProperty("gc_id_1")
    public String gcId1;
    @JsonProperty("goods_jingle")
    public String goodsJingle;
    @JsonProperty("have_gift")
    public String haveGift;
    @JsonProperty("goods_collect")
    public String goodsCollect;
    @JsonProperty("gc_id_2")
    public String gcId2;
    @JsonProperty("title")
    public String title;
    @JsonProperty("gc_id_3")
    public String gcId3;

    /**
     * Returns the live map, and Jackson writes its entries as top-level keys beside the named
     * fields.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Jackson calls this for each key with no matching field; a repeated key overwrites the
     * earlier value in the map.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Chaining form of the setter that returns this instance.
     */
    public GoodsInfo withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    /**
     * Declared after the methods but initialized when the object is constructed, before Jackson
     * calls the any-setter, so the map is not null during binding.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Ignored by Jackson so it is not bound as a property. It compares from the constants' side,
     * so null returns false; for example "1" or "gift" give true, while "0" or any other text
     * gives false.
     */
    @JsonIgnore
    public boolean haveGift() {
        if (HAVE_GIFT_1.equals(haveGift) || HAVE_GIFT_GIFT.equals(haveGift)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Reflects over every field, including the untyped promotion objects and the extra map.
        return ToStringBuilder.reflectionToString(this);
    }
}
