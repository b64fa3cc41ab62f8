/*
 * Shows the user's messages for the default store as a paged, pull-to-refresh list. While a
 * loading dialog shows, a Timer thread fetches the first page shortly after start, and on success
 * setupList builds the list on the main thread. Each fetch goes through requestMessages, which
 * fills the shared total and messages fields. parseMessages then turns those into MessageInfo
 * items appended to messageData and advances page. Refresh and load-more callbacks rerun this
 * after a one-second delay on the main thread, then finishLoad closes the spinners and turns off
 * load-more once all messages are held.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Toast;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.OrderApi;
import com.ixrenor.caldarex.control.PullRefreshListener;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.MessageInfo;
import com.caldarex.helper.NetworkChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *功能:我的消息
 *
 */
public class Aty_My_Message extends BaseActivity implements PullRefreshListener
{
		
	myListView messageList;
	MessageListAdapter messageAdapter;
	/**
	 * Backing list handed to the adapter; refresh clears it and each loaded page appends to it.
	 */
	List messageData = new ArrayList();
	/**
	 * Made when the activity is constructed, so runnables posted to it run on the main thread.
	 */
	Handler handler = new Handler();
	private AbsListView.OnScrollListener scrollListener;
	private String storeId;
	private SharedPreferences defaultStorePreferences;
	
	/**
	 * Message count the server reports; compared with messageData's size to decide whether more
	 * pages remain.
	 */
	protected int total = 0;
	protected int pageSize = 20;
	/**
	 * 1-based number of the next page to fetch; parseMessages bumps it after each successful
	 * request.
	 */
	protected int page = 1;
	protected JSONObject messageJson;
	protected JSONArray messages;
	
	@Override
	protected void initViews()
	{
	}
	
	final void setupList()
	{
		messageList = (myListView) findViewById(R.id.myLstView_myMessage);
		messageList.setDivider(null);
		messageList.setPullLoadEnable(true);
		// Loads page data into messageData before the adapter is built from it.
		parseMessages();
		messageAdapter = new MessageListAdapter(Aty_My_Message.this, Aty_My_Message.this, messageData);
		messageList.setAdapter(messageAdapter);
		messageList.setmyListViewListener(this);
		finishLoad();
		bindListeners();
				
	}
	
	final void parseMessages ()
	{
		// On failure nothing is added and page stays, so the next load-more asks for the same
		// page.
		if(requestMessages(page))
		{
			page++;
			for (int i = 0; i < messages.length(); i++) 
			{
				try
				{
					JSONObject item = (JSONObject) messages.opt(i);
					MessageInfo message = new MessageInfo();
					message.setId(Integer.parseInt(item.getString("id")));
					message.setTitle(item.getString("title"));
					message.setSummary(item.getString("abstract"));
					message.setAccount(item.getString("account"));
					message.setContent(item.getString("content"));
					message.setCreateTime(item.getString("create_time"));
						
					messageData.add(message);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	final void finishLoad()
	{
		messageList.stopRefresh();
		messageList.stopLoadMore();
		Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        messageList.setRefreshTime(formatter.format(date));
        // Example: total 45 with pages of 20 gives 20, 40, then 45 items; after the third page 45
        // <= 45, and pulling up no longer loads.
        if (total<=messageData.size()) 
        {
        	messageList.setPullLoadEnable(false);
		}
		
	}
	
	private void bindListeners()
	{
		messageList.setOnItemClickListener(new MessageItemClickListener(this));
		messageList.setOnScrollListener(scrollListener);
	}
	
	protected boolean requestMessages(int pageIndex)
    {
		 // True only when the network is up, a response arrived and its count is above zero; every
		 // other path returns false, a JSONException silently.
		 boolean isSuccess = false;
         NetworkChecker internetChecker= new NetworkChecker(Aty_My_Message.this);
         if (!internetChecker.isNetworkAvailable())
         {
        	 showToast(getString(R.string.public_network_error));
         }
         else
         {
        	 OrderApi apiClient = new OrderApi();
             // Example: pageSize 20 and pageIndex 3 ask for items from 40 to 60.
             int startIndex = pageSize * (pageIndex - 1);
             int endIndex = startIndex+pageSize;
             messageJson = apiClient.getMessages(startIndex, endIndex, storeId);
             if(null != messageJson)
  			{
	         		try 
	         		{
			             // total is stored before the zero check, so an empty result also updates
			             // it.
			             total = messageJson.getInt("count");
			             messages = messageJson.getJSONArray("list");
						if(total==0)
						{
							showToast(getString(R.string.public_nodata));
						}
						else
		     			{
							isSuccess=true;
		     			}
					} 
	         		catch (JSONException e) 
					{
					}
			}
			else
			{
				showToast(getString(R.string.public_nodata));
			}
         }
         return isSuccess;
    }

    @Override
    public void onRefresh() 
    {
    	// The delay lets the pull-down animation show before the list resets to page 1 and reloads
    	// from scratch.
    	handler.postDelayed(new Runnable() 
    	{
    		public void run() 
    		{
    			page=1;
    			messageData.clear();
    			parseMessages();
    			messageAdapter.setData(messageData);
    			messageAdapter.notifyDataSetChanged();
    			finishLoad();
    		}
    	}, 1000);
    }

    @Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) 
	{

	}

	@Override
	public void onLoadMore() 
	{
		// Runs on the main thread via the handler; the StrictMode policy set in onCreate lets its
		// network request proceed there.
		handler.postDelayed(new Runnable() 
    	{
    		public void run() 
    		{
    			parseMessages();
    			messageAdapter.setData(messageData);
    			messageAdapter.notifyDataSetChanged();
    			finishLoad();
    		}
    	}, 1000);
		
	}

	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.txtReturn:
				finish();
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_message);
		// 获取默认店铺的id
		defaultStorePreferences = getSharedPreferences("defaultStore",MODE_PRIVATE); 
		// An empty string is used when no default store was saved; it is passed as is to every
		// request.
		storeId = defaultStorePreferences.getString("STORE_ID", "");
		if(Build.VERSION.SDK_INT>9 )
		{
			// Lifting all thread checks lets the main-thread fetches in the refresh and load-more
			// callbacks reach the network.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		}
		LoadingDialog.show(Aty_My_Message.this, getString(R.string.public_loading), false,loadingKeyListener);
		// The first fetch runs off the main thread after 500 ms; all view work is posted back
		// through the handler.
		new Timer().schedule(new TimerTask()
		{
			public void run()
			{
				if(requestMessages(page))
				{
					// The list's views are set up on the main thread, then the loading dialog closes.
					handler.post(new Runnable()
					{
						public void run()
						{
							setupList();
							LoadingDialog.dismiss(Aty_My_Message.this);
						}
					});
				}
				else
				{
					handler.post(new Runnable()
					{
						public void run()
						{
							LoadingDialog.dismiss();
							Toast.makeText(getApplicationContext(), getString(R.string.public_nodata), Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}, 500);
		
		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	boolean isTrue = false;
        // Back closes this screen and consumes the key.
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
	 * Swallows every key while the loading dialog shows, so back cannot close it; only the search
	 * key dismisses it.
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

}
