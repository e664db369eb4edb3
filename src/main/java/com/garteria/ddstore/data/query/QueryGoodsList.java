/*
 * Mutable holder for goods-list search parameters with public fields; the constructor assigns each
 * argument as given, with no checks on order, page or curpage.
 */
package com.garteria.ddstore.data.query;

public class QueryGoodsList {
	
    public String key;
    public String order;
    public int page;
    public int curpage;
    
    public String gc_id;
    public String keyword;	
    
    public QueryGoodsList(String key, String order, int page, int curpage, String gc_id, String keyword) {
    	this.key = key;
    	this.order = order;
    	this.page = page;
    	this.curpage = curpage; 
    	this.gc_id = gc_id;
    	this.keyword = keyword;
    }

}
