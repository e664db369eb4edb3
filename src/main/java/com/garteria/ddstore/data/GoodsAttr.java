/*
 * JSON model of one goods attribute. Jackson fills name from its key and passes every other key to
 * setAdditionalProperty. A LinkedHashMap holds those keys in the order they arrived, and the
 * any-getter writes them back out as flat keys beside name.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One goods attribute: its name, and its values under any other keys, kept in arrival order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GoodsAttr implements Serializable {

    /**
     * With the ID fixed, the serialized form stays compatible for as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 0L;

    @JsonProperty("name")
    public String name;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value but keeps that key's first position in the
        // map.
        this.additionalProperties.put(name, value);
    }
}
