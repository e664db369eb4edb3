/*
 * Represents a recommended goods entry that Jackson binds from JSON and writes back. Any key
 * without a matching field is kept in additionalProperties, so it survives a read-then-write round
 * trip. Equality and hashing are value based over a subset of fields plus that map, so instances
 * can be compared or placed in hash sets.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GoodsCommend {

    /*
     * 	"goods_id": "100034",
        "goods_image": "4_05356222494578505.jpg",
        "goods_name": "JVC耳机",
        "goods_price": "18.99",
        "store_id": "4"
     * */

    @JsonProperty("goods_id")
    public String goodsId;
    @JsonProperty("goods_name")
    public String goodsName;
    @JsonProperty("goods_price")
    public String goodsPrice;
    @JsonProperty("goods_image")
    public String goods_image;
    @JsonProperty("store_id")
    public String store_id;


    @JsonProperty("goods_image_url")
    public String goodsImageUrl;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Receives each key that has no matching field, so unknown keys are kept rather than dropped.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Same as the setter but returns this, so several extras can be added in one chained
     * expression.
     */
    public GoodsCommend withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }


    @Override
    public int hashCode() {
        // Uses the same five values as equals, which keeps equal objects on equal hash codes;
        // goods_image and store_id are left out of both, so two entries differing only there
        // compare equal.
        return new HashCodeBuilder().append(goodsId).append(goodsName).append(goodsPrice).append(goodsImageUrl).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof GoodsCommend) == false) {
            return false;
        }
        GoodsCommend rhs = ((GoodsCommend) other);
        return new EqualsBuilder().append(goodsId, rhs.goodsId).append(goodsName, rhs.goodsName).append(goodsPrice, rhs.goodsPrice).append(goodsImageUrl, rhs.goodsImageUrl).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
