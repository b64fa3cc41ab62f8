/*
 * A serializable request descriptor: a public type string plus a string-keyed parameter map. The
 * typed getters fall back to false, 0 or null when a key is missing or its value has another type.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;
import java.util.HashMap;

public class Action implements Serializable {
	public String type;
	

	private HashMap<String, Object> params = new HashMap<String, Object>();
	
	public Object get(String key) {
		if(params != null && params.containsKey(key)) {
			return params.get(key);
		}
		return null;
	}
	
	public boolean getBoolean(String key) {
		Object obj = get(key);
		if(obj != null) {
			try {
				Boolean value = (Boolean) obj;
				return value;
			} catch(Exception ex) {
			}
		}
		return false;
	}
	
	public int getInteger(String key) {
		Object obj = get(key);
		if(obj != null) {
			try {
				// A stored Long, or a string such as "5", fails this cast and yields 0 rather than
				// a converted number, because the exception is swallowed.
				Integer value = (Integer) obj;
				return value;
			} catch(Exception ex) {
			}
		}
		return 0;
	}
	
	public String getString(String key) {
		Object obj = get(key);
		if(obj != null) {
			try {
				String value = (String) obj;
				return value;
			} catch(Exception ex) {
			}
		}
		return null;
	}
	

    public void put(String key, Object value) {
    	params.put(key, value);
    }

}
