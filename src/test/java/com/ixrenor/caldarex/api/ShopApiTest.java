package com.ixrenor.caldarex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.caldarex.helper.EncodeUtil;
import com.ixrenor.caldarex.helper.util.AesCipher;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.manager.entity.ShopCarEntity;
import com.quavilio.util.PrefUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's two API clients against the backend stand-in, called as the login and cart screens call them. */
@RunWith(RobolectricTestRunner.class)
public class ShopApiTest {

	private final ShopApi api = new ShopApi();

	private JSONObject login(String account, String password) throws Exception {
		// as ui.LoginTask sends the password
		return api.loginUser(account, AesCipher.getInstance().encrypt(EncodeUtil.encode(password)), "", "1", "");
	}

	@Test
	public void loginChecksThePassword() throws Exception {
		JSONObject ok = login("13800000001", "abc123");
		assertEquals(3000, ok.getInt("status"));
		assertFalse(ok.getJSONObject("auth").getString("token").isEmpty());

		JSONObject wrong = login("13800000001", "abc124");
		assertNotEquals(3000, wrong.getInt("status"));
		assertFalse(wrong.getString("message").isEmpty());
	}

	@Test
	public void productAddedToTheCartIsListed() throws Exception {
		String token = login("13800000002", "pass888").getJSONObject("auth").getString("token");
		assertEquals(3000, api.addToCart(token, 1001, 2, "1").getInt("status"));

		PrefUtil.setString("token", token);
		ShopCarEntity cart = com.ixrenor.caldarex.manager.ShopApi.fetchShopCart();
		int quantity = 0;
		for (ShopCar item : cart.shopCarList) {
			if ("1001".equals(item.product.online_id)) {
				quantity = item.buyNumber;
			}
		}
		assertEquals(2, quantity);
	}

	@Test
	public void badTokenIsRefused() throws Exception {
		assertEquals(4002, api.addToCart("not-a-token", 1001, 1, "1").getInt("status"));
		PrefUtil.setString("token", "not-a-token");
		assertNull(com.ixrenor.caldarex.manager.ShopApi.fetchShopCart());
	}
}
