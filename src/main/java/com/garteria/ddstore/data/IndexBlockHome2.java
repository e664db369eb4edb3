/*
 * Holds one home-page index block made of a title, a square tile and two rectangle tiles, each
 * tile given as an image, a type and a data string, and maps it to and from JSON with Jackson.
 * Declared keys bind through the annotated fields and their getter and setter pairs. Any other key
 * read from JSON goes into the additionalProperties map and is written back out after the declared
 * keys. The with methods set a field and return the same instance, so a block can be built in one
 * chained expression. Equality and hashing cover every declared field plus the extra-key map.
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

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * When writing JSON, any field left null is omitted and the keys that remain follow this order;
 * for example, a block with only title and square_image set becomes {"title":...,
 * "square_image":...} with no rectangle keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "title",
    "square_image",
    "square_type",
    "square_data",
    "rectangle1_image",
    "rectangle1_type",
    "rectangle1_data",
    "rectangle2_image",
    "rectangle2_type",
    "rectangle2_data"
})
public class IndexBlockHome2
        extends IndexBlock {

    // Each field carries the same JSON key as its getter and setter, so Jackson treats field and
    // accessors as one property; renaming a key means changing all three annotations together.
    @JsonProperty("title")
    private String title;
    @JsonProperty("square_image")
    private String squareImage;
    @JsonProperty("square_type")
    private String squareType;
    @JsonProperty("square_data")
    private String squareData;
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
    // Ignored as a property so the map is not written as a nested object; its entries are read and
    // written flat through the any-getter and any-setter below. It starts as an empty map, never
    // null, so put calls need no check.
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

    // Assigns the same field as setTitle but returns this, so new
    // IndexBlockHome2().withTitle(t).withSquareImage(i) builds one instance; every other with
    // method follows this pattern.
    public IndexBlockHome2 withTitle(String title) {
        this.title = title;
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

    public IndexBlockHome2 withSquareImage(String squareImage) {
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

    public IndexBlockHome2 withSquareType(String squareType) {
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

    public IndexBlockHome2 withSquareData(String squareData) {
        this.squareData = squareData;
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

    public IndexBlockHome2 withRectangle1Image(String rectangle1Image) {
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

    public IndexBlockHome2 withRectangle1Type(String rectangle1Type) {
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

    public IndexBlockHome2 withRectangle1Data(String rectangle1Data) {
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

    public IndexBlockHome2 withRectangle2Image(String rectangle2Image) {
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

    public IndexBlockHome2 withRectangle2Type(String rectangle2Type) {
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

    public IndexBlockHome2 withRectangle2Data(String rectangle2Data) {
        this.rectangle2Data = rectangle2Data;
        return this;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over the object's fields, so a field added later shows up
        // without editing this method.
        return ToStringBuilder.reflectionToString(this);
    }

    // Returns the live map rather than a copy, so a caller's changes alter this block and its JSON
    // output.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each JSON key not matched by a declared property; a repeated key
    // overwrites the earlier value, since the HashMap is keyed by name.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Adds or replaces an extra key like setAdditionalProperty, but returns this so it can be
    // chained after the field setters.
    public IndexBlockHome2 withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven values that equals compares, in the same order, so equal blocks
        // get equal hash codes; every field is mutable, so changing one after the block is stored
        // in a hash-based collection changes its hash.
        return new HashCodeBuilder().append(title).append(squareImage).append(squareType).append(squareData).append(rectangle1Image).append(rectangle1Type).append(rectangle1Data).append(rectangle2Image).append(rectangle2Type).append(rectangle2Data).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal without comparing any fields.
        if (other == this) {
            return true;
        }
        // Null and any object that is not an IndexBlockHome2 are unequal, since instanceof is
        // false for both.
        if ((other instanceof IndexBlockHome2) == false) {
            return false;
        }
        IndexBlockHome2 rhs = ((IndexBlockHome2) other);
        // Compares the ten declared fields and the extra-key map pair by pair; fields declared in
        // IndexBlock take no part. A null field matches only another null.
        return new EqualsBuilder().append(title, rhs.title).append(squareImage, rhs.squareImage).append(squareType, rhs.squareType).append(squareData, rhs.squareData).append(rectangle1Image, rhs.rectangle1Image).append(rectangle1Type, rhs.rectangle1Type).append(rectangle1Data, rhs.rectangle1Data).append(rectangle2Image, rhs.rectangle2Image).append(rectangle2Type, rhs.rectangle2Type).append(rectangle2Data, rhs.rectangle2Data).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
