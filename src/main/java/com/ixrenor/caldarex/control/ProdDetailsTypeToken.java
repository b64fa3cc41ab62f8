/*
 * Gives Gson the ProdDetails type by capturing it in a TypeToken subclass, which the popup uses to
 * convert each spec entry.
 */
package com.ixrenor.caldarex.control;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.entity.ProdDetails;

class ProdDetailsTypeToken extends TypeToken<ProdDetails> {
    final private ProductDetailsPopup popup;

    ProdDetailsTypeToken(ProductDetailsPopup productDetailsPopup) {
        this.popup = productDetailsPopup;
    }

}
