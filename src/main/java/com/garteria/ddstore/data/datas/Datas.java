package com.garteria.ddstore.data.datas;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Base of every response payload. It reads "error", and subclasses add their own keys. Undeclared
 * keys land in additionalProperties.
 */
public class Datas implements Serializable {
	private static final long serialVersionUID = 0L;

	@JsonProperty("error")
	public String error;

	/**
	 * Not bound as a property. It is set by the String constructor, which Jackson calls when
	 * "datas" is a plain string such as "1", and stays null when "datas" is an object.
	 */
	@JsonIgnore
	private String data;

	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<>();

	public Datas() {
		super();
	}

	public Datas(String data) {
		super();
		this.data = data;
	}

	/** 仅用于不使用JSON的申请 */
	@JsonIgnore
	@Deprecated
	public boolean isSuccess() {
		// True only when data is exactly "1". It is false for null, so it is false when "datas"
		// was an object.
		return "1".equals(data);
	}

	/** 仅用于不使用JSON的申请 */
	@JsonIgnore
	public boolean is1() {
		return "1".equals(data);
	}

	@JsonIgnore
	public boolean hasError() {
		// Null and empty both mean no error. Whitespace alone counts as an error.
		if (error == null) {
			return false;
		}
		if (error.length() == 0) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public Datas withAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
		return this;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(additionalProperties).toHashCode();
	}

	@Override
	public boolean equals(final Object other) {
		boolean result = false;
		if (other == this) {
			result = true;
		} else if (!(other instanceof Datas)) {
			result = false;
		} else {
			Datas rhs = ((Datas) other);
			// Objects whose declared fields differ still compare equal when their unknown-key maps
			// match.
			result = new EqualsBuilder().append(additionalProperties, rhs.additionalProperties).isEquals();
		}
		return result;
	}

}
