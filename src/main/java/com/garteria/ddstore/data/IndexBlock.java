/*
 * Base type for home page blocks. Jackson reads a JSON object whose single key, such as "home1" or
 * "adv_list", names the subclass to build, and whose value holds that block's data.
 */
package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * goods, goods1 and goods2 all build IndexBlockGoods, so once bound those blocks share one class.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonSubTypes({ @JsonSubTypes.Type(name = "adv_list", value = IndexBlockAdvList.class),
		@JsonSubTypes.Type(name = "home1", value = IndexBlockHome1.class),
		@JsonSubTypes.Type(name = "home2", value = IndexBlockHome2.class),
		@JsonSubTypes.Type(name = "home3", value = IndexBlockHome3.class),
		@JsonSubTypes.Type(name = "home4", value = IndexBlockHome4.class),
		@JsonSubTypes.Type(name = "goods", value = IndexBlockGoods.class),//“商品推荐服务商品”
		@JsonSubTypes.Type(name = "goods1", value = IndexBlockGoods.class),//“手机和影音推荐服务商品”
		@JsonSubTypes.Type(name = "goods2", value = IndexBlockGoods.class)//“便携设备推荐服务商品”
})
public abstract class IndexBlock implements Serializable {
	private static final long serialVersionUID = 0L;

}
