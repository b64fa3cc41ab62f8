/*
 * Handles the server reply to a cart deletion for the given record ids. A JSON status of 3000
 * counts as success. Then the matching rows are removed from the local CarDao store, a success
 * toast is shown and a CouponRefreshEvent is posted on the default EventBus. Any other status
 * shows a failure toast.
 */
package com.ixrenor.caldarex.module.shop;

import android.widget.Toast;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.greendao.gen.CarDao;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class ShoppingCarDeleteCallback implements HttpCallback {

    final ShoppingCarFragment fragment;
    final ArrayList<String> recordIds;

    ShoppingCarDeleteCallback(ShoppingCarFragment shoppingcarfragment, ArrayList<String> recordIds) {
        fragment = shoppingcarfragment;
        this.recordIds = recordIds;
    }

    public void onFailure(Exception exception) {
    }

    public void onResponse(String s) {
        try {
            JSONObject object = new JSONObject(s);
            int status = object.getInt("status");
            if (status == 3000) {
                // On success the local copies of the deleted records are removed.
                fragment.carDao.queryBuilder().where(CarDao.Properties.Brand.in(recordIds)).buildDelete().executeDeleteWithoutDetachingEntities();
                // The reply can arrive after the fragment has been detached, when getActivity()
                // returns null, so both toasts are guarded.
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.public_delete_success), Toast.LENGTH_SHORT).show();
                }
                EventBus.getDefault().post(new CouponRefreshEvent());
            } else {
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.public_delete_lose), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException jsonexception) {
            // Malformed JSON only prints a stack trace, and no toast is shown.
            jsonexception.printStackTrace();
        }
    }
}
