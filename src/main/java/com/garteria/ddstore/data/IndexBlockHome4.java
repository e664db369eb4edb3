/*
 * Holds a home-page index block with a title, two rectangle tiles and one square tile, each tile
 * given as image, type and data strings, and maps it to and from JSON with Jackson. Declared keys
 * bind through the annotated fields and accessor pairs. Any other key read from JSON lands in
 * additionalProperties and is written back after the declared keys. The with methods assign a
 * field and return the same instance for chained building. Unlike IndexBlockHome2, it writes the
 * rectangles before the square and declares no equals or hashCode, so comparison comes from
 * IndexBlock or Object.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Null fields are left out of the output and the remaining keys follow this order, with both
 * rectangles ahead of the square; for example, setting only rectangle2_image and square_data
 * yields exactly those two keys in that order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "title",
    "rectangle1_image",
    "rectangle1_type",
    "rectangle1_data",
    "rectangle2_image",
    "rectangle2_type",
    "rectangle2_data",
    "square_image",
    "square_type",
    "square_data"
})
public class IndexBlockHome4
        extends IndexBlock
{

    // Field, getter and setter all carry the same key, so Jackson merges them into one property; a
    // key change must be made on all three.
    @JsonProperty("title")
    private String title;
    @JsonProperty("rectangle1_image")
    private String rectangle1Image;
    @JsonProperty("rectangle1_type")
    private String rectangle1Type;
    @JsonProperty("rectangle1_data")
    private String rectangle1Data;
    @JsonProperty("rectangle2_image")
    private String rectangle2Image;
    @JsonProperty("rectangle2_type")
    private String rectangle2Type;
    @JsonProperty("rectangle2_data")
    private String rectangle2Data;
    @JsonProperty("square_image")
    private String squareImage;
    @JsonProperty("square_type")
    private String squareType;
    @JsonProperty("square_data")
    private String squareData;
    // Excluded as a property of its own, so its entries appear as top-level JSON keys through the
    // any-getter and any-setter. It is created empty, never null, so additions need no null check.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The title
     */
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    // Sets the field like setTitle and returns this, e.g. new
    // IndexBlockHome4().withTitle(t).withRectangle1Image(i); all later with methods work the same
    // way.
    public IndexBlockHome4 withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 
     * @return
     *     The rectangle1Image
     */
    @JsonProperty("rectangle1_image")
    public String getRectangle1Image() {
        return rectangle1Image;
    }

    /**
     * 
     * @param rectangle1Image
     *     The rectangle1_image
     */
    @JsonProperty("rectangle1_image")
    public void setRectangle1Image(String rectangle1Image) {
        this.rectangle1Image = rectangle1Image;
    }

    public IndexBlockHome4 withRectangle1Image(String rectangle1Image) {
        this.rectangle1Image = rectangle1Image;
        return this;
    }

    /**
     * 
     * @return
     *     The rectangle1Type
     */
    @JsonProperty("rectangle1_type")
    public String getRectangle1Type() {
        return rectangle1Type;
    }

    /**
     * 
     * @param rectangle1Type
     *     The rectangle1_type
     */
    @JsonProperty("rectangle1_type")
    public void setRectangle1Type(String rectangle1Type) {
        this.rectangle1Type = rectangle1Type;
    }

    public IndexBlockHome4 withRectangle1Type(String rectangle1Type) {
        this.rectangle1Type = rectangle1Type;
        return this;
    }

    /**
     * 
     * @return
     *     The rectangle1Data
     */
    @JsonProperty("rectangle1_data")
    public String getRectangle1Data() {
        return rectangle1Data;
    }

    /**
     * 
     * @param rectangle1Data
     *     The rectangle1_data
     */
    @JsonProperty("rectangle1_data")
    public void setRectangle1Data(String rectangle1Data) {
        this.rectangle1Data = rectangle1Data;
    }

    public IndexBlockHome4 withRectangle1Data(String rectangle1Data) {
        this.rectangle1Data = rectangle1Data;
        return this;
    }

    /**
     * 
     * @return
     *     The rectangle2Image
     */
    @JsonProperty("rectangle2_image")
    public String getRectangle2Image() {
        return rectangle2Image;
    }

    /**
     * 
     * @param rectangle2Image
     *     The rectangle2_image
     */
    @JsonProperty("rectangle2_image")
    public void setRectangle2Image(String rectangle2Image) {
        this.rectangle2Image = rectangle2Image;
    }

    public IndexBlockHome4 withRectangle2Image(String rectangle2Image) {
        this.rectangle2Image = rectangle2Image;
        return this;
    }

    /**
     * 
     * @return
     *     The rectangle2Type
     */
    @JsonProperty("rectangle2_type")
    public String getRectangle2Type() {
        return rectangle2Type;
    }

    /**
     * 
     * @param rectangle2Type
     *     The rectangle2_type
     */
    @JsonProperty("rectangle2_type")
    public void setRectangle2Type(String rectangle2Type) {
        this.rectangle2Type = rectangle2Type;
    }

    public IndexBlockHome4 withRectangle2Type(String rectangle2Type) {
        this.rectangle2Type = rectangle2Type;
        return this;
    }

    /**
     * 
     * @return
     *     The rectangle2Data
     */
    @JsonProperty("rectangle2_data")
    public String getRectangle2Data() {
        return rectangle2Data;
    }

    /**
     * 
     * @param rectangle2Data
     *     The rectangle2_data
     */
    @JsonProperty("rectangle2_data")
    public void setRectangle2Data(String rectangle2Data) {
        this.rectangle2Data = rectangle2Data;
    }

    public IndexBlockHome4 withRectangle2Data(String rectangle2Data) {
        this.rectangle2Data = rectangle2Data;
        return this;
    }

    /**
     * 
     * @return
     *     The squareImage
     */
    @JsonProperty("square_image")
    public String getSquareImage() {
        return squareImage;
    }

    /**
     * 
     * @param squareImage
     *     The square_image
     */
    @JsonProperty("square_image")
    public void setSquareImage(String squareImage) {
        this.squareImage = squareImage;
    }

    public IndexBlockHome4 withSquareImage(String squareImage) {
        this.squareImage = squareImage;
        return this;
    }

    /**
     * 
     * @return
     *     The squareType
     */
    @JsonProperty("square_type")
    public String getSquareType() {
        return squareType;
    }

    /**
     * 
     * @param squareType
     *     The square_type
     */
    @JsonProperty("square_type")
    public void setSquareType(String squareType) {
        this.squareType = squareType;
    }

    public IndexBlockHome4 withSquareType(String squareType) {
        this.squareType = squareType;
        return this;
    }

    /**
     * 
     * @return
     *     The squareData
     */
    @JsonProperty("square_data")
    public String getSquareData() {
        return squareData;
    }

    /**
     * 
     * @param squareData
     *     The square_data
     */
    @JsonProperty("square_data")
    public void setSquareData(String squareData) {
        this.squareData = squareData;
    }

    public IndexBlockHome4 withSquareData(String squareData) {
        this.squareData = squareData;
        return this;
    }

    @Override
    public String toString() {
        // Lists the object's fields found by reflection, so new fields appear without changes
        // here.
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, not a copy; callers that modify it change what this block
        // serializes.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Receives each JSON key with no declared property; a name seen twice keeps only the last
        // value, because the HashMap replaces by key.
        this.additionalProperties.put(name, value);
    }

    public IndexBlockHome4 withAdditionalProperty(String name, Object value) {
        // Same insert or replace as setAdditionalProperty, returning this for chaining.
        this.additionalProperties.put(name, value);
        return this;
    }

}
