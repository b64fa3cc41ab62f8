/*
 * Shows a full-screen product options window that loads the product image, turns the spec JSON
 * into ProdDetails and ProdAtrrDetail lists for a ProductDetailsAdapter, and wires the quantity,
 * close and add-to-cart controls. Package-private fields such as priceView, quantity and
 * selectedAttrId are the state that the listener classes and ProductDetailsHandler read and write.
 * Messages on the handler update these views, and the confirm listener then sends selectedAttrId
 * with the shown quantity.
 */
package com.ixrenor.caldarex.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.entity.ProdAtrrDetail;
import com.ixrenor.caldarex.entity.ProdDetails;
import com.ixrenor.caldarex.entity.ProdItems;
import com.ixrenor.caldarex.listview.adapter.ProductDetailsAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 产品属性详情窗口
 * 
 */
public class ProductDetailsPopup extends PopupWindow  {

	/**
	 * The inflated layout, which the outside-touch listener also reads to find pop_layout.
	 */
	View rootView;
	private ImageView iconView;
	private ImageView addButton;
	private ImageView subButton;
	private TextView closeButton;
	TextView priceView;
	TextView stockView;
	TextView numberView;
	private TextView confirmView;
	TextView selectedView;
	TextView selectedContentView;
	private MyListView2 listView;
	private ProductDetailsAdapter adapter;
	Context context;
	List<ProdAtrrDetail> attrDetails = new ArrayList<ProdAtrrDetail>(); 
    List<ProdDetails> prodDetails = new ArrayList<ProdDetails>();
    //存放所属组自己的Item
    List<ProdItems> items = new ArrayList<ProdItems>();
    //item组
    List<List<ProdItems>> itemGroups = new ArrayList<List<ProdItems>>();
    /**
     * Price bounds and stock text from the caller, kept so the handler can restore the unselected
     * display.
     */
    String minPrice;
    String maxPrice;
    String stock;
    ShopApi cartApi = new ShopApi();
    /**
     * Starts at one and is changed only by the increase and decrease listeners.
     */
    int quantity = 1;
    /**
     * Empty means nothing is selected. ProductDetailsHandler sets it from the chosen attribute,
     * and AddToCartClickListener will not send while it is empty.
     */
    String selectedAttrId = "";

	public ProductDetailsPopup(final Context context,String photo,String min_price,
			String max_price,String st,JSONArray spec_ids,JSONArray spec_groups,final String token,
			final String shop_id) {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.prod_details_dialog, null);
        this.context = context;
        this.minPrice = min_price;
        this.maxPrice = max_price;
        this.stock = st;
		iconView = (ImageView) rootView.findViewById(R.id.imageView_ico);
		addButton = (ImageView) rootView.findViewById(R.id.imageView_add);
		subButton = (ImageView) rootView.findViewById(R.id.imageView_sub);
		closeButton = (TextView) rootView.findViewById(R.id.textView_close);
		priceView = (TextView) rootView.findViewById(R.id.textView_price);
		stockView = (TextView) rootView.findViewById(R.id.textView_stock);
		numberView = (TextView) rootView.findViewById(R.id.textView_number);
		confirmView = (TextView) rootView.findViewById(R.id.textView_confirm);
		selectedView = (TextView) rootView.findViewById(R.id.textView_selected);
		selectedContentView = (TextView) rootView.findViewById(R.id.textView_selected_content);
		listView = (MyListView2)rootView.findViewById(R.id.listView_main);
	    
        //点击关闭按钮窗体消失
		closeButton.setOnClickListener(new DismissClickListener(this));
	    /**点击其他部分窗体消失*/ 
        this.setOutsideTouchable(true);
        rootView.setOnTouchListener(new ProductOutsideTouchListener(this));  
		// 设置弹出窗体的View
		this.setContentView(rootView);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体背景及动画效果
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		this.setAnimationStyle(R.style.take_photo_anim);
		priceView.setText(this.context.getString(R.string.order_rmb)+min_price+
				"~"+this.context.getString(R.string.order_rmb)+max_price);
		stockView.setText(st);
		selectedView.setText(this.context.getText(R.string.product_please_select));
		
		// An exception while parsing any spec entry skips the remaining entries and the adapter
		// setup. The quantity and confirm listeners below are still attached.
		try {
			// loadBitmap catches its own errors and returns null instead of throwing.
			iconView.setImageBitmap(loadBitmap(photo));
			 //插入分组数据
	        for(int i = 0;i < spec_ids.length() ;i++){
	        	String spec_id = spec_ids.getString(i);
	        	//转换为实体类
	        	ProdDetails detail = new Gson().fromJson(spec_id,new ProdDetailsTypeToken(this).getType());
	        	prodDetails.add(detail);
	        	//插入子item
	        	 for(int j = 0;j < detail.getItems().size();j++){
		            	items.add(detail.getItems().get(j));
		            	// The whole group list is added once per item, so items and itemGroups
		            	// stay index-aligned. For example, a group of three items adds three items
		            	// and the same list three times.
		            	itemGroups.add(detail.getItems());
		        }
	        }
	        //插入子项数据（商品属性）
	        for(int i = 0;i < spec_groups.length() ;i++){
	        	String spec_group = spec_groups.getString(i);
	        	ProdAtrrDetail attr = new Gson().fromJson(spec_group,new ProdAttrTypeToken(this).getType());
	        	attrDetails.add(attr);
	        }
	        //适配数据
	       adapter = new ProductDetailsAdapter(context,handler,prodDetails,attrDetails);
	       listView.setAdapter(adapter); 
		} catch (Exception e) {
			e.printStackTrace();
		}
        //减少购买数量
        subButton.setOnClickListener(new DecreaseClickListener(this));
        //增加购买数量
        addButton.setOnClickListener(new IncreaseClickListener(this));
        //点击加入购物车按钮
        confirmView.setOnClickListener(new AddToCartClickListener(this,token,shop_id,context));
	}

    /**
     * Bound to this popup, so messages sent to it update this popup's views.
     */
    private Handler handler = new ProductDetailsHandler(this);

	/** 加载商品图片 **/
    public static Bitmap loadBitmap(String imageUrl) {
        // Any exception while opening or decoding is printed, and the method returns null.
        Bitmap bitmap = null;
        try {
            InputStream in = openImageStream(imageUrl);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    	/**
    	 * Opens a GET connection with a five-second connect timeout and returns the body stream
    	 * only for HTTP 200. Any other status returns null.
    	 */
    	private static InputStream openImageStream(String mPath) throws IOException {

    		URL mUrl = new URL(mPath);
    		HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
    		conn.setConnectTimeout(5 * 1000);
    		conn.setRequestMethod("GET");
    		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
    			InputStream is = conn.getInputStream();
    			return is;

    		}
    		return null;

        }

}
