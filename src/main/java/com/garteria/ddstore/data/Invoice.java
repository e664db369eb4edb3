/*
 * Carries an invoice record as public string fields bound to snake_case JSON keys by Jackson, with
 * no accessors or checks, and is Serializable so it can be stored or sent in Java serialized form.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Invoice implements Serializable {
    /**
     * A fixed version number keeps serialized instances readable as long as the fields stay
     * compatible, instead of relying on a computed value.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The two text values for the title choice, a person or a company; nothing in this class
     * enforces that a field holds one of them.
     */
    public static final String INV_TITLE_SELECT_PERSON = "person";
    public static final String INV_TITLE_SELECT_COMPANY = "company";

    @JsonProperty("content")
    public String content;

    /**
     * 存储字段：inv_code
     */
    @JsonProperty("inv_code")
    public String invCode;

    /**
     * 存储字段：inv_company
     */
    @JsonProperty("inv_company")
    public String invCompany;

    /**
     * 存储字段：inv_content
     */
    @JsonProperty("inv_content")
    public String invContent;

    @JsonProperty("inv_goto_addr")
    public String invGotoAddr;

    @JsonProperty("inv_id")
    public String invId;

    @JsonProperty("inv_rec_mobphone")
    public String invRecMobphone;

    @JsonProperty("inv_rec_name")
    public String invRecName;

    @JsonProperty("inv_rec_province")
    public String invRecProvince;

    @JsonProperty("inv_reg_addr")
    public String invRegAddr;

    @JsonProperty("inv_reg_baccount")
    public String invRegBaccount;

    @JsonProperty("inv_reg_bname")
    public String invRegBname;

    @JsonProperty("inv_reg_phone")
    public String invRegPhone;

    /**
     * 存储字段：inv_state
     */
    @JsonProperty("inv_state")
    public String invState;

    /**
     * 存储字段：inv_title
     */
    @JsonProperty("inv_title")
    public String invTitle;

    @JsonProperty("member_id")
    public String memberId;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
