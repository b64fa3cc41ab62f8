/*
 * Handles a tap on an AddressAdapter row's default checkbox. It marks the entry as default
 * locally, copies its fields into the adapter's shared params map and sends them through
 * ShopApi.updateAddress with the adapter's token and user id. A reply status of 3000 refreshes the
 * list and sends empty message 9 to the adapter's handler. Any other status shows the reply's
 * message in a toast.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class AddressDefaultClickListener implements
View.OnClickListener {
    final AddressAdapter adapter;

    final int position;

    AddressDefaultClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The local flag is set before the request and stays set even if the server rejects it or
        // returns nothing.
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
        // This adapter sends typeId "2"; AddressSimpleDefaultListener sends "1" for the same
        // request.
        adapter.params.put("typeId", "2");
        JSONObject obj = adapter.api.updateAddress(adapter.token, adapter.params, adapter.userId);
        // A null or empty reply is dropped with no toast and no handler message.
        if (obj != null && obj.length() > 0) {

            try {
                int status = obj.getInt("status");
                String message = "";
                // With no "message" key the toast text stays empty.
                if (obj.has("message"))
                    message = obj.getString("message");
                if (status == 3000) {
                    adapter.notifyDataSetChanged();
                    adapter.handler.sendEmptyMessage(9);
                } else {
                    Toast.makeText(adapter.context,
                            message,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply without an int "status" ends here and is only logged.
                e.printStackTrace();
            }
        }
    }

}
