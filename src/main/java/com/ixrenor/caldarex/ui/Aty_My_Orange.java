/*
 * Shows a paged list of records fetched through ShopApi for the stored user token and store id,
 * with pull-to-refresh and load-more on a custom list view. onCreate shows a loading dialog, runs
 * loadRunnable on a new thread and schedules a one-shot timer task after 500 ms. initListView
 * calls appendRecords, which calls loadPage for the current page and turns the reply into
 * TimeLine_Entity rows; refreshLoadState then resets the list's pull state. The fields page,
 * total, records and timeLines carry the paging state across these calls. Pull gestures post
 * delayed tasks on the handler.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.PullRefreshListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.TimeLine_Entity;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.listview.adapter.TimeLineAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aty_My_Orange extends BaseActivity implements PullRefreshListener {
    private SharedPreferences defaultPrefs;
    /**
     * Taken from the launching intent's extras and forwarded unchanged to the recharge screen;
     * stays null when no extras were passed.
     */
    private String userName;
    TextView scoreView;
    /*
     * 这个是用来显示listView的布局
     */
    myListView listView;

    TimeLineAdapter adapter;

    /*
     * 已加载的记录
     */
    List<TimeLine_Entity> timeLines = new ArrayList<TimeLine_Entity>();


    /**
     * Used by onRefresh and onLoadMore to post their tasks with a one-second delay.
     */
    Handler handler = new OrangeHandler(this);


    /**
     * Holds the last reply; records is only replaced when that reply has status 3000, so a failed
     * page leaves the previous array in place.
     */
    protected JSONObject response;
    protected JSONArray records;

    /**
     * total is the server's record count and starts at 0; page is the next page to request,
     * starting at 1 and advanced only after a successful load.
     */
    protected int total = 0;
    protected int pageSize = 10;
    protected int page = 1;

    String storeId;
    SharedPreferences userPrefs1;


    @Override
    protected void initViews() {
    }

    /**
     * Requests the current page and, only when loadPage reports success, advances page and appends
     * one entity per element of records to timeLines.
     */
    final void appendRecords() {
        //分页读取报文内容
        if (this.loadPage(this.page)) {
            this.page++;
            if (this.records != null && this.records.length() > 0) {
                for (int i = 0; i < this.records.length(); i++) {
                    try {
                        // opt returns the element at i; each element is expected to be a JSON
                        // object carrying type, total, title and timeline.
                        JSONObject rec = (JSONObject) this.records.opt(i);
                        TimeLine_Entity imgA = new TimeLine_Entity();

                        imgA.setType(rec.getString("type"));
                        imgA.setTotal_money(rec.getString("total"));
                        imgA.setTitle(rec.getString("title"));
                        imgA.setTimeline(rec.getString("timeline"));

                        timeLines.add(imgA);    //往listView添加
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /*
     * 刷新后应有的状态
     */
    final void refreshLoadState() {
        // Ends both the refresh and load-more indicators, whichever gesture triggered the load.
        listView.stopRefresh();
        listView.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Shows the wall-clock time of this refresh, for example 14:05:09.
        listView.setRefreshTime(sdf.format(date));
        //全部记录加载完后关闭上拉加载
        if (total <= timeLines.size()) {
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Returns true when the request completed without a JSON error. That includes the case with no
     * stored user name. Returns false when offline, when the response is null, when the status is
     * not 3000, or when the JSON cannot be read.
     */
    protected boolean loadPage(int page) {
        // Stays false on the offline path, so appendRecords neither advances page nor appends
        // anything.
        boolean success = false;

        NetworkChecker nc = new NetworkChecker(this);
        if (!nc.isNetworkAvailable()) {
            showToast(getString(R.string.public_network_error));
        } else {
            ShopApi apiClient = new ShopApi();

            // For page 3 with pageSize 10 this gives pageStart 20 and len 30: len is the end
            // offset of the page, not its length.
            int pageStart = (page - 1) * pageSize;
            int len = (page - 1) * pageSize + pageSize;

            try {
                String userName = userPrefs1.getString("USER_NAME", "");
                String userToken = userPrefs1.getString("USER_TOKEN", "");
                // With no stored user name no request is made; the token toast is shown but
                // success still becomes true.
                if (!"".equals(userName)) {
                    this.response = apiClient.fetchOrangeRecords(pageStart, len, userToken, storeId);
                    if (this.response != null) {
                        String msg = "";
                        int sta = this.response.getInt("status");
                        // The error text is read before the status check and only shown in the
                        // generic failure branch below.
                        if (this.response.has("error")) {
                            msg = this.response.getString("error");
                        }
                        if (sta == 3000) {    //成功返回3000
                            this.total = this.response.getInt("total");
                            this.records = this.response.getJSONArray("records");
                        } else if (sta == 4002 || sta == 9000 || sta == 9001) {
                            showToast(getString(R.string.public_token_exception));
                            Intent intent = new Intent(this, Aty_Login.class);
                            startActivity(intent);
                            return success;
                        } else {
                            showToast(msg);
                            return success;
                        }
                    } else {
                        showToast(getString(R.string.public_nodata));
                        return success;
                    }


                } else {
                    showToast(getString(R.string.public_token_exception));
                }
                // Reached only after status 3000 or the empty user name branch; every other path
                // has already returned false.
                success = true;
            } catch (JSONException e) {
            }
        }
        return success;
    }


    @Override
    public void onRefresh() {
        // Refresh and load-more both wait one second before their task runs on the handler's
        // thread.
        handler.postDelayed(new OrangeRefreshTask(this), 1000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new OrangeReloadTask(this), 1000);
    }

    /**
     * The same Runnable instance is started on a new Thread both in onCreate and again in
     * onRestart.
     */
    Runnable loadRunnable = new OrangeFetchTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_orange);


        scoreView = (TextView) findViewById(R.id.textView_orange);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userName = bundle.getString("userName");
        }

        defaultPrefs = this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
        storeId = defaultPrefs.getString("STORE_ID", "");

        userPrefs1 = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        //容许androID访问网络
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        //显示提示窗口
        LoadingDialog.show(this, getString(R.string.public_loading), false, keyListener);
        //开启一个线程来处理这些数据

        new Thread(loadRunnable).start();

        // The Timer fires its task once, 500 ms later, on the timer's own background thread.
        Timer timer=new Timer();
        OrangeRefreshTimerTask mTask=new OrangeRefreshTimerTask(this);
        //500毫秒后执行一次
        timer.schedule(mTask,500);

    }

    /**
     * Sets up the list: load-more is enabled first so that refreshLoadState can switch it off
     * again when the first page already holds every record.
     */
    final void initListView() {

        listView = (myListView) findViewById(R.id.myLstView);
        listView.setDivider(null);
        listView.setPullLoadEnable(true);
        // The first page is loaded before the adapter is created, so the adapter starts with those
        // rows.
        appendRecords();
        adapter = new TimeLineAdapter(Aty_My_Orange.this, timeLines);
        listView.setAdapter(adapter);
        listView.setmyListViewListener(this);

        refreshLoadState();    //初始调用一次.

    }

    /**
     * 处理返回和充值按钮的点击
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_Return:
                finish();
                break;

            //现在就充值的按钮
            case R.id.textView_now_recharge:
                Intent intent = new Intent(Aty_My_Orange.this, Aty_Recharge.class);
                Bundle bundle = new Bundle();
                bundle.putString("userName", userName);
                // Passes the score exactly as currently displayed, which may still be the layout's
                // initial text if no score was set.
                bundle.putString("userScore", scoreView.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {    //捕获哪儿个按键被点击了
        // Back is consumed and closes the screen; every other key goes to the default handling.
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    private DialogInterface.OnKeyListener keyListener = new OrangeDismissKeyListener(this);

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(Aty_My_Orange.this, getString(R.string.mycenter_orange));
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to the screen the fetch task runs again, load-more is re-enabled and a delayed
        // load-more is queued before the adapter is refreshed.
        new Thread(loadRunnable).start();
        listView.setPullLoadEnable(true);
        onLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(Aty_My_Orange.this, getString(R.string.mycenter_orange));
    }
}
