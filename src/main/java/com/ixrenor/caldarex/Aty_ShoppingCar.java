/*
 * Shows the shopping cart in a pull-to-refresh list and offers three cart actions: delete one
 * selected item, switch the rows' edit state, and send the selected items to checkout. Loading and
 * removal run on background threads through task objects. Those tasks and refreshHandler are all
 * built with this activity, so they share its fields. cartItems is null until a load succeeds, and
 * the remove, edit and checkout buttons treat null as not logged in. The cart is reloaded on
 * create, on pull-down refresh and on restart.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.control.AddrRefreshListener;
import com.ixrenor.caldarex.control.RefreshListView;
import com.ixrenor.caldarex.entity.ShoppingCar_entity;
import com.ixrenor.caldarex.util.CartHelper;
import com.ixrenor.caldarex.util.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

public class Aty_ShoppingCar extends Activity implements View.OnClickListener, AddrRefreshListener {

	CartHelper cartHelper;
	/**
	 * Null means no cart has been loaded yet; onClick checks it before touching the adapter.
	 */
	List cartItems = null;
	RefreshListView cartListView;
	CheckBox selectAllCheckBox;
	TextView totalPriceText;
	private TextView editCompleteText;
	private TextView removeText;
	/**
	 * Adapter positions of the selected rows, rebuilt on each delete click; the delete path goes
	 * on only when it holds exactly one entry.
	 */
	List selectedPositions = new ArrayList();
	RelativeLayout listLayout;
	LinearLayout payBarLayout;
	RelativeLayout editBarLayout;
	private SharedPreferences storePrefs;
	String storeId;
	SharedPreferences userPrefs;
	/**
	 * Running total shown in totalPriceText; onRestart resets it to 0.0 and checkout copies it
	 * into payPrice.
	 */
	double totalPrice = 0.0;
	private ArrayList pendingItems = new ArrayList();
	private double payPrice = 0.0;

	private DialogInterface.OnKeyListener dialogKeyListener = new CartDialogKeyListener(this);

	CartAdapter cartAdapter;
	Handler refreshHandler = new CartRefreshHandler(this);

	/**
	 * 加载购物车列表
	 */
	private void loadCart() {
		// Fetching runs off the UI thread; CartLoadTask is given this activity so it can reach the
		// fields here.
		new Thread(new CartLoadTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_remove_shopping:// "删除"按钮
				if (cartItems == null) {
					Toast.makeText(Aty_ShoppingCar.this, getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
				} else {
					// Cleared first so positions from an earlier click do not pile up.
					selectedPositions.clear();
					for (int i = 0; i < cartAdapter.items.size(); i++) {
						ShoppingCar_entity ce = (ShoppingCar_entity) cartAdapter.items.get(i);
						if (ce.isSelected()) {
							selectedPositions.add(i);
						}
					}
					// Removal handles a single item: with zero, or with two or more selected rows,
					// the one-item hint is shown instead.
					if (selectedPositions.size() == 1) {
						// 判断当前网络
						NetworkChecker checker = new NetworkChecker(Aty_ShoppingCar.this);
						boolean isOn = checker.isConnected();
						if (isOn) {
							new Thread(new RemoveCartTask(this)).start();
						} else {
							Toast.makeText(Aty_ShoppingCar.this, getString(R.string.public_network_error), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(Aty_ShoppingCar.this, getString(R.string.product_one_delete), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.text_redactComplete_shopping:// "编辑"按钮
				if (cartItems == null) {
					Toast.makeText(Aty_ShoppingCar.this, getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
				} else {
					// The label doubles as the mode flag. Clicking on 编辑 switches it to 完成, hides
					// the delete button and puts false in itemStates for every row. Clicking on 完成
					// restores both and puts true for every row.
					String binaryState = editCompleteText.getText().toString();
					if ("编辑".equals(binaryState)) {
						editCompleteText.setText("完成");
						removeText.setVisibility(View.GONE);
						for (int i = 0; i < cartItems.size(); i++) {
							cartAdapter.itemStates.put(i, false);
						}
					} else if ("完成".equals(binaryState)) {
						editCompleteText.setText("编辑");
						removeText.setVisibility(View.VISIBLE);
						for (int j = 0; j < cartItems.size(); j++) {
							cartAdapter.itemStates.put(j, true);
						}
					}
					// Redraws so the rows pick up the new itemStates values.
					cartAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.text_payaccount_ShoppingCar:// 结算按钮
				if (cartItems == null) {
					Toast.makeText(Aty_ShoppingCar.this, getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
				} else {
					// The first pass counts selected rows to size the arrays. The second pass
					// fills them in list order, so goodsIds[k] and goodsNums[k] describe the same
					// item. With rows 0 and 2 selected, both arrays have length 2 and hold those
					// rows' id and quantity.
					int selectedProducts = 0;
					for (int i = 0; i < cartAdapter.items.size(); i++) {
						ShoppingCar_entity ce = (ShoppingCar_entity) cartAdapter.items.get(i);
						if (ce.isSelected()) {
							selectedProducts++;
						}
					}
					int[] goodsIds = new int[selectedProducts];
					int[] goodsNums = new int[selectedProducts];
					int cnt = 0;
					for (int i = 0; i < cartAdapter.items.size(); i++) {
						ShoppingCar_entity ce = (ShoppingCar_entity) cartAdapter.items.get(i);
						if (ce.isSelected()) {
							// payPrice is taken from totalPrice, and only when at least one row is
							// selected; it is not summed from the chosen items here.
							payPrice = totalPrice;
							goodsIds[cnt] = ce.goodsId;
							goodsNums[cnt] = ce.getNum();
							cnt++;
						}
					}
					if (selectedProducts > 0) {
						Bundle bundle = new Bundle();
						bundle.putIntArray("data_id", goodsIds);
						bundle.putIntArray("data_num", goodsNums);
						bundle.putDouble("payPrice", payPrice);
						// The checkout activity receives the extras under the keys data_id,
						// data_num and payPrice.
						Intent intent = new Intent(this, Aty_ClearingActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						Toast.makeText(Aty_ShoppingCar.this, getString(R.string.product_null), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.button_shopping_ShoppingCar:
				Intent it = new Intent(Aty_ShoppingCar.this, Aty_Prod_list.class);
				startActivity(it);
				break;
		}

	}

	@Override
	public void onRefresh() {
		// Returns to view mode before reloading, so the button label and the delete button's
		// visibility match the fresh list.
		editCompleteText.setText("编辑");
		removeText.setVisibility(View.VISIBLE);
		// cartItems stays null until a load has succeeded, so there is nothing to clear before that.
		if (cartItems != null) {
			cartItems.clear();
		}
		loadCart();
	}

	protected void initViews() {
		cartListView = (RefreshListView) this.findViewById(R.id.listView_goodsList_ShoppingCar);
		cartListView.setOnRefreshListener(this);// 设置下拉刷新监听器
		listLayout = (RelativeLayout) this.findViewById(R.id.layout_r2_ShoppingCar);
		payBarLayout = (LinearLayout) this.findViewById(R.id.layout_r3_ShoppingCar);
		editBarLayout = (RelativeLayout) this.findViewById(R.id.layout_r4_ShoppingCar);
		selectAllCheckBox = (CheckBox) this.findViewById(R.id.checkBox_selectedAll_shoppingCar);
		totalPriceText = (TextView) this.findViewById(R.id.text_total_shoppingCar);
		editCompleteText = (TextView) this.findViewById(R.id.text_redactComplete_shopping);
		removeText = (TextView) this.findViewById(R.id.text_remove_shopping);
		listLayout.setVisibility(View.VISIBLE);
		payBarLayout.setVisibility(View.GONE);
		editBarLayout.setVisibility(View.GONE);
		loadCart();
		// 单击选中商品详情
		cartListView.setOnItemClickListener(new CartItemClickListener(this));
		// 选中/取消"全选"
		selectAllCheckBox.setOnCheckedChangeListener(new SelectAllListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_shoppingcar);
		storePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadCart();
		// The total is reset to zero and shown as 0.0 after the reload is started.
		totalPrice = 0.00;
		totalPriceText.setText(totalPrice + "");
	}
}
