package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ProdItems;

import java.util.List;

/**
 * Product Item Dialog Adapter
 */
public class ProductItemAdapter  extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<ProdItems> items;
	
	/**
	 * 
	 * @param context
	 *            Context
	 * @param items
	 *            data
	 */
	public ProductItemAdapter(Context context, List<ProdItems> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		// A null or empty list both report zero rows, so the adapter may be built before data
		// arrives.
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	public Object getItem(int position) {
		// Unlike getCount, this does not guard a null list; it is only reached for positions below
		// getCount.
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductItemViewHolder productItemViewHolder = null;
		// Once loading at the first time,initializing data
		if (convertView == null) {
			// The holder is created only for a fresh row and stored as the view's tag, so recycled
			// rows skip the findViewById lookups.
			productItemViewHolder = new ProductItemViewHolder(this);
			convertView = inflater.inflate(
					R.layout.item_product_details_dialog_gridview, null);
			productItemViewHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.linearLayout1);
			productItemViewHolder.idText = (TextView) convertView
					.findViewById(R.id.textView_id);
			productItemViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.textView_name);
			
			productItemViewHolder.areaLayout = (LinearLayout) convertView.findViewById(R.id.textView_all_area);
			convertView.setTag(productItemViewHolder);

		} else {
			productItemViewHolder = (ProductItemViewHolder) convertView.getTag();
		}

		
		// Setting item id value.
		String id = this.items.get(position).getId();
		// The id is shown in a view of its own so the row carries the item id alongside its
		// visible name.
		productItemViewHolder.idText.setText(id);
		// Setting item name.
		productItemViewHolder.nameText.setText(this.items.get(position).getVal());

		
		// setting item background color.
		String status = this.items.get(position).getStatus();
		// selected
		if (status.equals("0")) {
			// Status "0" paints the selected colour, "1" the unselected colour and "2" clears it; any
			// other value leaves the recycled row's previous background in place.
			productItemViewHolder.areaLayout.setBackgroundColor(context.getResources().getColor(R.color.Top_Font_Yellow));
		}
		// unselected
		else if (status.equals("1")) {
			productItemViewHolder.areaLayout.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
		}
		// Out of stock
		else if (status.equals("2")) {
			// Status "2" clears focusability and the background colour, so a recycled view does not
			// keep the selected or unselected colour.
			productItemViewHolder.areaLayout.setFocusable(false);
			productItemViewHolder.areaLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;
	}

}
