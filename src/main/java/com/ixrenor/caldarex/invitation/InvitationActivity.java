/*
 * Invite-friends screen. On create it reads the saved store id, binds the views, and prepares a
 * WeChat web-page share message with the launcher icon as its thumbnail. If the user is logged in,
 * it also posts the account and store id to the invite-coupons endpoint. InvitationDataCallback
 * then fills the amount and URL fields and the share title, description and link, and calls
 * updateViewState to show either the content or a retry button. Every click goes through
 * InvitationClickListener, which reads these same fields, so they hold values only after a
 * successful response.
 */
package com.ixrenor.caldarex.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavilio.net.HttpManager;
import com.quavilio.util.PrefKey;
import com.quavilio.util.PrefUtil;
import com.ixrenor.caldarex.R;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;

/**
 * 邀请好友页面
 */

public class InvitationActivity extends Activity {

    private SharedPreferences prefs;
    Context context;

    LinearLayout wechatButton;
    LinearLayout friendButton;
    LinearLayout faceButton;

    LinearLayout backButton;

    TextView myInvitationView;
    TextView ruleView;
    TextView text1View;
    TextView text2View;

    Button netErrorButton;

    String wAmount;//送给朋友的优惠券
    String tAmount;//邀请人获得的优惠券
    String shareUrl;//分享出去的url
    String invitedUrl;//已邀请的人的url
    String rulesUrl;//活动规则的url
    String username;//用户名
    /**
     * Read from the "defaultStore" preferences in onCreate, with an empty string when none is
     * saved, and sent as shopId with every invitation request.
     */
    String storeId;

    /**
     * These three are created once in onCreate and reused for every share. The callback later
     * fills in title, description and webpageUrl, so a share sent before a successful response
     * carries only the thumbnail.
     */
    IWXAPI wxApi;
    WXWebpageObject webpageObject;
    WXMediaMessage mediaMessage;

    /**
     * Appends the current millisecond time to type: "webpage" at time 1234 gives "webpage1234",
     * and a null type yields just the digits.
     */
    String createTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * State 0 hides the share entries and texts and shows the retry button. Any other value shows
     * them and rebuilds the two coupon lines from wAmount and tAmount, so both must be set before
     * this is called.
     */
    void updateViewState(int state) {
        if (state == 0) {
            wechatButton.setVisibility(View.GONE);
            friendButton.setVisibility(View.GONE);
            faceButton.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space of the text views in the layout while
            // they are hidden.
            myInvitationView.setVisibility(View.INVISIBLE);
            ruleView.setVisibility(View.INVISIBLE);
            text1View.setVisibility(View.INVISIBLE);
            text2View.setVisibility(View.INVISIBLE);
            netErrorButton.setVisibility(View.VISIBLE);
            netErrorButton.setText("请求失败,重新加载");
        } else {
            this.wechatButton.setVisibility(View.VISIBLE);
            this.friendButton.setVisibility(View.VISIBLE);
            this.faceButton.setVisibility(View.VISIBLE);
            this.myInvitationView.setVisibility(View.VISIBLE);
            this.ruleView.setVisibility(View.VISIBLE);
            this.text1View.setVisibility(View.VISIBLE);
            this.text2View.setVisibility(View.VISIBLE);
            this.netErrorButton.setVisibility(View.GONE);

            String html1 = "送给朋友" + wAmount + "优惠券";
            // Colors only the amount red. With wAmount "5元" the text is 送给朋友5元优惠券, indexOf finds
            // the amount at 4, and the span covers 4 to 6.
            int index1 = html1.indexOf(wAmount);
            int len1 = wAmount.length();
            SpannableStringBuilder style = new SpannableStringBuilder(html1);
            style.setSpan(new ForegroundColorSpan(Color.RED), index1, index1 + len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            InvitationActivity.this.text1View.setText(style);

            String html2 = "当TA首次下单成功后,您将获得" + tAmount + "优惠券";
            // Same highlighting for the inviter's amount, located by its first occurrence in the
            // sentence.
            int index2 = html2.indexOf(tAmount);
            int len2 = tAmount.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html2);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), index2, index2 + len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text2View.setText(spannableStringBuilder);
        }
    }

    //以下为图片转化byte数组的参考代码
    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {
        // Compresses the bitmap to PNG in memory at quality 100, a value PNG ignores since it is
        // lossless. When needRecycle is true the bitmap is recycled after compression, so the
        // caller must not use it afterwards.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        // The bytes were already copied by toByteArray, and closing a ByteArrayOutputStream has no
        // effect on them.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends account and shopId asynchronously, in the insertion order a LinkedHashMap keeps. The
     * result arrives in InvitationDataCallback, which updates the views. The retry button also
     * calls this.
     */
    final void requestInvitation(String username) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("account", username);
        map.put("shopId", storeId);
        String inviteUrl = "https://api.shop.example/v1/promotion/invitecoupons";
        HttpManager.getHttpsInstance(inviteUrl).doAsynPost(inviteUrl, map, new InvitationDataCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        context = this;
        prefs = context.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
        storeId = prefs.getString("STORE_ID", "");
        wechatButton = (LinearLayout) findViewById(R.id.activity_invitation_wechat);
        friendButton = (LinearLayout) findViewById(R.id.activity_invitation_friend);
        faceButton = (LinearLayout) findViewById(R.id.activity_invitation_face);
        backButton = (LinearLayout) findViewById(R.id.invite_friends_back);
        myInvitationView = (TextView) findViewById(R.id.activity_invitation_my_invitation);
        text1View = (TextView) findViewById(R.id.activity_invitation_text_1);
        text2View = (TextView) findViewById(R.id.activity_invitation_text_2);
        ruleView = (TextView) findViewById(R.id.activity_invitation_invitation_rule);
        netErrorButton = (Button) findViewById(R.id.activity_invitation_net_error);

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        webpageObject = new WXWebpageObject();
        mediaMessage = new WXMediaMessage(webpageObject);
        // The decoded launcher icon becomes PNG bytes for the share thumbnail and is recycled
        // right away, since only the bytes are kept.
        Bitmap btm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        mediaMessage.thumbData = InvitationActivity.bitmapToPngBytes(btm, true);

        // Each view gets its own listener instance, but all of them dispatch on the view id inside
        // InvitationClickListener.
        this.wechatButton.setOnClickListener(new InvitationClickListener(this));
        this.friendButton.setOnClickListener(new InvitationClickListener(this));
        this.faceButton.setOnClickListener(new InvitationClickListener(this));
        this.myInvitationView.setOnClickListener(new InvitationClickListener(this));
        this.ruleView.setOnClickListener(new InvitationClickListener(this));
        this.backButton.setOnClickListener(new InvitationClickListener(this));
        netErrorButton.setOnClickListener(new InvitationClickListener((this)));

        username = PrefUtil.getString("username");
        // The request is sent only for a logged-in user. Otherwise no data is loaded,
        // updateViewState is never called, and each protected click shows a login toast.
        if (PrefKey.isLogin()) {
            this.requestInvitation(username);
        }
    }
}
