/*
 * Shows the signed-in user's coupons for the saved store as a paged pull-to-refresh list. 500 ms
 * after onCreate, a timer hops to the UI thread and requests page 1. On success setupList builds
 * the list, and its parseCoupons call requests the current page again and appends the parsed
 * records. Refresh resets the page counter and the data; load-more appends the next page. After
 * each load, finishLoad turns off load-more once the local count reaches the server total. All
 * requests in the paths shown run on the main thread.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.OrderApi;
import com.ixrenor.caldarex.control.PullRefreshListener;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.Coupon;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.view.adapter.CouponAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aty_My_Coupon extends BaseActivity implements PullRefreshListener
{
	private TextView returnText;
	private RelativeLayout nullLayout;
	private SharedPreferences defaultStorePreferences;
	private SharedPreferences userInfoPreferences;
	myListView couponList;
	CouponAdapter couponAdapter;
	private String storeId;
	protected JSONObject couponJson;
	protected JSONArray coupons;
	List couponData = new ArrayList();
	/**
	 * Created on the main thread, so the delayed refresh and load-more runnables run there as
	 * well.
	 */
	Handler handler = new Handler();
	/**
	 * total comes from the latest successful response; page is the 1-based index of the next page
	 * to fetch.
	 */
	protected int total = 0;
	protected int pageSize = 10;
	protected int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_coupon);
		defaultStorePreferences = getSharedPreferences("defaultStore",MODE_PRIVATE); 
        storeId = defaultStorePreferences.getString("STORE_ID", "");
        userInfoPreferences = getSharedPreferences("userInfo",MODE_PRIVATE); 
		initViews();
		LoadingDialog.show(Aty_My_Coupon.this, getString(R.string.public_loading), false,loadingKeyListener);
		// The request is made inside runOnUiThread because requestCoupons changes view visibility.
		new Timer().schedule(new TimerTask()
		{
			public void run()
			{
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						// A failed first request shows the empty layout and hides the list, and
						// the list is never built.
						if(requestCoupons(page))
						{
							setupList();
						}
						else
						{
							nullLayout.setVisibility(View.VISIBLE);
							couponList.setVisibility(View.GONE);
						}
						LoadingDialog.dismiss(Aty_My_Coupon.this);
					}
				});
			}
		}, 500);
	}
	
	final void setupList()
	{
		couponList = (myListView) findViewById(R.id.myListView);
		couponList.setDivider(null);
		// Load-more is turned on here; finishLoad may turn it off at once when the first page
		// already covers the total.
		couponList.setPullLoadEnable(true);
		parseCoupons();
		couponAdapter = new CouponAdapter(Aty_My_Coupon.this, couponData);
		couponList.setAdapter(couponAdapter);
		couponList.setmyListViewListener(this);
		finishLoad();
	}

	/**
	 * Requests the current page and advances the counter only on success. For example, page 2
	 * succeeds and page becomes 3. Each entry is copied into a Coupon; optString yields an empty
	 * string for a missing key. A failure while reading one entry is caught, so that entry is
	 * skipped and the loop continues.
	 */
	final void parseCoupons()
	{
		
		if(requestCoupons(page)){
			page++;
			if(null!= coupons && coupons.length()>0)
			{
				for (int i = 0; i < coupons.length(); i++)
				{
					try
					{
						JSONObject item = (JSONObject) coupons.opt(i);
						Coupon couponRecord = new Coupon();
						couponRecord.setId(item.optString("id"));
						couponRecord.setAvailableNum(item.optString("available_num"));
						couponRecord.setUsedNum(item.optString("used_num"));
						couponRecord.setForm(item.optString("form"));
						couponRecord.setTitle(item.optString("title"));
						couponRecord.setRelevanceDesc(item.optString("relevance_desc"));
						couponRecord.setShopName(item.optString("shop_name"));
						couponRecord.setType(item.optString("type"));
						couponRecord.setTypeDesc(item.optString("type_desc"));
						couponRecord.setPrice(item.optString("price"));
						couponRecord.setExpired(item.optString("expired"));
						couponRecord.setExpiredTime(item.optString("expired_time"));
						couponData.add(couponRecord);
						
						}
						catch (Exception e) 
						{
							e.printStackTrace();
						}
				}
			}
		}
		
	}

	/**
	 * Ends both the refresh and load-more indicators and stamps the refresh time as HH:mm:ss.
	 * Example: total 23 gives pages of 10, 10 and 3, and after the third page 23 <= 23, so
	 * load-more is disabled.
	 */
	final void finishLoad()
	{
		couponList.stopRefresh();
		couponList.stopLoadMore();
		Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        couponList.setRefreshTime(formatter.format(date));
        if (total<=couponData.size())
        {
        	couponList.setPullLoadEnable(false);
        }
	}
	
	protected void initViews()
	{
		nullLayout = (RelativeLayout)findViewById(R.id.relativeLayout_null);
		couponList = (myListView) findViewById(R.id.myListView);
		returnText = (TextView)findViewById(R.id.textView_return);
		returnText.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				finish();
			}
        });
	}
	
	/**
	 * Turns a 1-based page into a start/end range of pageSize items. Example: page 3 with pageSize
	 * 10 gives start 20 and end 30. Returns true only when the status is 3000, in which case total
	 * and coupons are replaced by the new response.
	 */
	protected boolean requestCoupons(int pageIndex)
    {
         boolean isSuccess = false;
         NetworkChecker internetChecker= new NetworkChecker(Aty_My_Coupon.this);
         if (!internetChecker.isNetworkAvailable())
         {
        	 showToast(getString(R.string.public_network_error));
         }
         else
         {
        	 OrderApi apiClient = new OrderApi();
             int startIndex = pageSize * (pageIndex - 1);
             int endIndex = startIndex+pageSize;
             // A non-empty USER_NAME counts as signed in; the stored USER_TOKEN is sent with the
             // request.
             if(!"".equals(userInfoPreferences.getString("USER_NAME", "")))
             {
            	 couponJson = apiClient.getCoupons(startIndex, endIndex, userInfoPreferences.getString("USER_TOKEN", ""),storeId);
            	 try 
            	 {
            		 // A null or empty response shows the empty state and reports failure.
            		 if(null == couponJson || couponJson.length()<=0)
            		 {
            			 nullLayout.setVisibility(View.VISIBLE);
            			 couponList.setVisibility(View.GONE);
            			 return isSuccess;
            		 }
            		 nullLayout.setVisibility(RelativeLayout.GONE);
            		 couponList.setVisibility(View.VISIBLE);
            		 // A missing status or total throws JSONException, which is caught below and
            		 // reported as failure.
            		 int status = couponJson.getInt("status");
            		 String error = "";
                     if (couponJson.has("error"))
                     {
                             error = couponJson.getString("error");
                     }
                     if (status == 3000)
                     {
                    	 total = couponJson.getInt("total");
                    	 coupons = couponJson.getJSONArray("coupons");
                    	 isSuccess = true;
                     }
                     else if(status == 4002 || status == 9000 || status == 9001)
                     {
                    	 showToast(getString(R.string.public_token_exception));
                     }
                     else
                     {
                    	 showToast(error);
                     }
            	 }
            	 catch (JSONException e) {
            		 return isSuccess;
        			}
             }
             else
             {
            	 showToast(getString(R.string.public_token_exception));
             }
         }
         return isSuccess;
    }

    @Override
    public void onRefresh() 
    {
    	// After a one-second delay, page is reset to 1 and the old records are cleared, so
    	// parseCoupons rebuilds the list from the first page.
    	handler.postDelayed(new Runnable() 
    	{
    		public void run() 
    		{
    			page=1;
    			couponData.clear();
    			parseCoupons();
    			couponAdapter.setData(couponData);
    			couponAdapter.notifyDataSetChanged();
    			finishLoad();
    		}
    	}, 1000);
    }

    @Override
    public void onLoadMore() 
    {
    	handler.postDelayed(new Runnable() 
    	{
    		public void run() 
    		{
    			// page already points past the last loaded page, so this appends the next one to
    			// couponData.
    			parseCoupons();
    			couponAdapter.setData(couponData);
    			couponAdapter.notifyDataSetChanged();
    			finishLoad();
    		}
    	}, 1000);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	boolean isTrue = false;
        // Back closes the screen directly; every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
            finish();
            isTrue = true;
        }
        else
        {
        	isTrue = super.onKeyDown(keyCode, event);
        }
        return isTrue;
    }
    
    /**
     * Consumes every key while the loading dialog is shown, so back cannot cancel it; only the
     * search key closes it.
     */
    private DialogInterface.OnKeyListener loadingKeyListener = new DialogInterface.OnKeyListener()
    {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) 
                    {
                            dialog.dismiss();                       
                    }
                    return true;
            }
    };
    
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) 
	{
		
	}

}
