package com.ixrenor.caldarex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrenor.caldarex.AppSteps;
import com.ixrenor.caldarex.MainActivity;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.greendao.gen.CarDao;
import com.ixrenor.caldarex.push.PushApplication;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.manager.entity.ShopCar;
import com.ixrenor.caldarex.manager.entity.ShopCarEntity;
import com.ixrenor.caldarex.module.shop.ShoppingCarActivity;
import com.ixrenor.caldarex.ui.Aty_Clearing;
import com.ixrenor.caldarex.ui.Aty_Login;
import com.ixrenor.caldarex.ui.Aty_Prod_Details;
import com.ixrenor.caldarex.ui.Aty_SearchPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Category browsing, search, product details and the cart, reached from the main tabs as a user does. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

	/** The specs product rows show: 纯牛奶 (39.00, sku 1004), 乌龙茶 (4.50, sold out). */
	static final String MILK = "250ml×12", TEA = "500ml";

	/** A store was chosen on an earlier start, so the home tab opens no store list. */
	@Before
	public void storeChosen() {
		AppSteps.storeChosen();
	}

	/** The search icon of the home tab; hot keywords, a search that is kept in the history, its results. */
	@Test
	public void searchShowsHotKeywordsKeepsHistoryAndListsTheHits() throws Exception {
		MainActivity main = open(MainActivity.class, null);
		final Aty_SearchPage search = openSearch(main);
		final ViewGroup hot = (ViewGroup) search.findViewById(R.id.flowlayout);
		AppSteps.until(() -> hot.getChildCount() == 3);
		assertEquals("苹果", ((TextView) hot.getChildAt(0)).getText().toString());

		((EditText) search.findViewById(R.id.editText_search)).setText("牛奶");
		AppSteps.tap(search.findViewById(R.id.linearLayout_search));
		Intent toResults = shadowOf(search).getNextStartedActivity();
		Action action = (Action) toResults.getSerializableExtra("android.intent.extra.ACTION");
		assertEquals("牛奶", action.getString("searchContent"));
		assertEquals("0", action.getString("hot"));
		final GenericActivity results = open(GenericActivity.class, toResults);
		AppSteps.until(() -> !texts(results, R.id.txtTitle).isEmpty());
		assertEquals(Arrays.asList("250ml×12"), texts(results, R.id.txtTitle)); // the rows show the spec (ProdDetail.name)

		// the next visit shows the keyword in the history; a tap on it searches again
		Aty_SearchPage again = openSearch(main);
		ListView history = (ListView) again.findViewById(R.id.search_details_my);
		assertEquals(1, history.getAdapter().getCount());
		history.performItemClick(history.getChildAt(0), 0, 0);
		Action fromHistory = (Action) shadowOf(again).getNextStartedActivity().getSerializableExtra("android.intent.extra.ACTION");
		assertEquals("牛奶", fromHistory.getString("searchContent"));
	}

	/** All categories (an empty search); the mini cart, a category's products, sorted by date and price, "+" into the cart, grid view. */
	@Test
	public void categoriesListProductsSortSwitchAndAddToTheCart() throws Exception {
		logIn("13800000001", "abc123");
		new com.ixrenor.caldarex.api.ShopApi().addToCart(AppSteps.token(), 1004, 1, "1");
		int before = inCart("1004");
		final GenericActivity list = drinks();

		// the mini cart lists the cart's line with its quantity from the first open
		AppSteps.until(() -> ((TextView) list.findViewById(R.id.txtProdSumPrice_1)).getText().toString().startsWith("共"));
		AppSteps.tap(list.findViewById(R.id.imageView1_car));
		final View panel = list.findViewById(R.id.fragment_prod_class_dialog);
		assertEquals(View.VISIBLE, panel.getVisibility());
		AppSteps.until(() -> texts(list, R.id.item_prod_class_list_name).contains("纯牛奶"));
		View line = row(withText(panel, "纯牛奶"));
		assertEquals(String.valueOf(before), ((TextView) line.findViewById(R.id.item_prod_class_list_number)).getText().toString());
		AppSteps.tap(panel);

		AppSteps.tap(list.findViewById(R.id.fragment_prod_class_sort_new));
		AppSteps.until(() -> Arrays.asList(MILK, TEA).equals(texts(list, R.id.txtTitle)));
		AppSteps.tap(list.findViewById(R.id.fragment_prod_class_sort_price));
		AppSteps.until(() -> Arrays.asList(TEA, MILK).equals(texts(list, R.id.txtTitle)));
		AppSteps.tap(list.findViewById(R.id.fragment_prod_class_sort_price));
		AppSteps.until(() -> Arrays.asList(MILK, TEA).equals(texts(list, R.id.txtTitle)));

		// "+" on the milk row puts one into the cart, and the bar shows the cart's total
		AppSteps.tap(rowOf(list, R.id.txtTitle, MILK).findViewById(R.id.button_addCart));
		AppSteps.until(() -> inCart("1004") == before + 1);
		AppSteps.until(() -> String.valueOf(before + 1).equals(((TextView) rowOf(list, R.id.txtTitle, MILK).findViewById(R.id.item_prod_list_class_number)).getText().toString()));
		AppSteps.tap(rowOf(list, R.id.txtTitle, MILK).findViewById(R.id.button_addCart)); // a second one changes the line's quantity
		AppSteps.until(() -> inCart("1004") == before + 2);
		final String total = "共 ￥" + com.caldarex.helper.ImageHelper.formatPrice(cartTotal());
		AppSteps.until(() -> total.equals(((TextView) list.findViewById(R.id.txtProdSumPrice_1)).getText().toString()));

		// the same category as a grid
		AppSteps.tap(list.findViewById(R.id.fragment_prod_class_sort_change_area));
		AppSteps.until(() -> Arrays.asList(TEA, MILK).equals(texts(list, R.id.txtTitle_grid)));
		AppSteps.tap(rowOf(list, R.id.txtTitle_grid, MILK).findViewById(R.id.button_addCart_grid));
		AppSteps.until(() -> inCart("1004") == before + 3);
	}

	/** The items the user often bought can go into the cart from the search page, which then opens the cart. */
	@Test
	public void oftenBoughtItemsGoIntoTheCart() throws Exception {
		logIn("13800000001", "abc123");
		int before = inCart("1004");
		final Aty_SearchPage search = openSearch(open(MainActivity.class, null));
		final ViewGroup often = (ViewGroup) search.findViewById(R.id.activity_search_page_buy_fast);
		AppSteps.until(() -> often.getChildCount() == 2);
		AppSteps.tap(search.findViewById(R.id.activity_search_page_add_shop_car));
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		AppSteps.tap(withText(often, "纯牛奶"));
		AppSteps.tap(search.findViewById(R.id.activity_search_page_add_shop_car));
		AppSteps.until(() -> search.isFinishing());
		assertEquals(ShoppingCarActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		assertEquals(before + 1, inCart("1004"));
	}

	/** A sold-out product is refused by "+" in the list and on its details screen. */
	@Test
	public void soldOutProductIsRefusedInTheListAndOnItsDetails() throws Exception {
		logIn("13800000001", "abc123");
		final GenericActivity list = drinks();
		AppSteps.tap(rowOf(list, R.id.txtTitle, TEA).findViewById(R.id.button_addCart));
		AppSteps.until(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, inCart("1005"));

		AppSteps.tap(rowOf(list, R.id.txtTitle, TEA).findViewById(R.id.linearlayout2));
		final Aty_Prod_Details details = open(Aty_Prod_Details.class, shadowOf(list).getNextStartedActivity());
		AppSteps.until(() -> "商品已售罄".equals(((TextView) details.findViewById(R.id.textView_out_shelf)).getText().toString()));
		AppSteps.tap(details.findViewById(R.id.textView_AddCart));
		assertEquals("商品已售罄", ShadowToast.getTextOfLatestToast());
		assertEquals(0, inCart("1005"));
	}

	/** A guest who taps "+", the mini cart or "add to cart" on the details is sent to log in. */
	@Test
	public void guestIsSentToLogIn() throws Exception {
		GenericActivity list = drinks();
		AppSteps.tap(rowOf(list, R.id.txtTitle, MILK).findViewById(R.id.button_addCart));
		assertEquals(Aty_Login.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		AppSteps.tap(list.findViewById(R.id.Img_btnCheckout));
		assertEquals(HintLoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		AppSteps.tap(rowOf(list, R.id.txtTitle, MILK).findViewById(R.id.linearlayout2));
		final Aty_Prod_Details details = open(Aty_Prod_Details.class, shadowOf(list).getNextStartedActivity());
		AppSteps.until(() -> "纯牛奶".equals(((TextView) details.findViewById(R.id.txtTitle)).getText().toString()));
		AppSteps.tap(details.findViewById(R.id.textView_AddCart));
		assertEquals(details.getString(R.string.product_addcart_nologin), ShadowToast.getTextOfLatestToast());
		assertEquals(Aty_Login.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
	}

	/** A product row of the hot keyword 橙 opens its details; the spec popup puts the chosen spec into the cart, which the cart tab shows. */
	@Test
	public void productRowOpensDetailsAndItsSpecPopupAddsToTheCart() throws Exception {
		logIn("13800000002", "pass888");
		final int before = inCart("1003");
		final MainActivity main = open(MainActivity.class, null);
		AppSteps.tap(main.findViewById(R.id.rbCart));
		AppSteps.until(() -> main.findViewById(R.id.button_shopping_ShoppingCar) != null || !texts(main, R.id.text_goodsname_item).isEmpty());
		AppSteps.tap(main.findViewById(R.id.rbHome));
		Aty_SearchPage search = openSearch(main);
		final ViewGroup hot = (ViewGroup) search.findViewById(R.id.flowlayout);
		AppSteps.until(() -> hot.getChildCount() == 3);
		AppSteps.tap(withText(hot, "橙"));
		final GenericActivity results = open(GenericActivity.class, shadowOf(search).getNextStartedActivity());
		AppSteps.until(() -> texts(results, R.id.txtTitle).contains("2.5kg"));
		AppSteps.tap(rowOf(results, R.id.txtTitle, "2.5kg").findViewById(R.id.linearlayout2));
		Intent toDetails = shadowOf(results).getNextStartedActivity();
		assertEquals(102, toDetails.getIntExtra("prod_id", 0));

		final Aty_Prod_Details details = open(Aty_Prod_Details.class, toDetails);
		AppSteps.until(() -> "赣南脐橙".equals(((TextView) details.findViewById(R.id.txtTitle)).getText().toString()));
		assertTrue(((TextView) details.findViewById(R.id.txtPrice)).getText().toString().endsWith("29.90~55.00"));
		AppSteps.tap(details.findViewById(R.id.textView_AddCart));
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View sheet = popup.getContentView();
		AppSteps.tap(sheet.findViewById(R.id.textView_confirm)); // nothing chosen yet
		assertEquals(details.getString(R.string.product_select_attribute), ShadowToast.getTextOfLatestToast());
		GridView specs = (GridView) sheet.findViewById(R.id.gridView_list);
		int big = specs.getChildCount() - 1;
		assertEquals("5kg", ((TextView) specs.getChildAt(big).findViewById(R.id.textView_name)).getText().toString());
		specs.performItemClick(specs.getChildAt(big), big, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5kg", ((TextView) sheet.findViewById(R.id.textView_selected_content)).getText().toString());
		AppSteps.tap(sheet.findViewById(R.id.textView_confirm));
		assertEquals(before + 1, inCart("1003"));
		assertTrue(!popup.isShowing());
		// the cart tab shows the new line
		AppSteps.tap(main.findViewById(R.id.rbCart));
		AppSteps.until(() -> texts(main, R.id.text_goodsname_item).contains("赣南脐橙 5kg")
				&& String.valueOf(before + 1).equals(((TextView) rowOf(main, R.id.text_goodsname_item, "赣南脐橙 5kg").findViewById(R.id.text_goodsNum_item)).getText().toString()));
	}

	/** The cart tab lists the cart; "+" and "-" change a line, an unchecked line stays out of the settlement, delete removes the rest. */
	@Test
	public void cartTabChangesQuantitiesSettlesTheCheckedLinesAndDeletes() throws Exception {
		logIn("13800000002", "pass888");
		new com.ixrenor.caldarex.api.ShopApi().addToCart(AppSteps.token(), 1004, 1, "1");
		new com.ixrenor.caldarex.api.ShopApi().addToCart(AppSteps.token(), 1006, 1, "1");
		final int milk = inCart("1004"), gift = inCart("1006");
		final String milkId = line("1004").id, giftId = line("1006").id;
		drinks(); // the category screen keeps a local copy of the cart's lines
		final CarDao cars = PushApplication.getInstance().getDaoSession().getCarDao();
		AppSteps.until(() -> local(cars, milkId) == 1 && local(cars, giftId) == 1);
		MainActivity main = open(MainActivity.class, null);
		AppSteps.tap(main.findViewById(R.id.rbCart));
		AppSteps.until(() -> texts(main, R.id.text_goodsname_item).containsAll(Arrays.asList("纯牛奶", "新疆阿克苏苹果礼盒")));

		final View milkRow = rowOf(main, R.id.text_goodsname_item, "纯牛奶");
		AppSteps.tap(milkRow.findViewById(R.id.imageButton_add_item));
		AppSteps.until(() -> String.valueOf(milk + 1).equals(((TextView) milkRow.findViewById(R.id.text_goodsNum_item)).getText().toString()));
		assertEquals(milk + 1, inCart("1004"));
		AppSteps.tap(milkRow.findViewById(R.id.imageButton_sub_item));
		AppSteps.until(() -> String.valueOf(milk).equals(((TextView) milkRow.findViewById(R.id.text_goodsNum_item)).getText().toString()));
		assertEquals(milk, inCart("1004"));

		// the gift box unchecked; settling hands the checked lines and their quantities to checkout
		AppSteps.tap(rowOf(main, R.id.text_goodsname_item, "新疆阿克苏苹果礼盒").findViewById(R.id.checkBox_selectOne_item));
		AppSteps.tap(main.findViewById(R.id.button_balance));
		Intent toClearing = shadowOf(main).getNextStartedActivity();
		if (toClearing == null) { // late in the shop's day it first asks whether to pick the order up
			AppSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_array_shop_get_no));
			toClearing = shadowOf(main).getNextStartedActivity();
		}
		assertEquals(Aty_Clearing.class.getName(), toClearing.getComponent().getClassName());
		int[] ids = toClearing.getIntArrayExtra("data_id");
		int at = -1;
		for (int i = 0; i < ids.length; i++) {
			assertTrue(ids[i] != Integer.parseInt(line("1006").id));
			if (ids[i] == Integer.parseInt(line("1004").id)) {
				at = i;
			}
		}
		assertTrue(at >= 0);
		assertEquals(milk, toClearing.getIntArrayExtra("data_num")[at]);

		AppSteps.tap(main.findViewById(R.id.tvDelete));
		AppSteps.until(() -> inCart("1004") == 0 && local(cars, milkId) == 0);
		assertEquals(gift, inCart("1006"));
		assertEquals(1, local(cars, giftId)); // the unchecked line keeps its local copy
	}

	private static long local(CarDao cars, String recordId) {
		return cars.queryBuilder().where(CarDao.Properties.Brand.eq(recordId)).count();
	}

	/** A guest's cart is empty and offers the categories; with nothing checked, settling and deleting are refused. */
	@Test
	public void emptyCartLeadsToShoppingAndNothingCheckedIsRefused() throws Exception {
		MainActivity guest = open(MainActivity.class, null);
		AppSteps.tap(guest.findViewById(R.id.rbCart));
		AppSteps.until(() -> guest.findViewById(R.id.button_shopping_ShoppingCar) != null);
		AppSteps.tap(guest.findViewById(R.id.button_shopping_ShoppingCar));
		Action action = (Action) shadowOf(guest).getNextStartedActivity().getSerializableExtra("android.intent.extra.ACTION");
		assertEquals("ProdClassilyListFragment", action.type);

		logIn("13800000002", "pass888");
		new com.ixrenor.caldarex.api.ShopApi().addToCart(AppSteps.token(), 1004, 1, "1");
		final int milk = inCart("1004");
		MainActivity main = open(MainActivity.class, null);
		AppSteps.tap(main.findViewById(R.id.rbCart));
		AppSteps.until(() -> texts(main, R.id.text_goodsname_item).contains("纯牛奶"));
		AppSteps.tap(main.findViewById(R.id.checkBox_selectedAll_shoppingCar));
		AppSteps.tap(main.findViewById(R.id.button_balance));
		assertEquals(main.getString(R.string.product_null), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		AppSteps.tap(main.findViewById(R.id.tvDelete));
		assertEquals(main.getString(R.string.delete_product_null), ShadowToast.getTextOfLatestToast());
		assertEquals(milk, inCart("1004"));
	}

	// ------------------------------------------------------------------ steps

	/** The screens a test opened; closed after it, so their fragments leave the (JVM-wide) event bus. */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
		opened.add(c);
		return c.get();
	}

	@After
	public void closeScreens() {
		AppSteps.forgetScreens();
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
	}

	private static void logIn(String account, String pwd) throws Exception {
		final Aty_Login login = AppSteps.logIn(account, pwd);
		AppSteps.until(() -> login.isFinishing());
	}

	/** All categories (an empty search from the home tab), then the second root category, 饮料: newest first. */
	private GenericActivity drinks() throws Exception {
		Aty_SearchPage search = openSearch(open(MainActivity.class, null));
		AppSteps.tap(search.findViewById(R.id.linearLayout_search));
		final GenericActivity list = open(GenericActivity.class, shadowOf(search).getNextStartedActivity());
		AppSteps.until(() -> texts(list, R.id.txtTitle).contains("500g")); // the first root category, 水果
		AppSteps.tap(row(withText(list.findViewById(R.id.lvProdClass), "饮料")));
		AppSteps.until(() -> Arrays.asList(TEA, MILK).equals(texts(list, R.id.txtTitle)));
		return list;
	}

	private Aty_SearchPage openSearch(MainActivity main) {
		AppSteps.tap(main.findViewById(R.id.llSearch));
		Intent toSearch = shadowOf(main).getNextStartedActivity();
		assertEquals(Aty_SearchPage.class.getName(), toSearch.getComponent().getClassName());
		return open(Aty_SearchPage.class, toSearch);
	}

	/** The texts of the shown views with this id, in order. */
	static List<String> texts(Activity activity, int id) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), id, out, new ArrayList<View>());
		return out;
	}

	/** The list row whose view of this id shows this text. */
	static View rowOf(Activity activity, int id, String text) {
		List<View> views = new ArrayList<>();
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), id, out, views);
		return row(views.get(out.indexOf(text)));
	}

	/** The list row holding this view. */
	static View row(View v) {
		while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static void collect(View v, int id, List<String> out, List<View> views) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v.getId() == id && v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
			views.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, out, views);
			}
		}
	}

	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** How many of this sku the logged-in user's cart holds, read through the app's own client. */
	static int inCart(String onlineId) throws Exception {
		ShopCarEntity cart = ShopApi.fetchShopCart();
		if (cart != null) {
			for (ShopCar line : cart.shopCarList) {
				if (onlineId.equals(line.product.online_id)) {
					return line.buyNumber;
				}
			}
		}
		return 0;
	}

	static ShopCar line(String onlineId) throws Exception {
		for (ShopCar line : ShopApi.fetchShopCart().shopCarList) {
			if (onlineId.equals(line.product.online_id)) {
				return line;
			}
		}
		return null;
	}

	static double cartTotal() throws Exception {
		double sum = 0;
		ShopCarEntity cart = ShopApi.fetchShopCart();
		for (ShopCar line : cart.shopCarList) {
			sum += Double.valueOf(line.subtotal);
		}
		return sum;
	}
}
