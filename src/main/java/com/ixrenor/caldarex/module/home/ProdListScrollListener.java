/*
 * Tracks the list's scroll state and offset and posts the shared RecyviewTypeBean on the default
 * EventBus: "down" after a downward fling and "up" after a following upward fling. firstLoad and
 * canLoadMore on the fragment are flipped on each post, so the two directions take turns.
 */
package com.ixrenor.caldarex.module.home;

import android.support.v7.widget.RecyclerView;

import com.ixrenor.caldarex.entity.RecyviewTypeBean;

import org.greenrobot.eventbus.EventBus;

class ProdListScrollListener extends RecyclerView.OnScrollListener {
   ProdListScrollListener(ProdListFragment fragment, RecyviewTypeBean bean) {
      this.fragment = fragment;
      this.bean = bean;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      this.fragment.scrollState = newState;
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      int offset = this.fragment.getScrollOffset();
      // Only downward movement updates scrollOffset, so it keeps the deepest recent position:
      // after reaching 500, scrolling back to 480 is below it and can trigger "up".
      if(dy > 0 && offset >= 1) {
         if(this.fragment.firstLoad) {
            this.bean.setType("down");
            // A post happens only while the list is settling after a fling; a slow drag changes
            // the bean's type but posts nothing and leaves the flags as they are.
            if(this.fragment.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
               EventBus.getDefault().post(this.bean);
               this.fragment.firstLoad = false;
               this.fragment.canLoadMore = true;
            }
         }

         this.fragment.scrollOffset = offset;
      }

      if(offset < this.fragment.scrollOffset && this.fragment.canLoadMore) {
         this.bean.setType("up");
         if(this.fragment.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            EventBus.getDefault().post(this.bean);
            this.fragment.canLoadMore = false;
            this.fragment.firstLoad = true;
         }
      }

   }

   final ProdListFragment fragment;
   final RecyviewTypeBean bean;
}
