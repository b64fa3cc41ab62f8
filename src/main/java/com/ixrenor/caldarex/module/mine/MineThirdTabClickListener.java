/*
 * Opens Aty_TabItem on tab 2 for a logged-in user, passing it as the "tabID" extra with
 * REORDER_TO_FRONT. Otherwise it shows a short toast with the not-logged-in string.
 */
package com.ixrenor.caldarex.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.quavilio.util.PrefKey;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.ui.Aty_TabItem;

/**
 * Mine third tab click listener ({@link MineFragment})
 *
 * fields :{@link #fragment}<br></br>
 */
class MineThirdTabClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineThirdTabClickListener(MineFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	if (PrefKey.isLogin()) {
	    Intent intent = new Intent(fragment.getActivity(),
		    Aty_TabItem.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	    Bundle bundle = new Bundle();
	    bundle.putInt("tabID", 2);
	    intent.putExtras(bundle);
	    fragment.startActivity(intent);
	} else {
	    Toast.makeText(fragment.getActivity(),
		    fragment.getString(
			    R.string.mycenter_no_login),
		    Toast.LENGTH_SHORT).show();
	}
    }
}
