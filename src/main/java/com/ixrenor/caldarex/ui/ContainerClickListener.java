package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the store address list; the chosen address comes back to onActivityResult as request 2.
 */
class ContainerClickListener implements View.OnClickListener {

    final Aty_ClearingActivity activity;

    ContainerClickListener(Aty_ClearingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Aty_Address_List.class);
        Bundle bundle = new Bundle();
        bundle.putString("flag", "store");
        intent.putExtras(bundle);
        // Request code 2 lets onActivityResult tell this pick apart; the flag value "store" goes
        // to the list screen.
        activity.startActivityForResult(intent, 2);
    }
}
