/*
 * Handles the category lookup that a coupon's use button starts. On a matching status it parses
 * the category and posts it on the default EventBus. It then opens GenericActivity with an Action
 * naming ProdClassilyListFragment and finally dismisses the coupon dialog held by the adapter.
 */
package com.ixrenor.caldarex.holder.adapter;

import android.content.Intent;

import com.quavilio.net.HttpCallback;
import com.google.gson.Gson;
import com.ixrenor.caldarex.entity.CategoryIdBean;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

class CategoryResponseCallback implements HttpCallback {
    final CouponListAdapter adapter;

    CategoryResponseCallback(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onResponse(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        // getInt throws JSONException when status is missing, and onResponse passes it on. Only
        // status 3000 proceeds; any other value leaves the dialog open.
        int status = jsonObject.getInt("status");
        if (status == 3000) {
            String categorys = jsonObject.getString("categorys");
            // The TypeToken subclass gives Gson CategoryIdBean as the target type.
            Type type = new CategoryTypeToken(this).getType();
            CategoryIdBean categoryBean = (CategoryIdBean) new Gson().fromJson(categorys, type);
            //选中的分类发送到侧滑
            EventBus
                    .getDefault().post(categoryBean);

            Intent intent = new Intent(adapter.context, GenericActivity.class);
            Action action = new Action();
            // The category's path becomes the categoryId argument, and its title becomes the
            // screen title.
            action.put("categoryId", categoryBean.path);
            action.type = ProdClassilyListFragment.class.getSimpleName();
            intent.putExtra("android.intent.extra.ACTION", action);
            intent.putExtra("android.intent.extra.TITLE_NAME", categoryBean.title);

            adapter.context.startActivity(intent);

            // The dialog is dismissed only after startActivity has been called.
            adapter.callback.dismiss();
        }
    }
}
