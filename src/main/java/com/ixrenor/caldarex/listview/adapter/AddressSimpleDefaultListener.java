/*
 * Handles a tap on an AddressSimpleAdapter row's default checkbox. It marks the entry as default
 * locally, copies its fields into the adapter's shared params map and sends them through
 * ShopApi.updateAddress with the adapter's token and user id. A reply status of 3000 refreshes the
 * list and sends empty message 8 to the adapter's handler. Any other status shows the reply's
 * message in a toast.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class AddressSimpleDefaultListener implements
        OnClickListener {
    final AddressSimpleAdapter adapter;

    final int position;

    AddressSimpleDefaultListener(AddressSimpleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The local flag stays set even when the request fails or returns nothing.
        adapter.addresses.get(position).setIsdefaultAddr(true);
        adapter.params.put("name", adapter.addresses.get(position).getCustomerName());
        adapter.params.put("mobile", adapter.addresses.get(position).getCustomerTel());
        adapter.params.put("address", adapter.addresses.get(position).getAddrDetail());
        adapter.params.put("province", adapter.addresses.get(position).getProvince());
        adapter.params.put("city", adapter.addresses.get(position).getCity());
        adapter.params.put("district", adapter.addresses.get(position).getDistrict());
        adapter.params.put("area_name", adapter.addresses.get(position).getArea_name());
        if(!"true".equals(adapter.addresses.get(position).isIsdefaultAddr())){
            adapter.params.put("isDefault", "1");
        }else{
            adapter.params.put("isDefault", "0");
        }
        adapter.params.put("addressId", adapter.addresses.get(position).getAddressId());
        // typeId "1" belongs to this adapter's requests; AddressDefaultClickListener sends "2".
        adapter.params.put("typeId", "1");
        JSONObject obj = adapter.api.updateAddress(adapter.token, adapter.params, adapter.userId);
        // A null or empty reply is ignored, with no toast and no handler message.
        if (obj != null && obj.length() > 0) {

            try {
                int status = obj.getInt("status");
                String message = "";
                // Without a "message" key the toast shows empty text.
                if (obj.has("message"))
                    message = obj.getString("message");
                if (status == 3000) {
                    adapter.notifyDataSetChanged();
                    adapter.handler.sendEmptyMessage(8);
                } else {
                    Toast.makeText(adapter.context,
                            message,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply lacking an int "status" lands here and is only logged.
                e.printStackTrace();
            }
        }
    }

}
