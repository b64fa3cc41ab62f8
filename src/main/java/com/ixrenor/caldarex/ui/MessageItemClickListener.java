package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrenor.caldarex.entity.MessageInfo;

/**
 * Opens the tapped message of Aty_My_Message in Aty_My_Message_Details; the list's header and
 * footer rows carry no message and are ignored.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final Aty_My_Message activity;

	MessageItemClickListener(Aty_My_Message activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Header and footer rows yield no MessageInfo, so the instanceof check skips them instead
		// of failing the cast.
		if (!(item instanceof MessageInfo)) {
			return;
		}
		MessageInfo message = (MessageInfo) item;
		Intent intent = new Intent(activity, Aty_My_Message_Details.class);
		// Only the title and content are passed, under the keys "title" and "content".
		intent.putExtra("title", message.getTitle());
		intent.putExtra("content", message.getContent());
		activity.startActivity(intent);
	}
}
