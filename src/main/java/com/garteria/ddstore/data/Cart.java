/*
 * Models one cart line as received in JSON: the store and supplier, the goods being bought with
 * its price and quantity, nested GroupbuyInfo and XianshiInfo promotion objects, and the bl goods
 * and gifts attached to it. Jackson fills the public fields by their snake_case keys, and most
 * values, prices included, stay Strings. blGoodsList starts as an empty list, so it is not null
 * unless the JSON sends null, while giftList stays null when its key is absent. Entries placed in
 * additionalProperties are written out beside the named fields.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Cart implements Serializable {
    private static final long serialVersionUID = 0L;

    /**
     * 店铺id
     */
    @JsonProperty("store_id")
    public String storeId;
    /**
     * 店铺名称
     */
    @JsonProperty("store_name")
    public String storeName;
    /**
     * 供应商id
     */
    @JsonProperty("supplier_id")
    public String supplierId;
    /**
     * 商品库存状态，true--正常，false--库存不足
     */
    @JsonProperty("storage_state")
    public Boolean storageState;
    /**
     * 码包省的钱
     */
    @JsonProperty("down_price")
    public String downPrice;
    /**
     * Boolean wrappers here and in storageState and state stay null when the key is missing, which
     * is distinct from an explicit false.
     */
    @JsonProperty("ifxianshi")
    public Boolean ifxianshi;
    @JsonProperty("ifgroupbuy")
    public Boolean ifgroupbuy;
    /**
     * 码包商品集合
     */
    @JsonProperty("bl_goods_list")
    public List<BlGoods> blGoodsList = new ArrayList<>();
    /**
     * 订单金额
     */
    @JsonProperty("goods_sum")
    public String goodsSum;//订单金额
    /**
     * 0--不开具增值税发票，1--开具增值税发票
     */
    @JsonProperty("goods_vat")
    public String goodsVat;
    /**
     * 满多少元起送
     */
    @JsonProperty("upper_limit")
    public String upperLimit;

    /**
     * 是否支持面对面发码，0--不支持，1--支持
     */
    @JsonProperty("is_fcode")
    public String isFcode;
    /**
     * 如果为空或为0，则是免运费
     */
    @JsonProperty("transport_id")
    public String transportId;

    /**
     * 这件商品是否正常，true--正常，false--不正常
     */
    @JsonProperty("state")
    public Boolean state;

    @JsonProperty("groupbuy_id")
    public String groupbuyId;

    @JsonProperty("promotions_id")
    public String promotionsId;

    /**
     * 商品购买数量
     */
    @JsonProperty("goods_num")
    public String goodsNum;

    /**
     * Bound as a typed GroupbuyInfo, whereas GoodsInfo keeps the same key as an untyped Object.
     */
    @JsonProperty("groupbuy_info")
    public GroupbuyInfo groupbuyInfo;

    @JsonProperty("xianshi_info")
    public XianshiInfo xianshiInfo;

    /**
     * 购物车id
     */
    @JsonProperty("cart_id")
    public String cartId;
    /**
     * 买家id
     */
    @JsonProperty("buyer_id")
    public String buyerId;
    @JsonProperty("goods_id")
    public String goodsId;
    @JsonProperty("goods_name")
    public String goodsName;
    /**
     * 商品单价
     */
    @JsonProperty("goods_price")
    public String goodsPrice;
    @JsonProperty("goods_image")
    public String goodsImage;
    @JsonProperty("goods_image_url")
    public String goodsImageUrl;
    /**
     * 码包id
     */
    @JsonProperty("bl_id")
    public String blId;
    @JsonProperty("goods_commonid")
    public String goodsCommonid;
    @JsonProperty("gc_id")
    public String gcId;
    @JsonProperty("goods_freight")
    public String goodsFreight;
    @JsonProperty("goods_storage")
    public String goodsStorage;
    @JsonProperty("goods_storage_alarm")
    public String goodsStorageAlarm;
    @JsonProperty("goods_total")
    public String goodsTotal;
    @JsonProperty("have_gift")
    public String haveGift;
    /**
     * 赠品信息
     */
    @JsonProperty("gift_list")
    public List<Gift> giftList;

    /**
     * Ignored as a regular property; it leaves the object only through the any-getter below, and
     * entries reach it only through the reference that getter returns.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Override
    public String toString() {
        // Lists every field reflectively, including the nested promotion objects and the extra
        // map, so its output grows with the class.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Returns the live map, and Jackson writes each of its entries as a top-level key next to the
     * annotated fields.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

}
