/*
 * JSON model for a home goods block. Jackson reads "title" and the "item" array of GoodsInfo, and
 * sends every other key to additionalProperties, which the any-getter writes back out. NON_NULL
 * drops null fields, such as a missing title, when serializing.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON model for the home goods blocks (goods, goods1, goods2): a title over a list of goods.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IndexBlockGoods extends IndexBlock {

    /**
     * Stays null when the block has no "title" key.
     */
    @JsonProperty("title")
    private String title;
    /**
     * Starts as an empty list, so getItem gives an empty list rather than null when "item" is
     * absent.
     */
    @JsonProperty("item")
    private List<GoodsInfo> item = new ArrayList<GoodsInfo>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getTitle() {
        return title;
    }

    public List<GoodsInfo> getItem() {
        return item;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Keys with no matching field land here in a HashMap; their order is not kept, and a
        // repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }
}
