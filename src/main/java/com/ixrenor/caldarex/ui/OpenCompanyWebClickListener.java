/*
 * Opens Aty_Open_BannerWeb on click, passing a fixed profile-page address as webUrl and the
 * about_company_desc string as dest_title in the intent extras.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrenor.caldarex.R;

class OpenCompanyWebClickListener implements View.OnClickListener {
	
	final Aty_About_Us owner;

	OpenCompanyWebClickListener(Aty_About_Us owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, Aty_Open_BannerWeb.class);
		Bundle bd = new Bundle();
		bd.putString("webUrl", "http://m.shop.example/index.php/mobile/profile");
		bd.putString("dest_title", owner.getString(R.string.about_company_desc));
		intent.putExtras(bd);
		owner.startActivity(intent);
	}

}
