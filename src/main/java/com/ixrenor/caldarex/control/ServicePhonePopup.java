/*
 * Builds a full-screen, focusable popup offering service and store phone entries plus a cancel
 * entry. Both phone entries share the caller's click listener, which receives the clicked view to
 * tell them apart. Root touches go to ServicePopupTouchListener and cancel taps to
 * ServicePopupCancelListener, both bound to this popup.
 */
package com.ixrenor.caldarex.control;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

/** 客服电话与门店电话弹窗 **/

public class ServicePhonePopup extends PopupWindow {

	View rootView;
	private TextView serviceTelView;
	private TextView storeTelView;
	private TextView cancelView;

	public ServicePhonePopup(Context context,View.OnClickListener itemsOnClick) {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.activity_popupwindow, null);

		serviceTelView = (TextView) rootView.findViewById(R.id.textView_service_phone);
		storeTelView = (TextView) rootView.findViewById(R.id.textView_store_phone);
		cancelView = (TextView) rootView.findViewById(R.id.textView_cancel);
	    /**点击取消按钮窗体消失*/ 
		cancelView.setOnClickListener(new ServicePopupCancelListener(this));
        serviceTelView.setOnClickListener(itemsOnClick);
        storeTelView.setOnClickListener(itemsOnClick);
        this.setOutsideTouchable(true);
        rootView.setOnTouchListener(new ServicePopupTouchListener(this));  
		// 设置弹出窗体的View
		this.setContentView(rootView);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体背景及动画效果
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// Uses the same take_photo_anim style and ColorDrawable background as the product options
		// popup.
		this.setAnimationStyle(R.style.take_photo_anim);
	}
}
