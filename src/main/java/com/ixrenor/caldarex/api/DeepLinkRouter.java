package com.ixrenor.caldarex.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.quavilio.util.PrefKey;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.invitation.InvitationActivity;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;
import com.ixrenor.caldarex.module.mine.MyCouponFragment;
import com.ixrenor.caldarex.ui.Aty_About_Us;
import com.ixrenor.caldarex.ui.Aty_Activities;
import com.ixrenor.caldarex.ui.Aty_Exchange_Code;
import com.ixrenor.caldarex.ui.Aty_Login;
import com.ixrenor.caldarex.ui.Aty_My_Orange;
import com.ixrenor.caldarex.ui.Aty_Open_BannerWeb;
import com.ixrenor.caldarex.ui.Aty_Order_Details;
import com.ixrenor.caldarex.ui.Aty_PWD_FindPwd1;
import com.ixrenor.caldarex.ui.Aty_Prod_Details;
import com.ixrenor.caldarex.ui.Aty_Scan;
import com.ixrenor.caldarex.ui.Aty_Store_List;
import com.ixrenor.caldarex.ui.Aty_TabItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DeepLinkRouter {

    // Opens the screen named after "?scheme=caldarex://" in the uri; unknown targets ask the user to update.
    public static void handleUri(final  Context contex ,final String uri){

        int index  = uri.toLowerCase().indexOf("?scheme=caldarex://");
        if(index ==-1) {
            return;
        }
        String url = uri.substring(index);
        String key= "";
        String action="" ;
        // 19 is the length of "?scheme=caldarex://"
        action = url.substring(19);
        // key is the text before the first '?', or the whole action when there is no query.
        if(action.contains("?")){
            String[] a = action.split("\\?");
            key = a[0];
        }else{
            key=action;
        }
        // Keys whose case only returns are accepted without opening anything, which also keeps
        // them away from the default toast.
        switch (key){
            case "login":{
                Intent it = new Intent(contex,Aty_Login.class);
                contex.startActivity(it);
                return;
            }
            case "home":
                return;
            case "profile":{
                Intent it = new Intent(contex,Aty_Open_BannerWeb.class);
                Bundle bun = new Bundle();
                bun.putString("webUrl", "http://m.shop.example/index.php/mobile/profile");
                bun.putString("dest_title",contex.getResources().getString(R.string.about_company_desc));
                it.putExtras(bun);
                contex.startActivity(it);
                return;
            }
            case "goodsList":{
                // Requires a query whose first pair has a value, which becomes interface_name; an
                // optional second pair supplies the URL-decoded title. For example,
                // "goodsList?n=hot&t=New%20In" gives interface_name "hot" and dest_title "New In".
                String[] ids = action.split("\\?")[1].split("&");
                String[] arr1 = ids[0].split("=");
                String type = "";
                if(ids.length>1){

                    String[] arr2 = ids[1].split("=");
                    try {
                        if(arr2.length>1)
                            type = URLDecoder.decode(arr2[1],"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                Intent it = new Intent(contex,Aty_Activities.class);
                Bundle bun = new Bundle();
                bun.putString("dest_title",type);
                bun.putString("interface_name",arr1[1]);
                it.putExtras(bun);
                contex.startActivity(it);
                return;
            }
            case "orderDetail":{
                // Splitting the whole action on '=' takes the text after the first '=' up to any
                // next '='. For example, "orderDetail?sn=A1" gives "A1".
                String[] arr1 = action.split("=");
                Intent it = new Intent(contex, Aty_Order_Details.class);
                Bundle bun = new Bundle();
                bun.putString("orderSN",arr1[1]);
                it.putExtras(bun);
                contex.startActivity(it);
                return;
            }
            case "productList":{
                // Pairs may be separated by '_' or '&', and only the value of the first pair is
                // passed on, as categoryId.
                String[] ids = action.split("\\?")[1].split("[_&]");
                String[] arr1 = ids[0].split("=");
                String[] arr2 = ids.length > 1 ? ids[1].split("=") : new String[0];
                Intent it = new Intent(contex,GenericActivity.class);
                // The Action carries the category id and the fragment's simple class name, and it
                // reaches GenericActivity under the ACTION extra with a fixed title.
                Action action1 = new Action();
                action1.put("categoryId",arr1[1]);
                action1.type= ProdClassilyListFragment.class.getSimpleName();
                it.putExtra("android.intent.extra.ACTION",action1);
                it.putExtra("android.intent.extra.TITLE_NAME","全部分类");
                contex.startActivity(it);
                return;
            }
            case "productDetail":{
                String[] ids = action.split("=");
                Intent it = new Intent(contex, Aty_Prod_Details.class);
                Bundle bun = new Bundle();
                // The id must be a plain integer; otherwise parseInt throws NumberFormatException,
                // which nothing here catches.
                bun.putInt("prod_id",Integer.parseInt(ids[1]));
                it.putExtras(bun);
                contex.startActivity(it);
                return;
            }
            case "balance":
                return;
            case "productSearch":
                return;
            case "web":{
                String[] ids = action.split("=", 2);
                // webUrl starts as the raw value, so it is still usable if decoding throws.
                String webUrl = ids[1];
                try {
                    webUrl = URLDecoder.decode(ids[1], "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Intent it = new Intent(contex,Aty_Open_BannerWeb.class);
                Bundle bun = new Bundle();
                bun.putString("webUrl", webUrl);
                it.putExtras(bun);
                contex.startActivity(it);
                return;
            }
            case "shoplist":{
                Intent it = new Intent(contex, Aty_Store_List.class);
                contex.startActivity(it);
                return;
            }
            case "findnextpasswd":
                return;
            case "findpasswd":{
                Intent it = new Intent(contex,Aty_PWD_FindPwd1.class);
                contex.startActivity(it);
                return;
            }
            case "scancode":{
                Intent it = new Intent(contex,Aty_Scan.class);
                contex.startActivity(it);
                return;
            }
            case "orange/pay":
                return;
            case "none":
                return;
            case "orderEvaluate":
                return;
            case "shopcart":
                return;
            case "aboutUs":{
                Intent it = new Intent(contex,Aty_About_Us.class);
                contex.startActivity(it);
                return;
            }
            case "gotoOrderList":{
                // Logged-in users get the tab screen with tabID 0. FLAG_ACTIVITY_REORDER_TO_FRONT
                // brings an existing instance of that activity forward instead of stacking a new
                // one.
                if(PrefKey.isLogin()){
                    Intent it = new Intent(contex,Aty_TabItem.class);
                    it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    Bundle bun = new Bundle();
                    bun.putInt("tabID",0);
                    it.putExtras(bun);
                    contex.startActivity(it);
                }else{
                    // Without a login only a toast is shown, and no login screen is opened;
                    // orangeRecord and gotoCoupons below follow the same rule.
                    Toast.makeText(contex, contex.getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
                    return;
                }

                return;
            }
            case "gotoCollect":
                return;
            case "orangeRecord":{
                if(PrefKey.isLogin()){
                    Intent it = new Intent(contex,Aty_My_Orange.class);
                    contex.startActivity(it);
                }else{
                    Toast.makeText(contex, contex.getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
                    return;
                }

                return;
            }
            case "gotoCoupons":{
                if(PrefKey.isLogin()) {
                    // Opens GenericActivity with an Action that names MyCouponFragment, carrying
                    // no parameters and a fixed title.
                    Intent it = new Intent(contex, GenericActivity.class);
                    Action action1 = new Action();
                    action1.type= MyCouponFragment.class.getSimpleName();
                    it.putExtra("android.intent.extra.ACTION",action1);
                    it.putExtra("android.intent.extra.TITLE_NAME","我的优惠券");
                    contex.startActivity(it);
                }else{
                    Toast.makeText(contex, contex.getString(R.string.mycenter_no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            case "gotoCouponCode":{
                Intent it = new Intent(contex,Aty_Exchange_Code.class);
                contex.startActivity(it);
                return;
            }
            case "gotoShopcart":
                return;
            case "shopcartCount":
                return;
            case "shopcartList":
                return;
            case "invite_frient":{
                contex.startActivity(new Intent(contex,InvitationActivity.class));
                return;
            }
            default:{
                Toast.makeText(contex, "新的功能,请更新版本", Toast.LENGTH_SHORT).show();
                return ;
            }
        }

    }
}
