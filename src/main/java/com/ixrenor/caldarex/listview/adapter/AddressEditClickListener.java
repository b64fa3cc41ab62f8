/*
 * Opens the Aty_Address_Update screen for the tapped AddressAdapter row. The entry's name, phone,
 * province, city, district, detail, id and default flag go along as bundle extras, with typeId
 * "2". The list itself is not changed here, and startActivity is used, so no result comes back to
 * this class.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixrenor.caldarex.ui.Aty_Address_Update;

class AddressEditClickListener implements OnClickListener {
    final AddressAdapter adapter;

    final int position;

    AddressEditClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, Aty_Address_Update.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("customerName", adapter.addresses.get(position).getCustomerName());
		mBundle.putString("customerTel", adapter.addresses.get(position).getCustomerTel());
		mBundle.putString("province", adapter.addresses.get(position).getProvince());
		mBundle.putString("city", adapter.addresses.get(position).getCity());
		mBundle.putString("district", adapter.addresses.get(position).getDistrict());
		// Bundle lookups are by exact string, so these keys, such as "AddrDetail" and
		// "isdefaultAddr", must stay spelled as the update screen reads them.
		mBundle.putString("AddrDetail", adapter.addresses.get(position).getAddrDetail());
		mBundle.putString("addressId", adapter.addresses.get(position).getAddressId());
		mBundle.putBoolean("isdefaultAddr", adapter.addresses.get(position).isIsdefaultAddr());
		mBundle.putString("typeId", "2");
		intent.putExtras(mBundle);
		adapter.context.startActivity(intent);
	}
}
