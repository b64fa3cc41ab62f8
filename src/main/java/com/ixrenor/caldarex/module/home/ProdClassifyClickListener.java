/*
 * Dispatches clicks on the product-category screen by view id, writing sort and dialog state
 * straight into the shared ProdClassilyListFragment fields and then calling its refresh, delete or
 * cart methods. The sort buttons set sortField, and one of them also sets sortOrder, before
 * updateSortHeaders and refreshListFragment(1), so every reload starts from page 1 with the new
 * field. The dialog and cart-icon cases show or hide the cart panel with slide animations. They
 * keep dialogDismissed matching the panel's visibility, and the cart icon reads that flag to
 * decide whether to open or close.
 */
package com.ixrenor.caldarex.module.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.ixrenor.caldarex.R;

class ProdClassifyClickListener implements View.OnClickListener {
    final ProdClassilyListFragment fragment;

    ProdClassifyClickListener(ProdClassilyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.fragment_prod_class_clear:
                // An empty selection sends no delete request at all.
                if(this.fragment.selectedIds.size() > 0) {
                    this.fragment.deleteCartRecords(this.fragment.selectedIds);
                }
                break;
            case R.id.fragment_prod_class_sort_all:
                // Only this case sets sortOrder; the sales, price and newest buttons leave
                // sortOrder as it was last set.
                this.fragment.sortField = "sort_id";
                this.fragment.sortOrder = "DESC";
                // Header index 0 is used here, 1 for sales, 2 for price and 3 for newest.
                this.fragment.updateSortHeaders(0);
                this.fragment.refreshListFragment(1);
                break;
            case R.id.fragment_prod_class_sort_change_area:
                this.fragment.resetSort();
                this.fragment.callBaseRefresh();
                break;
            case R.id.fragment_prod_class_sort_new:
                this.fragment.sortField = "timeline";
                this.fragment.updateSortHeaders(3);
                this.fragment.refreshListFragment(1);
                break;
            case R.id.fragment_prod_class_sort_price:
                this.fragment.sortField = "price";
                this.fragment.updateSortHeaders(2);
                this.fragment.refreshListFragment(1);
                break;
            case R.id.fragment_prod_class_sort_sales:
                this.fragment.sortField = "sales";
                this.fragment.updateSortHeaders(1);
                this.fragment.refreshListFragment(1);
                break;
            case R.id.fragment_prod_class_dialog:
                Animation anim = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.push_bottom_out);
                this.fragment.dialogLayout.startAnimation(anim);
                this.fragment.dialogLayout.setVisibility(View.GONE);
                this.fragment.dialogDismissed = true;
                if(this.fragment.outsideMoneyView.getVisibility() == View.VISIBLE) {
                    // Slides the fee hint from 10 pixels above back to its place over 500 ms;
                    // since fill-after is not set, the view is drawn at its layout position when
                    // the animation ends.
                    TranslateAnimation ani2 = new TranslateAnimation(0.0F, 0.0F, -10.0F, 0.0F);
                    ani2.setDuration(500L);
                    this.fragment.outsideMoneyView.startAnimation(ani2);
                }
                break;
            case R.id.imageView1_car:
                // With no cart items, only a toast saying the cart is empty is shown and the panel
                // state is left alone.
                if(this.fragment.shopCars.size() == 0) {
                    Toast.makeText(this.fragment.getActivity(), "购物车没有商品", Toast.LENGTH_SHORT).show();
                } else {
                    this.fragment.carNumberView.setVisibility(View.GONE);
                    Animation ani;
                    // dialogDismissed decides the direction: true means the panel is hidden, so
                    // this click opens it; otherwise it closes the panel the same way as the
                    // dialog case above.
                    if(!this.fragment.dialogDismissed) {
                        ani = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.push_bottom_out);
                        this.fragment.dialogLayout.startAnimation(ani);
                        this.fragment.dialogLayout.setVisibility(View.GONE);
                        this.fragment.dialogDismissed = true;
                        if(this.fragment.outsideMoneyView.getVisibility() == View.VISIBLE) {
                            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -10.0F, 0.0F);
                            animation.setDuration(500L);
                            this.fragment.outsideMoneyView.startAnimation(animation);
                        }
                    } else {
                        ani = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.push_bottom_in);
                        this.fragment.dialogLayout.startAnimation(ani);
                        this.fragment.dialogLayout.setVisibility(View.VISIBLE);
                        this.fragment.dialogDismissed = false;
                        if(this.fragment.outsideMoneyView.getVisibility() == View.VISIBLE) {
                            // Opening moves the hint 20 pixels upward over 200 ms, instead of the
                            // 10-pixel drop used when closing.
                            TranslateAnimation ani2 = new TranslateAnimation(0.0F, 0.0F, 0.0F, -20.0F);
                            ani2.setDuration(200L);
                            this.fragment.outsideMoneyView.startAnimation(ani2);
                        }
                    }
                }
        }

    }
}
