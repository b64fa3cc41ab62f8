/*
 * Runs the avatar upload off the main thread. It prepares the picked image and uploads it. A
 * non-empty response posts a RefreshEvent so subscribers such as MineFragment reload, while an
 * empty response shows a failure toast on the UI thread.
 */
package com.ixrenor.caldarex.module.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.quavilio.net.HttpManager;
import com.caldarex.helper.ImageUtil;
import com.ixrenor.caldarex.manager.event.RefreshEvent;
import com.jph.takephoto.model.TResult;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;

class AvatarUploadThread extends Thread
{
	final TResult result;
	final AccountSettingFragment fragment;

	AvatarUploadThread(AccountSettingFragment fragment, TResult result)
	{
		super();
        this.fragment=fragment;
        this.result=result;
	}

	@Override
	public void run()
	{
		super.run();
		// The image is processed only when its reported size is positive; otherwise avatarFile
		// keeps whatever value it already had.
		int sizeKB = ImageUtil.getImageSize(result.getImage().getCompressPath());
		if (sizeKB > 0)
		{
			fragment.avatarFile = ImageUtil.processImage(result.getImage().getCompressPath());
		}
		//上传头像
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		String url = "https://www.shop.example/mobile/android_api/upload_avatar";
		String response = null;
		try
		{
			response = HttpManager.getInstance(url).uploadFile(url, fragment.avatarFile, map);

			if (!TextUtils.isEmpty(response))
			{
				EventBus.getDefault().post(new RefreshEvent());
			}
			else
			{
				// Toasts must be shown from the main thread
				fragment.getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText(fragment.getActivity(), "修改头像失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
		catch (Exception e)
		{
			// Exceptions from the upload are printed and show no toast.
			e.printStackTrace();
		}
	}
}
