/*
 * Binds one product entry to a list row. It takes eleven child views from the view holder by fixed
 * index and fills them from the ProdDetail: name, description, stock, prices, coupon markers,
 * picture and a tag badge. The add button is wired to StockCheckClickListener and the whole row to
 * ProdDetailClickListener. The badge image goes through one AsyncImageLoader shared by every bind
 * of this holder: a drawable returned at once is shown directly, otherwise TagImageCallback2
 * applies it when it arrives.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavilio.ui.adapterview.DataHolder;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.caldarex.helper.AsyncImageLoader;
import com.caldarex.helper.ImageHelper;
import com.ixrenor.caldarex.manager.entity.ProdDetail;

public class ProdDetailHolder extends DataHolder {

    /**
     * Kept per holder, so repeated binds reuse one loader. The bind code treats a non-null return
     * from loadImage as ready to show and otherwise waits for the callback.
     */
    AsyncImageLoader imageLoader = new AsyncImageLoader();

    public ProdDetailHolder(Object data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    public void onBindView(final Context context, GenericViewHolder holder, int position, Object data) {
        // Index order must match the order in which the view holder collected its views; a
        // mismatch fails with ClassCastException on these casts.
        View[] params = holder.getParams();
        TextView prod_name = (TextView) params[0];
        TextView prod_desc = (TextView) params[1];
        TextView prod_type = (TextView) params[2];
        TextView prod_new_price = (TextView) params[3];
        TextView prod_stock = (TextView) params[4];
        TextView prod_old_price = (TextView) params[5];
        SimpleDraweeView prod_picture = (SimpleDraweeView) params[6];
        ImageView prod_add = (ImageView) params[7];
        TextView prod_coupon = (TextView) params[8];
        TextView prod_special = (TextView) params[9];
        ImageView prod_promType = (ImageView) params[10];

        final ProdDetail appProd = (ProdDetail) data;

        // An empty name leaves the view's current text untouched rather than clearing it; the same
        // holds for intro and amount below.
        if (!TextUtils.isEmpty(appProd.name))
            prod_name.setText(appProd.name);

        if ("2".equals(appProd.type))
            prod_type.setVisibility(View.VISIBLE);
        else
            prod_type.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(appProd.intro))
            prod_desc.setText(appProd.intro);

        if (!TextUtils.isEmpty(appProd.amount))
            prod_stock.setText("库存:" + appProd.amount);

        // The two-price layout is used only when original_price is set and differs from price. For
        // example, price "8" with original "10" shows "￥:8" in the highlight colour and "￥:10"
        // struck through in gray. Otherwise only the current price shows. price must be non-null
        // whenever original_price is set, since equals is called on it.
        if (TextUtils.isEmpty(appProd.original_price) == false && !appProd.price.equals(appProd.original_price)) {
            if (!appProd.price.equals(appProd.original_price)) {
                prod_old_price.setVisibility(View.VISIBLE);

                prod_new_price.setVisibility(View.VISIBLE);
                prod_new_price.setText("￥:" + appProd.price);
                // Clears paint flags such as strike-through so the current price is drawn plain.
                prod_new_price.getPaint().setFlags(0);
                prod_new_price.setTextColor(context.getResources().getColor(R.color.Top_Font_Yellow));

                prod_old_price.setText("￥:" + appProd.original_price);
                prod_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                prod_old_price.setTextColor(context.getResources().getColor(R.color.gray));
            }
        } else {
            prod_new_price.setText("￥:" + appProd.price);
            prod_new_price.setVisibility(View.VISIBLE);
            prod_new_price.setTextColor(context.getResources().getColor(R.color.Top_Font_Yellow));
            prod_old_price.setVisibility(View.GONE);
        }

        // Any useCouponCode other than "0" or "1" leaves both markers at their existing
        // visibility.
        if ("0".equals(appProd.useCouponCode)) {
            prod_coupon.setVisibility(View.GONE);
            prod_special.setVisibility(View.GONE);
        } else if ("1".equals(appProd.useCouponCode)) {
            prod_coupon.setVisibility(View.VISIBLE);
            prod_special.setVisibility(View.VISIBLE);
        }

        ImageHelper.displayImage(prod_picture, appProd.photo);

        final String tag = appProd.tag;
        // The tag string is stored on the badge view so TagImageCallback2 can match it with
        // findViewWithTag. If this view is rebound to another tag before the load finishes, the
        // match fails and the late image is dropped.
        prod_promType.setTag(tag);
        if (!TextUtils.isEmpty(tag)) {
            prod_promType.setVisibility(View.VISIBLE);
            Drawable cacheImage = imageLoader.loadImage(tag, new TagImageCallback2(this, prod_promType));

            if (cacheImage != null) {
                prod_promType.setImageDrawable(cacheImage);
            }
        } else {
            prod_promType.setVisibility(View.GONE);
        }

        // New listeners are created on each bind so each one holds the entry currently shown in
        // this row.
        prod_add.setOnClickListener(new StockCheckClickListener(this, appProd, context));

        holder.itemView.setOnClickListener(new ProdDetailClickListener(this, context, appProd));
    }
}
