package com.ixrenor.caldarex.baiduPush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.ixrenor.caldarex.entity.PushChannelStore;
import com.ixrenor.caldarex.ui.Aty_My_Message_Details;
import com.ixrenor.caldarex.ui.Aty_PushActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {

	/** TAG to Log */
	public static final String logTag = MyPushMessageReceiver.class.getSimpleName();

	/**
	 * 用户消息内容追加并显示
	 * 
	 * @param context
	 *            上下文
	 * @param messageString
	 *            追加内容
	 */
	private void appendAndShow(Context context, String messageString) {
		// Multiple callbacks share this one buffer, so each new message lands on its own line
		// after whatever earlier callbacks left there.
		Log.d(logTag, "updateContent");
		// Concatenating with "" turns a null content into the text "null", so the buffer is never
		// null after this; it is not empty either.
		String logText = "" + PushStatus.content;
		if (!logText.equals("")) { // 换行符
			logText += "\n";
		}
		logText += messageString;
		PushStatus.content = logText;

		// A receiver has no activity task of its own, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
		Intent intent = new Intent();
		intent.setClass(context.getApplicationContext(), Aty_PushActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);
	}

	/**
	 * 已有内容不为空时在末尾追加换行符（不追加消息本身）
	 * 
	 * @param context
	 *            上下文
	 * @param messageString
	 *            消息内容（未使用）
	 */
	private void appendContent(Context context, String messageString) {
		// Only a trailing newline is added; the message itself is never stored, so the next
		// appended message starts on a fresh line.
		Log.d(logTag, "updateContent");
		String logText = "" + PushStatus.content;
		if (!logText.equals("")) {
			logText += "\n";
		}
		PushStatus.content = logText;
	}

	/**
	 * 绑定请求结果的回调函数。
	 * 
	 * @param context
	 *            BroadcastReceiver 执行 Context 上下文
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用 id
	 * @param userId
	 *            应用 user id
	 * @param channelId
	 *            应用 channel id
	 * @param requestId
	 *            向服务端发起的请求 id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId) {
	    // The values are pasted in without escaping, so a quote inside any of them yields text
	    // that is not valid JSON; it is only logged and passed on.
	    String responseString="{\"onBind errorCode\":\""+errorCode+"\",\"appid\":\""+appid+"\",\"userId\":\""+userId
	    		+"\",\"channelId\":\""+channelId+"\",\"requestId\":\""+requestId+"\"}";
		
		
		Log.d(logTag, responseString);

		// Only a successful bind records the bound flag and channel id; a failed bind leaves the
		// earlier saved channel id in place.
		if (errorCode == 0) {
			// 绑定成功
			Log.d(logTag, "绑定成功");
			PushStatus.setBound(context, true);
			PushChannelStore.saveChannelId(channelId);
			Log.i("channelId+++", channelId);
		}
		// Unlike the other callbacks, a bind result only extends the buffer and does not open the
		// push screen.
		appendContent(context, responseString);
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message, String customContentString) {
		String messageString = "透传消息 message=\"" + message + "\" customContentString=" + customContentString;
		Log.d(logTag, messageString);

		// 自定义内容获取方式，mykey对应自定义内容中设置的键
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		appendAndShow(context, messageString);
	}

	/**
	 * 接收通知到达的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
		String notifyString = "onNotificationArrived  title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContentString;
		Log.d(logTag, notifyString);

		// 自定义内容获取方式，mykey对应自定义内容中设置的键
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		appendAndShow(context, notifyString);
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */

	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent="
				+ customContentString;
		Log.d(logTag, notifyString);

		// 自定义内容获取方式，mykey对应自定义内容中设置的键
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 跳转到消息详情页
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(context.getApplicationContext(), Aty_My_Message_Details.class);
		bundle.putString("title", title);
		bundle.putString("content", description);
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
				+ failTags + " requestId=" + requestId;
		Log.d(logTag, responseString);

		appendAndShow(context, responseString);
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
				+ failTags + " requestId=" + requestId;
		Log.d(logTag, responseString);

		appendAndShow(context, responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		Log.d(logTag, responseString);

		appendAndShow(context, responseString);
	}

	/**
	 * 解绑定的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示解绑定成功
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		Log.d(logTag, responseString);

		// 解绑定成功，设置未绑定flag
		if (errorCode == 0) {
			PushStatus.setBound(context, false);
		}
		appendAndShow(context, responseString);
	}
}
