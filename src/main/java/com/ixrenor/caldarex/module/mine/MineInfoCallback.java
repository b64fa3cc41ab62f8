/*
 * Handles the reply to the mine fragment's profile request, and either outcome first stops the
 * pull-to-refresh spinner. On failure it shows a fixed avatar and name with a toast. On success it
 * parses the JSON and, only for status 3000, fills in the avatar, nickname, two menu counts and
 * the fragment's lastTitle and lastAction fields. It then rebuilds the menu adapter with the full
 * or the secondary menu, chosen by the "show" flag.
 */
package com.ixrenor.caldarex.module.mine;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavilio.net.HttpCallback;
import com.quavilio.util.Tools;
import com.ixrenor.caldarex.holder.adapter.MenuAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mine info callback ({@link MineFragment})<br></br>
 *
 * fields :{@link #fragment}<br></br>
 */
class MineInfoCallback implements HttpCallback {
    final MineFragment fragment;

    MineInfoCallback(MineFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception ex) {
	if (fragment.refreshLayout != null
		&& fragment.refreshLayout.isRefreshing()) {
	    fragment.refreshLayout.setRefreshing(false);
	}

	// The fixed avatar value and the default name replace whatever profile was shown before.
	Tools.setImage(fragment.avatarImage, "Q");
	fragment.nameText.setText("极速鲜城");
	Toast.makeText(fragment.getActivity(), "加载资料失败",
		Toast.LENGTH_SHORT)
		.show();
    }

    @Override
    public void onResponse(String content) throws JSONException {
	if (fragment.refreshLayout != null
		&& fragment.refreshLayout.isRefreshing()) {
	    fragment.refreshLayout.setRefreshing(false);
	}

	JSONObject jsonObject = new JSONObject(content);
	int status = jsonObject.getInt("status");
	// "show" is read before the status check, so every reply must carry it or getString throws
	// JSONException.
	fragment.invitationEnabled = jsonObject.getString("show");

	if (status == 3000) {
	    jsonObject = jsonObject.getJSONObject("center");
	    String imageUrl = jsonObject.getString("imageUrl");
	    String nickName = jsonObject.getString("nickName");
	    fragment.lastTitle = jsonObject.getString("orangeTotal");
	    String couponTotal = jsonObject.getString("couponTotal");
	    jsonObject.getString("collectTotal");
	    fragment.lastAction = jsonObject.getString("account");

	    com.facebook.imagepipeline.core.ImagePipeline imageRequestBuilder = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline();
	    // The cached image for this URL is evicted from memory and disk first, so a changed avatar
	    // at the same URL is fetched again rather than served from cache.
	    imageRequestBuilder.evictFromMemoryCache(Uri.parse(imageUrl));
	    imageRequestBuilder.evictFromDiskCache(Uri.parse(imageUrl));
	    imageRequestBuilder.evictFromCache(Uri.parse(imageUrl));
	    Tools.setImage(fragment.avatarImage, imageUrl);
	    if (!TextUtils.isEmpty(nickName)) {
		fragment.nameText.setText(nickName);
	    } else {
		fragment.nameText.setText("极速鲜城");
	    }
	    // menuStates index 1 takes orangeTotal and index 2 takes couponTotal; an empty value
	    // leaves the earlier state in place.
	    if (!TextUtils.isEmpty(fragment.lastTitle)) {
		fragment.menuStates[1] = fragment.lastTitle;
	    }
	    if (!TextUtils.isEmpty(couponTotal)) {
		fragment.menuStates[2] = couponTotal;
	    }

	    // Only the exact string "true" selects the full menu texts and icons; any other value,
	    // such as "false", uses the secondary set, and both share menuStates.
	    if ("true".equals(fragment.invitationEnabled)) {
		fragment.menuAdapter = new MenuAdapter(fragment.getActivity(),
			fragment.menuTexts, fragment.menuStates, fragment.menuIcons);
		fragment.menuList.setAdapter(fragment.menuAdapter);
	    } else {
		fragment.menuAdapter = new MenuAdapter(fragment.getActivity(),
			fragment.secondaryMenuTexts, fragment.menuStates,
			fragment.secondaryMenuIcons);
		fragment.menuList.setAdapter(fragment.menuAdapter);
	    }
	}
	// Runs for every status once an adapter exists from this or an earlier successful response.
	if (fragment.menuAdapter != null) {
	    fragment.menuAdapter
		    .setListener(
			    new MineMenuItemClickListener(this));
	}
    }
}
