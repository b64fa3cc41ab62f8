/*
 * Shows one product's title, price and image, and lets a logged-in user add it to the cart.
 * onCreate reads the store and user prefs, binds the views and takes the id, title and price from
 * the intent. loadProductDetails fills in the text views, shows the loading dialog and starts
 * ProdImageLoadTask on a new thread, and the static loadBitmap helper fetches an image from a URL.
 * onClick adds one unit through the API and plays the cart animation on success, sends logged-out
 * users to the login page, or opens the cart tab.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.api.ApiClient;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.util.NetworkChecker;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 商品详情页面
 */
public class Aty_Prod_details extends Activity implements View.OnClickListener{
	
	private TextView returnView;// 返回控件
	private TextView titleView; // 商品标题控件
	private TextView priceView; // 商品价格控件
	ImageView logoView; // 图片控件
	private ImageView addCartView1;// 添加购物车控件
	private ImageView goCartView; //跳转到购物车页面
	TextView amountView; //数量框控件 
	TextView detailsView; //商品信息描述
	SharedPreferences userPrefs;
	private SharedPreferences storePrefs;
	String storeId;
	
	/**
	 * Stays 0 when the intent has no prod_id; this is the id that addCart sends.
	 */
	int productId = 0; // 商品id
	private String productTitle = ""; //商品title
	private String productPrice = ""; //商品价格
	int productCount = 0; // 商品数量


	/**
	 * Counts the additions that came back with status 3000 while this activity is alive.
	 */
	private int addedCount = 0; // 添加购物车的数量
	
	private  LinearLayout returnLayout;// 返回布局
	
    ImageView cartAnimIcon;//加入购物车的图标
    private Animation cartAnim;//加入购物车的动画属性
	


	/**
	 * A new thread runs this each time loadProductDetails finds a network connection.
	 */
	Runnable loadImageTask = new ProdImageLoadTask(this);//在子线程中执行的加载任务
	Handler handler = new ProdDetailsHandler(this);//自定义handler
	
	private void bindViews() {
		
		titleView = (TextView) findViewById(R.id.txtTitle);
		priceView = (TextView) findViewById(R.id.txtPrice);
		logoView = (ImageView) findViewById(R.id.imgLogo);
		returnLayout = (LinearLayout) findViewById(R.id.linearLayout_Return);
		returnView = (TextView) findViewById(R.id.txtReturn);
		amountView = (TextView) findViewById(R.id.txtAmount);
		addCartView1 = (ImageView)findViewById(R.id.ImgView_AddCart);
		goCartView = (ImageView)findViewById(R.id.ImgView_GoCart);
		detailsView = (TextView) findViewById(R.id.txtDetailsContent);
		cartAnimIcon = (ImageView) findViewById(R.id.cart_anim_icon);

	}

	/*
	 * 以GET方式打开图片地址，响应码为200时返回输入流，否则返回null
	 */
	private static InputStream openImageStream(String url) throws IOException {
		URL mURL = new URL(url);
		// openConnection returns an HttpURLConnection only for http and https URLs; any other
		// scheme makes this cast throw.
		HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		int code = conn.getResponseCode();
		if (code == 200) {
			return conn.getInputStream();
		}
		return null;
	}

	/*
	 * 从网络地址加载图片，失败时返回null
	 */
	public static Bitmap loadBitmap(String url) {
		Bitmap bitmap = null;
		// Any exception from openImageStream, such as a malformed URL, a connect timeout or a
		// failed cast, is caught here, and the method returns null.
		try {
			InputStream is = openImageStream(url);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}



    private DialogInterface.OnKeyListener keyListener = new ProdKeyListener(this);
	
	private void loadProductDetails() {
		
		NetworkChecker network = new NetworkChecker(this);// 网络监测
		// Without a connection only a toast appears: the title and price stay unset and no image
		// load starts.
		if (!network.isConnected()) {// 若没有网络连接或者网络异常
			Toast.makeText(this, getString(R.string.public_network_error),
					Toast.LENGTH_SHORT).show();
		} else {
			titleView.setText(productTitle);//设置标题
			priceView.setText("￥："+"  "+productPrice);//设置价格
			//显示加载中对话框
			LoadingDialog.show(this, getString(R.string.public_loading), false, keyListener);
			// Each call starts a fresh Thread, so calling this again starts a second load.
			new Thread(loadImageTask).start();
		}

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prod_details);

		//允许网络访问线程
		if(Build.VERSION.SDK_INT>9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		//获取默认绑定的大店铺信息
		storePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		//读取SharedPreferences中的用户信息
		userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		bindViews();

		// Extras are optional; without them the id stays 0 and the title and price keep their
		// empty-string defaults.
		if (getIntent().getExtras() != null){
			Bundle b = new Bundle();
			b = getIntent().getExtras();
			productId = b.getInt("prod_id",0);
			Log.i("详情中的prod_id", "详情中的prod_id是：" + productId);
			productTitle = b.getString("prod_Title");
			productPrice = b.getString("prod_price");
		}
		loadProductDetails();

		// The animation is prepared here but is only played after a successful add-cart click.
		cartAnim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		cartAnim.setAnimationListener(new ProdAnimationListener(this));

    }

    @Override
    public void onClick(View v) {
    	
        switch (v.getId()) {
        

		case R.id.txtReturn:
			finish();
				break;
				
		case R.id.ImgView_AddCart: //加入购物车
			// Login is judged by a non-empty stored user name, and only then is the stored token
			// sent.
			if(!"".equals(userPrefs.getString("USER_NAME", ""))){//若用户已经登录
				ApiClient client = new ApiClient();
				//加入购物车
				try {
						// Each click adds a quantity of 1.
						JSONObject lo_rtn = client.addCart(userPrefs.getString("USER_TOKEN", ""), productId, 1,storeId);//默认加的数量是1
						Log.i("prod_id+++Num的值分别是：+++",productId+"+++"+1);
						if(lo_rtn ==null){//服务器异常
							Toast.makeText(Aty_Prod_details.this, getString(R.string.public_server_exception), Toast.LENGTH_SHORT).show();
						}
						else{
							// Status 3000 shows the icon and starts the animation. 3006 and every
							// other status show the same failure toast. A missing status key
							// throws and is caught below with no message.
							switch(lo_rtn.getInt("status")){//解析返回状态
								case 3000:

									addedCount++;
									//购物车动画
									cartAnimIcon.setVisibility(View.VISIBLE);
									cartAnimIcon.startAnimation(cartAnim);
									break;
								case 3006: //加入购物车失败
									Toast.makeText(Aty_Prod_details.this, getString(R.string.product_addcart_lose), Toast.LENGTH_SHORT).show();
									break;
								default:
									Toast.makeText(Aty_Prod_details.this, getString(R.string.product_addcart_lose), Toast.LENGTH_SHORT).show();
									break;
							}

						}
				}catch(Exception e){
					e.printStackTrace();
				}

			}
			else{
				// Logged-out users get a toast and the login screen, and nothing is sent to the
				// cart.
				Toast.makeText(Aty_Prod_details.this, getString(R.string.product_addcart_nologin), Toast.LENGTH_SHORT).show();
				Intent intent = new Intent (Aty_Prod_details.this, Aty_Login.class );
				startActivity(intent);
			}
			
			break;

		case R.id.ImgView_GoCart:
            //跳转到购物车页面
			Intent intent = new Intent();
			intent.setClass(Aty_Prod_details.this, Aty_Main_Tabhost.class);
			// Brings the existing main-tab activity forward, asks for tab 1 through tabPage, then
			// closes this page.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			Bundle bundle = new Bundle();
			bundle.putInt("tabPage", 1);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		break;
				

		default:
			break;
		}
        
    }
}
