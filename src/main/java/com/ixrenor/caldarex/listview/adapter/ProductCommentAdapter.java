/*
 * Builds one review row per product, with title, image, rating bar and comment box, and collects
 * what the user enters. Typed text flows through CommentTextWatcher into the comments array and on
 * to the handler. Ratings flow through ScoreChangeListener into each product's score. Both
 * listeners capture the row position at bind time, so they are replaced on every bind to follow
 * row recycling.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ProdsList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论JustSend
 */
public class ProductCommentAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	private Context context;
	
	/**
	 * Package-visible so ScoreChangeListener can write scores back into these product entities.
	 */
	List<ProdsList> goods;
	
	/**
	 * Receives a message carrying the comments array after every text change.
	 */
	Handler handler;
	
	/**
	 * Holds one slot per product, by position, sized once at construction. A slot stays null until
	 * that row's text changes.
	 */
	String comments[];
	
	/**
	 * Maps each comment box to the watcher currently attached to it, so a recycled box can have
	 * its old watcher removed. A text view keeps every watcher added, not just the last one.
	 */
	private Map<EditText, TextWatcher> watchers = new HashMap<EditText, TextWatcher>();
	
	public ProductCommentAdapter(Context context,List<ProdsList> goods,Handler handler) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.goods = goods;
		this.handler = handler;
		// The loop counts the products, so the array length equals goods.size(). goods must be
		// non-null here or this throws.
		int length = 0;
        for(int i = 0; i < goods.size(); i++) 
        {  
            length += 1; 
        }  
        comments = new String[length];
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both produce no rows.
		return (goods != null && goods.size() > 0 ) ? goods.size (): 0;
	}

	@Override 
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  
		ProductCommentViewHolder viewHolder = null;  
        
		// A new row is inflated only when none is recycled. Its four child views are cached in a
		// holder kept as the tag.
		if(null == convertView)
		{
			viewHolder = new ProductCommentViewHolder(this);
            convertView = inflater.inflate(R.layout.item_order_details_evaluate_listview, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.textView_title);  
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView_ico);   
            viewHolder.ratingBar = (RatingBar)convertView.findViewById(R.id.ratingBar_1);
            viewHolder.contentEdit = (EditText)convertView.findViewById(R.id.editText_content);
            
            convertView.setTag(viewHolder);  
		}
		else
		{  
			viewHolder = (ProductCommentViewHolder) convertView.getTag();  
		}
		
		// The tags and text watcher are rebound on each bind so comments go to the product now shown.
		viewHolder.ratingBar.setTag(Integer.valueOf(position));
		viewHolder.contentEdit.setTag(Integer.valueOf(position));
		// Removing the old watcher first stops edits from also writing into the slot of the
		// product the box showed before recycling.
		TextWatcher oldWatcher = watchers.get(viewHolder.contentEdit);
		if(oldWatcher != null)
		{
			viewHolder.contentEdit.removeTextChangedListener(oldWatcher);
		}
		TextWatcher watcher = new CommentTextWatcher(this,position);
		viewHolder.contentEdit.addTextChangedListener(watcher);
		watchers.put(viewHolder.contentEdit, watcher);
		
		viewHolder.titleView.setText(goods.get(position).getprod_Title ()); 
		
		String imageUrl = goods.get(position).getprod_imgurl();
		
        viewHolder.imageView.setTag(imageUrl);
		
		// An empty URL skips the load and leaves the image view as it was.
		if(!"".equals(imageUrl))
		{
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, viewHolder.imageView);
		}
		// setOnRatingBarChangeListener replaces any previous listener, so unlike the text watcher
		// no removal step is needed.
		viewHolder.ratingBar.setOnRatingBarChangeListener (new ScoreChangeListener(this,position));
        
        return convertView;  
	}
}
