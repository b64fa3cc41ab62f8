/*
 * Holds one category record as public String fields with no behavior. Counts, ids and depth are
 * all text, so callers parse them.
 */
package com.ixrenor.caldarex.entity;

public class CategoryIdBean {

	public String id;
	public String title;
	public String path;
	public String path_name;
	public String product_quantity;
	public String shop_id;
	public String type_id;
	public String depth;
	public String parent_id;
	public String sort_id;
	public String show_state;
	public String timeline;
	public String outstanding;
	public String yp_id;
	public String intro;
    
}
