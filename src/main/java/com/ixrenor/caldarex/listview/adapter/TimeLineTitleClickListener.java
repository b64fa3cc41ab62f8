/*
 * Click handler for a left-side timeline title. It builds an intent for the consumption order
 * screen, carrying the row's type and timeline strings, and starts it from the adapter's context.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_Consume_Order;

class TimeLineTitleClickListener implements View.OnClickListener {

	final TimeLineAdapter owner;
	final int position;

	TimeLineTitleClickListener(TimeLineAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View theView) {
		// The intent is kept in the adapter's shared field, so each click replaces the previous
		// one.
		owner.intent = new Intent(owner.context, Aty_Consume_Order.class);
		Bundle item = new Bundle();
		item.putString("type", owner.items.get(position).getType());
		item.putString("timeline", owner.items.get(position).getTimeline());
		owner.intent.putExtras(item);
		// jump to the detailed consumption activity.
		owner.context.startActivity(owner.intent);
	}
}
