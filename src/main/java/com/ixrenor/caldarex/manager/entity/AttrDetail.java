/*
 * Serializable bean holding a list of option strings plus id, price, amount, sales and name
 * fields, all kept as strings.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AttrDetail implements Serializable {
    public String hot;
    public String sales;
    public String product_id ;
    public String amount ;
    public ArrayList<String> options;
    public String online_id ;
    public String sku_id ;
    public String price;
    public String name ;
}
