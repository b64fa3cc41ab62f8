package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.MyGridView;
import com.ixrenor.caldarex.entity.ProdAtrrDetail;
import com.ixrenor.caldarex.entity.ProdDetails;
import com.ixrenor.caldarex.entity.ProdItems;

import java.util.ArrayList;
import java.util.List;

/**
 * Product Dialog Adapter
 */
public class ProductDetailsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	List<ProdDetails> details;
	Handler handler;
	List<ProdAtrrDetail> attrDetails;
	/**
	 * Each entry is "attrId:itemId" for a chosen option, appended on every selection and cleared
	 * when a selection is cancelled.
	 */
	List<String> selectedOptions = new ArrayList<String>();;
	/**
	 * Item ids still reachable after the latest selection; replaced wholesale by
	 * collectAvailableOptions.
	 */
	List<String> selectedItemIds = new ArrayList<String>();;


	/**
	 * 
	 * @param context
	 *            Context
	 * @param details
	 *            data
	 * @param attrDetails
	 *            SKU information
	 */
	public ProductDetailsAdapter(Context context, Handler handler,
			List<ProdDetails> details, List<ProdAtrrDetail> attrDetails) {
		this.details = details;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.attrDetails = attrDetails;
		this.handler = handler;
	}

	
	/**
	 * Get an available option according to the item option user selects.
	 *
	 * @param prodAtrrDetailList
	 *            attr list
	 * @param selectedSkuInfo
	 *            item option user selects
	 * @return Activated SKU items after secondary linkage
	 */
	final List<String> collectAvailableOptions(List<ProdAtrrDetail> prodAtrrDetailList, String selectedSkuInfo) {
		// the activated option
		List<String> availbleOptions = new ArrayList<String>();

		// Get an available option according to the item option user selects.
		for (int i = 0; i < prodAtrrDetailList.size(); i++) {
			// The inner loop does not use j, so the contains test and everything under it repeat
			// once per option of the same SKU.
			for (int j = 0; j < prodAtrrDetailList.get(i).getOptions().size(); j++) {

				// Determine item options user selects.
				if (prodAtrrDetailList.get(i).getOptions().contains(selectedSkuInfo)) {
					// Update item price data according to user selected SKU items.
					Message msgs = new Message();
					// What 1 carries "name|online_id|price|amount" joined with '|', so none of
					// these fields may contain '|' without breaking the receiver's split.
					msgs.what = 1;
					msgs.obj = prodAtrrDetailList.get(i).getName() + "|" + prodAtrrDetailList.get(i).getOnline_id() + "|"
							+ prodAtrrDetailList.get(i).getPrice() + "|"
							+ prodAtrrDetailList.get(i).getAmount();
					// Sent once for every matching SKU and again for each pass of the j loop, so
					// the handler may get several price updates per click.
					handler.sendMessage(msgs);
					
					for (int k = 0; k < prodAtrrDetailList.get(i).getOptions().size(); k++) {
						// Keeps the text after the first ':'; for "12:34" this yields "34", and an
						// option without ':' is kept whole since indexOf returns -1.
						String itemId = prodAtrrDetailList.get(i).getOptions().get(k).substring(prodAtrrDetailList.get(i).getOptions().get(k).indexOf(":") + 1, prodAtrrDetailList.get(i).getOptions().get(k).length());
						availbleOptions.add(itemId);
					}

				}
			}
		}

		// Remove repeat options
		for (int i = 0; i < availbleOptions.size() - 1; i++) {
			// Walks backwards from the end so removing index k does not shift the entries still to
			// be compared; for [a,b,a,a] this leaves [a,b].
			for (int k = availbleOptions.size() - 1; k > i; k--) {
				if (availbleOptions.get(k).equals(availbleOptions.get(i))) {
					availbleOptions.remove(k);
				}
			}
		}

		// Order of first appearance is kept; an empty list means no SKU contained the selected
		// option.
		return availbleOptions;

	}



	public int getCount() {
		// A null or empty list both report zero rows.
		return (details != null && details.size() > 0) ? details.size() : 0;
	}

	public Object getItem(int position) {
		return this.details.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductDetailsViewHolder detailsViewHolder = null;

		// Once loading at the first time,initializing data
		if (convertView == null) {
			// A holder is built only for a fresh row and kept as the view's tag for recycling.
			detailsViewHolder = new ProductDetailsViewHolder(this);
			convertView = inflater.inflate(R.layout.prod_details_dialog_item,
					null);
			detailsViewHolder.titleView = (TextView) convertView
					.findViewById(R.id.textView_title);
			detailsViewHolder.idView = (TextView) convertView
					.findViewById(R.id.textView_id);

			detailsViewHolder.gridView = (MyGridView) convertView
					.findViewById(R.id.gridView_list);

			convertView.setTag(detailsViewHolder);
		} else {
			detailsViewHolder = (ProductDetailsViewHolder) convertView.getTag();
		}

		
		// Setting title,the name of storage layer.
		detailsViewHolder.titleView.setText(this.details.get(position).getAttrNm());

		// Setting detailed storage layer information.
		detailsViewHolder.idView.setText(this.details.get(position).getAttrId());

		// Setting item information.
		List<ProdItems> items = details.get(position).getItems();
		// A layer with a null item list gets no new adapter or listener, so a recycled row keeps
		// the previous layer's grid and listener.
		if (items != null) {
			ProductItemAdapter prodItemaapter = new ProductItemAdapter(this.context,
					items);
			// A new item adapter and click listener are created on every bind, so each grid is
			// tied to the items of this position.
			detailsViewHolder.gridView.setAdapter(prodItemaapter);
			// The callback function of item click event
			detailsViewHolder.gridView
					.setOnItemClickListener(new ProductOptionClickListener(this, items, position,
							prodItemaapter));
		}

		return convertView;
	}

}
