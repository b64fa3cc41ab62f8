/*
 * Handles the server reply to a request deleting a cart entry held by a ShopCarHolder. On the
 * success status it deletes matching local rows, marks the entry deleted, removes its rows from
 * the adapter, posts a coupon refresh event and shows a toast. Any other status shows a failure
 * toast, and unparsable JSON is only printed.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.widget.Toast;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.greendao.gen.CarDao;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteItemCallback implements HttpCallback {
    final ShopCarHolder holder;
    /**
     * Adapter index of the entry, used as the base for removing its promotional rows.
     */
    final int position;
    final Context context;

    DeleteItemCallback(ShopCarHolder holder, int position, Context context) {
        this.holder = holder;
        this.position = position;
        this.context = context;
    }
    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("status") == 3000) {//请求成功
                // Deletes every row whose Brand is in recordIds, without detaching cached entities
                // from the greenDAO session; recordIds is cleared only after this.
                holder.carDao.queryBuilder().where(CarDao.Properties.Brand.in(holder.recordIds)).buildDelete().executeDeleteWithoutDetachingEntities();
                holder.recordIds.clear();
                holder.shopCar.isDelete = true;
                ArrayList <ShopCar> proPro = holder.product.promProducts;//特价商品的商品信息列表
                if (proPro != null && !proPro.isEmpty()) {
                    int s = proPro.size();
                    // Counts down, so with two promotional products it removes position+2, then
                    // position+1, then position.
                    while (s >= 0) {
                        holder.adapter.removeDataHolder(position + s);
                        s--;
                    }
                }
                holder.adapter.removeDataHolder(holder);//移除本项
                EventBus.getDefault().post(new CouponRefreshEvent());
                Toast.makeText(context, context.getString(R.string.public_delete_success), Toast.LENGTH_SHORT).show();
            } else {//请求失败
                Toast.makeText(context, context.getString(R.string.public_delete_lose), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
