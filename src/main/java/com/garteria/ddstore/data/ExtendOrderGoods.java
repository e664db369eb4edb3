package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * field:
 * <ul>
 *   <li>String rec_id</li>
    <li>String order_id</li>
    <li>String goods_id</li>
    <li>String goods_name</li>
    <li>String goods_price</li>
    <li>String goods_num</li>
    <li>String goods_image</li>
    <li>String store_id</li>
    <li>String buyer_id</li>
    <li>String promotions_id</li>
    <li>String commis_rate</li>
    <li>String gc_id</li>
    <li>String goods_pay_price</li>
    <li>String goods_type</li>
 *      <li>String refund</li>
 * </ul>
 * 
 * <pre>
{
		"rec_id": "29",
		"order_id": "17",
		"goods_id": "100034",
		"goods_name": "JVC耳机",
		"goods_price": "19.99",
		"goods_num": "1",
		"goods_image": "4_05356222494578505.jpg",
		"store_id": "1",
		"buyer_id": "13",
		"promotions_id": "0",
		"commis_rate": "0",
		"gc_id": "5",
		"goods_pay_price": "18.99",
		"goods_type": "1",
		"refund": "0"
}
 * </pre>
 * 
 */
public class ExtendOrderGoods implements Serializable {

    /**
     * These constants match goods_type as text, so compare them with equals against the String
     * field.
     */
    public static final String GOODS_TYPE_1 = "1";
    public static final String GOODS_TYPE_2 = "2";
    public static final String GOODS_TYPE_3 = "3";
    public static final String GOODS_TYPE_4 = "4";
    public static final String GOODS_TYPE_5 = "5";
    private static final long serialVersionUID = 0L;

    @JsonProperty("rec_id")
    public String recId;
    @JsonProperty("order_id")
    public String orderId;
    @JsonProperty("goods_id")
    public String goodsId;
    @JsonProperty("goods_name")
    public String goodsName;
    @JsonProperty("goods_price")
    public String goodsPrice;
    @JsonProperty("goods_num")
    public String goodsNum;
    @JsonProperty("goods_image")
    public String goodsImage;
    @JsonProperty("store_id")
    public String storeId;
    /**
     * The snake_case Java names here do not affect binding; the JSON key always comes from the
     * annotation.
     */
    @JsonProperty("supplier_id")
    public String supplier_id;
    @JsonProperty("buyer_id")
    public String buyerId;
    @JsonProperty("promotions_id")
    public String promotionsId;
    @JsonProperty("commis_rate")
    public String commisRate;
    @JsonProperty("gc_id")
    public String gcId;
    /**
     * This can differ from goods_price: the sample has 19.99 against 18.99, a gap of 1.00.
     */
    @JsonProperty("goods_pay_price")
    public String goodsPayPrice;
    /**
     * The scalar refund string and the nested extend_refund object arrive under separate keys.
     */
    @JsonProperty("refund")
    public String refund;
    @JsonProperty("goods_type")
    public String goodsType;
    @JsonProperty("goods_image_url")
    public String goodsImageUrl;
    @JsonProperty("image_60_url")
    public String image_60_url;
    @JsonProperty("image_240_url")
    public String image_240_url;
    @JsonProperty("goods_url")
    public String goods_url;
    /**
     * A nested object bound to Refund, left null when the key is absent.
     */
    @JsonProperty("extend_refund")
    public Refund extend_refund;
    @JsonProperty("goods_type_cn")
    public String goods_type_cn;

}
