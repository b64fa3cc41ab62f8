/*
 * Converts between the client's entity objects and JSON. The build methods turn parallel int and
 * String arrays into JSON array text by string concatenation. The parse methods read one named
 * array out of a response JSONObject and map each element onto a new entity through its setters.
 * All methods are static and share no state, so they can be called in any order. Every parser
 * except parseAddressList returns null for a null input. When a required field is missing, the
 * caught exception leaves the list holding only the elements read before the failing one.
 */
package com.caldarex.helper;

import com.ixrenor.caldarex.entity.AddressObj;
import com.ixrenor.caldarex.entity.Balance_Actives_Entity;
import com.ixrenor.caldarex.entity.CancelOrderOption_Entity;
import com.ixrenor.caldarex.entity.CityList;
import com.ixrenor.caldarex.entity.ComplaintOption_Entity;
import com.ixrenor.caldarex.entity.Express;
import com.ixrenor.caldarex.entity.HotProduct_Entity;
import com.ixrenor.caldarex.entity.OrderInfo;
import com.ixrenor.caldarex.entity.OrderStatus_TimeLine_Entity;
import com.ixrenor.caldarex.entity.ProdsBuyList;
import com.ixrenor.caldarex.entity.ProdsBuyList_B2C;
import com.ixrenor.caldarex.entity.ProdsList;
import com.ixrenor.caldarex.entity.Product_GridView;
import com.ixrenor.caldarex.entity.Recharge_Detail_Entity;
import com.ixrenor.caldarex.entity.StoreList2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 响应结果解析
 * 
 */
public class JsonResponseParser {

	/**
	 * 将id封装成json
	 * 
	 * @param ids
	 *            id集合
	 */
	public static String buildIdJson(int[] ids) {
		// Builds text such as [{"id":"3"},{"id":"7"}], writing every id as a JSON string. An empty
		// array skips both branches and yields an empty string, not "[]". Example for ids {3, 7}:
		// at i=0 the loop adds "[", and since flag is false it adds {"id":"3"} without a comma. At
		// i=1, the last index, it adds ,{"id":"7"} and the closing "]".
		String json = "";
		if (ids.length != 1) {
			boolean flag = false;
			for (int i = 0; i < ids.length; ++i) {
				if (i == 0) {
					json += "[";
				}

				// The last index writes its leading comma and the closing bracket, then breaks, so
				// a list of two or more ids always ends in "]" with no trailing comma.
				if (i == ids.length - 1) {
					json += ",{\"id\":\"" + ids[i] + "\"}";
					json += "]";
					break;
				}

				// flag records that the first object has been written, so only that first object
				// goes in without a leading comma.
				if (!flag && i != ids.length - 1) {
					json += "{\"id\":\"" + ids[i] + "\"}";
					flag = true;
				} else {
					json += ",{\"id\":\"" + ids[i] + "\"}";
				}
			}
		} else {
			// A single id needs its own branch. In the loop, index 0 would also be the last index
			// and would produce "[,{"id":"5"}]" with a leading comma.
			json = "[{\"id\":\"" + ids[0] + "\"}]";
		}

		return json;
	}

	/**
	 * 将商品id和购买数量封装成json
	 * 
	 * @param ids
	 *            商品id集合
	 * @param buynums
	 *            购买数量集合
	 */
	public static String buildSkuJson(int[] ids, int[] buynums) {
		// Emits [{"skuId":"12","buyNumber":"2"},...], pairing ids[i] with buynums[i] and writing
		// both as JSON strings. If the two arrays differ in length nothing is built and an empty
		// string comes back, as it also does for two empty arrays.
		String json = "";
		if (ids.length == buynums.length) {
			if (ids.length != 1) {
				boolean flag = false;
				for (int i = 0; i < ids.length; ++i) {
					if (i == 0) {
						json += "[";
					}

					// The final pair takes a leading comma and the closing bracket, then the loop
					// ends.
					if (i == ids.length - 1) {
						json += ",{\"skuId\":\"" + ids[i]
								+ "\",\"buyNumber\":\"" + buynums[i] + "\"}";
						json += "]";
						break;
					}

					// Only the first pair skips the comma; after it flag stays true, so every
					// middle pair is prefixed with one.
					if (!flag && i != ids.length - 1) {
						json += "{\"skuId\":\"" + ids[i]
								+ "\",\"buyNumber\":\"" + buynums[i] + "\"}";
						flag = true;
					} else {
						json += ",{\"skuId\":\"" + ids[i]
								+ "\",\"buyNumber\":\"" + buynums[i] + "\"}";
					}
				}
			} else {
				// Example: ids {12} and buynums {2} give [{"skuId":"12","buyNumber":"2"}].
				json = "[{\"skuId\":\"" + ids[0] + "\",\"buyNumber\":\""
						+ buynums[0] + "\"}]";
			}
		}

		return json;
	}

	/**
	 * 将商品评价id,评分 , 评价内容封装成Json
	 * 
	 * @param productIds
	 *            商品id 集合
	 * @param points
	 *            评分集合
	 * @param contents
	 *            评价内容集合， 可为null
	 * @param productNames
	 *            商品名字集合
	 * @param skus
	 *            商品规格id集合
	 */
	public static String buildEvaluationJson(int[] productIds, int[] points,
			String[] contents, String[] productNames, int[] skus) {
		// Writes one object per product with product_id, score, content, product_name and sku_id,
		// all as JSON strings. Only productIds and points are compared in length. productNames,
		// skus and, when given, contents are read at the same indices, so each must hold at least
		// productIds.length entries or an ArrayIndexOutOfBoundsException is thrown. A length
		// mismatch between productIds and points yields an empty string.
		String json = "";
		if (productIds.length == points.length) {
			if (productIds.length != 1) {
				boolean flag = false;
				for (int i = 0; i < productIds.length; ++i) {
					if (i == 0) {
						json += "[";
					}

					if (i == productIds.length - 1) {
						// A null contents array writes an empty content string for every product.
						// Only the free-text fields pass through escapeJson; the numeric fields
						// are inserted as plain digits.
						if (contents != null) {
							json += ",{\"product_id\":\"" + productIds[i]
									+ "\",\"score\":\"" + points[i]
									+ "\",\"content\":\"" + escapeJson(contents[i])
									+ "\",\"product_name\":\""
									+ escapeJson(productNames[i]) + "\",\"sku_id\":\""
									+ skus[i] + "\"}";
						} else {
							json += ",{\"product_id\":\"" + productIds[i]
									+ "\",\"score\":\"" + points[i]
									+ "\",\"content\":\"" + ""
									+ "\",\"product_name\":\""
									+ escapeJson(productNames[i]) + "\",\"sku_id\":\""
									+ skus[i] + "\"}";
						}
						json += "]";
						break;
					}

					if (!flag && i != productIds.length - 1) {
						if (contents != null) {
							json += "{\"product_id\":\"" + productIds[i]
									+ "\",\"score\":\"" + points[i]
									+ "\",\"content\":\"" + escapeJson(contents[i])
									+ "\",\"product_name\":\""
									+ escapeJson(productNames[i]) + "\",\"sku_id\":\""
									+ skus[i] + "\"}";
						} else {
							json += "{\"product_id\":\"" + productIds[i]
									+ "\",\"score\":\"" + points[i]
									+ "\",\"content\":\"" + ""
									+ "\",\"product_name\":\""
									+ escapeJson(productNames[i]) + "\",\"sku_id\":\""
									+ skus[i] + "\"}";
						}
						flag = true;

					} else {
						if (contents != null) {
							json += ",{\"product_id\":\"" + productIds[i]
									+ "\",\"score\":\"" + points[i]
									+ "\",\"content\":\"" + escapeJson(contents[i])
									+ "\",\"product_name\":\""
									+ escapeJson(productNames[i]) + "\",\"sku_id\":\""
									+ skus[i] + "\"}";
						} else {
							json += ",{\"product_id\":\"" + productIds[i]
									+ "\",\"score\":\"" + points[i]
									+ "\",\"content\":\"" + ""
									+ "\",\"product_name\":\""
									+ escapeJson(productNames[i]) + "\",\"sku_id\":\""
									+ skus[i] + "\"}";
						}
					}
				}
			} else {
				// The single-product case has its own branch, as in the other builders, to avoid
				// the leading comma the loop would write. Example: productIds {4}, points {5},
				// contents null, productNames {"Tea"}, skus {9} give
				// [{"product_id":"4","score":"5","content":"","product_name":"Tea","sku_id":"9"}].
				if (contents != null) {
					json = "[{\"product_id\":\"" + productIds[0]
							+ "\",\"score\":\"" + points[0]
							+ "\",\"content\":\"" + escapeJson(contents[0])
							+ "\",\"product_name\":\"" + escapeJson(productNames[0])
							+ "\",\"sku_id\":\"" + skus[0] + "\"}]";
				} else {
					json = "[{\"product_id\":\"" + productIds[0]
							+ "\",\"score\":\"" + points[0]
							+ "\",\"content\":\"" + ""
							+ "\",\"product_name\":\"" + escapeJson(productNames[0])
							+ "\",\"sku_id\":\"" + skus[0] + "\"}]";
				}
			}
		}

		return json;
	}

	/**
	 * 转义字符串以便放入json字符串值中，null 仍输出为 "null"
	 */
	private static String escapeJson(String value) {
		// A null value becomes the four letters null inside the caller's quotes, so the field
		// reads as the string "null", not as JSON null.
		if (value == null) {
			return "null";
		}
		// JSONObject.quote escapes quotes, backslashes and control characters and wraps the result
		// in double quotes. The substring drops those outer quotes because the callers write their
		// own. Example: a"b is quoted as "a\"b" and returned as a\"b.
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}

	/**
	 * 解析地址列表
	 * 
	 * @param jsonObj
	 *            json对象
	 */
	public static List<AddressObj> parseAddressList(JSONObject jsonObj) {
		// Unlike the other parsers, this one returns an empty list, never null, for a null input.
		// Every field is read with getString, so an address missing any of them throws. The catch
		// takes any Exception, and the list keeps only the addresses before the failing one.
		List<AddressObj> addressObjList = new ArrayList<AddressObj>();
		try {
			if (jsonObj != null) {
				JSONArray dataArr = jsonObj.getJSONArray("address");
				for (int i = 0; i < dataArr.length(); i++) {
					AddressObj addressObj = new AddressObj();
					JSONObject addressJson = dataArr.getJSONObject(i);
					addressObj.setCustomerName(addressJson.getString("name"));
					addressObj.setCustomerTel(addressJson.getString("phone"));
					addressObj.setAddressId(addressJson.getString("id"));
					addressObj.setAddrDetail(addressJson.getString("address"));
					// Only the exact string "1" marks the default address; "0", "true" or any
					// other text gives false.
					addressObj.setIsdefaultAddr("1".equals(addressJson.getString("is_default")));
					addressObj.setProvince(addressJson.getString("province"));
                                        addressObj.setCity(addressJson.getString("city"));
                                        addressObj.setDistrict(addressJson.getString("district"));
                                        addressObj.setArea_name(addressJson.getString("area_name"));
					addressObjList.add(addressObj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressObjList;
	}

	/**
	 * 将id列表封装成json
	 * 
	 * @param ids
	 *            id集合
	 */
	public static String buildIdListJson(int[] ids) {
		// Produces the same output as buildIdJson. For ids {3, 7} it returns
		// [{"id":"3"},{"id":"7"}]. A single id takes its own branch to avoid a leading comma, and
		// an empty array gives an empty string.
		String json = "";
		if (ids.length != 1) {
			boolean flag = false;
			for (int i = 0; i < ids.length; ++i) {
				if (i == 0) {
					json += "[";
				}

				if (i == ids.length - 1) {
					json += ",{\"id\":\"" + ids[i] + "\"}";
					json += "]";
					break;
				}

				if (!flag && i != ids.length - 1) {
					json += "{\"id\":\"" + ids[i] + "\"}";
					flag = true;
				} else {
					json += ",{\"id\":\"" + ids[i] + "\"}";
				}
			}
		} else {
			json = "[{\"id\":\"" + ids[0] + "\"}]";
		}

		return json;
	}

	/**
	 * 将id列表封装成json
	 * 
	 * @param ids
	 *            id集合
	 * @param types
	 *            类型集合
	 */
	public static String buildIdTypeJson(int[] ids, int[] types) {
		// Each object carries the id and type from the same index. For example, ids {3, 7} with
		// types {1, 2} give [{"id":"3","type":"1"},{"id":"7","type":"2"}]. Arrays of different
		// length produce an empty string.
		String json = "";
		if (ids.length == types.length) {
			if (ids.length != 1) {
				boolean flag = false;
				for (int i = 0; i < ids.length; ++i) {
					if (i == 0) {
						json += "[";
					}

					if (i == ids.length - 1) {
						json += ",{\"id\":\"" + ids[i] + "\",\"type\":\""
								+ types[i] + "\"}";
						json += "]";
						break;
					}

					if (!flag && i != ids.length - 1) {
						json += "{\"id\":\"" + ids[i] + "\",\"type\":\""
								+ types[i] + "\"}";
						flag = true;
					} else {
						json += ",{\"id\":\"" + ids[i] + "\",\"type\":\""
								+ types[i] + "\"}";
					}
				}
			} else {
				json = "[{\"id\":\"" + ids[0] + "\",\"type\":\"" + types[0]
						+ "\"}]";
			}
		}

		return json;
	}

	/**
	 * 解析线下订单 o2o商品
	 * 
	 * @param jsonObj
	 *            json对象
	 */
	public static ArrayList<ProdsBuyList> parseO2oProducts(JSONObject jsonObj) {
		// The list is created before the array lookup, so a response without o2oProducts still
		// returns an empty list through the catch. Only a null input returns null.
		ArrayList<ProdsBuyList> o2oProducts = null;
		try {
			if (jsonObj != null) {
				o2oProducts = new ArrayList<ProdsBuyList>();
				JSONArray o2oArr = jsonObj.getJSONArray("o2oProducts");
				if (o2oArr != null && o2oArr.length() > 0) {
					for (int i = 0; i < o2oArr.length(); i++) {
						JSONObject json = o2oArr.getJSONObject(i);
						ProdsBuyList prods = new ProdsBuyList();
						prods.setId(json.optString("id"));
						prods.setProd_buynum(json.optString("buyNumber"));
						// couponCode and show_stock_less use getString and are required. A missing
						// one throws, the catch ends the loop, and this product and all after it
						// are left out. The remaining fields use optString and become an empty
						// string when absent.
						prods.setCouponCode(json.getString("couponCode"));
						prods.setShow_stock_less(json
								.getString("show_stock_less"));
						// The nested product object is also required. Its online_id becomes the
						// sku id, and every field read from it is optional.
						JSONObject productJson = json.getJSONObject("product");
						if (productJson != null) {
							prods.setSku_id(productJson.optString("online_id"));
							prods.setTitle(productJson.optString("title"));
							prods.setPrice(productJson.optString("price"));
							prods.setOriginal_price(productJson
									.optString("original_price"));
							prods.setImages_url(productJson
									.optString("images_url"));
							prods.setUseCouponCode(productJson
									.optString("useCouponCode"));
							prods.setAmount(productJson.optString("amount"));
							prods.setCoupon_desc(productJson
									.optString("coupon_desc"));
							prods.setProm_type(productJson
									.optString("prom_type"));

						}
						// The product is added only after all its fields are set, so a product
						// that throws part-way never enters the list.
						o2oProducts.add(prods);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o2oProducts;
	}

	/**
	 * 解析B2C 商品展示
	 * 
	 * @param jsonObj
	 */
	public static ArrayList<ProdsBuyList_B2C> parseB2cProducts(JSONObject jsonObj) {
		// Follows parseO2oProducts on the b2cProducts array, with the same required keys
		// (couponCode, show_stock_less, product) and the same null-versus-empty result rules, but
		// it does not read prom_type.
		ArrayList<ProdsBuyList_B2C> b2cProducts = null;
		try {
			if (jsonObj != null) {
				b2cProducts = new ArrayList<ProdsBuyList_B2C>();
				JSONArray b2cArr = jsonObj.getJSONArray("b2cProducts");
				if (b2cArr != null && b2cArr.length() > 0) {
					for (int i = 0; i < b2cArr.length(); i++) {
						JSONObject json = b2cArr.getJSONObject(i);
						ProdsBuyList_B2C prods = new ProdsBuyList_B2C();
						prods.setId(json.optString("id"));
						prods.setProd_buynum(json.optString("buyNumber"));
						prods.setCouponCode(json.getString("couponCode"));
						prods.setShow_stock_less(json
								.getString("show_stock_less"));
						JSONObject productJson = json.getJSONObject("product");
						if (productJson != null) {
							prods.setSku_id(productJson.optString("online_id"));
							prods.setTitle(productJson.optString("title"));
							prods.setPrice(productJson.optString("price"));
							prods.setOriginal_price(productJson
									.optString("original_price"));
							prods.setImages_url(productJson
									.optString("images_url"));
							prods.setUseCouponCode(productJson
									.optString("useCouponCode"));
							prods.setAmount(productJson.optString("amount"));
							prods.setCoupon_desc(productJson
									.optString("coupon_desc"));
						}
						b2cProducts.add(prods);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return b2cProducts;
	}

	/**
	 * 解析会员余额参与活动
	 * 
	 * @param jsonObj
	 */
	public static ArrayList<Balance_Actives_Entity> parseBalanceActives(
			JSONObject jsonObj) {
		// Every field is read with optString, so an activity missing id, type or title is still
		// added with empty strings. A null input returns null, and a missing actives array returns
		// the empty list created just above.
		ArrayList<Balance_Actives_Entity> actives_list = null;
		try {
			if (jsonObj != null) {
				actives_list = new ArrayList<Balance_Actives_Entity>();
				
				JSONArray activeArr = jsonObj.getJSONArray("actives");
				for (int i = 0; i < activeArr.length(); i++) {
					JSONObject activeJson = activeArr.getJSONObject(i);

					Balance_Actives_Entity balance_actives = new Balance_Actives_Entity();
					balance_actives.setId(activeJson.optString("id"));
					balance_actives.setType(activeJson.optString("type"));
					balance_actives.setTitle(activeJson.optString("title"));
					actives_list.add(balance_actives);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return actives_list;
	}
	
	/**
	 * 解析城市列表
	 * @param jsonObj
	 */
	public static ArrayList<CityList> parseCityList(JSONObject jsonObj) {
		// Each city needs both id and title, and the title becomes the city name. The first city
		// missing either ends the parse, keeping only the cities read before it.
		ArrayList<CityList> citylists = null;
		try {
			if (jsonObj != null) {
				citylists = new ArrayList<CityList>();

				JSONArray customerlistArr = jsonObj.getJSONArray("citys");
				for (int i = 0; i < customerlistArr.length(); i++) {
					JSONObject costomerItesm = customerlistArr.getJSONObject(i);

					CityList cityList = new CityList();
					cityList.setCityId(costomerItesm.getString("id"));
					cityList.setCityName(costomerItesm.getString("title"));
					citylists.add(cityList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return citylists;
	}

	/**
	 * 解析订单列表
	 * 
	 * @param jsonObj
	 */
	public static ArrayList<OrderInfo> parseOrderInfoList(JSONObject jsonObj) {
		// The order fields are required. The string fields go through getString, and buyNumber and
		// payType go through getInt, which throws when the value is missing or cannot be read as
		// an int. A failing order stops the loop and is not added.
		ArrayList<OrderInfo> orderInfoList = null;
		try {
			if (jsonObj != null) {
				orderInfoList = new ArrayList<OrderInfo>();
				JSONArray orderArr = jsonObj.getJSONArray("orders");
				for (int i = 0; i < orderArr.length(); i++) {
					JSONObject orderJson = orderArr.getJSONObject(i);
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setOrderNumber(orderJson.getString("orderNum"));
					orderInfo.setOrderPrice(orderJson.getString("totalPrice"));
					orderInfo.setOrderState(orderJson.getString("orderState"));
					orderInfo.setOrderTime(orderJson.getString("orderTime"));
					orderInfo.setOrderBuyNumber(orderJson.getInt("buyNumber"));
					orderInfo.setOrderPayType(orderJson.getInt("payType"));
					orderInfo.setOrderPayDesc(orderJson.getString("payDesc"));
					orderInfo.setOrderDeliveryTime(orderJson.getString("deliveryTime"));
                    
					// products is optional. The goods list is attached only when the array has at
					// least one entry, so here an order without products never has setList_goods
					// called. Inside each product every field uses an opt getter, so missing
					// values become 0 or an empty string.
					JSONArray prodsInfoArr = orderJson.optJSONArray("products");
					List<ProdsList> product_list = new ArrayList<ProdsList>();
					if (prodsInfoArr != null && prodsInfoArr.length() > 0) {
						for (int j = 0; j < prodsInfoArr.length(); j++) {
							ProdsList prods_temp = new ProdsList();
							JSONObject prodJson = prodsInfoArr.optJSONObject(j);
							prods_temp.setprod_buynum(prodJson.optInt("buyNumber"));
							prods_temp.setimgurl(prodJson.optString("images_url"));
							prods_temp.setprod_id(prodJson.optInt("sku_id"));
							prods_temp.setprod_Title(prodJson.optString("title"));
							prods_temp.setprod_price(prodJson.optString("price"));
							product_list.add(prods_temp);
						}
					orderInfo.setList_goods(product_list);
				    }
				orderInfoList.add(orderInfo);
			}
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderInfoList;
	}

	/**
	 * 解析充值明细记录详情
	 * 
	 * @param jsonObj
	 */
	public static ArrayList<Recharge_Detail_Entity> parseRechargeDetails(
			JSONObject jsonObj) {
		// All fifteen fields of a detail are read with getString and are required. The first
		// detail missing one ends the parse, keeping the earlier details. A missing details array
		// yields an empty list.
		ArrayList<Recharge_Detail_Entity> details = null;
		try {
			if (jsonObj != null) {
				details = new ArrayList<Recharge_Detail_Entity>();

				JSONArray detailArr = jsonObj.getJSONArray("details");
				for (int i = 0; i < detailArr.length(); i++) {
					JSONObject detailItem = detailArr.getJSONObject(i);
					Recharge_Detail_Entity detail = new Recharge_Detail_Entity();
					detail.setId(detailItem.getString("id"));
					detail.setShop_id(detailItem.getString("shop_id"));
					detail.setUserid(detailItem.getString("userid"));
					detail.setAccount(detailItem.getString("account"));
					detail.setOp_user(detailItem.getString("op_user"));
					detail.setType(detailItem.getString("type"));
					detail.setSubtype(detailItem.getString("subtype"));
					detail.setOrange(detailItem.getString("orange"));
					detail.setMoney(detailItem.getString("money"));
					detail.setCreate_time(detailItem.getString("create_time"));
					detail.setCreate_ip(detailItem.getString("create_ip"));
					detail.setMemo(detailItem.getString("memo"));
					detail.setUse_device(detailItem.getString("use_device"));
					detail.setRelate_order(detailItem.getString("relate_order"));
					detail.setTimeline(detailItem.getString("timeline"));
					details.add(detail);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return details;
	}

	/**
	 * 解析GridView商品展示
	 * 
	 * @param jsonObj
	 */
	public static ArrayList<Product_GridView> parseProductGridList(
			JSONObject jsonObj) {
		// Only title and images_url are read, and both are required.
		ArrayList<Product_GridView> product_list = null;
		try {
			if (jsonObj != null) {
				product_list = new ArrayList<Product_GridView>();

				JSONArray productArr = jsonObj.getJSONArray("products");
				for (int i = 0; i < productArr.length(); i++) {
					JSONObject productItesm = productArr.getJSONObject(i);
					Product_GridView product = new Product_GridView();
					product.setTitle(productItesm.getString("title"));
					product.setImageUrl(productItesm.getString("images_url"));
					product_list.add(product);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return product_list;
	}

	/**
	 * 解析Sku规格列表
	 * 
	 * @param jsonObj
	 */
	public static List<ProdsList> parseSkuList(JSONObject jsonObj) {
		// A missing sku_list leaves the list empty instead of throwing. Within each item every
		// field except tag is required, and sku_id, product_id, amount and sort_id must be
		// readable as ints.
		List<ProdsList> product_list = null;
		try {
			if (jsonObj != null) {
				product_list = new ArrayList<ProdsList>();

				JSONArray skuArr = jsonObj.optJSONArray("sku_list");
				if (skuArr != null) {
					for (int i = 0; i < skuArr.length(); i++) {
						// getJSONObject throws if an element is not an object, which also ends the
						// loop.
						JSONObject skuItem = skuArr.getJSONObject(i);
						ProdsList skuProd = new ProdsList();
						skuProd.setprod_id(skuItem.getInt("sku_id"));
						skuProd.setProduct_id(skuItem.getInt("product_id"));
						skuProd.setimgurl(skuItem.getString("images_url"));
						skuProd.setprod_Title(skuItem.getString("title"));
						skuProd.setprod_price(skuItem.getString("price"));
						skuProd.setProd_discountPrice(skuItem.getString("discountPrice"));
						skuProd.setprod_catagory_id(skuItem.getString("category_id"));
						skuProd.setprod_amount(skuItem.getInt("amount"));
						skuProd.setProd_amount_state(skuItem.getString("amount_state"));
						skuProd.setprod_sort_id(skuItem.getInt("sort_id"));
						skuProd.setprod_unit(skuItem.getString("unit"));
						skuProd.setProd_useCouponCode(skuItem
								.getString("useCouponCode"));
						skuProd.setProd_intro(skuItem.getString("intro"));
						// has() guards tag, so an item without one is still added and setTag is
						// simply not called.
						if (skuItem.has("tag")) {
							skuProd.setTag(skuItem.getString("tag"));
						}
						product_list.add(skuProd);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return product_list;
	}

	/**
	 * 解析商品列表
	 * 
	 * @param jsonObj
	 */
	public static List<ProdsList> parseProductList(JSONObject jsonObj) {
		// A missing products array gives an empty list. original_price is stored through
		// setprod_price, and price through setProd_discountPrice. Most fields use opt getters and
		// default to 0 or an empty string.
		List<ProdsList> product_list = null;
		try {
			if (jsonObj != null) {
				product_list = new ArrayList<ProdsList>();
				JSONArray productArr = jsonObj.optJSONArray("products");

				if (productArr != null) {
					for (int i = 0; i < productArr.length(); i++) {
						JSONObject productItem = productArr.getJSONObject(i);
						ProdsList productObj = new ProdsList();
						productObj.setDrug_id(productItem.optInt("drug_id"));
						productObj.setimgurl(productItem.optString("images_url"));
						productObj.setprod_Title(productItem.optString("title"));
						productObj.setprod_price(productItem.optString("original_price"));
						productObj.setProd_discountPrice(productItem.optString("price"));
						productObj.setprod_buynum(productItem.optInt("buyNumber"));
						productObj
								.setCoupon_desc(productItem.optString("coupon_reason"));
						productObj.setCoupon_code(productItem.optString("coupon_code"));
						productObj.setSubtotal(productItem.optString("subtotal"));
						productObj.setprod_id(productItem.optInt("product_id"));
						// promType is the one required field. getString throws when it is absent,
						// ending the parse with only the products before this one.
						productObj.setProm_type(productItem.getString("promType"));
						// The cancalReason and couponReason setters run only when their key
						// exists, so an absent key leaves those setters uncalled.
						if (productItem.has("cancalReason")) {
							productObj.setCancelReason(productItem.optString("cancalReason"));
						}
						if (productItem.has("couponReason")) {
							productObj.setCouponReason(productItem.optString("couponReason"));
						}
						product_list.add(productObj);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return product_list;
	}

	/**
	 * 解析订单状态时间轴
	 * 
	 * @param jsonObj
	 */
	public static List<OrderStatus_TimeLine_Entity> parseOrderStatusTimeline(
			JSONObject jsonObj) {
		// The states array is optional, but each entry needs all six keys. The first entry missing
		// one ends the parse, keeping the earlier states.
		List<OrderStatus_TimeLine_Entity> timeline_list = null;
		try {
			if (jsonObj != null) {
				timeline_list = new ArrayList<OrderStatus_TimeLine_Entity>();
				JSONArray timelineArr = jsonObj.optJSONArray("states");
				if (timelineArr != null) {
					for (int i = 0; i < timelineArr.length(); i++) {
						JSONObject timelineJson = timelineArr.getJSONObject(i);
						OrderStatus_TimeLine_Entity timeLine = new OrderStatus_TimeLine_Entity();
						timeLine.setId(timelineJson.getString("id"));
						timeLine.setOrder_id(timelineJson.getString("order_id"));
						timeLine.setType(timelineJson.getString("type"));
						timeLine.setName(timelineJson.getString("name"));
						timeLine.setTimeline(timelineJson.getString("timeline"));
						timeLine.setTimelinestr(timelineJson
								.getString("timelinestr"));
						timeline_list.add(timeLine);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return timeline_list;
	}

	/**
	 * 解析热门关键词
	 * 
	 * @param jsonObj
	 */
	public static ArrayList<HotProduct_Entity> parseHotKeywords(JSONObject jsonObj) {
		// keywords is read with getJSONArray, so a response without it returns an empty list
		// through the catch. Each entry needs both id and keyword.
		ArrayList<HotProduct_Entity> hotproduct_list = null;
		try {
			if (jsonObj != null) {
				hotproduct_list = new ArrayList<HotProduct_Entity>();

				JSONArray keywordArr = jsonObj.getJSONArray("keywords");
				for (int i = 0; i < keywordArr.length(); i++) {
					JSONObject keywordItem = keywordArr.getJSONObject(i);

					HotProduct_Entity hotInfo = new HotProduct_Entity();
					hotInfo.setId(keywordItem.getString("id"));
					hotInfo.setKeyword(keywordItem.getString("keyword"));
					hotproduct_list.add(hotInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hotproduct_list;
	}

	/**
	 * 解析投诉选择项目
	 * 
	 * @param jsonObj
	 */
	public static List<ComplaintOption_Entity> parseComplaintOptions(
			JSONObject jsonObj) {
		// compOption is optional, and each option needs both optId and optName. A missing key ends
		// the parse with the options read so far.
		List<ComplaintOption_Entity> option_list = null;
		try {
			if (jsonObj != null) {
				option_list = new ArrayList<ComplaintOption_Entity>();

				JSONArray optionArr = jsonObj.optJSONArray("compOption");
				if (optionArr != null) {
					for (int i = 0; i < optionArr.length(); i++) {
						JSONObject optionItem = optionArr.getJSONObject(i);

						ComplaintOption_Entity optionsObj = new ComplaintOption_Entity();
						optionsObj.setOptId(optionItem.getString("optId"));
						optionsObj.setOptName(optionItem.getString("optName"));
						option_list.add(optionsObj);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return option_list;
	}

	/**
	 * 解析取消订单选择项目
	 * 
	 * @param jsonObj
	 */
	public static List<CancelOrderOption_Entity> parseCancelOptions(
			JSONObject jsonObj) {
		// Same rules as parseComplaintOptions, applied to the cancelOption array.
		List<CancelOrderOption_Entity> option_list = null;
		try {
			if (jsonObj != null) {
				option_list = new ArrayList<CancelOrderOption_Entity>();

				JSONArray optionArr = jsonObj.optJSONArray("cancelOption");
				if (optionArr != null) {
					for (int i = 0; i < optionArr.length(); i++) {
						JSONObject optionItem = optionArr.getJSONObject(i);

						CancelOrderOption_Entity optionsObj = new CancelOrderOption_Entity();
						optionsObj.setOptId(optionItem.getString("optId"));
						optionsObj.setOptName(optionItem.getString("optName"));
						option_list.add(optionsObj);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return option_list;
	}

	/**
	 * 可评价商品列表，默认评分为5
	 * 
	 * @param jsonObj
	 */
	public static List<ProdsList> parseEvaluableProducts(JSONObject jsonObj) {
		// Reads most of the keys parseProductList reads, but drug_id goes to the sku id as a
		// string, and promType and the reason fields are not read. All reads are optional, so no
		// missing field stops the parse.
		List<ProdsList> product_list = null;
		try {
			if (jsonObj != null) {
				product_list = new ArrayList<ProdsList>();
				JSONArray productArr = jsonObj.optJSONArray("products");
				if (productArr != null) {
					for (int i = 0; i < productArr.length(); i++) {
						JSONObject productItem = productArr.getJSONObject(i);
						ProdsList productObj = new ProdsList();
						productObj.setprod_id(productItem.optInt("product_id"));
						productObj.setSku_id(productItem.optString("drug_id"));
						productObj.setimgurl(productItem.optString("images_url"));
						productObj.setprod_Title(productItem.optString("title"));
						productObj.setprod_price(productItem.optString("original_price"));
						productObj.setProd_discountPrice(productItem.optString("price"));
						productObj.setprod_buynum(productItem.optInt("buyNumber"));
						productObj.setCoupon_desc(productItem.optString("coupon_reason"));
						productObj.setCoupon_code(productItem.optString("coupon_code"));
						productObj.setSubtotal(productItem.optString("subtotal"));
						// Each product starts with a score of 5, since no score key is read from
						// the response.
						productObj.setScore(5);
						product_list.add(productObj);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return product_list;
	}

	/**
	 * 快递查询
	 * 
	 * @param jsonObj
	 */
	public static List<Express> parseExpressList(JSONObject jsonObj) {

		// results is optional. Each entry needs time, ftime and context, and context becomes the
		// content text.
		List<Express> expressList = null;
		try {
			if (jsonObj != null) {
				expressList = new ArrayList<Express>();
				JSONArray resultsArr = jsonObj.optJSONArray("results");
				if (resultsArr != null) {
					for (int i = 0; i < resultsArr.length(); i++) {
						JSONObject expressJson = resultsArr.getJSONObject(i);
						Express express = new Express();
						express.setStrTime(expressJson.getString("time"));
						express.setFtime(expressJson.getString("ftime"));
						express.setStrContent(expressJson.getString("context"));
						expressList.add(express);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return expressList;
	}

		/**
		 * 附近门店
		 * @param jsonObj
		 */
		public static List<StoreList2> parseStoreList(JSONObject jsonObj){
			// Every store field is read with optString, so stores missing keys are still added
			// with empty strings. shopid, shopName and icon map to the id, name and image URL.
			List<StoreList2> storeList=null;
			try {
				if(jsonObj!=null){
					storeList=new ArrayList<StoreList2>();
					// A missing shoplist array gives an empty list; only a null input gives null.
					JSONArray storelists=jsonObj.optJSONArray("shoplist");
					if(storelists!=null){
						for(int i=0;i<storelists.length();i++){
							JSONObject storeJosn=storelists.getJSONObject(i);
							StoreList2 storeitems=new StoreList2();
							storeitems.setStoreId(storeJosn.optString("shopid"));
							storeitems.setStoreName(storeJosn.optString("shopName"));
							storeitems.setAddress(storeJosn.optString("address"));
							storeitems.setStatus(storeJosn.optString("status"));
							storeitems.setImgUrl(storeJosn.optString("icon"));
							storeitems.setDistance(storeJosn.optString("distance"));
							storeList.add(storeitems);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return storeList;
			
		}

}
