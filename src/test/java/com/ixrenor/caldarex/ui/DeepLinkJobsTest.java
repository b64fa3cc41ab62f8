/*
 * Checks how the app's web pages handle links that carry a scheme parameter. Each test takes the
 * WebViewClient that the screen installed, calls shouldOverrideUrlLoading on it directly as a tap
 * would, and then reads the intent or toast that follows. A true result means the screen handled
 * the link itself, and false leaves the web view to load it. Link keys map to product, category
 * and account screens, and keys that are unknown or need a login only show a toast.
 */
package com.ixrenor.caldarex.ui;

import com.ixrenor.caldarex.AppSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixrenor.caldarex.MainActivity;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Links with "?scheme=caldarex://KEY" inside the app's web pages open the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobsTest {

	@After
	public void forgetScreens() {
		AppSteps.forgetScreens();
	}

	/** The page's link is tapped: the web view asks its client, as Android does. */
	private static boolean tapLink(WebView webView, String url) {
		// Robolectric's shadow returns whichever client the screen set on this web view.
		WebViewClient client = shadowOf(webView).getWebViewClient();
		return client.shouldOverrideUrlLoading(webView, url);
	}

	@Test
	public void homePageLinkOpensAWebPageWhoseLinksOpenScreens() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A scheme link tapped on the home page opens the banner web screen rather than a native
		// screen directly.
		assertTrue(tapLink((WebView) main.findViewById(R.id.webView), "https://m.shop.example/index.php/mobile/index/1?scheme=caldarex://profile"));
		Intent toWeb = shadowOf(main).getNextStartedActivity();
		assertEquals(Aty_Open_BannerWeb.class.getName(), toWeb.getComponent().getClassName());

		Aty_Open_BannerWeb web = Robolectric.buildActivity(Aty_Open_BannerWeb.class, toWeb).setup().get();
		assertEquals(web.getString(R.string.about_company_desc), ((TextView) web.findViewById(R.id.textView_dest_title)).getText().toString());
		// The banner screen loads an address other than the tapped one: plain http, no scheme
		// tail, and an extra query parameter a=1.
		assertEquals("http://m.shop.example/index.php/mobile/profile?a=1", shadowOf(web.webView).getLastLoadedUrl());

		assertTrue(tapLink(web.webView, "http://m.shop.example/index.php/mobile/profile?scheme=caldarex://productDetail?id=101"));
		Intent toProduct = shadowOf(web).getNextStartedActivity();
		assertEquals(Aty_Prod_Details.class.getName(), toProduct.getComponent().getClassName());
		// The number after "productDetail?id=" becomes the prod_id extra, here 101.
		assertEquals(101, toProduct.getIntExtra("prod_id", 0));

		// The id here is followed by an underscore and a name. The category id still comes out as
		// "11", so the name part is kept out of it.
		assertTrue(tapLink(web.webView, "http://m.shop.example/index.php/mobile/profile?scheme=caldarex://productList?id=11_name=苹果"));
		Intent toList = shadowOf(web).getNextStartedActivity();
		// The list screen gets an Action object under this extra key, and the category id is read
		// back from it.
		assertEquals("11", ((Action) toList.getSerializableExtra("android.intent.extra.ACTION")).getString("categoryId"));
		final GenericActivity list = Robolectric.buildActivity(GenericActivity.class, toList).setup().get();
		assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.genericWrap) instanceof ProdClassilyListFragment);
		AppSteps.until(() -> list.findViewById(R.id.txtTitle) != null); // its products are in before the test ends

		// A productList link without a name part gives its plain id, "12".
		assertTrue(tapLink(web.webView, "http://m.shop.example/index.php/mobile/profile?scheme=caldarex://productList?id=12"));
		assertEquals("12", ((Action) shadowOf(web).getNextStartedActivity().getSerializableExtra("android.intent.extra.ACTION")).getString("categoryId"));
	}

	@Test
	public void unknownOrMembersOnlyLinksOnlyShowAToast() throws Exception {
		// The page to load is passed in the webUrl extra. No login happens in this test.
		Intent intent = new Intent().putExtra("webUrl", "http://m.shop.example/index.php/mobile/profile");
		Aty_Open_BannerWeb web = Robolectric.buildActivity(Aty_Open_BannerWeb.class, intent).setup().get();

		// An unknown key still counts as handled, and it shows a toast instead of opening a
		// screen.
		assertTrue(tapLink(web.webView, "http://m.shop.example/x?scheme=caldarex://lottery"));
		assertEquals("新的功能,请更新版本", ShadowToast.getTextOfLatestToast());
		// A key for a screen that needs an account only shows the not-logged-in toast.
		assertTrue(tapLink(web.webView, "http://m.shop.example/x?scheme=caldarex://gotoOrderList"));
		assertEquals(web.getString(R.string.mycenter_no_login), ShadowToast.getTextOfLatestToast());
		// Neither of the two links above started any screen.
		assertNull(shadowOf(web).getNextStartedActivity());

		// A link without a scheme parameter returns false, so the web view loads it itself.
		assertFalse(tapLink(web.webView, "http://m.shop.example/index.php/mobile/agreement"));
	}
}
