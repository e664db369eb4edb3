/*
 * Jackson model of a home block made of a title and a list of IndexItem entries. Unknown keys are
 * kept in additionalProperties through the any-setter and written back by the any-getter. Null
 * fields are left out when the block is serialized, and the getters hand out the live list and
 * map.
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
 * JSON model for a home index block with a title over a row of images, each with its type and
 * data.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IndexBlockHome3 extends IndexBlock {

    @JsonProperty("title")
    private String title;
    /**
     * Starts as an empty list, so a block whose JSON has no "item" key yields an empty row rather
     * than a null list.
     */
    @JsonProperty("item")
    private List<IndexItem> item = new ArrayList<IndexItem>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getTitle() {
        return title;
    }

    public List<IndexItem> getItem() {
        return item;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
