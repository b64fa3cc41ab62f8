/*
 * Gives Gson the ProdAtrrDetail type by capturing it in a TypeToken subclass, so getType can
 * deserialize each attribute group string.
 */
package com.ixrenor.caldarex.control;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.entity.ProdAtrrDetail;

class ProdAttrTypeToken extends TypeToken<ProdAtrrDetail> {
    final private ProductDetailsPopup popup;

    ProdAttrTypeToken(ProductDetailsPopup productDetailsPopup) {
        this.popup = productDetailsPopup;
    }

}
