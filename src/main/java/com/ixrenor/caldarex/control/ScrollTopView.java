/*
 * Vertical ticker that stacks one 30 dp row per NoticeItem and shows one row at a time by
 * scrolling its content. setData rebuilds the rows, shrinks the view to one row high, queues
 * message 0 on ScrollHandler after 6000 ms and starts a 6000 ms scroll of one row; computeScroll
 * advances that scroll each frame. rotateItems moves the first item to the end and rebinds the
 * rows in place. setText followed by startScroll feeds a single text, and init drops pending
 * messages and returns to the top.
 */
package com.ixrenor.caldarex.control;

import android.content.Context;
import android.os.Handler;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.NoticeItem;
import com.caldarex.helper.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部公告滚动组件
 * 
 * 
 */
public class ScrollTopView extends LinearLayout {
	private List items;

	int itemHeight = DensityUtil.dpToPx(30.0F);

	Handler handler;

	final int scrollDuration = 6000;

	private Scroller scroller;

	private MovementMethod movementMethod;

	public ScrollTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new ScrollHandler(this);
		initScroller();
	}

	public ScrollTopView(Context context) {
		super(context);
		handler = new ScrollHandler(this);
		initScroller();
	}

	/**
	 * Reuses the child at position through its ScrollItemHolder tag, or inflates and appends a new
	 * row. Positions must be bound in increasing order, since addView appends and a skipped index
	 * would misalign rows and items.
	 */
	private void bindItem(int position) {
		ScrollItemHolder item = null;
		if (position >= getChildCount()) {
			item = new ScrollItemHolder(this);
			//填充方式
			View view = View.inflate(getContext(),
					R.layout.activity_main_notice_head, null);
			item.textView = (TextView) view.findViewById(R.id.tv);
			view.setTag(item);
			addView(view, LayoutParams.FILL_PARENT, itemHeight);
		} else {
			item = (ScrollItemHolder) getChildAt(position).getTag();
		}
		NoticeItem obj = (NoticeItem) items.get(position);
		item.textView.setText(obj.getText());
		item.textView.setMovementMethod(movementMethod);
	}

	private void initScroller() {
		scroller = new Scroller(getContext());
	}

	/**
	 * For example [A, B, C] becomes [B, C, A] and each row is rebound; an empty list makes get(0)
	 * throw.
	 */
	final void rotateItems() {
		NoticeItem first = (NoticeItem) items.get(0);
		items.remove(0);
		items.add(first);
		for (int i = 0; i < items.size(); i++) {
			bindItem(i);
		}
	}

	public void cancelAutoScroll() {
		handler.removeMessages(0);
	}

	public void smoothScrollBy(int dx, int dy) {
		// Starts at the scroller's final x with y at 0, so when called from setData the offset
		// goes from 0 to itemHeight over 6000 ms.
		scroller.startScroll(scroller.getFinalX(), 0, dx, dy, scrollDuration);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public void setData(List items) {
		this.items = items;
		if (items != null) {
			removeAllViews();
			Log.i("tag", items.size() + "");
			int len = items.size();
			for (int i = 0; i < len; i++) {
				bindItem(i);
			}
			if (items.size() > 0) {
				// Needs existing layout params, so setData must run once the view has them.
				getLayoutParams().height = itemHeight;
				cancelAutoScroll(); // 先移除之前的处理
				// 开始消息处理
				handler.sendEmptyMessageDelayed(0, scrollDuration);
				smoothScrollBy(0, itemHeight);
			}
		}
	}

	/** Movement method of the notice rows (e.g. LinkMovementMethod for links in the text). */
	public void setMovementMethod(MovementMethod movementMethod) {
		this.movementMethod = movementMethod;
	}

	/** Sets the notice text as the single row; startScroll() shows it and starts scrolling. */
	public void setText(CharSequence text) {
		items = new ArrayList();
		items.add(new NoticeItem(text));
	}

	/** Stops any running scroll and puts the view back at its top. */
	public void init(WindowManager windowManager) {
		cancelAutoScroll();
		initScroller();
		scrollTo(0, 0);
	}

	public void startScroll() {
		setData(items);
	}
}
