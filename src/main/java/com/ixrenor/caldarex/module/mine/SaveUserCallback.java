/*
 * Handles the save-profile response for AccountSettingFragment, and both paths first close the
 * loading dialog. A status of 3000 posts a RefreshEvent and finishes the account activity. A
 * request failure or any other status shows the save-failed toast.
 */
package com.ixrenor.caldarex.module.mine;

import android.widget.Toast;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.manager.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class SaveUserCallback implements HttpCallback
{
	final AccountSettingFragment fragment;

	SaveUserCallback(AccountSettingFragment fragment)
	{
	  this.fragment=fragment;
	}

	@Override
	public void onFailure(Exception ex)
	{
		LoadingDialog.hideLoading(fragment.getActivity());
		Toast.makeText(fragment.getActivity(), "修改资料失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(String results) throws JSONException
	{
		LoadingDialog.hideLoading(fragment.getActivity());
		// A body that is not JSON or lacks "status" throws JSONException out of onResponse after
		// the dialog is already hidden.
		JSONObject json = new JSONObject(results);
		int status = json.getInt("status");
		if (status == 3000)
		{
			EventBus.getDefault().post(new RefreshEvent());
			fragment.getActivity().finish();
		}
		else
		{
			Toast.makeText(fragment.getActivity(), "修改资料失败", Toast.LENGTH_SHORT).show();
		}
	}
}
