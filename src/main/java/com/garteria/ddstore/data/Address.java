package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * field:
 * <ul>
 * <li>String address_id</li>
 * <li>String member_id</li>
 * <li>String true_name</li>
 * <li>String area_id</li>
 * <li>String city_id</li>
 * <li>String area_info</li>
 * <li>String address</li>
 * <li>String tel_phone</li>
 * <li>String mob_phone</li>
 * <li>String dlyp_id</li>
 * <li>String is_default</li>
 * </ul>
 */
public class Address implements Serializable {
    /**
     * The fixed serialVersionUID of 0 keeps serialized copies readable after fields are added or
     * removed.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Every field, is_default included, stays a String exactly as sent, so flags and ids need
     * explicit parsing or comparison.
     */
    @JsonProperty("address_id")
    public String addressId;
    @JsonProperty("member_id")
    public String memberId;
    @JsonProperty("true_name")
    public String trueName;
    @JsonProperty("area_id")
    public String areaId;
    @JsonProperty("city_id")
    public String cityId;
    @JsonProperty("area_info")
    public String areaInfo;
    @JsonProperty("address")
    public String address;
    @JsonProperty("tel_phone")
    public String telPhone;
    @JsonProperty("mob_phone")
    public String mobPhone;
    @JsonProperty("dlyp_id")
    public String dlypId;
    @JsonProperty("is_default")
    public String isDefault;

    @Override
    public String toString() {
        // Prints every field by reflection, so new fields show up without editing this method.
        return ToStringBuilder.reflectionToString(this);
    }

}
