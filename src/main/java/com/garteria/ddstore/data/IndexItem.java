package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One tappable image of a home block ({"image", "type", "data"}), used by IndexBlockAdvList and
 * IndexBlockHome3. type is one of IndexItemType, data goes with it to IndexFragment.action.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IndexItem implements Serializable {
    private static final long serialVersionUID = 0L;

    @JsonProperty("image")
    private String image;
    @JsonProperty("type")
    private String type;
    @JsonProperty("data")
    private String data;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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
