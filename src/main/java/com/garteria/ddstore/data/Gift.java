package com.garteria.ddstore.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * field:
 * <ul>
 * <li>String gift_id</li>
 * <li>String goods_commonid</li>
 * <li>String gift_goodsid</li>
 * <li>String gift_goodsname</li>
 * <li>String gift_goodsimage</li>
 * <li>String gift_amount</li>
 * <li>String goods_storage</li>
 * <li>String goods_id</li>
 * </ul>
 * 
 * <pre>
 * {
 * "gift_id": "1",
 * "goods_commonid": "100034",
 * "gift_goodsid": "100023",
 * "gift_goodsname": "华硕显卡",
 * "gift_goodsimage": "2_05356216148085547.jpg",
 * "gift_amount": "1",
 * "goods_storage": "99598",
 * "goods_id": "100023"
 * }
 * </pre>
 * 
 */
public class Gift implements Serializable {
	private static final long serialVersionUID = 0L;

	@JsonProperty("gift_id")
	public String giftId;
	/**
	 * In the sample, goods_commonid differs from gift_goodsid, while goods_id equals gift_goodsid.
	 */
	@JsonProperty("goods_commonid")
	public String goodsCommonId;
	@JsonProperty("gift_goodsid")
	public String giftGoodsId;
	@JsonProperty("gift_goodsname")
	public String giftGoodsName;
	@JsonProperty("gift_goodsimage")
	public String giftGoodsImage;
	/**
	 * Quantity and stock stay strings ("1", "99598" in the sample) and need parsing before
	 * counting.
	 */
	@JsonProperty("gift_amount")
    public String giftAmount;
	@JsonProperty("goods_storage")
    public String goodsStorage;
	@JsonProperty("goods_id")
    public String goodsId;
	
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
