/*
 * Bottom-anchored dialog that shows a non-cyclic WheelView over a caller-supplied adapter and
 * tracks the picked position. The views are built in onCreate, which runs when the dialog is first
 * shown, so the wheel, its change listener and the Cancel and OK handlers exist only from then on.
 * WheelChangedListener writes each new position into selectedIndex, CancelClickListener dismisses,
 * and the OK view gets a DismissClickListener.
 */
package com.caldarex.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavilio.ui.wheelview.AbstractWheelAdapter;
import com.quavilio.ui.wheelview.WheelView;
import com.quavilio.util.Tools;
import com.ixrenor.caldarex.R;

public class WheelSelectorDialog extends Dialog
{
	/**
	 * Index of the current wheel item. It stays 0 if the user never scrolls, and it is
	 * package-visible so the listeners can write it.
	 */
	int selectedIndex = 0;
	private Context context;
	IndexClickListener selectListener;
	private AbstractWheelAdapter adapter;

	public WheelSelectorDialog(Context context, AbstractWheelAdapter adapter)
	{
		super(context, R.style.generic_dialog);
		this.context = context;
		this.adapter = adapter;
	}

	public void setSelectListener(IndexClickListener listener)
	{
		selectListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		LinearLayout wrapper = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_selector, null);
		int height = context.getResources().getDimensionPixelSize(R.dimen.dialog_selector_height);
		// Content width is the first value of Tools.getScreenSize(), and height comes from the
		// dialog_selector_height dimension.
		setContentView(wrapper, new ViewGroup.LayoutParams(Tools.getScreenSize()[0], height));

		WheelView wheelView = new WheelView(context);
		wrapper.addView(wheelView);
		wheelView.setCyclic(false);
		wheelView.setBackgroundColor(context.getResources().getColor(R.color.text_color_sex));
		wheelView.setViewAdapter(adapter);

		// Together with the fixed content size, this pins the panel to the bottom-left corner of
		// the screen.
		getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);

		wheelView.addChangingListener(new WheelChangedListener(this));

		findViewById(R.id.tvCancel).setOnClickListener(new CancelClickListener(this));
		findViewById(R.id.tvOK).setOnClickListener(new DismissClickListener(this));
	}
}
