/*
 * Serves a fixed list of prebuilt page views to a ViewPager, one page per view, and fills each
 * page's grid with its share of the categories when the page is instantiated. instantiateItem
 * gives the page's GridView a CategoryGridAdapter for that page index and a
 * CategoryItemClickListener, adds the view to the container and returns the view itself, which is
 * why isViewFromObject can compare by identity.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Category;

import java.util.List;

public class Adapter_ViewPager extends PagerAdapter {
	
	private List<View> views;
	
	List<Category> categories;
	
	Context context;
	
	public Adapter_ViewPager(List<View> views, List<Category> categories, Context context) {
		this.views = views;
		this.categories = categories;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
		
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = views.get(position);
		
		GridView gv = (GridView)view.findViewById(R.id.gridView_main);
		
		// The page index picks the slice of categories, so page 2 gets categories 16 to 23.
		gv.setAdapter(new CategoryGridAdapter(categories,views.get(position),position,context));
		
		container.addView(views.get(position));
		
		//点击事件
		gv.setOnItemClickListener(new CategoryItemClickListener(Adapter_ViewPager.this,position));
		
		return view;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}	

}
