/*
 * Describes one promotion rule tied to a goods item as public string fields bound to JSON keys by
 * Jackson, Serializable for Java serialization, with a reflection-based toString.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MansongRule implements Serializable {
    private static final long serialVersionUID = 0L;

    /**
     * 存储字段：desc
     */
    @JsonProperty("desc")
    public String desc;

    /**
     * Amounts and counts such as discount, price and goods_storage are kept as text, so callers
     * must parse them before any arithmetic.
     */
    @JsonProperty("discount")
    public String discount;

    /**
     * 存储字段：end_time
     */
    @JsonProperty("end_time")
    public String endTime;

    /**
     * 存储字段：goods_id
     */
    @JsonProperty("goods_id")
    public String goodsId;

    /**
     * 存储字段：goods_image
     */
    @JsonProperty("goods_image")
    public String goodsImage;

    /**
     * 存储字段：goods_image_url
     */
    @JsonProperty("goods_image_url")
    public String goodsImageUrl;

    @JsonProperty("goods_storage")
    public String goodsStorage;

    /**
     * 存储字段：goods_url
     */
    @JsonProperty("goods_url")
    public String goodsUrl;

    @JsonProperty("mansong_goods_name")
    public String mansongGoodsName;

    /**
     * 存储字段：mansong_id
     */
    @JsonProperty("mansong_id")
    public String mansongId;

    @JsonProperty("mansong_name")
    public String mansongName;

    @JsonProperty("price")
    public String price;

    @JsonProperty("rule_id")
    public String ruleId;

    /**
     * Start and end times are plain strings as well; this class checks neither their format nor
     * that the start comes before the end.
     */
    @JsonProperty("start_time")
    public String startTime;

    @JsonProperty("supplier_id")
    public String supplierId;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
