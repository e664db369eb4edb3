/*
 * Jackson model of a home block made of a title, an image, a type and a data string, each read
 * from the JSON key of the same name. Jackson fills the private fields through their annotations,
 * so the class has getters only. Any other key goes into additionalProperties through the
 * any-setter and is written back by the any-getter, so unknown fields survive a round trip. Null
 * fields are left out when serialized.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON model for a home index block with a title and one image with its type and data.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IndexBlockHome1 extends IndexBlock {

    @JsonProperty("title")
    private String title;
    @JsonProperty("image")
    private String image;
    @JsonProperty("type")
    private String type;
    @JsonProperty("data")
    private String data;
    /**
     * Receives every JSON key that no annotated field claims; the any-getter puts them back at the
     * top level when the object is written.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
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
