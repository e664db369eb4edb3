/*
 * Holds one favorited goods entry that Jackson binds from snake_case keys, all as Strings.
 * goods_image_url is mapped even though the sample above lacks it, and toString reflects over
 * every field.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class FavoriteItem implements Serializable {
    private static final long serialVersionUID = 0L;

    // "fav_id": "36",
    // "store_id": "4",
    // "goods_id": "100034",
    // "goods_name": "JVC耳机",
    // "goods_price": "18.99",
    // "goods_image": "4_05356222494578505.jpg"

    @JsonProperty("fav_id")
    public String favId;
    @JsonProperty("goods_id")
    public String goodsId;
    /**
     * The Java field is goodName while the JSON key is goods_name, so code reading the name must
     * use goodName.
     */
    @JsonProperty("goods_name")
    public String goodName;
    @JsonProperty("goods_image")
    public String goodsImage;
    @JsonProperty("goods_image_url")
    public String goodsImageUrl;
    @JsonProperty("goods_price")
    public String goodsPrice;
    @JsonProperty("store_id")
    public String storeId;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
