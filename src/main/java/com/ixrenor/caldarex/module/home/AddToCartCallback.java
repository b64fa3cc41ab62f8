/*
 * Handles the server reply to adding a product to the cart from ProdClassilyListFragment. Every
 * path first dismisses the fragment's loading dialog. A 3000 status plays the cart icon animation,
 * posts a CouponRefreshEvent and reloads the cart through the fragment. Every other outcome
 * decrements the product's number and shows a toast, and statuses 4002, 9000 and 9001 also open
 * the login screen.
 */
package com.ixrenor.caldarex.module.home;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.ProdDetail;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;
import com.ixrenor.caldarex.ui.Aty_Login;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class AddToCartCallback implements HttpCallback {
	final ProdClassilyListFragment fragment;
	final ProdDetail detail;

	AddToCartCallback(ProdClassilyListFragment fragment, ProdDetail detail) {
		this.fragment = fragment;
		this.detail = detail;
	}

	@Override
	public void onFailure(Exception innerException) {
		fragment.loadingHelper.dismiss();
		// Failure and every non-3000 status take one off number, so only a 3000 reply keeps the
		// count that detail had when the callback ran.
		detail.number = detail.number - 1;
		Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.public_server_exception),
			Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(String responseText) throws IOException, InterruptedException, JSONException {// 根据返回状态码显示提示语
		fragment.loadingHelper.dismiss();
		// A body without an integer status or a string message makes these getters throw
		// JSONException before any branch runs, after the dialog is already gone.
		JSONObject jsonObject = new JSONObject(responseText);
		int status = jsonObject.getInt("status");
		String message = jsonObject.getString("message");
		if (status == 3000) {
			fragment.cartAnimIcon.setVisibility(View.VISIBLE);
			fragment.cartAnimIcon.startAnimation(fragment.cartAnim);
			EventBus.getDefault().post(new CouponRefreshEvent());
			fragment.loadCart();
		} else if (status == 4002 || status == 9000 || status == 9001) {// 用户未登录
			detail.number = detail.number - 1;
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(fragment.getActivity(), Aty_Login.class);
			fragment.getActivity().startActivity(intent);
		} else {
			detail.number = detail.number - 1;
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
			// Any unlisted status is forwarded to ShopApi.postNews together with the add-to-cart
			// endpoint and the server's message.
			ShopApi.postNews("https://api.store.example/v1/shopcart/add", message, status);
		}
	}
}
