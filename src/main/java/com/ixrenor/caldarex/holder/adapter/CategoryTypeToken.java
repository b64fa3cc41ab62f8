/*
 * Supplies the CategoryIdBean type to Gson by subclassing TypeToken; the callback field only links
 * it back to the callback that created it.
 */
package com.ixrenor.caldarex.holder.adapter;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.caldarex.entity.CategoryIdBean;

class CategoryTypeToken extends TypeToken<CategoryIdBean> {
    final CategoryResponseCallback callback;

    CategoryTypeToken(CategoryResponseCallback callback) {
        this.callback = callback;
    }
}
