/*
 * Search screen that binds a result list, a search button, a return label and an input box to
 * their click listeners, and hides the soft keyboard when the user touches the screen. No results
 * are loaded here: items and resultAdapter start as null.
 */
package com.ixrenor.caldarex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.EditTextWithDel;

import java.util.List;

public class Aty_Search extends Activity {
	/*搜索功能界面*/
	ListView resultList;//结果展示
	private Button searchButton;//搜索按钮
	private TextView returnText;//返回按钮
	EditTextWithDel searchInput;//输入框
	private InputMethodManager inputManager;//用于隐藏软键盘
	/**
	 * Both stay null in this class; nothing here fills or binds them.
	 */
	List items= null;
	SimpleAdapter resultAdapter=null;

	private void initViews(){
		resultList=(ListView)findViewById(R.id.list_officeInMyraound_search);
		searchButton=(Button)findViewById(R.id.button_search);
		returnText=(TextView)findViewById(R.id.text_return_search);
		searchInput=(EditTextWithDel)findViewById(R.id.edit_userinput_search);
		// Kept so onTouchEvent can hide the keyboard without looking up the service on each touch.
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		returnText.setOnClickListener(new SearchReturnClick(this));
		searchButton.setOnClickListener(new SearchButtonClick(this));
		resultList.setOnItemClickListener(new SearchItemClick(this));
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.search);
		this.initViews();
		
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// onTouchEvent only receives touches no child view consumed, so a press on empty space
		// hides the keyboard from the focused view's window; the event still goes to the
		// superclass for default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null) {
				if (this.getCurrentFocus().getWindowToken() != null) {
					this.inputManager.hideSoftInputFromWindow(this
							.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
