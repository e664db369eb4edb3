/*
 * Carries one bl goods entry as public fields that Jackson fills from snake_case JSON keys, and
 * Cart keeps a list of these in blGoodsList. Every value is kept as a String, prices and stock
 * counts included, so callers parse numbers themselves. With no toString override, printing an
 * instance shows only the default object identity.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <pre>
            "bl_id": "1",
            "bl_goods_id": "1",
            "bl_goods_price": "0.01",
            "bl_appoint": "0",
            "goods_id": "100003",
            "goods_commonid": "100003",
            "gc_id": "4",
            "store_id": "1",
            "goods_name": "BenQ显示器",
            "goods_storage": "520",
            "goods_image": "1_05343410665503203.jpg",
            "goods_storage_alarm": "0",
            "supplier_id": "1",
            "down_price": "0.00"
 * </pre>
 * 
 */
public class BlGoods implements Serializable {
    /**
     * Fixed at 0, so Java deserialization does not reject a stream because of a UID mismatch after
     * fields change.
     */
    private static final long serialVersionUID = 0L;
    @JsonProperty("bl_id")
    public String blId;
    @JsonProperty("bl_goods_id")
    public String blGoodsId;
    /**
     * Kept as text such as "0.01" in the sample, so binding never rounds it.
     */
    @JsonProperty("bl_goods_price")
    public String blGoodsPrice;
    @JsonProperty("bl_appoint")
    public String blAppoint;
    @JsonProperty("goods_id")
    public String goodsId;
    @JsonProperty("goods_commonid")
    public String goodsCommonid;
    @JsonProperty("gc_id")
    public String gcId;
    @JsonProperty("store_id")
    public String storeId;
    @JsonProperty("goods_name")
    public String goodsName;
    @JsonProperty("goods_storage")
    public String goodsStorage;
    @JsonProperty("goods_image")
    public String goodsImage;
    @JsonProperty("goods_storage_alarm")
    public String goodsStorageAlarm;
    @JsonProperty("supplier_id")
    public String supplierId;
    @JsonProperty("down_price")
    public String downPrice;

}
