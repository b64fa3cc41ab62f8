/*
 * Hosts the shop screen as a fragment. onCreateView caches each tab label, icon and content frame
 * in fields, wires the click listeners and opens the cart tab. All tab switching goes through
 * showTab, which reads every one of those fields, so it can only run after onCreateView has looked
 * them up. Only the cart tab gets content here: showTab(1) adds a ShoppingCarFragment into the
 * cart frame, while the other three frames are only shown or hidden. The title bar is hidden, and
 * the return label hands off to BaseFragment's finishHost.
 */
package com.ixrenor.caldarex.module.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.module.BaseFragment;

/**
 * 购物车界面
 */

public class ShopFragment extends BaseFragment {
	/**
	 * The four tab labels, in the order cart, proceed-order, evaluate-award and history, plus the
	 * return label; all are set in onCreateView and styled by showTab.
	 */
	private TextView tabShoppingCar, tabProceedOrder, tabEvaluateAward,
			tabHistoryOrder, returnButton;
	/**
	 * Per-tab marker icons; in each branch of showTab exactly the active tab's icon is VISIBLE and
	 * the other three are GONE.
	 */
	private ImageView iconShoppingCar, iconProceedOrder, iconEvaluateAward,
			iconHistoryOrder;
	/**
	 * Content containers for the four tabs; frameShoppingCar is R.id.contentShoppingCar, the
	 * container that receives the cart fragment.
	 */
	private FrameLayout frameShoppingCar, frameProceedOrder,
			frameEvaluateAward, frameHistoryOrder;

	/**
	 * Title bar of the shared layout, hidden once in onCreateView and not touched again here.
	 */
	private View shopcarTitleLayout;

	/**
	 * Switches the shop screen to tab idx, where 1 is the cart, 2 proceed-order, 3 evaluate-award
	 * and 4 history. Any other value leaves every view as it is. Each tab restyles all four tab
	 * labels and icons and shows only its own frame.
	 */
	void showTab(int idx) {
		// The child manager is used, so the "ShoppingCarFragment" tag lookup and the cart
		// fragment follow this fragment's own view.
		FragmentManager fragmentManager = getChildFragmentManager();
		// Every branch writes the same twelve tab properties (text color, background and icon for
		// each of four tabs) plus four frame visibilities, so nothing from the previous tab
		// survives; a new tab would need its views handled in every branch.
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

			// The tag lookup makes this add happen once: tapping the cart tab again finds the
			// fragment, and so does a child fragment the manager restored under the same tag.
			// commitAllowingStateLoss lets the add run even after state has been saved, but then
			// the add is not kept in that saved state.
			if (fragmentManager.findFragmentByTag("ShoppingCarFragment") == null) {
				ShoppingCarFragment shoppingCarFragment = new ShoppingCarFragment();
				fragmentManager
						.beginTransaction()
						.add(R.id.contentShoppingCar, shoppingCarFragment,
								"ShoppingCarFragment")
						.commitAllowingStateLoss();
			}
		} else if (idx == 2) {

			// Tabs 2 to 4 only restyle the labels and swap frames; they attach no fragment, so
			// their frames show whatever the layout already holds.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle arg2) {
		// All lookups must finish before the showTab(1) call at the end, because showTab
		// dereferences every one of these fields.
		View view = inflater.inflate(R.layout.activity_shop, null);
		tabShoppingCar = (TextView) view.findViewById(R.id.tvShoppingCar);
		tabProceedOrder = (TextView) view.findViewById(R.id.tvProceedOrder);
		tabEvaluateAward = (TextView) view.findViewById(R.id.tvEvaluateAward);
		tabHistoryOrder = (TextView) view.findViewById(R.id.tvHistoryOrder);

		iconShoppingCar = (ImageView) view.findViewById(R.id.ivShoppingCar);
		iconProceedOrder = (ImageView) view.findViewById(R.id.ivProceedOrder);
		iconEvaluateAward = (ImageView) view.findViewById(R.id.ivEvaluateAward);
		iconHistoryOrder = (ImageView) view.findViewById(R.id.ivHistoryOrder);

		frameShoppingCar = (FrameLayout) view
				.findViewById(R.id.contentShoppingCar);
		frameProceedOrder = (FrameLayout) view
				.findViewById(R.id.contentProceedOrder);
		frameEvaluateAward = (FrameLayout) view
				.findViewById(R.id.contentEvaluateAward);
		frameHistoryOrder = (FrameLayout) view
				.findViewById(R.id.contentHistoryOrder);

		returnButton = (TextView) view.findViewById(R.id.textView_return);

		shopcarTitleLayout = view.findViewById(R.id.llShopcarTitle);
		// The title row stays GONE for this fragment; nothing in this class shows it again.
		shopcarTitleLayout.setVisibility(View.GONE);

		// Each of the first three tabs uses an inline listener that only calls showTab with its
		// own index.
		tabShoppingCar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View arg0) {
				showTab(1);
			}
		});

		// Only the click is wired here; the return label's visibility is whatever the layout gives
		// it.
		returnButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finishHost();
			}
		});

		tabProceedOrder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View arg0) {

				showTab(2);
			}

		});

		tabEvaluateAward.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View arg0) {

				showTab(3);
			}

		});
		// The history tab's listener is a separate ShopTabClickListener that is handed this
		// fragment, unlike the inline listeners of the other tabs.
		tabHistoryOrder.setOnClickListener(new ShopTabClickListener(this));

		// Opening the cart tab last sets the starting styles and attaches the cart fragment once
		// every field exists.
		showTab(1);
		return view;
	}


}
