/*
 * Holds one area as an id and name pair, which Jackson binds from the area_id and area_name keys.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Area implements Serializable {
    private static final long serialVersionUID = 0L;

    @JsonProperty("area_id")
    public String areaId;

    @JsonProperty("area_name")
    public String areaName;
}
