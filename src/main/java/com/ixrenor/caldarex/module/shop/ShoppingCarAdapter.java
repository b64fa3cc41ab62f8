/*
 * Feeds the shopping-cart list and keeps ShoppingCarFragment in step with it. The load result
 * arrives in onHandleHolder, which puts the cart entity, its item list and the running total onto
 * fragment fields. The listeners in this package later read and change those fields. The method
 * returns the item count and the row data built by the fragment. View type 1 gets a cart-row
 * holder here, and every other view type is left to GenericRefreshAdapter. Checkout and select-all
 * do nothing until this path has stored a non-empty cart.
 */
package com.ixrenor.caldarex.module.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavilio.ui.adapterview.GenericRefreshAdapter;
import com.quavilio.ui.adapterview.GenericRefreshAdapter.LoadCallback;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.caldarex.helper.ImageHelper;
import com.ixrenor.caldarex.manager.entity.ShopCarEntity;

import java.util.List;

class ShoppingCarAdapter extends GenericRefreshAdapter {

    final ShoppingCarFragment fragment;

    ShoppingCarAdapter(ShoppingCarFragment shoppingcarfragment, Context context, LoadCallback loadcallback) {
        super(context, loadcallback);
        fragment = shoppingcarfragment;
    }

    /**
     * Load failures get no handling in this adapter, because the override has an empty body.
     */
    protected void onFailure(
                             int i) {

    }


    /**
     * The loaded object is cast directly, so it must be a ShopCarEntity or null; any other type
     * throws ClassCastException. The method returns null when the entity is null or its list is
     * null or empty, and otherwise returns the item count and the row data.
     */
    protected Object[] onHandleHolder(int i, int j, Object obj) {
        Object aobj[] = null;
        fragment.cartEntity = (ShopCarEntity) obj;

        if (fragment.cartEntity != null) {
            fragment.shopCars = fragment.cartEntity.shopCarList;
            if (fragment.shopCars != null && !fragment.shopCars.isEmpty()) {

                // The returned count is shopCars.size(), so it counts top-level items only,
                // whatever buildDataHolders produces.
                List datas = fragment.buildDataHolders(fragment.shopCars);
                if (fragment.cartEntity.shopCarList.size() > 0) {
                    // A freshly loaded non-empty cart starts fully selected, so the select-all box
                    // and the entity flag are set to match. ShoppingCarSelectAllListener reads
                    // isCheck to decide which way to toggle.
                    fragment.selectAllBox.setChecked(true);
                    fragment.cartEntity.isCheck = true;
                    for (int tempIndex = 0; tempIndex < fragment.cartEntity.shopCarList.size(); tempIndex++) {
                        // Subtotals are strings parsed with Double.valueOf, so a non-numeric
                        // subtotal throws NumberFormatException. For example, two items with
                        // subtotals 12.5 and 7, where the first carries a promo with subtotal 3,
                        // add 22.5 to allPirce.
                        fragment.cartEntity.allPirce += Double.valueOf(fragment.cartEntity.shopCarList.get(tempIndex).subtotal);
                        // Promotional products nested under an item are added as well. A null
                        // promProducts list is skipped.
                        for (int tempChild = 0; fragment.cartEntity.shopCarList.get(tempIndex).product.promProducts != null && tempChild < fragment.cartEntity.shopCarList.get(tempIndex).product.promProducts.size(); tempChild++) {
                            fragment.cartEntity.allPirce += Double.valueOf(fragment.cartEntity.shopCarList.get(tempIndex).product.promProducts.get(tempChild).subtotal);
                        }

                    }
                    // The total is shown rounded, and the checkout listener later parses this same
                    // text back as the pay price.
                    fragment.totalText.setText(ImageHelper.roundPrice(fragment.cartEntity.allPirce) + "");
                }

                aobj = new Object[]{fragment.shopCars.size(), datas};
            }
        }
        return aobj;
    }

    public GenericViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {


        // View type 1 is a cart row, and any other type falls through to the base adapter.
        if (i == 1) {

            GenericViewHolder holder = null;
            View adapter_view = LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.item_listview_shoppingcar, null);
            TextView productname_tv = (TextView) adapter_view.findViewById(R.id.text_goodsname_item);
            TextView text_discountDesc = (TextView) adapter_view.findViewById(R.id.text_discountDesc);
            TextView productprice_tv = (TextView) adapter_view.findViewById(R.id.text_goodsprice_item);
            TextView productdiscount_tv = (TextView) adapter_view.findViewById(R.id.text_goodsdiscountPrice_item);
            SimpleDraweeView productimage_im = (SimpleDraweeView) adapter_view.findViewById(R.id.image_goodspic_item);
            CheckBox selectOne_box = (CheckBox) adapter_view.findViewById(R.id.checkBox_selectOne_item);
            TextView productnumber_tv = (TextView) adapter_view.findViewById(R.id.text_goodsNum_item);
            ImageView imagebutton_add_item = (ImageView) adapter_view.findViewById(R.id.imageButton_add_item);//加号
            ImageView imagebutton_sub_item = (ImageView) adapter_view.findViewById(R.id.imageButton_sub_item);//减号
            TextView text_stock_not = (TextView) adapter_view.findViewById(R.id.text_stock_not);
            TextView textView_type = (TextView) adapter_view.findViewById(R.id.textView_type);
            TextView textView_under_shelf = (TextView) adapter_view.findViewById(R.id.textView_under_shelf);
            TextView tvRedemption = (TextView) adapter_view.findViewById(R.id.tvRedemption);//可兑换或者已兑换
            // Inflating with a null parent drops the root layout params, so explicit RecyclerView
            // params are set here to make each row full width and as tall as its content.
            adapter_view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The thirteen child views are handed to the holder in this fixed order, and whatever
            // binds the holder must use the same order.
            holder = new GenericViewHolder(adapter_view, productname_tv, text_discountDesc, productprice_tv, productdiscount_tv, productimage_im, selectOne_box, productnumber_tv, imagebutton_add_item, imagebutton_sub_item, text_stock_not, textView_type, textView_under_shelf, tvRedemption);

            return holder;
        } else {
            return super.onCreateViewHolder(viewgroup, i);
        }


    }
}
