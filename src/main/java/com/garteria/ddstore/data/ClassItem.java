/*
 * Describes one goods category as Jackson binds it from snake_case keys, every value a String,
 * with reflectionToString listing all fields for logging. Flags such as gc_show and gc_virtual
 * arrive as text like "1" or "0", so any test on them is a string comparison.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 
 * <pre>
 *
 * 样例
 *      "gc_id": "3",
        "type_id": "1",
        "gc_name": "手机通讯",
        "type_name": "手机",
        "gc_parent_id": "0",
        "commis_rate": "2",
        "gc_sort": "1",
        "gc_virtual": "0",
        "gc_title": "",
        "gc_keywords": "",
        "gc_description": "",
        "gc_show": "1",
        "text": "手机通讯",
        "image": "1_05394084440337314.jpg"
 * </pre>
 */
public class ClassItem implements Serializable {
    private static final long serialVersionUID = 0L;
    @JsonProperty("gc_id")
    public String gcId;
    @JsonProperty("type_id")
    public String typeId;
    @JsonProperty("gc_name")
    public String gcName;
    @JsonProperty("type_name")
    public String typeName;
    /**
     * Points at another category by its gc_id; the sample carries "0" here.
     */
    @JsonProperty("gc_parent_id")
    public String gcParentId;
    @JsonProperty("commis_rate")
    public String commisRate;
    @JsonProperty("gc_sort")
    public String gcSort;
    @JsonProperty("gc_virtual")
    public String gcVirtual;
    @JsonProperty("gc_title")
    public String gcTitle;
    @JsonProperty("gc_keywords")
    public String gcKeywords;
    @JsonProperty("gc_description")
    public String gcDescription;
    @JsonProperty("gc_show")
    public String gcShow;
    /**
     * The sample repeats the gc_name value in text, so both may hold the same label.
     */
    @JsonProperty("text")
    public String text;
    @JsonProperty("image")
    public String image;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
