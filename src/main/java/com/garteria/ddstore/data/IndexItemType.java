/*
 * Names the four type strings an index item can carry and gives one exact, case-sensitive test per
 * type.
 */
package com.garteria.ddstore.data;

public class IndexItemType {

    public static final String KEYWORD = "keyword";
    public static final String SPECIAL = "special";
    public static final String GOODS = "goods";
    public static final String URL = "url";

    /**
     * A null type returns false, since equals is called on the constant.
     */
    public static boolean isKeyword(String type) {
        return KEYWORD.equals(type);
    }

    public static boolean isSpecial(String type) {
        return SPECIAL.equals(type);
    }

    public static boolean isGoods(String type) {
        return GOODS.equals(type);
    }

    public static boolean isUrl(String type) {
        return URL.equals(type);
    }
}
