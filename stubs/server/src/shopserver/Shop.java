/*
 * Stand-in for the shop's backend: the in-memory store (seeded from seed.json) and one handler per
 * endpoint that the app calls. Every reply is computed from the request and the store.
 * Success is status 3000; failures carry a status and both "message" and "error"; a bad token is 4002.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Shop {

	interface H {
		JsonObject run(JsonObject c, JsonObject u) throws Exception;
	}

	/** A reply that is not a success: its status and text. */
	static class Fail extends Exception {
		final int status;

		Fail(int status, String text) {
			super(text);
			this.status = status;
		}
	}

	static final String[] STATES = {"waitPay", "waitSend", "waitRecv", "tradeFinsh", "cancel"};
	static final String[] STATE_NAMES = {"待付款", "待发货", "配送中", "交易完成", "已取消"};

	final JsonObject seed;
	final Map<String, JsonObject> users = new LinkedHashMap<>();
	final Map<String, String> tokens = new HashMap<>();
	final Map<String, JsonObject> products = new LinkedHashMap<>();
	final Map<String, JsonObject> skus = new LinkedHashMap<>();
	final Map<String, JsonObject> skuProduct = new HashMap<>();
	final Map<String, List<JsonObject>> carts = new HashMap<>();
	final List<JsonObject> orders = new ArrayList<>();
	final Map<String, String> codes = new HashMap<>();
	final Map<String, String> lastCode = new HashMap<>();
	final Map<String, String> rands = new HashMap<>();
	final Map<String, JsonObject> recharges = new HashMap<>();
	final Map<String, byte[]> avatars = new HashMap<>();
	final List<JsonObject> reports = new ArrayList<>();
	final Map<String, H> v1 = new HashMap<>();
	final Map<String, H> legacy = new HashMap<>();
	final Map<String, Boolean> open = new HashMap<>();
	final Random random = new Random();
	int seq = 500;

	Shop(String seedText) throws Exception {
		seed = new JsonParser().parse(seedText).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject();
			if (u.has("password")) u.addProperty("pwd", md5(u.remove("password").getAsString()));
			if (u.has("payPassword")) u.addProperty("payPwd", md5(u.remove("payPassword").getAsString()));
			users.put(u.get("account").getAsString(), u);
		}
		for (JsonElement e : seed.getAsJsonArray("products")) {
			JsonObject p = e.getAsJsonObject();
			products.put(s(p, "product_id"), p);
			for (JsonElement k : p.getAsJsonArray("skus")) {
				skus.put(s(k.getAsJsonObject(), "online_id"), k.getAsJsonObject());
				skuProduct.put(s(k.getAsJsonObject(), "online_id"), p);
			}
		}
		for (JsonElement e : seed.getAsJsonArray("orders")) orders.add(e.getAsJsonObject());
		routes();
	}

	// ---------------------------------------------------------------- dispatch

	synchronized JsonObject call(String host, String path, JsonObject c) {
		H h = null;
		String name = null;
		if (host.startsWith("api.") && path.startsWith("/v1/")) {
			name = path.substring(4);
			if (host.equals("api.shop.example") && v1.containsKey("shop:" + name)) name = "shop:" + name; // the older screens' form of the same request
			h = v1.get(name);
			if (h == null && seed.getAsJsonObject("activities").has(name)) { // a promotion page's own path (deep link goodsList)
				h = (cc, u) -> activity(seed.getAsJsonObject("activities").getAsJsonObject(path.substring(4)));
				open.put(name, true);
			}
		} else if ((host.equals("www.shop.example") || host.equals("www.store.example")) && path.startsWith("/mobile/android_api/")) {
			name = "L:" + path.substring("/mobile/android_api/".length());
			h = legacy.get(name.substring(2));
		}
		try {
			if (h == null) throw new Fail(4004, "接口不存在: " + host + path);
			JsonObject u = user(c);
			if (u == null && !Boolean.TRUE.equals(open.get(name))) throw new Fail(4002, "token无效,请重新登录");
			return h.run(c, u);
		} catch (Fail f) {
			JsonObject r = fail(f.status, f.getMessage());
			if ("user/userCenter".equals(name)) r.addProperty("show", "false");
			return r;
		} catch (Exception e) {
			e.printStackTrace();
			return fail(5000, "服务器错误: " + e);
		}
	}

	void v1(String name, boolean openToGuests, H h) {
		v1.put(name, h);
		open.put(name, openToGuests);
	}

	void legacy(String name, boolean openToGuests, H h) {
		legacy.put(name, h);
		open.put("L:" + name, openToGuests);
	}

	/** The caller's user, by "token". */
	JsonObject user(JsonObject c) {
		String acc = tokens.get(s(c, "token"));
		return acc == null ? null : users.get(acc);
	}

	synchronized String lastCaptcha(String phone) {
		return lastCode.get(phone);
	}

	// ---------------------------------------------------------------- endpoints

	void routes() {
		// --- users, login, captcha, passwords
		v1("user/login", true, (c, u) -> {
			JsonObject user = users.get(s(c, "account"));
			if (user == null) throw new Fail(3002, "账号不存在");
			if (!user.has("pwd")) throw new Fail(3016, "该账号由微信注册,请绑定手机或设置登录密码");
			if (!user.get("pwd").getAsString().equalsIgnoreCase(decrypt(s(c, "password")))) throw new Fail(3003, "账号或密码错误");
			JsonObject r = ok();
			r.add("auth", obj("token", login(user)));
			JsonObject info = obj("account", s(user, "account"), "nickName", s(user, "nickName"), "imageUrl", s(user, "imageUrl"));
			info.addProperty("orange", user.get("orange").getAsDouble());
			r.add("user", info);
			return r;
		});
		v1("user/appWxLogin", true, (c, u) -> {
			String code = s(c, "code");
			if (code.isEmpty()) throw new Fail(3010, "微信登录失败");
			String openid = "wx_" + md5(code).substring(0, 16);
			JsonObject r = ok();
			JsonObject bound = byField("openid", openid);
			if (bound == null) {
				r.add("user", obj("userFlag", "false", "nickname", "微信用户", "imgurl", "", "openid", openid, "usersex", "0", "account", ""));
			} else {
				r.add("user", obj("userFlag", "true", "nickname", s(bound, "nickName"), "imgurl", s(bound, "imageUrl"), "openid", openid,
						"usersex", s(bound, "sex"), "account", s(bound, "account")));
				r.add("auth", obj("token", login(bound)));
			}
			return r;
		});
		v1("user/bindingPhoneByAppWx", true, (c, u) -> {
			String phone = s(c, "phone");
			checkCode(phone, "4", s(c, "code"));
			JsonObject user = users.get(phone);
			if (user == null) user = newUser(phone, null, s(c, "nickName"));
			user.addProperty("openid", s(c, "openId"));
			if (!s(c, "imgUrl").isEmpty()) user.addProperty("imageUrl", s(c, "imgUrl"));
			JsonObject r = ok();
			r.add("user", obj("account", phone));
			r.add("auth", obj("token", login(user)));
			return r;
		});
		v1("captcha/obtain", true, (c, u) -> {
			String phone = s(c, "account"), type = s(c, "type");
			if (!phone.matches("1\\d{10}")) throw new Fail(3001, "手机号码格式不正确");
			if ("2".equals(type) && !users.containsKey(phone)) throw new Fail(3001, "该手机号未注册");
			sendCode(phone, type);
			return ok();
		});
		v1("captcha/validate", true, (c, u) -> {
			checkCode(s(c, "account"), s(c, "type"), s(c, "code"));
			return ok();
		});
		v1("user/forgetLoginPwd", true, (c, u) -> {
			JsonObject user = users.get(s(c, "account"));
			if (user == null) throw new Fail(3002, "账号不存在");
			checkCode(s(c, "account"), "2", s(c, "code"));
			setPwd(user, "pwd", s(c, "newPwd"));
			codes.remove(s(c, "account") + "|2");
			return ok();
		});
		v1("captcha/changePwdObtain", false, (c, u) -> {
			sendCode(s(u, "account"), s(c, "type"));
			return ok();
		});
		v1("captcha/changePwdValidate", false, (c, u) -> {
			checkCode(s(u, "account"), s(c, "type"), s(c, "code"));
			return ok();
		});
		v1("user/modifyNewLoginPwd", false, (c, u) -> {
			checkCode(s(u, "account"), "2", s(c, "code"));
			setPwd(u, "pwd", s(c, "newPwd"));
			codes.remove(s(u, "account") + "|2");
			tokens.values().removeIf(a -> a.equals(s(u, "account")));
			JsonObject r = ok();
			r.addProperty("token", login(u));
			return r;
		});
		v1("user/modifyNewPayPwd", false, (c, u) -> {
			checkCode(s(u, "account"), "3", s(c, "code"));
			setPwd(u, "payPwd", s(c, "newPwd"));
			codes.remove(s(u, "account") + "|3");
			return ok();
		});
		v1("user/logout", false, (c, u) -> {
			tokens.remove(s(c, "token"));
			return ok();
		});
		v1("user/userCenter", false, (c, u) -> {
			JsonObject r = ok();
			r.addProperty("show", seed.has("invite") ? "true" : "false");
			r.add("center", obj("imageUrl", s(u, "imageUrl"), "nickName", s(u, "nickName"), "orangeTotal", money(u.get("orange").getAsDouble()),
					"couponTotal", String.valueOf(validCoupons(u).size()), "collectTotal", "0", "account", s(u, "account")));
			return r;
		});
		v1("user/lists", false, (c, u) -> {
			JsonObject r = ok();
			String sex = s(u, "sex");
			r.add("user", obj("sexName", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "保密", "level", s(u, "level"), "imageUrl", s(u, "imageUrl"),
					"account", s(u, "account"), "birth", s(u, "birth"), "nickName", s(u, "nickName"), "cardFlag", "false", "orangeFlag", "true",
					"collectFlag", "false", "integralFlag", "false", "couponFlag", "true", "integralTotal", "0", "collectTotal", "0",
					"couponTotal", String.valueOf(validCoupons(u).size()), "orangeTotal", money(u.get("orange").getAsDouble()), "cardTotal", "0",
					"userId", s(u, "account")));
			return r;
		});
		v1("user/saveUser", false, (c, u) -> {
			if (c.has("nickName")) u.addProperty("nickName", s(c, "nickName"));
			if (c.has("birthTime")) u.addProperty("birth", s(c, "birthTime"));
			if (c.has("sex")) u.addProperty("sex", s(c, "sex"));
			return ok();
		});
		// --- messages
		v1("user/newsLists", false, (c, u) -> {
			if (c.has("decs")) { // the app's error report about an unexpected reply
				reports.add(c);
				return ok();
			}
			List<JsonObject> mine = new ArrayList<>();
			for (JsonElement e : seed.getAsJsonArray("messages")) {
				JsonObject m = e.getAsJsonObject();
				if (s(m, "account").equals(s(u, "account")) && !m.has("deleted")) mine.add(m);
			}
			JsonArray news = new JsonArray();
			int start = i(c, "start", 0);
			for (JsonObject m : page(mine, start, start + i(c, "rows", 10))) {
				JsonObject n = obj("id", s(m, "id"), "icon", s(m, "icon"), "name", s(m, "name"), "content", s(m, "content"), "cont", s(m, "cont"),
						"params", s(m, "params"), "showFlag", m.has("read") ? "false" : "true", "timeline", s(m, "timeline"), "account", s(m, "account"),
						"shop_id", s(c, "shopId"));
				news.add(n);
			}
			JsonObject r = ok();
			r.add("news", news);
			return r;
		});
		v1("user/modifyUserNewsShow", false, (c, u) -> {
			message(u, s(c, "newsId")).addProperty("read", true);
			return ok();
		});
		v1("user/deleteUserNews", false, (c, u) -> {
			JsonArray ids = arr(c, "newsIds");
			if (ids.size() == 0) throw new Fail(3007, "请选择要删除的消息");
			for (JsonElement id : ids) message(u, id.getAsString()).addProperty("deleted", true);
			return ok();
		});
		// --- catalogue
		v1("category/lists", true, (c, u) -> {
			JsonObject r = ok();
			r.add("categorys", categoryTree("0"));
			return r;
		});
		v1("category/fetchCategoryByTypeId", true, (c, u) -> {
			JsonObject cat = category(s(c, "typeId"));
			if (cat == null) throw new Fail(3007, "分类不存在");
			JsonObject r = ok();
			r.add("categorys", obj("id", s(cat, "categoryId"), "title", s(cat, "name"), "path", s(cat, "categoryId"), "path_name", s(cat, "name"),
					"product_quantity", String.valueOf(inCategory(s(cat, "categoryId")).size()), "shop_id", s(c, "shopId"), "type_id", s(cat, "categoryId"),
					"depth", "0".equals(s(cat, "parentId")) ? "1" : "2", "parent_id", s(cat, "parentId"), "sort_id", s(cat, "sortId"), "show_state", "1",
					"timeline", "0", "outstanding", "0", "yp_id", "", "intro", s(cat, "name")));
			return r;
		});
		v1("product/productList", true, (c, u) -> productList(c, u, inCategory(s(c, "categoryId"))));
		v1("hotSearch/fetchSearchProduct", true, (c, u) -> productList(c, u, new ArrayList<>(products.values())));
		v1("product/detail", true, (c, u) -> {
			JsonObject p = products.get(s(c, "productId"));
			if (p == null) throw new Fail(3007, "商品不存在");
			JsonObject r = ok();
			r.add("products", productDetail(p));
			return r;
		});
		v1("evaluate/fetchProEvalList", true, (c, u) -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonElement e : seed.getAsJsonArray("evaluations")) {
				if (s(e.getAsJsonObject(), "product_id").equals(s(c, "productId"))) list.add(e.getAsJsonObject());
			}
			JsonObject r = ok();
			r.addProperty("total", String.valueOf(list.size()));
			r.add("evals", array(page(list, i(c, "start", 0), i(c, "rows", 10))));
			return r;
		});
		v1("hotSearch/fetchHotKeyWord", true, (c, u) -> {
			JsonArray k = new JsonArray();
			int n = 1;
			for (JsonElement e : seed.getAsJsonArray("hotKeywords")) k.add(obj("id", String.valueOf(n++), "keyword", e.getAsString()));
			JsonObject r = ok();
			r.add("keywords", k);
			return r;
		});
		v1("Promotion/oftenbuydetails", false, (c, u) -> {
			Map<String, JsonObject> bought = new LinkedHashMap<>();
			for (JsonObject o : ordersOf(u)) {
				if ("cancel".equals(s(o, "orderState"))) continue;
				for (JsonElement e : o.getAsJsonArray("lines")) {
					JsonObject l = e.getAsJsonObject();
					JsonObject b = bought.get(s(l, "online_id"));
					if (b == null) {
						JsonObject p = skuProduct.get(s(l, "online_id"));
						b = obj("id", String.valueOf(bought.size() + 1), "account", s(u, "account"), "sku_id", s(l, "online_id"), "name", s(l, "title"),
								"quantity", "0", "sort_id", p == null ? "0" : s(p, "sort_id"), "shop_id", s(o, "shopId"), "sales", p == null ? "0" : s(p, "sales"),
								"timeline", s(o, "timeline"), "status", "1");
						bought.put(s(l, "online_id"), b);
					}
					b.addProperty("quantity", String.valueOf(i(b, "quantity", 0) + i(l, "buyNumber", 0)));
				}
			}
			JsonObject r = ok();
			r.add("result", array(new ArrayList<>(bought.values())));
			return r;
		});
		// --- cart
		v1("shopcart/add", false, (c, u) -> {
			List<String> ids = new ArrayList<>();
			if (!s(c, "onlineId").isEmpty()) ids.add(s(c, "onlineId"));
			for (JsonElement e : arr(c, "array")) ids.add(e.getAsString());
			if (ids.isEmpty()) throw new Fail(3006, "请选择商品");
			int n = Math.max(1, i(c, "buyNum", 1));
			for (String id : ids) {
				if (!skus.containsKey(id)) throw new Fail(3006, "商品不存在");
				JsonObject line = cartLine(u, "online_id", id);
				int want = (line == null ? 0 : i(line, "buyNumber", 0)) + n;
				if (want > i(skus.get(id), "amount", 0)) throw new Fail(3005, "库存不足");
			}
			for (String id : ids) {
				JsonObject line = cartLine(u, "online_id", id);
				if (line == null) cart(u).add(obj("id", String.valueOf(++seq), "online_id", id, "buyNumber", String.valueOf(n)));
				else line.addProperty("buyNumber", String.valueOf(i(line, "buyNumber", 0) + n));
			}
			JsonObject r = ok();
			r.addProperty("cartCount", String.valueOf(cart(u).size()));
			return r;
		});
		v1("shopcart/changeBuyNum", false, (c, u) -> {
			JsonObject line = cartLine(u, "id", s(c, "recordId"));
			if (line == null) throw new Fail(3007, "购物车记录不存在");
			int n = i(c, "buyNum", 1);
			if (n <= 0) cart(u).remove(line);
			else if (n > i(skus.get(s(line, "online_id")), "amount", 0)) throw new Fail(3005, "库存不足");
			else line.addProperty("buyNumber", String.valueOf(n));
			return ok();
		});
		v1("shopcart/delete", false, (c, u) -> {
			JsonArray ids = arr(c, "recordIds");
			if (ids.size() == 0) throw new Fail(3007, "请选择商品");
			for (JsonElement id : ids) {
				JsonObject line = cartLine(u, "id", id.getAsString());
				if (line != null) cart(u).remove(line);
			}
			return ok();
		});
		v1("shopcart/lists", false, (c, u) -> {
			JsonObject shop = shop(s(c, "shopId"));
			JsonArray items = new JsonArray();
			double total = 0;
			for (JsonObject line : cart(u)) {
				JsonObject k = skus.get(s(line, "online_id")), p = skuProduct.get(s(line, "online_id"));
				int n = i(line, "buyNumber", 0);
				double price = k.get("price").getAsDouble();
				total += price * n;
				JsonObject prod = obj("online_id", s(k, "online_id"), "product_id", s(p, "product_id"), "title", title(p, k), "desc", s(p, "intro"),
						"images_url", s(p, "images_url"), "type", s(p, "type"), "promType", "1");
				prod.addProperty("price", price);
				prod.addProperty("original_price", k.get("original_price").getAsDouble());
				prod.addProperty("amount", k.get("amount").getAsDouble());
				prod.add("promProducts", new JsonArray());
				JsonObject item = obj("id", s(line, "id"), "subtotal", money(price * n), "promName", s(p, "promName"), "prom_productId", "", "enabled", "true",
						"show", i(k, "amount", 0) > 0 ? "1" : "0", "show_stock_less", n > i(k, "amount", 0) ? "true" : "false");
				item.addProperty("buyNumber", n);
				item.add("product", prod);
				items.add(item);
			}
			double base = shop.get("basePrice").getAsDouble();
			int queued = 0;
			for (JsonObject o : orders) {
				if (s(o, "shopId").equals(s(shop, "shopid")) && "waitSend".equals(s(o, "orderState"))) queued++;
			}
			long arrive = System.currentTimeMillis() + (i(shop, "arrivalMinutes", 30) + 5L * queued) * 60000L;
			String arrival = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(arrive));
			JsonObject r = ok();
			r.add("shopCartProducts", items);
			r.addProperty("deliveryPrice", total >= base ? 0 : shop.get("deliveryPrice").getAsDouble());
			r.addProperty("basePrice", base);
			r.addProperty("arrivalTime", arrival);
			r.addProperty("tip", arrival.compareTo(s(shop, "closeTime")) > 0 ? "true" : "false");
			r.addProperty("orderTotal", queued);
			r.addProperty("total", money(total));
			return r;
		});
		v1("shopcart/balance", false, (c, u) -> {
			List<JsonObject> lines = linesOf(u, arr(c, "recordIds"));
			JsonObject shop = shop(s(c, "shopId"));
			JsonArray o2o = new JsonArray(), b2c = new JsonArray();
			double sum = 0;
			for (JsonObject l : lines) {
				JsonObject k = skus.get(s(l, "online_id")), p = skuProduct.get(s(l, "online_id"));
				sum += k.get("price").getAsDouble() * i(l, "buyNumber", 0);
				JsonObject prod = obj("online_id", s(k, "online_id"), "title", title(p, k), "price", money(k.get("price").getAsDouble()),
						"original_price", money(k.get("original_price").getAsDouble()), "images_url", s(p, "images_url"), "useCouponCode", s(p, "useCouponCode"),
						"amount", s(k, "amount"), "coupon_desc", s(l, "couponCode").isEmpty() ? "" : "已使用优惠码 " + s(l, "couponCode"), "prom_type", "0");
				JsonObject item = obj("id", s(l, "id"), "buyNumber", s(l, "buyNumber"), "couponCode", s(l, "couponCode"),
						"show_stock_less", i(l, "buyNumber", 0) > i(k, "amount", 0) ? "true" : "false");
				item.add("product", prod);
				(p.has("b2c") && p.get("b2c").getAsBoolean() ? b2c : o2o).add(item);
			}
			JsonObject coupon = "true".equals(s(c, "usedCoupons")) ? bestCoupon(u, sum) : null;
			double delivery = sum >= shop.get("basePrice").getAsDouble() || "true".equals(s(c, "deliveryType")) ? 0 : shop.get("deliveryPrice").getAsDouble();
			JsonArray descs = new JsonArray();
			double codes = codeDiscount(lines);
			if (codes > 0) descs.add("优惠码 -" + money(codes));
			if (coupon != null) descs.add("优惠券 " + s(coupon, "title") + " -" + money(coupon.get("price").getAsDouble()));
			if (delivery > 0) descs.add("配送费 +" + money(delivery));
			JsonObject balances = obj("original_price", money(sum), "total", money(total(sum - codes, coupon, delivery)));
			balances.add("o2oProducts", o2o);
			balances.add("b2cProducts", b2c);
			balances.add("discount_descs", descs);
			JsonObject r = ok();
			r.add("balances", balances);
			r.add("o2oAddr", o2o.size() == 0 ? new JsonPrimitive("") : defaultAddress(u, "1"));
			r.add("b2cAddr", b2c.size() == 0 ? new JsonPrimitive("") : defaultAddress(u, "2"));
			r.addProperty("deliveryCouponDesc", delivery > 0 ? "满" + money(shop.get("basePrice").getAsDouble()) + "元免配送费" : "已免配送费");
			r.addProperty("payTypes", s(shop, "payTypes"));
			r.addProperty("show_use_coupons", bestCoupon(u, sum) != null ? "true" : "false");
			r.addProperty("used_coupons", coupon != null ? "true" : "false");
			r.add("actives", new JsonArray());
			return r;
		});
		legacy("balance", false, (c, u) -> { // promotion toggle at checkout
			List<JsonObject> lines = linesOf(u, arr(c, "ids"));
			double sum = 0;
			for (JsonObject l : lines) sum += skus.get(s(l, "online_id")).get("price").getAsDouble() * i(l, "buyNumber", 0);
			JsonObject coupon = bestCoupon(u, sum);
			JsonObject r = ok();
			r.add("balances", obj("discount_desc", coupon == null ? "" : "优惠券 -" + money(coupon.get("price").getAsDouble()),
					"original_price", money(sum), "total", money(total(sum, coupon, 0))));
			return r;
		});
		// --- orders
		v1("order/submit", false, (c, u) -> {
			List<JsonObject> lines = linesOf(u, arr(c, "recordIds"));
			if (lines.isEmpty()) throw new Fail(3007, "请选择要结算的商品");
			JsonObject shop = shop(s(c, "shopId"));
			int payType = i(c, "payType", 1);
			if (!s(shop, "payTypes").contains(String.valueOf(payType))) throw new Fail(3008, "不支持的支付方式");
			double sum = 0;
			for (JsonObject l : lines) {
				if (i(l, "buyNumber", 0) > i(skus.get(s(l, "online_id")), "amount", 0)) throw new Fail(3005, "库存不足: " + title(skuProduct.get(s(l, "online_id")), skus.get(s(l, "online_id"))));
				sum += skus.get(s(l, "online_id")).get("price").getAsDouble() * i(l, "buyNumber", 0);
			}
			boolean pickUp = "true".equals(s(c, "deliveryType"));
			JsonObject coupon = "true".equals(s(c, "usedCoupons")) ? bestCoupon(u, sum) : null;
			double delivery = sum >= shop.get("basePrice").getAsDouble() || pickUp ? 0 : shop.get("deliveryPrice").getAsDouble();
			double total = total(sum - codeDiscount(lines), coupon, delivery);
			JsonObject addr = c.get("o2oAddr") != null && c.get("o2oAddr").isJsonObject() ? c.getAsJsonObject("o2oAddr")
					: c.get("b2cAddr") != null && c.get("b2cAddr").isJsonObject() ? c.getAsJsonObject("b2cAddr") : null;
			if (!pickUp && (addr == null || s(addr, "name").isEmpty())) throw new Fail(3009, "请填写收货地址");
			if (payType == 4) payWithOrange(u, s(c, "payPassword"), total, true);
			JsonObject o = new JsonObject();
			String sn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (++seq);
			o.addProperty("orderNum", sn);
			o.addProperty("account", s(u, "account"));
			o.addProperty("shopId", s(shop, "shopid"));
			o.addProperty("payType", payType);
			o.addProperty("totalPrice", money(total));
			o.addProperty("original_price", money(sum));
			o.addProperty("timeline", String.valueOf(System.currentTimeMillis() / 1000));
			o.addProperty("orderTime", now());
			o.addProperty("remarks", s(c, "remarks"));
			o.addProperty("pickUp", pickUp);
			o.addProperty("order_type", !pickUp && addr == c.get("b2cAddr") ? "2" : "1");
			o.addProperty("couponReason", coupon == null ? "" : "优惠券 -" + money(coupon.get("price").getAsDouble()));
			o.add("address", addr == null ? obj("name", s(u, "nickName"), "phone", s(u, "account"), "address", s(shop, "address") + " (到店自提)") : addr);
			o.add("states", new JsonArray());
			JsonArray ol = new JsonArray();
			for (JsonObject l : lines) {
				JsonObject k = skus.get(s(l, "online_id")), p = skuProduct.get(s(l, "online_id"));
				k.addProperty("amount", i(k, "amount", 0) - i(l, "buyNumber", 0));
				p.addProperty("sales", i(p, "sales", 0) + i(l, "buyNumber", 0));
				ol.add(obj("online_id", s(k, "online_id"), "product_id", s(p, "product_id"), "title", title(p, k), "images_url", s(p, "images_url"),
						"price", money(k.get("price").getAsDouble()), "original_price", money(k.get("original_price").getAsDouble()),
						"buyNumber", s(l, "buyNumber"), "couponCode", s(l, "couponCode")));
				cart(u).remove(l);
			}
			o.add("lines", ol);
			if (coupon != null) coupon.addProperty("used", true);
			orders.add(o);
			setState(o, payType == 1 || payType == 4 ? "waitSend" : "waitPay");
			if (payType == 4) record(u, "2", -total, "订单消费 " + sn, sn);
			JsonObject r = ok();
			r.addProperty("sn", sn);
			r.addProperty("payPrice", money(total));
			return r;
		});
		v1("order/lists", false, (c, u) -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject o : ordersOf(u)) {
				if (s(o, "orderState").equals(s(c, "orderState"))) list.add(o);
			}
			Collections.reverse(list);
			JsonArray out = new JsonArray();
			for (JsonObject o : page(list, i(c, "startRow", 0), i(c, "endRow", 10))) out.add(orderRow(o));
			JsonObject r = ok();
			r.addProperty("total", String.valueOf(list.size()));
			r.add("orders", out);
			return r;
		});
		v1("order/detail", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderSN"));
			JsonObject shop = shop(s(o, "shopId"));
			int st = state(o);
			JsonObject info = obj("shop_name", s(shop, "shopName"), "orderNum", s(o, "orderNum"), "totalPrice", s(o, "totalPrice"),
					"payDesc", payDesc(i(o, "payType", 1)), "orderState", STATE_NAMES[st], "reason", s(o, "cancelReason"), "couponReason", s(o, "couponReason"),
					"type", String.valueOf(st + 1), "has_evaluation", o.has("evaluated") ? "1" : "0", "order_type", s(o, "order_type"));
			info.add("address", o.get("address"));
			if ("1".equals(s(o, "order_type"))) info.add("deliveryPerson", shop.get("courier"));
			// the app shows express_id as the waybill number and sends it to kuaidi/query as "number" (express_sn as "company")
			else info.add("deliveryGoods", obj("expressName", s(shop, "expressName"), "express_sn", s(shop, "expressId"), "express_id", s(o, "express_sn")));
			JsonArray prods = new JsonArray();
			for (JsonElement e : o.getAsJsonArray("lines")) {
				JsonObject l = e.getAsJsonObject();
				double sub = Double.parseDouble(s(l, "price")) * i(l, "buyNumber", 0);
				prods.add(obj("drug_id", s(l, "online_id"), "product_id", s(l, "product_id"), "images_url", s(l, "images_url"), "title", s(l, "title"),
						"original_price", s(l, "original_price"), "price", s(l, "price"), "buyNumber", s(l, "buyNumber"), "coupon_reason", "",
						"coupon_code", s(l, "couponCode"), "subtotal", money(sub), "promType", "0", "reason", "", "couponReason", ""));
			}
			info.add("products", prods);
			info.add("states", o.get("states"));
			JsonObject r = ok();
			r.add("order_info", info);
			return r;
		});
		v1("order/fetchOrderAd", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderSn"));
			JsonObject a = o.getAsJsonObject("address");
			JsonObject r = ok();
			r.add("orders", obj("name", s(a, "name"), "phone", s(a, "phone"), "address", s(a, "address"), "shopName", s(shop(s(o, "shopId")), "shopName")));
			JsonElement ad = new JsonPrimitive("");
			for (JsonElement e : seed.getAsJsonArray("orderAds")) {
				JsonObject x = e.getAsJsonObject();
				if (s(x, "shopId").isEmpty() || s(x, "shopId").equals(s(o, "shopId"))) {
					ad = obj("id", s(x, "id"), "icon", s(x, "icon"), "cont", s(x, "cont"), "params", s(x, "params"));
					break;
				}
			}
			r.add("orderAds", ad);
			return r;
		});
		v1("record/fetchOrderAdRecord", false, (c, u) -> {
			reports.add(c);
			return ok();
		});
		v1("record/pushDeviceRecord", true, (c, u) -> {
			reports.add(c);
			return ok();
		});
		v1("kuaidi/query", false, (c, u) -> {
			for (JsonObject o : orders) {
				if (!s(c, "number").isEmpty() && s(c, "number").equals(s(o, "express_sn"))) {
					JsonArray res = new JsonArray();
					for (JsonElement e : o.getAsJsonArray("states")) {
						JsonObject st = e.getAsJsonObject();
						res.add(obj("time", s(st, "timelinestr"), "ftime", s(st, "timelinestr"), "context", s(st, "name")));
					}
					JsonObject r = ok();
					r.add("results", res);
					return r;
				}
			}
			throw new Fail(3007, "暂无物流信息");
		});
		v1("evaluate/submitEval", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderSN"));
			if (!"tradeFinsh".equals(s(o, "orderState"))) throw new Fail(3008, "订单未完成,不能评价");
			if (o.has("evaluated")) throw new Fail(3008, "订单已评价");
			JsonArray evals = arr(c, "proEvalArray");
			if (evals.size() == 0) throw new Fail(3009, "请填写评价");
			for (JsonElement e : evals) {
				JsonObject ev = e.getAsJsonObject();
				seed.getAsJsonArray("evaluations").add(obj("id", String.valueOf(++seq), "shop_id", s(o, "shopId"), "product_id", s(ev, "product_id"),
						"sku_id", s(ev, "sku_id"), "product_name", s(ev, "product_name"), "score", s(ev, "score"), "account", mask(s(u, "account")),
						"icon", s(u, "imageUrl"), "content", s(ev, "content"), "is_reply", "0", "reply_content", "", "reply_account", "", "reply_time", "",
						"time_line", now()));
			}
			o.add("evaluated", c.get("deliverParams") == null ? new JsonObject() : c.get("deliverParams"));
			return ok();
		});
		// --- addresses
		v1("address/lists", false, (c, u) -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : seed.getAsJsonArray("addresses")) {
				JsonObject a = e.getAsJsonObject();
				if (s(a, "account").equals(s(u, "account")) && (s(c, "type").isEmpty() || s(a, "type").equals(s(c, "type")))) out.add(address(a));
			}
			JsonObject r = ok();
			r.add("address", out);
			return r;
		});
		v1("address/add", false, (c, u) -> {
			JsonObject a = obj("id", String.valueOf(++seq), "account", s(u, "account"));
			saveAddress(u, a, c);
			seed.getAsJsonArray("addresses").add(a);
			JsonObject r = ok();
			r.addProperty("addressId", s(a, "id"));
			return r;
		});
		v1("address/update", false, (c, u) -> {
			saveAddress(u, addressOf(u, s(c, "addressId")), c);
			return ok();
		});
		v1("address/delete", false, (c, u) -> {
			seed.getAsJsonArray("addresses").remove(addressOf(u, s(c, "addressId")));
			return ok();
		});
		// --- shops
		v1("shop/fetchDistanceByShop", true, (c, u) -> {
			double lng = d(c, "longitude"), lat = d(c, "latitude");
			if (Double.isNaN(lng) || Double.isNaN(lat)) throw new Fail(3009, "定位失败");
			List<JsonObject> list = new ArrayList<>();
			for (JsonElement e : seed.getAsJsonArray("shops")) {
				JsonObject sh = e.getAsJsonObject();
				double km = distance(lat, lng, sh.get("latitude").getAsDouble(), sh.get("longitude").getAsDouble());
				JsonObject x = obj("shopid", s(sh, "shopid"), "shopName", s(sh, "shopName"), "address", s(sh, "address"), "status", s(sh, "business_status"),
						"icon", s(sh, "ico"), "distance", String.valueOf(Math.round(km * 1000)));
				x.addProperty("km", km);
				list.add(x);
			}
			list.sort(Comparator.comparingDouble(x -> x.get("km").getAsDouble()));
			for (JsonObject x : list) x.remove("km");
			JsonObject r = ok();
			JsonObject near = list.get(0);
			r.add("shops", obj("shopid", s(near, "shopid"), "shopName", s(near, "shopName"), "address", s(near, "address"), "icon", s(near, "icon")));
			r.add("shoplist", array(list));
			return r;
		});
		legacy("shop_list", true, (c, u) -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonElement e : seed.getAsJsonArray("shops")) {
				JsonObject sh = e.getAsJsonObject();
				if (s(c, "cityId").isEmpty() || s(c, "cityId").equals(s(sh, "cityId"))) list.add(sh);
			}
			JsonArray out = new JsonArray();
			for (JsonObject sh : page(list, i(c, "start_row", 0), i(c, "end_row", 10))) {
				JsonObject x = obj("shopName", s(sh, "shopName"), "buildingName", s(sh, "buildingName"), "phone", s(sh, "phone"), "address", s(sh, "address"),
						"business", s(sh, "business"), "business_status", s(sh, "business_status"), "ico", s(sh, "ico"));
				x.addProperty("shopid", i(sh, "shopid", 0));
				out.add(x);
			}
			JsonObject now = shop(s(c, "shopId"));
			JsonObject r = ok();
			r.addProperty("count", list.size());
			r.add("shops", out);
			r.add("shop_now", obj("shopid", s(now, "shopid"), "shopName", s(now, "shopName"), "business_status", s(now, "business_status"), "address", s(now, "address")));
			r.add("citys", seed.get("cities"));
			return r;
		});
		// --- payment
		v1("trade/precreate", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderSN"));
			if (!"waitPay".equals(s(o, "orderState"))) throw new Fail(3008, "订单状态不允许支付");
			String pay = s(c, "payType");
			if (!"5".equals(pay) && !"6".equals(pay)) throw new Fail(3008, "不支持的支付方式");
			o.addProperty("payType", Integer.parseInt(pay));
			return payRequest("5".equals(pay) ? 1 : 2, s(o, "orderNum"), s(o, "totalPrice"), "订单 " + s(o, "orderNum"));
		});
		legacy("make_payment_cert", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderSN"));
			if (!"waitPay".equals(s(o, "orderState"))) throw new Fail(3008, "订单状态不允许支付");
			o.addProperty("payType", 5);
			return payRequest(1, s(o, "orderNum"), s(o, "totalPrice"), "订单 " + s(o, "orderNum"));
		});
		legacy("change_order_pay_type", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderId"));
			if (!"waitPay".equals(s(o, "orderState"))) throw new Fail(3008, "订单状态不允许修改支付方式");
			o.addProperty("payType", i(c, "payType", 1));
			setState(o, "waitSend");
			return ok();
		});
		legacy("available_pay_type", false, (c, u) -> {
			JsonObject r = ok();
			r.addProperty("payTypes", s(shop(s(c, "shopId")), "payTypes"));
			return r;
		});
		legacy("appUseOrange", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderSN"));
			if (!"waitPay".equals(s(o, "orderState"))) throw new Fail(3008, "订单状态不允许支付");
			double total = Double.parseDouble(s(o, "totalPrice"));
			payWithOrange(u, s(c, "payPassWord"), total, false);
			o.addProperty("payType", 4);
			setState(o, "waitSend");
			record(u, "2", -total, "订单消费 " + s(o, "orderNum"), s(o, "orderNum"));
			return ok();
		});
		legacy("scan_code_info", false, (c, u) -> {
			JsonObject so = scanOrder(s(c, "orderSN"), true);
			JsonObject r = ok();
			r.addProperty("account", s(u, "account"));
			r.addProperty("order_id", s(so, "order_id"));
			r.addProperty("order_price", money(so.get("price").getAsDouble()));
			r.addProperty("orange", money(u.get("orange").getAsDouble()));
			return r;
		});
		legacy("scan_code_confirm_pay", false, (c, u) -> {
			JsonObject so = scanOrder(s(c, "orderSN"), true);
			double price = so.get("price").getAsDouble();
			if (u.get("orange").getAsDouble() < price) throw new Fail(3021, "余额不足");
			u.addProperty("orange", u.get("orange").getAsDouble() - price);
			so.addProperty("paidBy", s(u, "account"));
			record(u, "4", -price, "门店消费 " + s(so, "order_id"), s(so, "order_id"));
			return ok();
		});
		// --- balance ("orange")
		legacy("check_userOrange", false, (c, u) -> {
			JsonObject r = ok();
			r.addProperty("orange", money(u.get("orange").getAsDouble()));
			return r;
		});
		legacy("fetch_orange_record", false, (c, u) -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonElement e : seed.getAsJsonArray("records")) {
				if (s(e.getAsJsonObject(), "account").equals(s(u, "account"))) list.add(e.getAsJsonObject());
			}
			Collections.reverse(list);
			JsonArray out = new JsonArray();
			for (JsonObject x : page(list, i(c, "startRow", 0), i(c, "endRow", 10))) {
				out.add(obj("type", s(x, "type"), "total", s(x, "total"), "title", s(x, "title"), "timeline", s(x, "timeline")));
			}
			JsonObject r = ok();
			r.addProperty("total", String.valueOf(list.size()));
			r.add("records", out);
			return r;
		});
		legacy("fetch_consume_order", false, (c, u) -> {
			JsonObject rec = recordAt(u, s(c, "type"), s(c, "timeline"));
			JsonArray out = new JsonArray();
			for (JsonObject o : ordersOf(u)) {
				if (s(o, "orderNum").equals(s(rec, "orderNum"))) out.add(orderRow(o));
			}
			JsonObject so = "4".equals(s(rec, "type")) ? scanOrder(s(rec, "orderNum"), false) : null;
			if (so != null) {
				JsonObject x = obj("orderNum", s(so, "order_id"), "totalPrice", money(so.get("price").getAsDouble()), "orderState", "交易完成",
						"orderTime", s(rec, "time"), "payDesc", payDesc(4), "deliveryTime", "");
				x.addProperty("buyNumber", 1);
				x.addProperty("payType", 4);
				x.add("products", new JsonArray());
				out.add(x);
			}
			JsonObject r = ok();
			r.add("orders", out);
			return r;
		});
		legacy("fetch_recharge_detail", false, (c, u) -> {
			JsonObject rec = recordAt(u, s(c, "type"), s(c, "timeline"));
			JsonArray out = new JsonArray();
			out.add(obj("id", s(rec, "id"), "shop_id", s(c, "shopId"), "userid", s(u, "account"), "account", s(u, "account"), "op_user", "app",
					"type", s(rec, "type"), "subtype", s(rec, "subtype"), "orange", s(rec, "total"), "money", s(rec, "total"), "create_time", s(rec, "time"),
					"create_ip", "", "memo", s(rec, "title"), "use_device", "android", "relate_order", s(rec, "orderNum"), "timeline", s(rec, "timeline")));
			JsonObject r = ok();
			r.add("details", out);
			return r;
		});
		legacy("app_recharge", false, (c, u) -> {
			JsonObject r = recharge(u, i(c, "money", 0), "alipay");
			r.add("order_id", r.remove("out_trade_no"));
			return r;
		});
		legacy("make_recharge_cert", false, (c, u) -> {
			JsonObject p = recharge(u, i(c, "price", 0), "wxPay");
			return payRequest(2, s(p, "out_trade_no"), money(i(c, "price", 0)), "充值");
		});
		// --- register (legacy)
		legacy("random", true, (c, u) -> {
			String rand = String.valueOf(1000 + random.nextInt(9000));
			rands.put(s(c, "account"), rand);
			lastCode.put(s(c, "account"), rand);
			JsonObject r = ok();
			r.addProperty("rand", rand);
			return r;
		});
		legacy("obtain", true, (c, u) -> {
			String phone = s(c, "account");
			if (!phone.matches("1\\d{10}")) throw new Fail(3001, "手机号码格式不正确");
			if (!s(c, "rand").equalsIgnoreCase(rands.get(phone)) || s(c, "rand").isEmpty()) throw new Fail(3001, "图形验证码错误");
			if ("1".equals(s(c, "type")) && users.containsKey(phone)) throw new Fail(3004, "该手机号已注册");
			rands.remove(phone);
			sendCode(phone, s(c, "type"));
			return ok();
		});
		legacy("user_register", true, (c, u) -> {
			String phone = s(c, "username");
			if (users.containsKey(phone)) throw new Fail(3004, "该手机号已注册");
			if (s(c, "userpwd").length() < 6) throw new Fail(3009, "密码至少6位");
			checkCode(phone, "1", s(c, "vercode"));
			codes.remove(phone + "|1");
			newUser(phone, md5(s(c, "userpwd")), "");
			return ok();
		});
		// --- order actions (legacy)
		legacy("cancel_option", false, (c, u) -> options("cancelOption", "cancelOptions"));
		legacy("complaint_option", false, (c, u) -> options("compOption", "complaintOptions"));
		legacy("cancel_order", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderNumber"));
			if (!"waitPay".equals(s(o, "orderState")) && !"waitSend".equals(s(o, "orderState"))) throw new Fail(3008, "订单当前状态不能取消");
			String reason = optionText(arr(c, "optArr"), "cancelOptions") + s(c, "cancelReason");
			if (reason.isEmpty()) throw new Fail(3009, "请选择取消原因");
			if (!"waitPay".equals(s(o, "orderState")) && i(o, "payType", 1) == 4) {
				double total = Double.parseDouble(s(o, "totalPrice"));
				u.addProperty("orange", u.get("orange").getAsDouble() + total);
				record(u, "2", total, "订单退款 " + s(o, "orderNum"), s(o, "orderNum"));
			}
			for (JsonElement e : o.getAsJsonArray("lines")) {
				JsonObject k = skus.get(s(e.getAsJsonObject(), "online_id"));
				if (k != null) k.addProperty("amount", i(k, "amount", 0) + i(e.getAsJsonObject(), "buyNumber", 0));
			}
			o.addProperty("cancelReason", reason);
			setState(o, "cancel");
			return ok();
		});
		legacy("urge_order", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderNumber"));
			if (!"waitSend".equals(s(o, "orderState")) && !"waitRecv".equals(s(o, "orderState"))) throw new Fail(3008, "订单当前状态不能催单");
			long last = o.has("urged") ? o.get("urged").getAsLong() : 0;
			if (System.currentTimeMillis() - last < 10 * 60000L) throw new Fail(3008, "您已催过单,请稍候");
			o.addProperty("urged", System.currentTimeMillis());
			return ok();
		});
		legacy("submit_compOption", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderSN"));
			String text = optionText(arr(c, "optArr"), "complaintOptions") + s(c, "compReason");
			if (text.isEmpty()) throw new Fail(3009, "请选择投诉原因");
			o.addProperty("complaint", text);
			return ok();
		});
		legacy("fetch_wait_evaluation_order", false, (c, u) -> {
			for (JsonObject o : ordersOf(u)) {
				if ("tradeFinsh".equals(s(o, "orderState")) && !o.has("evaluated")) {
					JsonArray prods = new JsonArray();
					for (JsonElement e : o.getAsJsonArray("lines")) prods.add(obj("title", s(e.getAsJsonObject(), "title"), "images_url", s(e.getAsJsonObject(), "images_url")));
					JsonObject info = obj("orderNum", s(o, "orderNum"), "orderTime", s(o, "orderTime"));
					info.add("products", prods);
					JsonObject r = ok();
					r.addProperty("titleMsg", "您的订单 " + s(o, "orderNum") + " 已完成,请评价");
					r.add("order_info", info);
					return r;
				}
			}
			throw new Fail(3007, "没有待评价的订单");
		});
		legacy("submit_order_evaluation", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderSN"));
			if (!"tradeFinsh".equals(s(o, "orderState")) || o.has("evaluated")) throw new Fail(3008, "该订单不能评价");
			o.add("evaluated", obj("quality", s(c, "quality"), "speed", s(c, "speed"), "attitude", s(c, "attitude"), "text", s(c, "text")));
			return ok();
		});
		legacy("skip_order_evaluation", false, (c, u) -> {
			order(u, s(c, "orderSN")).add("evaluated", new JsonObject());
			return ok();
		});
		// --- coupons and codes
		legacy("fetch_coupons", false, (c, u) -> {
			List<JsonObject> mine = couponsOf(u);
			JsonArray out = new JsonArray();
			int start = i(c, "startRow", 0);
			for (JsonObject k : page(mine, start, start + i(c, "endRow", 10))) out.add(couponRow(k));
			JsonObject r = ok();
			r.add("coupons", out);
			return r;
		});
		v1("promoCode/ticketList", false, (c, u) -> {
			List<JsonObject> valid = validCoupons(u);
			JsonArray out = new JsonArray();
			for (JsonObject k : page(valid, i(c, "start", 0), i(c, "start", 0) + i(c, "rows", 3))) {
				JsonObject t = obj("id", s(k, "id"), "title", s(k, "title"), "endTime", s(k, "expired_time"), "used", "0", "type", s(k, "type"),
						"relevanceType", s(k, "relevanceType"));
				t.addProperty("price", k.get("price").getAsDouble());
				t.addProperty("expired", s(k, "expired_time").equals(today()) ? 2 : 0);
				t.addProperty("total", 1);
				t.add("relevanceNames", k.get("relevanceNames"));
				t.add("relevanceIds", k.get("relevanceIds"));
				out.add(t);
			}
			JsonObject r = ok();
			r.add("tickets", out);
			r.addProperty("total", valid.size());
			return r;
		});
		legacy("fetch_promo_codes", false, (c, u) -> {
			List<JsonObject> mine = new ArrayList<>();
			for (JsonElement e : seed.getAsJsonArray("promoCodes")) {
				if (s(e.getAsJsonObject(), "account").equals(s(u, "account"))) mine.add(e.getAsJsonObject());
			}
			JsonArray out = new JsonArray();
			for (JsonObject k : page(mine, i(c, "startRow", 0), i(c, "endRow", 10))) {
				out.add(obj("id", s(k, "id"), "code_sn", s(k, "code_sn"), "type", s(k, "type"), "type_desc", s(k, "type_desc"), "used", s(k, "used"),
						"price", s(k, "price"), "shop_name", s(k, "shop_name"), "relevance_desc", s(k, "relevance_desc"), "create_time", s(k, "create_time"),
						"expired", s(k, "expired_time").compareTo(today()) < 0 ? "1" : "0", "expired_time", s(k, "expired_time")));
			}
			JsonObject r = ok();
			r.addProperty("count", String.valueOf(mine.size()));
			r.add("codes", out);
			return r;
		});
		legacy("relation_code", false, (c, u) -> {
			JsonObject code = null;
			for (JsonElement e : seed.getAsJsonArray("promoCodes")) {
				if (s(e.getAsJsonObject(), "code_sn").equalsIgnoreCase(s(c, "numCode"))) code = e.getAsJsonObject();
			}
			if (code == null) throw new Fail(3007, "优惠码不存在");
			if (!"0".equals(s(code, "used"))) throw new Fail(3008, "优惠码已使用");
			if (s(code, "expired_time").compareTo(today()) < 0) throw new Fail(3008, "优惠码已过期");
			if (!s(code, "account").isEmpty() && !s(code, "account").equals(s(u, "account"))) throw new Fail(3008, "优惠码已被他人绑定");
			if (!s(code, "skuIds").isEmpty() && !("," + s(code, "skuIds") + ",").contains("," + s(c, "skuId") + ",")) throw new Fail(3008, "该商品不能使用此优惠码");
			JsonObject line = cartLine(u, "online_id", s(c, "skuId"));
			if (line == null) throw new Fail(3007, "购物车中没有该商品");
			code.addProperty("account", s(u, "account"));
			code.addProperty("used", "1");
			line.addProperty("couponCode", s(code, "code_sn"));
			return ok();
		});
		v1("promotion/invitecoupons", true, (c, u) -> {
			JsonObject inv = seed.getAsJsonObject("invite");
			int n = 0;
			for (JsonObject x : users.values()) {
				if (s(x, "invitedBy").equals(s(c, "account"))) n++;
			}
			JsonObject r = ok();
			r.add("result", obj("wamount", String.valueOf(n), "tamount", money(n * inv.get("reward").getAsDouble()),
					"shareit", "http://www.app.example/download/share?from=" + s(c, "account"), "Iinvited", "http://www.app.example/invite/list",
					"activityrules", "http://www.app.example/invite/rules", "title", s(inv, "title"), "desc", s(inv, "desc")));
			return r;
		});
		// --- the older screens (api/OrderApi on api.shop.example: "rows"/"endRow" are end indexes) and the home page
		v1("shop:product/productList", true, (c, u) -> {
			String cat = "0".equals(s(c, "categoryId")) ? "" : s(c, "categoryId");
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject p : search(c, inCategory(cat))) {
				for (JsonElement e : p.getAsJsonArray("skus")) list.add(skuItem(e.getAsJsonObject(), p));
			}
			JsonObject r = ok();
			r.addProperty("count", list.size());
			r.add("sku_list", array(page(list, i(c, "start", 0), i(c, "rows", 10))));
			return r;
		});
		v1("promoCode/fetchCoupons", false, (c, u) -> {
			List<JsonObject> mine = couponsOf(u);
			JsonArray out = new JsonArray();
			for (JsonObject k : page(mine, i(c, "startRow", 0), i(c, "endRow", 10))) out.add(couponRow(k));
			JsonObject r = ok();
			r.addProperty("total", mine.size());
			r.add("coupons", out);
			return r;
		});
		v1("order/detailProducts", false, (c, u) -> {
			JsonObject o = order(u, s(c, "orderSN"));
			List<JsonObject> lines = new ArrayList<>();
			for (JsonElement e : o.getAsJsonArray("lines")) lines.add(e.getAsJsonObject());
			JsonArray prods = new JsonArray();
			for (JsonObject l : page(lines, i(c, "startRow", 0), i(c, "endRow", 10))) {
				JsonObject x = obj("icon", s(l, "images_url"), "name", s(l, "title"), "price", s(l, "price"));
				x.addProperty("productId", i(l, "product_id", 0));
				x.addProperty("buyNumber", i(l, "buyNumber", 0));
				prods.add(x);
			}
			JsonObject row = obj("orderNum", s(o, "orderNum"), "orderState", STATE_NAMES[state(o)], "orderTime", s(o, "orderTime"), "totalPrice", s(o, "totalPrice"));
			row.add("product", prods);
			JsonArray out = new JsonArray();
			out.add(row);
			JsonObject r = ok();
			r.addProperty("count", lines.size());
			r.add("orders", out);
			return r;
		});
		v1("user/messageLists", true, (c, u) -> { // the shop's notices (no user)
			List<JsonObject> list = shopNews(s(c, "shopId"));
			JsonArray out = new JsonArray();
			for (JsonObject m : page(list, i(c, "start", 0), i(c, "rows", 10))) {
				out.add(obj("id", s(m, "id"), "title", s(m, "title"), "abstract", s(m, "abstract"), "account", s(m, "account"), "content", s(m, "content"),
						"create_time", s(m, "create_time")));
			}
			JsonObject r = ok();
			r.addProperty("count", list.size());
			r.add("list", out);
			return r;
		});
		v1("user/newsCount", false, (c, u) -> {
			int n = 0;
			for (JsonElement e : seed.getAsJsonArray("messages")) {
				JsonObject m = e.getAsJsonObject();
				if (s(m, "account").equals(s(u, "account")) && !m.has("deleted") && !m.has("read")) n++;
			}
			JsonObject r = ok();
			r.addProperty("total", String.valueOf(n));
			return r;
		});
		v1("shop/fetchShopStatus", true, (c, u) -> {
			JsonObject sh = shop(s(c, "shopId"));
			String st = s(sh, "business_status"); // 1 trial, 2 being refitted, 3 open, 4 closed
			boolean open = "1".equals(st) || "3".equals(st);
			JsonObject r = ok();
			r.addProperty("shopStatus", open ? "true" : "false");
			r.addProperty("title", s(sh, "shopName") + ("2".equals(st) ? "装修中" : open ? "营业中" : "已闭店"));
			r.addProperty("message", open ? "营业时间 " + s(sh, "business") : "门店暂停营业,请选择其他门店。客服电话 " + s(sh, "phone"));
			return r;
		});
		v1("home/themes", true, (c, u) -> { // one theme per top-level category
			JsonArray out = new JsonArray();
			int n = 0;
			for (JsonElement e : seed.getAsJsonArray("categories")) {
				JsonObject k = e.getAsJsonObject();
				if (!"0".equals(s(k, "parentId"))) continue;
				out.add(obj("headerTitle", s(k, "name"), "goto_type", "4", "interface_name", "", "url", "", "pro_id", "", "categoryId", s(k, "categoryId"),
						"categoryIndex", String.valueOf(n++)));
			}
			JsonObject r = ok();
			r.add("themes", out);
			return r;
		});
		v1("home/recommends", true, (c, u) -> { // the best sellers still in stock
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject p : products.values()) {
				int stock = 0;
				for (JsonElement e : p.getAsJsonArray("skus")) stock += i(e.getAsJsonObject(), "amount", 0);
				if (stock > 0 && !p.has("offShelf")) list.add(p);
			}
			list.sort(Comparator.comparingInt((JsonObject p) -> i(p, "sales", 0)).reversed());
			JsonArray out = new JsonArray();
			for (JsonObject p : page(list, 0, 4)) {
				out.add(obj("rec_id", s(p, "product_id"), "rec_title", s(p, "title"), "rec_goto_type", "3", "rec_image_url", s(p, "images_url")));
			}
			JsonObject r = ok();
			r.add("recommends", out);
			return r;
		});
		v1("home/notices", true, (c, u) -> {
			JsonArray out = new JsonArray();
			for (JsonObject m : shopNews(s(c, "shopId"))) out.add(obj("noticeContent", "<b>" + s(m, "title") + "</b> " + s(m, "abstract")));
			JsonObject r = ok();
			r.add("notices", out);
			return r;
		});
		v1("home/activities", true, (c, u) -> {
			JsonArray out = new JsonArray();
			for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("activities").entrySet()) {
				JsonObject a = e.getValue().getAsJsonObject();
				if (!s(c, "type").isEmpty() && !s(c, "type").equals(s(a, "type"))) continue;
				out.add(obj("title", s(a, "title"), "goto_type", "1", "dest_title", s(a, "title"), "image_url", s(a, "image_url"), "interface_name", e.getKey(),
						"http_url", "", "pro_id", "", "categoryId", "", "categoryIndex", ""));
			}
			JsonObject r = ok();
			r.add("activities", out);
			return r;
		});
		v1("home/banners", true, (c, u) -> options("banners", "banners"));
		// --- start-up, version, scan
		legacy("startup_ad", true, (c, u) -> {
			for (JsonElement e : seed.getAsJsonArray("startupAds")) {
				JsonObject a = e.getAsJsonObject();
				if (s(a, "shopId").isEmpty() || s(a, "shopId").equals(s(c, "shopId"))) {
					JsonObject r = ok();
					r.addProperty("ad_url", s(a, "ad_url"));
					r.addProperty("time", s(a, "time"));
					return r;
				}
			}
			throw new Fail(3007, "暂无广告");
		});
		legacy("get_program_version", true, (c, u) -> {
			JsonObject r = ok();
			for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("version").entrySet()) r.add(e.getKey(), e.getValue());
			return r;
		});
		legacy("query_product_by_code", false, (c, u) -> {
			for (JsonObject k : skus.values()) {
				if (!s(c, "code").isEmpty() && s(c, "code").equals(s(k, "barcode"))) {
					JsonObject r = ok();
					r.addProperty("sku_id", i(k, "online_id", 0));
					return r;
				}
			}
			throw new Fail(3007, "未找到该条码的商品");
		});
	}

	// ---------------------------------------------------------------- helpers: users, codes, money

	String login(JsonObject user) throws Exception {
		String token = md5(s(user, "account") + System.nanoTime() + random.nextInt());
		tokens.put(token, s(user, "account"));
		return token;
	}

	JsonObject newUser(String phone, String pwdHash, String nick) {
		JsonObject user = obj("account", phone, "nickName", nick.isEmpty() ? mask(phone) : nick, "sex", "0", "birth", "", "imageUrl", "", "level", "1");
		if (pwdHash != null) user.addProperty("pwd", pwdHash);
		user.addProperty("orange", 0.0);
		users.put(phone, user);
		seed.getAsJsonArray("users").add(user);
		return user;
	}

	JsonObject byField(String key, String value) {
		for (JsonObject u : users.values()) {
			if (s(u, key).equals(value)) return u;
		}
		return null;
	}

	void sendCode(String phone, String type) throws Fail {
		if (phone.isEmpty()) throw new Fail(3001, "请输入手机号");
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone + "|" + type, code);
		lastCode.put(phone, code);
		System.out.println("[shop stand-in] SMS to " + phone + ": code " + code + " (type " + type + ")");
	}

	void checkCode(String phone, String type, String code) throws Fail {
		String want = codes.get(phone + "|" + type);
		if (want == null || !want.equals(code)) throw new Fail(3001, "验证码错误");
	}

	void setPwd(JsonObject u, String key, String wire) throws Fail {
		String hash = decrypt(wire);
		if (!hash.matches("[0-9a-fA-F]{32}")) throw new Fail(3009, "密码格式不正确");
		u.addProperty(key, hash.toLowerCase());
	}

	/** Pay from the balance: pay password (AES over MD5 when aes, else MD5 only) and enough balance. */
	void payWithOrange(JsonObject u, String wire, double total, boolean aes) throws Fail {
		String hash = aes ? decrypt(wire) : wire.trim();
		if (!u.has("payPwd")) throw new Fail(3020, "请先设置支付密码");
		if (!s(u, "payPwd").equalsIgnoreCase(hash)) throw new Fail(3020, "支付密码错误");
		double bal = u.get("orange").getAsDouble();
		if (bal < total) throw new Fail(3021, "余额不足");
		u.addProperty("orange", Math.round((bal - total) * 100) / 100.0);
	}

	JsonObject recharge(JsonObject u, int amount, String channel) throws Fail {
		if (amount < 100 || amount > 1000) throw new Fail(3009, "充值金额须在100到1000元之间");
		String id = "R" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (++seq);
		recharges.put(id, obj("account", s(u, "account"), "money", String.valueOf(amount), "channel", channel));
		JsonObject r = ok();
		r.addProperty("out_trade_no", id);
		return r;
	}

	/** A payment request for the pay SDKs: channel 1 Alipay (signed order string), 2 WeChat (unified order). */
	JsonObject payRequest(int channel, String tradeNo, String amount, String subject) throws Exception {
		JsonObject r = ok();
		r.addProperty("channel", channel);
		JsonObject req = new JsonObject();
		if (channel == 1) {
			String order = "partner=\"YOUR_PARTNER_ID\"&out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&total_fee=\"" + amount
					+ "\"&notify_url=\"http://www.shop.example/index.php/pay/alipay/app_aplipay_notify\"";
			req.addProperty("sign", order + "&sign=\"" + md5(order) + "\"&sign_type=\"MD5\"");
		} else {
			String nonce = md5(tradeNo + System.nanoTime()).substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
			String prepay = "wx" + md5(tradeNo).substring(0, 20);
			JsonObject uo = obj("appid", s(seed, "wxAppId"), "noncestr", nonce, "package", "Sign=WXPay", "partnerid", "1900000109", "prepayid", prepay, "timestamp", ts);
			// The sign here is the upper-case MD5 of appid, noncestr, prepayid and timestamp only,
			// with no merchant key, unlike WeChat Pay, whose APP pay sign is the upper-case MD5 of
			// every non-empty request parameter (including partnerid and package) in ASCII key
			// order with the merchant key appended.
			uo.addProperty("sign", md5("appid=" + s(uo, "appid") + "&noncestr=" + nonce + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase());
			req.add("unified_order", uo);
			req.addProperty("out_trade_no", tradeNo);
		}
		r.add("payRequest", req);
		return r;
	}

	/** Alipay's notice (form: out_trade_no, trade_status): marks the order paid or credits the recharge. */
	synchronized String payNotify(String path, String form) {
		Map<String, String> f = new HashMap<>();
		for (String kv : form.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0) f.put(kv.substring(0, eq), urlDecode(kv.substring(eq + 1)));
		}
		if (!"TRADE_SUCCESS".equals(f.get("trade_status"))) return "fail";
		String no = String.valueOf(f.get("out_trade_no"));
		JsonObject rc = recharges.remove(no);
		if (rc != null) {
			JsonObject u = users.get(s(rc, "account"));
			double m = Double.parseDouble(s(rc, "money"));
			u.addProperty("orange", u.get("orange").getAsDouble() + m);
			record(u, "3", m, "充值 " + no, no);
			return "success";
		}
		for (JsonObject o : orders) {
			if (s(o, "orderNum").equals(no) && "waitPay".equals(s(o, "orderState"))) {
				setState(o, "waitSend");
				return "success";
			}
		}
		return "fail";
	}

	void record(JsonObject u, String type, double amount, String title, String orderNum) {
		long now = System.currentTimeMillis() / 1000;
		JsonObject r = obj("id", String.valueOf(++seq), "account", s(u, "account"), "type", type, "subtype", amount >= 0 ? "1" : "2",
				"total", (amount >= 0 ? "+" : "") + money(amount), "title", title, "timeline", String.valueOf(now), "time", now(), "orderNum", orderNum);
		seed.getAsJsonArray("records").add(r);
	}

	JsonObject recordAt(JsonObject u, String type, String timeline) throws Fail {
		for (JsonElement e : seed.getAsJsonArray("records")) {
			JsonObject r = e.getAsJsonObject();
			if (s(r, "account").equals(s(u, "account")) && s(r, "timeline").equals(timeline) && (type.isEmpty() || s(r, "type").equals(type))) return r;
		}
		throw new Fail(3007, "记录不存在");
	}

	List<JsonObject> couponsOf(JsonObject u) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("coupons")) {
			if (s(e.getAsJsonObject(), "account").equals(s(u, "account"))) list.add(e.getAsJsonObject());
		}
		return list;
	}

	List<JsonObject> validCoupons(JsonObject u) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject k : couponsOf(u)) {
			if (!k.has("used") && !expired(k)) list.add(k);
		}
		return list;
	}

	JsonObject couponRow(JsonObject k) {
		return obj("id", s(k, "id"), "title", s(k, "title"), "shop_name", s(k, "shop_name"), "type", s(k, "type"), "type_desc", s(k, "type_desc"),
				"price", s(k, "price"), "used_num", k.has("used") ? "1" : "0", "available_num", k.has("used") ? "0" : "1", "form", s(k, "form"),
				"relevance_desc", s(k, "relevance_desc"), "expired_time", s(k, "expired_time"), "expired", expired(k) ? "true" : "false");
	}

	boolean expired(JsonObject coupon) {
		return s(coupon, "expired_time").compareTo(today()) < 0;
	}

	/** The user's highest cash coupon (type 2/3) whose threshold the sum reaches; null if none. */
	JsonObject bestCoupon(JsonObject u, double sum) {
		JsonObject best = null;
		for (JsonObject k : validCoupons(u)) {
			if (!"1".equals(s(k, "type")) && sum > 0 && sum >= d(k, "min") && (best == null || d(k, "price") > d(best, "price"))) best = k;
		}
		return best;
	}

	/** What the promo codes bound to these cart lines take off. */
	double codeDiscount(List<JsonObject> lines) {
		double off = 0;
		for (JsonObject l : lines) {
			for (JsonElement e : seed.getAsJsonArray("promoCodes")) {
				if (!s(l, "couponCode").isEmpty() && s(e.getAsJsonObject(), "code_sn").equals(s(l, "couponCode"))) off += d(e.getAsJsonObject(), "price");
			}
		}
		return off;
	}

	static double total(double sum, JsonObject coupon, double delivery) {
		return Math.max(0, sum - (coupon == null ? 0 : coupon.get("price").getAsDouble())) + delivery;
	}

	// ---------------------------------------------------------------- helpers: catalogue and cart

	JsonObject shop(String id) {
		JsonArray all = seed.getAsJsonArray("shops");
		for (JsonElement e : all) {
			if (s(e.getAsJsonObject(), "shopid").equals(id)) return e.getAsJsonObject();
		}
		return all.get(0).getAsJsonObject();
	}

	JsonObject category(String id) {
		for (JsonElement e : seed.getAsJsonArray("categories")) {
			if (s(e.getAsJsonObject(), "categoryId").equals(id)) return e.getAsJsonObject();
		}
		return null;
	}

	JsonArray categoryTree(String parent) {
		JsonArray out = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("categories")) {
			JsonObject k = e.getAsJsonObject();
			if (!s(k, "parentId").equals(parent)) continue;
			JsonObject x = obj("categoryId", s(k, "categoryId"), "name", s(k, "name"), "icon", s(k, "icon"), "sortId", s(k, "sortId"), "outstanding", "0",
					"tag", s(k, "tag"), "parentId", parent);
			x.add("subCategory", categoryTree(s(k, "categoryId")));
			out.add(x);
		}
		return out;
	}

	/** Products in a category or any of its sub-categories ("" = all). */
	List<JsonObject> inCategory(String id) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject p : products.values()) {
			JsonObject k = category(s(p, "category_id"));
			if (id.isEmpty() || s(p, "category_id").equals(id) || (k != null && s(k, "parentId").equals(id))) list.add(p);
		}
		return list;
	}

	JsonObject productList(JsonObject c, JsonObject u, List<JsonObject> list) {
		List<JsonObject> hits = search(c, list);
		JsonArray out = new JsonArray();
		int start = i(c, "start", 0);
		for (JsonObject p : page(hits, start, start + i(c, "rows", 10))) out.add(listItem(p, u));
		JsonObject r = ok();
		r.addProperty("total", String.valueOf(hits.size()));
		r.add("products", out);
		return r;
	}

	/** The products of the list matching "keyword", ordered by "orderBy" ("price", "sku_id" or a product field) and "sort". */
	List<JsonObject> search(JsonObject c, List<JsonObject> list) {
		String kw = s(c, "keyword").toLowerCase();
		List<JsonObject> hits = new ArrayList<>();
		for (JsonObject p : list) {
			JsonObject k = category(s(p, "category_id"));
			if (kw.isEmpty() || s(p, "title").toLowerCase().contains(kw) || s(p, "intro").toLowerCase().contains(kw) || (k != null && s(k, "name").contains(kw))) hits.add(p);
		}
		String by = s(c, "orderBy"), dir = s(c, "sort");
		final String key = by.isEmpty() ? "sort_id" : by;
		Comparator<JsonObject> cmp = Comparator.comparingDouble(p -> "price".equals(key) ? firstSku(p).get("price").getAsDouble()
				: "sku_id".equals(key) ? d(firstSku(p), "online_id") : d(p, key));
		hits.sort("DESC".equalsIgnoreCase(dir) ? cmp.reversed() : cmp);
		return hits;
	}

	JsonObject listItem(JsonObject p, JsonObject u) {
		JsonObject k = firstSku(p);
		int stock = 0;
		double max = 0;
		for (JsonElement e : p.getAsJsonArray("skus")) {
			stock += i(e.getAsJsonObject(), "amount", 0);
			max = Math.max(max, e.getAsJsonObject().get("price").getAsDouble());
		}
		JsonObject line = u == null ? null : cartLine(u, "online_id", s(k, "online_id"));
		JsonObject detail = productDetail(p);
		JsonObject x = obj("type_id", s(p, "category_id"), "coupon_price", "", "an_special", "0", "online_id", s(k, "online_id"), "sort_id", s(p, "sort_id"),
				"product_id", s(p, "product_id"), "original_price", money(k.get("original_price").getAsDouble()), "intro", s(p, "intro"), "name", s(k, "name"),
				"price", money(k.get("price").getAsDouble()), "photo", s(p, "images_url"), "amount", String.valueOf(stock), "sales", s(p, "sales"),
				"type", s(p, "type"), "tag", s(p, "tag"), "timeline", s(p, "timeline"), "comment", String.valueOf(evalCount(p)), "promName", s(p, "promName"),
				"stockLabel", stockLabel(stock), "sale_out", stock <= 0 ? "true" : "false", "useCouponCode", s(p, "useCouponCode"), "maxPrice", money(max),
				"has_attr", p.getAsJsonArray("skus").size() > 1 ? "true" : "false", "use_code", "", "cartId", line == null ? "" : s(line, "id"),
				"cartNum", line == null ? "0" : s(line, "buyNumber"));
		x.addProperty("attr_json", detail.get("attr_json").toString());
		x.addProperty("attrDetail", detail.get("attrDetail").toString());
		return x;
	}

	JsonObject productDetail(JsonObject p) {
		JsonObject k = firstSku(p);
		int stock = 0;
		double max = 0;
		JsonArray attrDetail = new JsonArray();
		for (JsonElement e : p.getAsJsonArray("skus")) {
			JsonObject sk = e.getAsJsonObject();
			stock += i(sk, "amount", 0);
			max = Math.max(max, sk.get("price").getAsDouble());
			JsonObject a = obj("name", s(sk, "name"), "online_id", s(sk, "online_id"), "sku_id", s(sk, "online_id"), "product_id", s(p, "product_id"),
					"price", money(sk.get("price").getAsDouble()), "amount", s(sk, "amount"), "sales", s(p, "sales"), "hot", "0");
			a.add("options", sk.has("options") ? sk.get("options") : new JsonArray());
			attrDetail.add(a);
		}
		boolean onSale = !p.has("offShelf");
		JsonObject d = obj("detail_url", "http://www.shop.example/product/" + s(p, "product_id"), "images_url", s(p, "images_url"), "title", s(p, "title"),
				"intro", s(p, "intro"), "show", onSale && stock > 0 ? "true" : "false", "show_desc", !onSale ? "商品已下架" : stock <= 0 ? "商品已售罄" : "",
				"price", money(k.get("price").getAsDouble()), "original_price", money(k.get("original_price").getAsDouble()), "stockLabel", stockLabel(stock),
				"has_attr", p.getAsJsonArray("skus").size() > 1 ? "true" : "false", "maxPrice", money(max), "promName", s(p, "promName"),
				"promTag", s(p, "promTag"), "online_id", s(k, "online_id"));
		d.add("attr_json", p.has("attrs") ? p.get("attrs") : new JsonArray());
		d.add("attrDetail", attrDetail);
		d.addProperty("promFlag", !s(p, "promName").isEmpty());
		return d;
	}

	JsonObject activity(JsonObject act) {
		JsonArray out = new JsonArray();
		for (JsonElement e : act.getAsJsonArray("skus")) {
			JsonObject k = skus.get(e.getAsString()), p = skuProduct.get(e.getAsString());
			if (k != null) out.add(skuItem(k, p));
		}
		JsonObject r = ok();
		r.addProperty("title", s(act, "title"));
		r.add("sku_list", out);
		return r;
	}

	/** One SKU as the older lists show it (promotion pages, the old product list). */
	static JsonObject skuItem(JsonObject k, JsonObject p) {
		JsonObject x = obj("sku_id", s(k, "online_id"), "product_id", s(p, "product_id"), "images_url", s(p, "images_url"), "title", title(p, k),
				"price", money(k.get("original_price").getAsDouble()), "discountPrice", money(k.get("price").getAsDouble()), "category_id", s(p, "category_id"),
				"amount_state", i(k, "amount", 0) > 0 ? "1" : "0", "unit", s(p, "unit"), "useCouponCode", s(p, "useCouponCode"), "intro", s(p, "intro"),
				"tag", s(p, "tag"));
		x.addProperty("amount", i(k, "amount", 0));
		x.addProperty("sort_id", i(p, "sort_id", 0));
		return x;
	}

	int evalCount(JsonObject p) {
		int n = 0;
		for (JsonElement e : seed.getAsJsonArray("evaluations")) {
			if (s(e.getAsJsonObject(), "product_id").equals(s(p, "product_id"))) n++;
		}
		return n;
	}

	static String stockLabel(int stock) {
		return stock > 99 ? "库存充足" : stock <= 0 ? "已售罄" : "库存" + stock + "件";
	}

	static JsonObject firstSku(JsonObject p) {
		return p.getAsJsonArray("skus").get(0).getAsJsonObject();
	}

	static String title(JsonObject p, JsonObject k) {
		return p.getAsJsonArray("skus").size() > 1 ? s(p, "title") + " " + s(k, "name") : s(p, "title");
	}

	List<JsonObject> cart(JsonObject u) {
		return carts.computeIfAbsent(s(u, "account"), a -> new ArrayList<>());
	}

	JsonObject cartLine(JsonObject u, String key, String value) {
		for (JsonObject l : cart(u)) {
			if (s(l, key).equals(value)) return l;
		}
		return null;
	}

	List<JsonObject> linesOf(JsonObject u, JsonArray ids) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement id : ids) {
			JsonObject l = cartLine(u, "id", id.getAsString());
			if (l != null) out.add(l);
		}
		return out;
	}

	// ---------------------------------------------------------------- helpers: orders, addresses, messages

	List<JsonObject> ordersOf(JsonObject u) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : orders) {
			if (s(o, "account").equals(s(u, "account"))) out.add(o);
		}
		return out;
	}

	/** The user's order with this number. */
	JsonObject order(JsonObject u, String sn) throws Fail {
		for (JsonObject o : ordersOf(u)) {
			if (!s(o, "orderNum").isEmpty() && s(o, "orderNum").equals(sn)) return o;
		}
		throw new Fail(3007, "订单不存在");
	}

	static int state(JsonObject o) {
		for (int k = 0; k < STATES.length; k++) {
			if (STATES[k].equals(s(o, "orderState"))) return k;
		}
		return 0;
	}

	/** Moves an order to a state and adds the step to its timeline (and its express trace). */
	void setState(JsonObject o, String state) {
		o.addProperty("orderState", state);
		int st = state(o);
		JsonArray states = o.getAsJsonArray("states");
		long now = System.currentTimeMillis();
		states.add(obj("id", String.valueOf(++seq), "order_id", s(o, "orderNum"), "type", String.valueOf(st + 1), "name", STATE_NAMES[st],
				"timeline", String.valueOf(now / 1000), "timelinestr", now()));
		if ("waitRecv".equals(state) && "2".equals(s(o, "order_type")) && !o.has("express_sn")) o.addProperty("express_sn", "SF" + s(o, "orderNum"));
		if ("waitSend".equals(state) || "waitRecv".equals(state)) o.addProperty("deliveryTime", now());
	}

	/** The shop's side of an order (what staff would do): waitSend → waitRecv → tradeFinsh. */
	synchronized String advanceOrder(String sn) {
		for (JsonObject o : orders) {
			if (s(o, "orderNum").equals(sn)) {
				int st = state(o);
				if (st >= 1 && st <= 2) setState(o, STATES[st + 1]);
				return s(o, "orderState");
			}
		}
		return null;
	}

	JsonObject orderRow(JsonObject o) {
		int count = 0;
		JsonArray prods = new JsonArray();
		for (JsonElement e : o.getAsJsonArray("lines")) {
			JsonObject l = e.getAsJsonObject();
			count += i(l, "buyNumber", 0);
			JsonObject x = obj("buyNumber", s(l, "buyNumber"), "images_url", s(l, "images_url"), "sku_id", s(l, "online_id"), "title", s(l, "title"),
					"price", s(l, "price"), "promType", "0");
			x.addProperty("productId", i(l, "product_id", 0));
			prods.add(x);
		}
		JsonObject r = obj("orderNum", s(o, "orderNum"), "totalPrice", s(o, "totalPrice"), "orderState", STATE_NAMES[state(o)], "orderTime", s(o, "orderTime"),
				"payDesc", payDesc(i(o, "payType", 1)), "deliveryTime", s(o, "deliveryTime"));
		r.addProperty("buyNumber", count);
		r.addProperty("payType", i(o, "payType", 1));
		r.add("products", prods);
		return r;
	}

	static String payDesc(int payType) {
		switch (payType) {
			case 1: return "货到付款";
			case 4: return "余额支付";
			case 5: return "支付宝";
			case 6: return "微信支付";
			default: return "其他";
		}
	}

	/** A shop's bill by its number; with unpaid, a paid bill is refused. */
	JsonObject scanOrder(String id, boolean unpaid) throws Fail {
		for (JsonElement e : seed.getAsJsonArray("scanOrders")) {
			JsonObject so = e.getAsJsonObject();
			if (s(so, "order_id").equals(id)) {
				if (unpaid && so.has("paidBy")) throw new Fail(3008, "该订单已支付");
				return so;
			}
		}
		throw new Fail(3007, "订单不存在");
	}

	JsonObject options(String key, String seedKey) {
		JsonObject r = ok();
		r.add(key, seed.get(seedKey));
		return r;
	}

	String optionText(JsonArray chosen, String seedKey) {
		StringBuilder sb = new StringBuilder();
		for (JsonElement c : chosen) {
			String id = c.isJsonObject() ? s(c.getAsJsonObject(), "id") : c.getAsString();
			for (JsonElement e : seed.getAsJsonArray(seedKey)) {
				if (s(e.getAsJsonObject(), "optId").equals(id)) sb.append(s(e.getAsJsonObject(), "optName")).append(';');
			}
		}
		return sb.toString();
	}

	static JsonObject address(JsonObject a) {
		return obj("id", s(a, "id"), "name", s(a, "name"), "phone", s(a, "phone"), "address", s(a, "address"), "is_default", s(a, "is_default"),
				"province", s(a, "province"), "city", s(a, "city"), "district", s(a, "district"), "area_name", s(a, "area_name"));
	}

	JsonElement defaultAddress(JsonObject u, String type) {
		JsonObject pick = null;
		for (JsonElement e : seed.getAsJsonArray("addresses")) {
			JsonObject a = e.getAsJsonObject();
			if (s(a, "account").equals(s(u, "account")) && s(a, "type").equals(type) && (pick == null || "1".equals(s(a, "is_default")))) pick = a;
		}
		return pick == null ? new JsonPrimitive("") : address(pick);
	}

	JsonObject addressOf(JsonObject u, String id) throws Fail {
		for (JsonElement e : seed.getAsJsonArray("addresses")) {
			JsonObject a = e.getAsJsonObject();
			if (s(a, "account").equals(s(u, "account")) && s(a, "id").equals(id)) return a;
		}
		throw new Fail(3007, "地址不存在");
	}

	void saveAddress(JsonObject u, JsonObject a, JsonObject c) throws Fail {
		for (String k : new String[] {"name", "phone", "address"}) {
			if (s(c, k).trim().isEmpty()) throw new Fail(3009, "请填写完整的收货信息");
		}
		for (String k : new String[] {"name", "phone", "address", "province", "city", "district", "type"}) {
			if (c.has(k)) a.addProperty(k, s(c, k));
		}
		if (c.has("areaName")) a.addProperty("area_name", s(c, "areaName"));
		boolean def = "1".equals(s(c, "defaultAddr"));
		if (def) {
			for (JsonElement e : seed.getAsJsonArray("addresses")) {
				JsonObject x = e.getAsJsonObject();
				if (s(x, "account").equals(s(u, "account")) && s(x, "type").equals(s(a, "type"))) x.addProperty("is_default", "0");
			}
		}
		if (def || !a.has("is_default")) a.addProperty("is_default", def ? "1" : "0");
	}

	JsonObject message(JsonObject u, String id) throws Fail {
		for (JsonElement e : seed.getAsJsonArray("messages")) {
			JsonObject m = e.getAsJsonObject();
			if (s(m, "id").equals(id) && s(m, "account").equals(s(u, "account")) && !m.has("deleted")) return m;
		}
		throw new Fail(3007, "消息不存在");
	}

	/** The shop's notices, and those for every shop, newest first. */
	List<JsonObject> shopNews(String shopId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("shopNews")) {
			JsonObject m = e.getAsJsonObject();
			if (s(m, "shopId").isEmpty() || s(m, "shopId").equals(shopId)) list.add(m);
		}
		list.sort(Comparator.comparing((JsonObject m) -> s(m, "create_time")).reversed());
		return list;
	}

	// ---------------------------------------------------------------- helpers: pages and files

	synchronized JsonObject uploadAvatar(String token, byte[] body) {
		JsonObject u = users.get(tokens.get(token));
		JsonObject r = new JsonObject();
		if (u == null) {
			r.addProperty("status", 4002);
			r.addProperty("icon_url", "");
			return r;
		}
		int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) + 4;
		int end = lastIndexOf(body, "\r\n--".getBytes(StandardCharsets.ISO_8859_1));
		if (start < 4 || end <= start) {
			r.addProperty("status", 3009);
			r.addProperty("icon_url", "");
			return r;
		}
		byte[] img = java.util.Arrays.copyOfRange(body, start, end);
		String path = "/avatar/" + s(u, "account") + "_" + (++seq) + ".jpg";
		avatars.put(path, img);
		u.addProperty("imageUrl", "http://www.shop.example" + path);
		r.addProperty("status", 3000);
		r.addProperty("icon_url", "http://www.shop.example" + path);
		return r;
	}

	synchronized byte[] avatar(String path) {
		return avatars.get(path);
	}

	synchronized String[] topAdFields(String shopId) {
		JsonObject sh = shop(shopId);
		return new String[] {"shopName", s(sh, "shopName"), "topAd", s(sh, "topAd"), "address", s(sh, "address")};
	}

	/** The shop's home page: its details and its products on sale, each linking to the product screen. */
	synchronized String[] homeFields(String shopId) {
		JsonObject sh = shop(shopId);
		StringBuilder list = new StringBuilder();
		for (JsonObject p : products.values()) {
			if (p.has("offShelf")) continue;
			list.append("<li><a href=\"?scheme=caldarex://productDetail?id=").append(s(p, "product_id")).append("\"><img src=\"").append(s(p, "images_url"))
					.append("\" width=\"60\">").append(s(p, "title")).append(" ￥").append(money(firstSku(p).get("price").getAsDouble())).append("</a></li>");
		}
		StringBuilder acts = new StringBuilder();
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("activities").entrySet()) {
			acts.append("<a href=\"?scheme=caldarex://goodsList?interface_name=").append(e.getKey()).append("&amp;title=")
					.append(urlEncode(s(e.getValue().getAsJsonObject(), "title"))).append("\">").append(s(e.getValue().getAsJsonObject(), "title")).append("</a> ");
		}
		return new String[] {"shopName", s(sh, "shopName"), "address", s(sh, "address"), "business", s(sh, "business"), "topAd", s(sh, "topAd"),
				"activities", acts.toString(), "products", list.toString()};
	}

	synchronized String[] productFields(String id) {
		JsonObject p = products.get(id);
		return p == null ? null : new String[] {"title", s(p, "title"), "intro", s(p, "intro"), "image", s(p, "images_url")};
	}

	synchronized String[] memberFields(String token) {
		JsonObject u = users.get(tokens.get(token));
		return u == null ? null : new String[] {"account", s(u, "account"), "nickName", s(u, "nickName")};
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) continue outer;
			}
			return i;
		}
		return -1;
	}

	static int lastIndexOf(byte[] a, byte[] b) {
		int last = -1, i = -1;
		while ((i = indexOf(a, b, i + 1)) >= 0) last = i;
		return last;
	}

	// ---------------------------------------------------------------- helpers: JSON and text

	static JsonObject ok() {
		JsonObject r = new JsonObject();
		r.addProperty("status", 3000);
		r.addProperty("message", "成功");
		r.addProperty("error", "");
		return r;
	}

	static JsonObject fail(int status, String text) {
		JsonObject r = new JsonObject();
		r.addProperty("status", status);
		r.addProperty("message", text);
		r.addProperty("error", text);
		return r;
	}

	static JsonObject obj(String... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k + 1 < kv.length; k += 2) o.addProperty(kv[k], kv[k + 1]);
		return o;
	}

	static JsonArray array(List<JsonObject> list) {
		JsonArray a = new JsonArray();
		for (JsonObject o : list) a.add(o);
		return a;
	}

	static <T> List<T> page(List<T> list, int start, int end) {
		start = Math.max(0, Math.min(start, list.size()));
		end = Math.max(start, Math.min(end, list.size()));
		return list.subList(start, end);
	}

	/** A value as text: strings as they are, arrays/objects as JSON, missing as "". */
	static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		if (e == null || e.isJsonNull()) return "";
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int i(JsonObject o, String key, int def) {
		try {
			return (int) Double.parseDouble(s(o, key).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static double d(JsonObject o, String key) {
		try {
			return Double.parseDouble(s(o, key).trim());
		} catch (NumberFormatException e) {
			return "".equals(s(o, key)) ? 0 : Double.NaN;
		}
	}

	/** A list parameter: a JSON array, or a string holding one ("[3, 7]"), or a single value. */
	static JsonArray arr(JsonObject o, String key) {
		JsonElement e = o.get(key);
		if (e == null || e.isJsonNull()) return new JsonArray();
		if (e.isJsonArray()) return e.getAsJsonArray();
		String text = s(o, key).trim();
		if (text.isEmpty()) return new JsonArray();
		try {
			JsonElement p = new JsonParser().parse(text);
			if (p.isJsonArray()) return p.getAsJsonArray();
		} catch (RuntimeException ignored) {
		}
		JsonArray a = new JsonArray();
		a.add(text);
		return a;
	}

	static String urlDecode(String v) {
		try {
			return java.net.URLDecoder.decode(v, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return v;
		}
	}

	static String urlEncode(String v) {
		try {
			return java.net.URLEncoder.encode(v, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return v;
		}
	}

	static String money(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	static String mask(String phone) {
		return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
	}

	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static String md5(String text) throws Fail {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new Fail(5000, e.toString());
		}
	}

	/** The app's password form: Base64(AES/CBC/PKCS7(key = iv = "1234567812345678", MD5 hex)); gives back the MD5 hex, or "" if it is not one. */
	static String decrypt(String wire) {
		try {
			byte[] raw = Base64.getMimeDecoder().decode(wire.replaceAll("\\s", ""));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] key = "1234567812345678".getBytes(StandardCharsets.UTF_8);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
			return new String(cipher.doFinal(raw), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}
}
