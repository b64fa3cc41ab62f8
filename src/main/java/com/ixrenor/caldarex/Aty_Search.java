/*
 * A search screen with a text box, a search button, a back text and a result list, each wired to
 * its own listener in initViews. Tapping blank space hides the soft keyboard.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixrenor.caldarex.control.EditTextWithDel;

import java.util.List;

public class Aty_Search extends Activity {
	private InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		initViews();
	}

	ListView resultList;
	private Button searchButton;
	private TextView backText;
	EditTextWithDel searchInput;

	private void initViews() {
		resultList = (ListView) findViewById(R.id.list_officeInMyraound_search);
		searchButton = (Button) findViewById(R.id.button_search);
		backText = (TextView) findViewById(R.id.text_return_search);
		searchInput = (EditTextWithDel) findViewById(R.id.edit_userinput_search);
		inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		backText.setOnClickListener(new SearchBackListener(this));
		searchButton.setOnClickListener(new SearchButtonListener(this));
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	// 搜索结果列表
	List results = null;
	SimpleAdapter resultAdapter = null;

	/* 点击空白区域，关闭输入法 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only sees touches that no view consumed, so this fires on blank
		// areas. The null checks guard against there being no focused view, or a view not yet
		// attached to a window. HIDE_NOT_ALWAYS leaves the keyboard up if the user forced it open.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null) {
				if (this.getCurrentFocus().getWindowToken() != null) {
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}

}
