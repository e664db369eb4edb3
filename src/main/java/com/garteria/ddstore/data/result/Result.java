/*
 * Jackson-mapped envelope for an API response: status fields such as code and login sit beside the
 * typed datas payload, and any JSON keys without a matching field are collected in a map rather
 * than rejected.
 */
package com.garteria.ddstore.data.result;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Result<T> implements Serializable {

	private static final long serialVersionUID = 0L;

	@JsonProperty("code")
	public Integer code;

	@JsonProperty("datas")
	public T datas;

	/**
	 * Being primitives, hasmore and pageTotal read as false and 0 when the response omits them.
	 */
	@JsonProperty("hasmore")
	public boolean hasmore;

	@JsonProperty("login")
	public String login;

	@JsonProperty("page_total")
	public int pageTotal;

	@JsonIgnore
	public boolean isCode200() {
		// code is an Integer, so unboxing it here throws NullPointerException when the JSON had no
		// code or a null one.
		return code == 200;
	}

	@JsonIgnore
	public boolean isLogin0() {
		return "0".equals(login);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	/**
	 * Null-tolerant form of isLogin0: a null result yields false instead of throwing.
	 */
	public static boolean isLogin0(Result<?> result) {
		return (result != null && "0".equals(result.login));
	}

}
