/*
 * Subclasses Gson's TypeToken so that getType reports OftenBuyConBean for the parse in
 * OftenBuyCallback.
 */
package com.ixrenor.caldarex.ui;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.entity.OftenBuyConBean;

class OftenBuyTypeToken extends TypeToken<OftenBuyConBean>{
	final OftenBuyCallback owner;

	OftenBuyTypeToken(OftenBuyCallback owner){
		this.owner = owner;
	}
}
