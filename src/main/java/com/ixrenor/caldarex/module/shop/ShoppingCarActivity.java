/*
 * Shows the same four-tab shop screen as a standalone activity. onCreate sets the activity_shop
 * layout, caches the tab labels, icons and frames, attaches one listener object per tab and opens
 * the cart tab. showTab is the single place that restyles the tabs and swaps the visible frame,
 * and on the cart tab it adds a ShoppingCarFragment through the activity's support fragment
 * manager. The return label is shown only when the starting intent carries extras. Tab clicks go
 * through the ShoppingCarOption1 to 4 listeners, each of which receives this activity.
 */
package com.ixrenor.caldarex.module.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

/**
 * 购物车界面
 */

public class ShoppingCarActivity extends FragmentActivity {
	/**
	 * Tab labels in the order cart, proceed-order, evaluate-award and history, plus the return
	 * label; all are set in onCreate before showTab first runs.
	 */
	private TextView tabShoppingCar, tabProceedOrder, tabEvaluateAward,
			tabHistoryOrder, returnButton;
	/**
	 * Marker icons; showTab leaves only the active tab's icon VISIBLE.
	 */
	private ImageView iconShoppingCar, iconProceedOrder, iconEvaluateAward,
			iconHistoryOrder;
	/**
	 * Content frames per tab; frameShoppingCar is R.id.contentShoppingCar, where the cart fragment
	 * is added.
	 */
	private FrameLayout frameShoppingCar, frameProceedOrder,
			frameEvaluateAward, frameHistoryOrder;

	/**
	 * Title row of the shared layout, hidden in onCreate.
	 */
	private View shopcarTitleLayout;

	/**
	 * Switches to tab idx, where 1 is the cart, 2 proceed-order, 3 evaluate-award and 4 history,
	 * and other values do nothing. It is package-visible so the ShoppingCarOption listeners can
	 * call it. Each tab also marks its own label and icon as selected.
	 */
	final void showTab(int idx) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Each branch sets all four labels, backgrounds, icons and frames, so the visible result
		// never depends on which tab was shown before.
		if (idx == 1) {
			tabShoppingCar.setTextColor(getResources().getColor(
					R.color.backgroudwhite));
			tabProceedOrder.setTextColor(getResources().getColor(
					R.color.pure_grey));
			tabEvaluateAward.setTextColor(getResources().getColor(
					R.color.pure_grey));
			tabHistoryOrder.setTextColor(getResources().getColor(
					R.color.pure_grey));

			tabShoppingCar.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_orange));
			tabProceedOrder.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));
			tabEvaluateAward.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));
			tabHistoryOrder.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));

			iconShoppingCar.setVisibility(View.VISIBLE);
			iconProceedOrder.setVisibility(View.GONE);
			iconEvaluateAward.setVisibility(View.GONE);
			iconHistoryOrder.setVisibility(View.GONE);

			frameShoppingCar.setVisibility(View.VISIBLE);
			frameProceedOrder.setVisibility(View.GONE);
			frameEvaluateAward.setVisibility(View.GONE);
			frameHistoryOrder.setVisibility(View.GONE);

			// The tag check keeps a single cart fragment: after the activity is recreated, the
			// support manager restores the earlier fragment under the same tag, so this finds it
			// and adds none. Plain commit throws IllegalStateException if it runs after the
			// activity has saved its state.
			if (fragmentManager.findFragmentByTag("ShoppingCarFragment") == null) {
				ShoppingCarFragment shoppingCarFragment = new ShoppingCarFragment();
				fragmentManager
						.beginTransaction()
						.add(R.id.contentShoppingCar, shoppingCarFragment,
								"ShoppingCarFragment")
						.commit();
			}
		} else if (idx == 2) {

			// Tabs 2 to 4 only swap styling and frames; they add no fragment.
			tabShoppingCar.setTextColor(getResources().getColor(
					R.color.pure_grey));
			tabProceedOrder.setTextColor(getResources().getColor(
					R.color.backgroudwhite));
			tabEvaluateAward.setTextColor(getResources().getColor(
					R.color.pure_grey));
			tabHistoryOrder.setTextColor(getResources().getColor(
					R.color.pure_grey));

			tabShoppingCar.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));
			tabProceedOrder.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_orange));
			tabEvaluateAward.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));
			tabHistoryOrder.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));

			iconShoppingCar.setVisibility(View.GONE);
			iconProceedOrder.setVisibility(View.VISIBLE);
			iconEvaluateAward.setVisibility(View.GONE);
			iconHistoryOrder.setVisibility(View.GONE);

			frameShoppingCar.setVisibility(View.GONE);
			frameProceedOrder.setVisibility(View.VISIBLE);
			frameEvaluateAward.setVisibility(View.GONE);
			frameHistoryOrder.setVisibility(View.GONE);

		} else if (idx == 3) {
			tabShoppingCar.setTextColor(getResources().getColor(
					R.color.pure_grey));
			tabProceedOrder.setTextColor(getResources().getColor(
					R.color.pure_grey));
			tabEvaluateAward.setTextColor(getResources().getColor(
					R.color.backgroudwhite));
			tabHistoryOrder.setTextColor(getResources().getColor(
					R.color.pure_grey));

			tabShoppingCar.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));
			tabProceedOrder.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));
			tabEvaluateAward.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_orange));
			tabHistoryOrder.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));

			iconShoppingCar.setVisibility(View.GONE);
			iconProceedOrder.setVisibility(View.GONE);
			iconEvaluateAward.setVisibility(View.VISIBLE);
			iconHistoryOrder.setVisibility(View.GONE);

			frameShoppingCar.setVisibility(View.GONE);
			frameProceedOrder.setVisibility(View.GONE);
			frameEvaluateAward.setVisibility(View.VISIBLE);
			frameHistoryOrder.setVisibility(View.GONE);

		} else if (idx == 4) {
			tabShoppingCar.setTextColor(getResources().getColor(
					R.color.pure_grey));
			tabProceedOrder.setTextColor(getResources().getColor(
					R.color.pure_grey));
			tabEvaluateAward.setTextColor(getResources().getColor(
					R.color.pure_grey));
			tabHistoryOrder.setTextColor(getResources().getColor(
					R.color.backgroudwhite));

			tabShoppingCar.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));
			tabProceedOrder.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));
			tabEvaluateAward.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_gray));
			tabHistoryOrder.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bg_shop_tab_orange));

			iconShoppingCar.setVisibility(View.GONE);
			iconProceedOrder.setVisibility(View.GONE);
			iconEvaluateAward.setVisibility(View.GONE);
			iconHistoryOrder.setVisibility(View.VISIBLE);

			frameShoppingCar.setVisibility(View.GONE);
			frameProceedOrder.setVisibility(View.GONE);
			frameEvaluateAward.setVisibility(View.GONE);
			frameHistoryOrder.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate must come first so the restored fragments exist before showTab(1) looks
		// one up by tag.
		super.onCreate(savedInstanceState);
		// The layout is the same activity_shop that ShopFragment inflates, so both hosts share
		// these view ids.
		setContentView(R.layout.activity_shop);
		// These lookups all come before the showTab(1) call below, because showTab dereferences
		// every field.
		tabShoppingCar = (TextView) findViewById(R.id.tvShoppingCar);
		tabProceedOrder = (TextView) findViewById(R.id.tvProceedOrder);
		tabEvaluateAward = (TextView) findViewById(R.id.tvEvaluateAward);
		tabHistoryOrder = (TextView) findViewById(R.id.tvHistoryOrder);

		iconShoppingCar = (ImageView) findViewById(R.id.ivShoppingCar);
		iconProceedOrder = (ImageView) findViewById(R.id.ivProceedOrder);
		iconEvaluateAward = (ImageView) findViewById(R.id.ivEvaluateAward);
		iconHistoryOrder = (ImageView) findViewById(R.id.ivHistoryOrder);

		frameShoppingCar = (FrameLayout) findViewById(R.id.contentShoppingCar);
		frameProceedOrder = (FrameLayout) findViewById(R.id.contentProceedOrder);
		frameEvaluateAward = (FrameLayout) findViewById(R.id.contentEvaluateAward);
		frameHistoryOrder = (FrameLayout) findViewById(R.id.contentHistoryOrder);

		returnButton = (TextView) findViewById(R.id.textView_return);

		shopcarTitleLayout = findViewById(R.id.llShopcarTitle);
		// The title row is always hidden for this activity.
		shopcarTitleLayout.setVisibility(View.GONE);

		tabShoppingCar.setOnClickListener(new ShoppingCarOption1Listener(this));
		// getExtras returns null when the intent carries no extras, so any extra at all, whatever
		// its key, shows the return label, and a plain launch hides it.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			returnButton.setVisibility(View.VISIBLE);
		} else {
			returnButton.setVisibility(View.GONE);
		}
		// The close listener is attached in both cases; when the label is GONE it cannot be
		// tapped.
		returnButton.setOnClickListener(new ShoppingCarCloseListener(this));
		tabProceedOrder.setOnClickListener(new ShoppingCarOption2Listener(this));
		tabEvaluateAward.setOnClickListener(new ShoppingCarOption3Listener(this));
		tabHistoryOrder.setOnClickListener(new ShoppingCarOption4Listener(this));

		// Opening the cart tab last applies the starting styles and attaches the cart fragment
		// once every field is set.
		showTab(1);
	}
}
