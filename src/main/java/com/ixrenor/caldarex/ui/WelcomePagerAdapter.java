/*
 * Pager adapter over a fixed list of prebuilt page views: each view serves as its own page key,
 * added to the container when it is instantiated and removed when it is destroyed.
 */
package com.ixrenor.caldarex.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class WelcomePagerAdapter extends PagerAdapter {
    private List<View> pages = null;

    final Aty_Welcome activity;

    public WelcomePagerAdapter(Aty_Welcome welcomePage,List pageViews) {
        super();
        activity = welcomePage;
        pages = pageViews;
    }

    // 销毁当前View
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }


    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity check is enough because instantiateItem returns the view itself as the key.
        return arg0 == arg1;
    }

    // 返回View个数
    @Override
    public int getCount() {
        return pages.size();
    }

    // 初始化View
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

}
