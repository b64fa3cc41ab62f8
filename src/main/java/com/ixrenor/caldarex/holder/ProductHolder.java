/*
 * Binds a ProdDetail to a product row and owns that row's cart-count updates. Each bind reads
 * every row of the local greenDAO Car table to find this product. It copies the matching cart id
 * and count into the product and shows the quantity controls only when a match exists. The add,
 * reduce and row listeners read the holder's product field when clicked. The two changeBuyNum
 * methods post the new count to the server, handled by IncreaseCallback or, behind a loading
 * dialog, by IncreaseLoadingCallback.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavilio.net.HttpManager;
import com.quavilio.ui.adapterview.DataHolder;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.quavilio.util.PrefUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.greendao.entity.Car;
import com.ixrenor.caldarex.greendao.gen.CarDao;
import com.caldarex.helper.AsyncImageLoader;
import com.caldarex.helper.ImageHelper;
import com.ixrenor.caldarex.helper.dialogs.LoadingDialog;
import com.ixrenor.caldarex.manager.entity.ProdDetail;
import com.ixrenor.caldarex.push.PushApplication;

import java.util.LinkedHashMap;
import java.util.List;

public class ProductHolder extends DataHolder
{
    CarDao carDao;
    /**
     * Replaced on every bind. The listeners and callbacks read and change its number, cartId and
     * flag through this field.
     */
    ProdDetail product;
    /**
     * Created lazily by IncreaseClickListener and used by changeBuyNumWithLoading and
     * IncreaseLoadingCallback.
     */
    LoadingDialog loadingDialog;
    AsyncImageLoader imageCache = new AsyncImageLoader();
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    public ProductHolder(Object data, int layoutId)
    {
        super(data, layoutId);
    }

    @Override
    public void onBindView(final Context context, GenericViewHolder viewHolder, int position, Object data)
    {
        // The DAO comes from the application's shared session, and loadAll reads the whole Car
        // table on each bind.
        carDao = PushApplication.getInstance().getDaoSession().getCarDao();
        List<Car> carList = carDao.loadAll();
        // The casts below need sixteen views in a fixed order. Indexes 0 to 15 must hold these
        // types, or the casts throw ClassCastException.
        View[] params = viewHolder.getParams();
        TextView title = (TextView) params[0];
        TextView intro = (TextView) params[1];
        TextView manjian = (TextView) params[2];
        TextView price = (TextView) params[3];
        TextView prod_number = (TextView) params[4];
        TextView originalPrice = (TextView) params[5];
        SimpleDraweeView pic = (SimpleDraweeView) params[6];
        final ImageView M_ADD = (ImageView) params[7];
        TextView marquePrice = (TextView) params[8];
        TextView manjianDiscrip = (TextView) params[9];
        ImageView addCarIcon = (ImageView) params[10];
        final ImageView M_REDUCE = (ImageView) params[11];
        final LinearLayout layoutPrice = (LinearLayout) params[12];
        final TextView M_NUMBER = (TextView) params[13];
        RelativeLayout contentRelative = (RelativeLayout) params[14];
        LinearLayout priceRelative = (LinearLayout) params[15];
        product = (ProdDetail) data;
        if (!TextUtils.isEmpty(product.name))
        {
            title.setText(product.name);
        }
        // type "2" shows the manjian label; any other value, including null, hides it.
        if ("2".equals(product.type))
        {
            manjian.setVisibility(View.VISIBLE);
        }
        else
        {
            manjian.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(product.intro))
        {
            intro.setText(product.intro);
        }
        if (!TextUtils.isEmpty(product.amount))
        {
            prod_number.setText("库存:" + product.amount);
        }
        // Both prices show only when original_price is non-empty and differs from price as text.
        // Example: price "8" with original "10" gives a yellow "￥:8" beside a struck-through grey
        // "￥:10". price must be non-null whenever original_price is non-empty, because equals is
        // called on it.
        if (!TextUtils.isEmpty(product.original_price) && !product.price.equals(product.original_price))
        {
            if (!product.price.equals(product.original_price))
            {
                price.setVisibility(View.VISIBLE);
                price.setText("￥:" + product.price);
                // Clears the paint flags on the price text, so it shows no strike-through.
                price.getPaint().setFlags(0);
                price.setTextColor(context.getResources().getColor(R.color.Top_Font_Yellow));
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.setText("￥:" + product.original_price);
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.setTextColor(context.getResources().getColor(R.color.gray));
            }
        }
        else
        {
            price.setText("￥:" + product.price);
            price.setVisibility(View.VISIBLE);
            price.setTextColor(context.getResources().getColor(R.color.Top_Font_Yellow));
            originalPrice.setVisibility(View.GONE);
        }
        // Only "0" and "1" change the coupon labels. Other values keep whatever visibility the
        // recycled row had.
        if ("0".equals(product.useCouponCode))
        {
            marquePrice.setVisibility(View.GONE);
            manjianDiscrip.setVisibility(View.GONE);
        }
        else if ("1".equals(product.useCouponCode))
        {
            marquePrice.setVisibility(View.VISIBLE);
            manjianDiscrip.setVisibility(View.VISIBLE);
        }

        ImageHelper.setImage(pic, product.photo);
        String tagUrl = product.tag;
        // The view is tagged with its URL so TagImageCallback can check that the view still
        // belongs to this URL when the image arrives.
        addCarIcon.setTag(tagUrl);
        if (!TextUtils.isEmpty(tagUrl))
        {
            addCarIcon.setVisibility(View.VISIBLE);
            // A non-null result is set straight away. Otherwise TagImageCallback sets the image
            // when it is delivered.
            Drawable tagItem = imageCache.loadImage(tagUrl, new TagImageCallback(this, addCarIcon));
            if (tagItem != null)
            {
                addCarIcon.setImageDrawable(tagItem);
            }
        }
        else
        {
            addCarIcon.setVisibility(View.GONE);
        }
        M_ADD.setOnClickListener(new IncreaseClickListener(this,context));

        M_REDUCE.setOnClickListener(new DecreaseClickListener(this,context));

        contentRelative.setOnClickListener(new ProductClickListener(this, context));
        // Cart rows are matched by comparing Car.getName() with online_id. On a match, getBrand()
        // becomes cartId and getStatus() becomes the count. If several rows match, the last one
        // wins.
        for (int i = 0; i < carList.size(); i++)
        {
            String itemId = carList.get(i).getName();
            if (product.online_id.equals(itemId))
            {
                product.flag = "1";
                product.cartId = carList.get(i).getBrand();
                product.number = carList.get(i).getStatus();
                M_NUMBER.setText(product.number + "");
            }
        }
        // An empty cart hides the controls and resets the count to 0 with flag "2". The next add
        // then brings number to 1, and IncreaseClickListener posts the product instead of calling
        // the server.
        if (carList.size()==0||carList==null)
        {
            layoutPrice.setVisibility(View.GONE);
            product.number = 0;
            product.flag = "2";
        }
        else
        {
            // With a non-empty cart, flag decides visibility, so flag must be non-null here. A
            // product not found in the cart keeps the flag it arrived with.
            if (product.flag.equals("1"))
            {
                layoutPrice.setVisibility(View.VISIBLE);
            }
            else
            {
                layoutPrice.setVisibility(View.GONE);
            }
        }
    }

    final void changeBuyNum(Context context, String recordId, int count)
    {
        // The shop id falls back to "1" when no STORE_ID is stored. recordId is the cart id copied
        // from the Car row during binding.
        String defaultStore = context.getSharedPreferences("defaultStore",Context.MODE_PRIVATE).getString("STORE_ID","1");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("token", PrefUtil.getString("token"));
        params.put("recordId", recordId);
        params.put("shopId",defaultStore);
        // Example: count 3 is sent as buyNum "3".
        params.put("buyNum", count+"");
        String url = "https://api.shop.example/v1/shopcart/changeBuyNum";
        HttpManager httpManager = HttpManager.getHttpsInstance(url);
        // IncreaseCallback raises number again if this update fails, since DecreaseClickListener
        // lowered it first.
        httpManager.doAsynPost(url,params,new IncreaseCallback(this,context));
    }

    final void changeBuyNumWithLoading(Context context, String recordId, int count)
    {
        // Started before the request so it covers the whole call, and IncreaseLoadingCallback
        // stops it. loadingDialog must already be set.
        loadingDialog.startLoading();
        String defaultStore = context.getSharedPreferences("defaultStore",Context.MODE_PRIVATE).getString("STORE_ID","1");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("token", PrefUtil.getString("token"));
        params.put("recordId", recordId);
        params.put("shopId",defaultStore);
        params.put("buyNum", count+"");
        String url = "https://api.shop.example/v1/shopcart/changeBuyNum";
        HttpManager httpManager = HttpManager.getHttpsInstance(url);
        httpManager.doAsynPost(url,params,new IncreaseLoadingCallback(this,context));
    }
}
