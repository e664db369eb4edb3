/*
 * Carries one refund or return record as public string fields whose Java names match their
 * snake_case JSON keys, bound by Jackson and Serializable for Java serialization. Every value,
 * including amounts, counts, states and times, is stored as text. There is no parsing, validation
 * or accessor method, and no toString or equals of its own.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Refund implements Serializable {

    /**
     * Fixed serialization version, as in the other serializable data classes of this package.
     */
    private static final long serialVersionUID = 0L;

    @JsonProperty("add_time")
    public String add_time;

    @JsonProperty("admin_message")
    public String admin_message;

    @JsonProperty("admin_time")
    public String admin_time;

    @JsonProperty("buyer_id")
    public String buyer_id;

    @JsonProperty("buyer_message")
    public String buyer_message;

    @JsonProperty("buyer_name")
    public String buyer_name;

    @JsonProperty("commis_rate")
    public String commis_rate;

    @JsonProperty("delay_time")
    public String delay_time;

    @JsonProperty("express_id")
    public String express_id;

    @JsonProperty("goods_id")
    public String goods_id;

    @JsonProperty("goods_image")
    public String goods_image;

    @JsonProperty("goods_name")
    public String goods_name;

    /**
     * goods_num and refund_amount hold numbers as strings, so arithmetic needs explicit parsing
     * and must handle null for keys absent from the JSON.
     */
    @JsonProperty("goods_num")
    public String goods_num;

    @JsonProperty("goods_state")
    public String goods_state;

    @JsonProperty("has_sbill")
    public String has_sbill;

    @JsonProperty("invoice_no")
    public String invoice_no;

    @JsonProperty("order_goods_id")
    public String order_goods_id;

    @JsonProperty("order_goods_type")
    public String order_goods_type;

    @JsonProperty("order_id")
    public String order_id;

    @JsonProperty("order_lock")
    public String order_lock;

    @JsonProperty("order_sn")
    public String order_sn;

    @JsonProperty("pic_info")
    public String pic_info;

    @JsonProperty("reason_id")
    public String reason_id;

    @JsonProperty("reason_info")
    public String reason_info;

    @JsonProperty("receive_message")
    public String receive_message;

    @JsonProperty("receive_time")
    public String receive_time;

    @JsonProperty("refund_amount")
    public String refund_amount;

    @JsonProperty("refund_id")
    public String refund_id;

    @JsonProperty("refund_sn")
    public String refund_sn;

    /**
     * The state fields are free text; which values are valid is decided by callers, not by this
     * class.
     */
    @JsonProperty("refund_state")
    public String refund_state;

    @JsonProperty("refund_type")
    public String refund_type;

    @JsonProperty("return_type")
    public String return_type;

    @JsonProperty("seller_message")
    public String seller_message;

    @JsonProperty("seller_state")
    public String seller_state;

    @JsonProperty("seller_time")
    public String seller_time;

    @JsonProperty("ship_time")
    public String ship_time;

    @JsonProperty("store_id")
    public String store_id;

    @JsonProperty("store_name")
    public String store_name;

    @JsonProperty("supplier_id")
    public String supplier_id;

    @JsonProperty("supplier_ob_no")
    public String supplier_ob_no;

    /**
     * There is no any-setter here, so the ObjectMapper's configuration decides what happens to
     * JSON keys outside this list.
     */
    @JsonProperty("supplier_refund_state")
    public String supplier_refund_state;
}
