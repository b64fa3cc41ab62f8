/*
 * Opens GenericActivity to show the user's messages. The intent carries an Action whose type is
 * the simple class name of MyMessageFragment, plus a fixed title.
 */
package com.ixrenor.caldarex.module.home;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.mine.MyMessageFragment;

class MessageClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	MessageClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), GenericActivity.class);
		Action action = new Action();
		// Only the simple name is stored, so renaming MyMessageFragment changes the value that
		// GenericActivity receives.
		action.type = MyMessageFragment.class.getSimpleName();
		intent.putExtra("android.intent.extra.ACTION", action);
		intent.putExtra("android.intent.extra.TITLE_NAME", "我的消息");
		fragment.startActivity(intent);
	}
}
