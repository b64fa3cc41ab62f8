/*
 * Builds the home banner. display posts the object to the pager, where run creates one ImageView
 * page per image URL, with the image loaded by the shared ImageLoader. run also adds one dot per
 * image to the container and the shared dots list, then installs the object as the pager's adapter
 * and page listener. Pages are created once and reused, so instantiateItem and destroyItem only
 * attach and detach them. onPageSelected disables the dot of the current page and enables the
 * rest.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页广告条：一页一张图片，容器里每张图片一个指示点，当前页的点不可用（links 为各图片的链接，这里不用）
 */
class DisplayImages extends PagerAdapter implements Runnable, ViewPager.OnPageChangeListener {
	private final ViewPager viewPager;
	private final ViewGroup imageContainer;
	private final List dots;
	private final ArrayList images;
	private final Context context;
	private final List<ImageView> pages = new ArrayList<ImageView>();

	DisplayImages(ViewPager viewPager, ViewGroup imageContainer, List links, List dots, ArrayList images, Context context) {
		this.viewPager = viewPager;
		this.imageContainer = imageContainer;
		this.dots = dots;
		this.images = images;
		this.context = context;
	}

	/**
	 * Called from a loader thread; the views are built on the main thread.
	 */
	void display() {
		// Posting hands run to the pager's message queue instead of touching views on the caller's
		// thread.
		viewPager.post(this);
	}

	@Override
	public void run() {
		for (int i = 0; i < images.size(); i++) {
			ImageView page = new ImageView(context);
			page.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage((String) images.get(i), page);
			pages.add(page);

			ImageView dot = new ImageView(context);
			dot.setImageResource(android.R.drawable.presence_invisible);
			// The first dot starts disabled because page 0 is shown first, which matches the rule
			// in onPageSelected.
			dot.setEnabled(i != 0);
			imageContainer.addView(dot);
			dots.add(dot);
		}
		viewPager.setAdapter(this);
		viewPager.addOnPageChangeListener(this);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages act as their own keys, since instantiateItem returns the same view it adds.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < dots.size(); i++) {
			((ImageView) dots.get(i)).setEnabled(i != position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
