/*
 * Receives JPush broadcast intents and reacts by action. Every action's extras are logged first
 * through bundleToString. When a user opens a notification, the JSON in its EXTRA field picks a
 * web page to show in MyWebViewActivity, which needs a current community from CommunityModelImpl.
 * Without an extra, MainActivity opens instead. Custom messages are handed to onMessageReceived.
 */
package tw.solvetro.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.Index.MainActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class JpushReceiver extends BroadcastReceiver {

  private static final String TAG = "JPush";

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    // Logging happens before dispatch, so even unhandled actions have their extras recorded.
    Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
        + bundleToString(bundle));

    // Each check calls equals on the constant, so a null action matches nothing and ends in the
    // unhandled-action log line.
    if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
      // 接收Registration Id
      String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
      Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

    } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
      Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
      // Passes the whole bundle on, not only the message text logged above.
      onMessageReceived(context, bundle);
    } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
      Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
      Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
    } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {  //点击通知
      Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
      String extra = bundle.getString("cn.jpush.android.EXTRA");
      // 应用程序消息
      if(!BaseUtils.isEmpty(extra)){
        try {
          // A missing "command" key makes getString throw JSONException, which is caught below, so
          // the tap then opens nothing.
          JSONObject jsonObject = new JSONObject(extra);
          String commend = jsonObject.getString("command");
          switch (commend){
            // GOODS_RECOMMAND 商品推荐，不处理
            // NEWS_PLATFORM 系统新闻
            // NEWS_COMMUNITY 当前社区新闻
            case "GOODS_RECOMMAND":
              break;
            case "NEWS_PLATFORM":
              // A null community from getCommunity means the tap opens nothing.
              CommunityModelImpl communityModel = new CommunityModelImpl();
              CommunityBean community = communityModel.getCommunity();
              if(community!=null){
                String infoId = jsonObject.getString("infoid");
                Intent intent2 = new Intent();
                // NEW_TASK is required to start an activity from a receiver's non-activity
                // context. SINGLE_TOP reuses the web view if it is already on top.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent2.setClass(context, MyWebViewActivity.class);
                // No separator is inserted, so SERVICE_WEB_URL must end with a slash. With infoid
                // 42, the Url is that base followed by Notice/NoticeView/42.
                intent2.putExtra("Url",x.app().getString(R.string.SERVICE_WEB_URL) + "Notice/NoticeView/" + infoId);
                context.startActivity(intent2);
              }
              break;
            case "NEWS_COMMUNITY":
              CommunityModelImpl communityModel1 = new CommunityModelImpl();
              CommunityBean community1 = communityModel1.getCommunity();
              if(community1!=null){
                String infoId = jsonObject.getString("infoid");
                Intent intent2 = new Intent();
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent2.setClass(context, MyWebViewActivity.class);
                // With community id 7 and infoid 42, the path becomes
                // CommunityInfo/CommunityInfoDetail?CommunityId=7&InfoId=42 after the base.
                intent2.putExtra("Url",x.app().getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/CommunityInfoDetail?CommunityId="+community1.getId()+"&InfoId=" + infoId);
                context.startActivity(intent2);
              }
              break;
          }
        } catch (JSONException e) {
          // A JSON error is only printed, so the notification tap shows no screen.
          e.printStackTrace();
        }

      }else {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtras(bundle);
        // CLEAR_TOP closes any activities stacked above an existing MainActivity. The copied
        // extras give it the notification bundle.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
      }
    } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
      Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

    } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
      boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
      Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
    } else {
      Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
    }

  }

  // 打印所有的 intent extra 数据
  private static String bundleToString(Bundle bundle) {
    // Writes one newline-prefixed "key:..., value:..." line per bundle key. The notification id
    // and connection flag are read with their own typed getters, because Bundle.getString returns
    // null for a non-String value.
    StringBuilder sb = new StringBuilder();
    for (String key : bundle.keySet()) {
      if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
        sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
      }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
        sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
      }else if(key.equals("cn.jpush.android.EXTRA")){
        if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
          Log.i(TAG, "This message has no Extra data");
          continue;
        }

        try {
          // Each top-level JSON key gets its own line. For example,
          // {"command":"NEWS_PLATFORM","infoid":"42"} gives lines ending in [command -
          // NEWS_PLATFORM] and [infoid - 42].
          JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
          Iterator<String> it =  json.keys();

          while (it.hasNext()) {
            String myKey = it.next().toString();
            sb.append("\nkey:" + key + ", value: [" +
                    myKey + " - " +json.optString(myKey) + "]");
          }
        } catch (JSONException e) {
          // Malformed JSON drops only this key's lines, and the loop goes on with the other keys.
          Log.e(TAG, "Get message extra JSON error!");
        }
      }else {
        sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
      }
    }
    return sb.toString();
  }


  // 自定义消息暂不处理
  private void onMessageReceived(Context context, Bundle bundle) {
  }
}
