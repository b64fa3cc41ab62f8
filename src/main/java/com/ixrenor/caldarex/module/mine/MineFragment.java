/*
 * Shows the profile page with a grid menu whose content depends on login state. refreshPage is the
 * one refresh path, reached from onCreateView, pull-to-refresh and RefreshEvent posts on EventBus.
 * When logged in, it requests user-centre data for MineInfoCallback; otherwise it hides the name
 * and avatar and rebuilds the menu from the secondary arrays. onMenuClick maps grid positions to
 * screens, and onRequestPermissionsResult completes the phone item after the permission prompt.
 * The EventBus registration and the TypedArrays opened in onCreateView are released in
 * onDestroyView.
 */
package com.ixrenor.caldarex.module.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quavilio.net.HttpManager;
import com.quavilio.util.PrefKey;
import com.quavilio.util.PrefUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.holder.adapter.MenuAdapter;
import com.ixrenor.caldarex.invitation.InvitationActivity;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.manager.event.RefreshEvent;
import com.ixrenor.caldarex.module.BaseFragment;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.push.PushApplication;
import com.ixrenor.caldarex.ui.Aty_My_Orange;
import com.ixrenor.caldarex.ui.Aty_Open_BannerWeb;
import com.ixrenor.caldarex.ui.Aty_Set_Center;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    RecyclerView menuList;
    SwipeRefreshLayout refreshLayout;
    private TextView loginText;
    MenuAdapter menuAdapter;
    /**
     * Obtained from resources in onCreateView and recycled in onDestroyView, so they are usable
     * only between those two calls.
     */
    TypedArray menuIcons,secondaryMenuIcons;
    /**
     * Per-item state strings handed to MenuAdapter; the logged-out branch of refreshPage resets
     * entries 1 and 2 to "0".
     */
    String[] menuTexts, secondaryMenuTexts, menuStates = new String[]{"", "0", "0", "", "", "", ""};
    SimpleDraweeView avatarImage;
    /**
     * invitationEnabled is compared with "true" in onMenuClick to choose the screen for position
     * 5, and is reset to "false" on logout.
     */
    String lastAction, lastTitle, invitationEnabled = "false";
    TextView nameText;
    View waitPayView, waitDeliveryView, deliveringView;

    /**
     * The logged-in branch only sends the request, and its response goes to MineInfoCallback. The
     * logged-out branch updates the views immediately because it makes no request.
     */
    private void refreshPage() {
        if (PrefKey.isLogin()) {
            nameText.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.GONE);
			LinkedHashMap<String, String> map = new LinkedHashMap<>();
			// Uses the same "defaultStore" preference and "1" default as AccountSettingFragment,
			// so both screens send the same shopId.
			SharedPreferences userDefaults = PushApplication.getAppContext().getSharedPreferences("defaultStore", Activity.MODE_PRIVATE);
			map.put("shopId", userDefaults.getString("STORE_ID", "1"));
            map.put("token",  PrefUtil.getString("token"));
			String url = "https://api.shop.example/v1/user/userCenter";
			HttpManager.getHttpsInstance(url).doAsynPost(url, map, new MineInfoCallback(this));
        } else {
            // Stops a pull-to-refresh spinner here, since the logged-out branch makes no request
            // that could stop it later.
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            nameText.setVisibility(View.GONE);
            avatarImage.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);
            menuStates[1] = "0";
            menuStates[2] = "0";
            // A new adapter is built on every logged-out refresh, so its click listener must be
            // set again right after.
            menuAdapter = new MenuAdapter(getActivity(), secondaryMenuTexts, menuStates, secondaryMenuIcons);
            menuList.setAdapter(menuAdapter);
            invitationEnabled = "false";
            menuAdapter.setListener(new FragmentMenuItemClickListener(this));
        }
    }

    /**
     * Positions 0 to 2 need login and otherwise show the not-logged-in toast; positions 3 to 6
     * open without a login check. Any other position does nothing.
     */
    public void onMenuClick(int position)
	{
        if (position == 0) {
            if (PrefKey.isLogin()) {
                // Account settings open inside GenericActivity, which receives the fragment's
                // simple class name in an Action together with a title.
                Intent intent = new Intent(getActivity(), GenericActivity.class);
                Action action = new Action();
                action.type = AccountSettingFragment.class.getSimpleName();
                intent.putExtra("android.intent.extra.ACTION", action);
                intent.putExtra("android.intent.extra.TITLE_NAME", "账户管理");
                getActivity().startActivity(intent);
            } else {
                Toast.makeText(getActivity(), getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
            }
        } else if (position == 1) {
            if (PrefKey.isLogin()) {
                Intent intent = new Intent(getActivity(), Aty_My_Orange.class);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
            }
        } else if (position == 2) {
            if (PrefKey.isLogin()) {

                Intent intent = new Intent(getActivity(), GenericActivity.class);
                Action action = new Action();
                action.type = MyCouponFragment.class.getSimpleName();
                intent.putExtra("android.intent.extra.ACTION", action);
                intent.putExtra("android.intent.extra.TITLE_NAME", "我的优惠券");
                startActivity(intent);

            } else {
                Toast.makeText(getActivity(), getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
            }
        } else if (position == 3) {
			// Opens the profile web page, titled from the string resources.
			Intent aboutus_intent = new Intent(getActivity(), Aty_Open_BannerWeb.class);
			Bundle aboutus_bl = new Bundle();
			aboutus_bl.putString("webUrl", "https://m.shop.example/index.php/mobile/profile");
			aboutus_bl.putString("dest_title", getString(R.string.about_company_desc));
			aboutus_intent.putExtras(aboutus_bl);
			startActivity(aboutus_intent);
        } else if (position == 4) {
            // Without CALL_PHONE, the whole phone-related permission set is requested under code
            // 101, and a grant then places the call with ACTION_CALL. With CALL_PHONE already
            // granted, ACTION_DIAL only opens the dialler with the number filled in.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_LOGS, "com.android.voicemail.permission.ADD_VOICEMAIL", Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS}, 101);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:400-000-0000");
                intent.setData(data);
                startActivity(intent);
            }
        } else if (position == 6) {
            Intent intent = new Intent(getActivity(), Aty_Set_Center.class);
            startActivity(intent);
        } else if (position == 5) {
            // Position 5 opens invitations only when invitationEnabled is exactly "true";
            // otherwise it falls back to the same settings screen as position 6.
            if ("true".equals(invitationEnabled)) {
                Intent intent = new Intent(getActivity(), InvitationActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), Aty_Set_Center.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Registered before the first refresh, so a RefreshEvent posted by AvatarUploadThread or
        // SaveUserCallback reaches onRefresh(RefreshEvent) while this view exists.
        EventBus.getDefault().register(this);
        avatarImage = (SimpleDraweeView) view.findViewById(R.id.ivIcon);
        nameText = (TextView) view.findViewById(R.id.tvName);
        waitPayView = view.findViewById(R.id.textView_waitPay);
        waitDeliveryView = view.findViewById(R.id.textView_waitDelivery);
        deliveringView = view.findViewById(R.id.textView_deliveryIng);
        loginText = (TextView) view.findViewById(R.id.tvLogin);
        menuList = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);

        // 屏蔽重点
        menuList.setFocusable(false);
        // Three-column grid; the item animator is removed so replacing the adapter does not
        // animate changes.
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 3);
        menuList.setLayoutManager(mgr);
        menuList.setItemAnimator(null);
        Resources res = getActivity().getResources();
        // All four arrays are loaded before refreshPage runs, because its logged-out branch builds
        // the menu from the secondary pair.
        menuTexts = res.getStringArray(R.array.mine_text);
        menuIcons = res.obtainTypedArray(R.array.mine_icon);
        secondaryMenuTexts = res.getStringArray(R.array.mine_text_1);
        secondaryMenuIcons = res.obtainTypedArray(R.array.mine_icon_1);
        refreshPage();
        waitPayView.setOnClickListener(new MineFirstTabClickListener(this));
        waitDeliveryView.setOnClickListener(new MineSecondTabClickListener(this));
        deliveringView.setOnClickListener(new MineThirdTabClickListener(this));
        loginText.setOnClickListener(new LoginClickListener(this));
        return view;
    }

    /**
     * Releases the TypedArrays and the EventBus subscription, so a later RefreshEvent no longer
     * reaches refreshPage and the destroyed views.
     */
    @Override
    public void onDestroyView()
	{
        super.onDestroyView();
        menuIcons.recycle();
        secondaryMenuIcons.recycle();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh()
	{
        refreshPage();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so refreshPage can touch views even
     * when the event was posted from AvatarUploadThread's worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent ev)
	{
        refreshPage();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101)
		{
            // Only the second requested permission, CALL_PHONE, decides whether the call is
            // placed.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)
			{
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + "400-000-0000");
                intent.setData(data);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "未授权该权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
