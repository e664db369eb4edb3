/*
 * Store-scoped counterpart of QueryGoodsList that takes store_id in place of gc_id; here page is a
 * String while curpage stays an int, and the constructor assigns every argument as given.
 */
package com.garteria.ddstore.data.query;

public class QueryStoreGoodsList {
	
    public String key;
    public String order;
    public String page;
    public int curpage;
    
    public String store_id;
    public String keyword;	
    
    public QueryStoreGoodsList(String key, String order, String page, int curpage, String store_id, String keyword) {
    	this.key = key;
    	this.order = order;
    	this.page = page;
    	this.curpage = curpage; 
    	this.store_id = store_id;
    	this.keyword = keyword;
    }

}
