/*
 * Click handler for a category row. For rows whose bgWhite is false, it records which side the
 * holder is on and posts the category to the default EventBus. Rows with bgWhite true ignore
 * clicks.
 */
package com.ixrenor.caldarex.holder;

import android.view.View;

import com.ixrenor.caldarex.manager.entity.ProdCategory;

import org.greenrobot.eventbus.EventBus;

class CategoryClickListener implements View.OnClickListener {

    final CategoryHolder holder;
    final ProdCategory category;

    CategoryClickListener(CategoryHolder categoryHolder, ProdCategory prodCategory)
    {
        this.holder = categoryHolder;
        this.category = prodCategory;
    }

    @Override
    public void onClick(View view)
    {
        if (!category.bgWhite)
        {
            // The side is read at click time. Any value other than exactly "Left", including null,
            // sets isLeft to false.
            if ("Left".equals(holder.side))
            {
                category.isLeft = true;
            }
            else
            {
                category.isLeft = false;
            }
            EventBus.getDefault().post(category);
        }
    }
}
