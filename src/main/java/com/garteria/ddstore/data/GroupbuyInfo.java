/*
 * Holds one groupbuy promotion record as Jackson binds it from snake_case keys, and Cart nests it
 * as groupbuyInfo. Most values, ids, prices and times included, are kept as Strings, and a few
 * counters are Integers. The vr_ fields are untyped Objects, which accept the null shown in the
 * sample as well as any other JSON value. Null fields are dropped on output, and toString lists
 * every field reflectively.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 凛冬清仓 Recommend
 * 
 * <pre>
 * {
 * "groupbuy_id": "17",
 * "groupbuy_name": "凛冬清仓",
 * "groupbuy_intro": "",
 * "groupbuy_image": "05154467034337584_01.jpg",
 * "groupbuy_image1": "05154329901144811_240.jpg",
 * "buyer_count": "295",
 * "goods_id": "100032",
 * "goods_commonid": "100032",
 * "gc_id": "4",
 * "store_id": "1",
 * "goods_name": "miaomiao15",
 * "goods_price": "39.99",
 * "groupbuy_price": "19.99",
 * "groupbuy_rebate": "5.0",
 * "virtual_quantity": "0",
 * "upper_limit": "2",
 * "buy_quantity": "1",
 * "start_time": "1453813200",
 * "end_time": "1453819860",
 * "state": "20",
 * "views": "616",
 * "recommended": "0",
 * "class_id": "0",
 * "s_class_id": "0",
 * "remark": "简介",
 * "vr_city_id": null,
 * "vr_mall_id": null,
 * "vr_area_id": null,
 * "vr_s_class_id": null,
 * "vr_class_id": null,
 * "is_vr": "0",
 * "reviewable": 1,
 * "cancelable": 1,
 * "count_down": 121511463,
 * "start_time_text": "进行中库存降为零结束",
 * "end_time_text": "2016-01-26 23:34",
 * "state_text": "进行中",
 * "store_name": "BenQ"
 *
 * "state_flag": "success", //success:活动进行中
 * fail:活动结束
 * comming: 活动未开始
 *
 * "button_text": ""
 * "groupbuy_state_text": "活动已结束" //活动已结束/疯狂抢购
 *
 * }
 * </pre>
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupbuyInfo implements Serializable {
    private static final long serialVersionUID = 0L;

    @JsonProperty("groupbuy_id")
    public String groupbuyId;

    @JsonProperty("groupbuy_name")
    public String groupbuyName;

    @JsonProperty("groupbuy_intro")
    public String groupbuyIntro;

    @JsonProperty("groupbuy_image")
    public String groupbuyImage;

    @JsonProperty("groupbuy_image1")
    public String groupbuyImage1;

    /**
     * A count carried as text, "295" in the sample.
     */
    @JsonProperty("buyer_count")
    public String buyerCount;

    @JsonProperty("goods_id")
    public String goodsId;

    @JsonProperty("goods_commonid")
    public String goodsCommonid;

    @JsonProperty("store_id")
    public String storeId;

    @JsonProperty("goods_name")
    public String goodsName;

    @JsonProperty("goods_price")
    public String goodsPrice;

    /**
     * Kept as text beside goods_price; the sample pairs "39.99" with "19.99", so any discount
     * arithmetic must parse both first.
     */
    @JsonProperty("groupbuy_price")
    public String groupbuyPrice;

    @JsonProperty("groupbuy_rebate")
    public String groupbuyRebate;

    @JsonProperty("virtual_quantity")
    public String virtualQuantity;

    @JsonProperty("upper_limit")
    public String upperLimit;

    @JsonProperty("buy_quantity")
    public String buyQuantity;

    /**
     * Text as sent; the sample holds a digit string here and a formatted date in end_time_text, so
     * parse before comparing times.
     */
    @JsonProperty("start_time")
    public String startTime;

    @JsonProperty("end_time")
    public String endTime;

    @JsonProperty("state")
    public String state;

    @JsonProperty("views")
    public String views;

    @JsonProperty("recommended")
    public String recommended;

    @JsonProperty("class_id")
    public String classId;

    @JsonProperty("s_class_id")
    public String sClassId;

    @JsonProperty("remark")
    public String remark;

    /**
     * Object accepts null, a string, a number or a nested structure, so readers must check the
     * runtime type.
     */
    @JsonProperty("vr_city_id")
    public Object vrCityId;

    @JsonProperty("vr_mall_id")
    public Object vrMallId;

    @JsonProperty("vr_area_id")
    public Object vrAreaId;

    @JsonProperty("vr_s_class_id")
    public Object vrSClassId;

    @JsonProperty("vr_class_id")
    public Object vrClassId;

    @JsonProperty("is_vr")
    public String isVr;

    /**
     * Bound as Integer, matching the bare number in the sample; a missing key leaves null, not 0.
     */
    @JsonProperty("reviewable")
    public Integer reviewable;

    @JsonProperty("cancelable")
    public Integer cancelable;

    /**
     * Also a bare number in the sample; countDownText is a separate key and is not derived from
     * this value here.
     */
    @JsonProperty("count_down")
    public Integer countDown;

    @JsonProperty("count_down_text")
    public String countDownText;

    @JsonProperty("start_time_text")
    public String startTimeText;

    @JsonProperty("end_time_text")
    public String endTimeText;

    /**
     * success:活动进行中 fail:活动结束 comming: 活动未开始
     */
    @JsonProperty("state_flag")
    public String stateFlag;

    @JsonProperty("groupbuy_url")
    public String groupbuyUrl;

    @JsonProperty("goods_url")
    public String goodsUrl;

    @JsonProperty("store_name")
    public String storeName;

    /**
     * button_text and groupbuy_state_text are display strings bound as sent; nothing in this class
     * builds them.
     */
    @JsonProperty("button_text")
    public String buttonText;

    @JsonProperty("groupbuy_state_text")
    public String groupbuyStateText;


    @Override
    public String toString() {
        // Lists all fields, the untyped vr_ values included.
        return ToStringBuilder.reflectionToString(this);
    }

}
