package com.obsavo.doctor.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.tortenor.applibrary.config.DebugConfig;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.push.PushBaseBean;
import com.tortenor.applibrary.utils.JsonUtils;
import com.tortenor.applibrary.utils.RemindUtils;
import com.tortenor.applibrary.utils.SharedPreferencesUtils;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.activitys.main.MyWebviewActivity;
import com.obsavo.doctor.activitys.message.MessageDetailsActivity;
import com.obsavo.doctor.data.cache.ConversationCache;
import com.obsavo.doctor.entitys.MessageEnum;
import com.obsavo.doctor.entitys.ReportNumberEntity;
import com.obsavo.doctor.response.message.ConsultantOrderContentBean;
import com.obsavo.doctor.response.message.RedirectHtmlContentBean;
import com.obsavo.doctor.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承BroadcastReceiver, 编写自己的广播接收器，用于接收Push消息和返回的事件
 * 
 */
public class PushReceiver extends BroadcastReceiver {
	
  /**
   * Handles broadcasts whose "action" extra is 10001; every other action is ignored. getExtras()
   * can return null, and the switch then throws.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
	  Bundle bundle = intent.getExtras();
      switch (bundle.getInt("action")) {

          case 10001:
              // 获取透传数据
              if (DebugConfig.isDebug())
                  Log.d("MessageReceiveData", "receive message from 个推");
              // The payload may be absent. In that case the message stays "" and is still passed
              // to dispatchMessage.
              byte[] payload = bundle.getByteArray("payload");

              String taskid = bundle.getString("taskid");
              String messageid = bundle.getString("messageid");

              // 发送上行消息到服务器
              PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

              // Messages are cached and shown only while "login_tag" is set; otherwise they are
              // acknowledged and dropped.
              if (SharedPreferencesUtils.getBoolean(context, "login_tag")) {
                  String message = "";
                  if (payload != null) {
                      message = new String(payload);
                      // The message is cached before it is dispatched, so the post from
                      // saveMessage comes before any notification.
                      saveMessage(context, message);
                  }
                  dispatchMessage(context, message);
              }
              break;
              
          default:
              break;
      }
  }
  
  /**
   * Routes a raw payload by kind: 0, 1, 2 and 4 become notifications, 3 updates the unread count,
   * 5 opens a web notification. Other kinds and unparsable JSON do nothing.
   */
  public void dispatchMessage(Context context,String datas){
      if (DebugConfig.isDebug()) Log.d("MessageReceiveData", datas);
      PushBaseBean pushBean = JsonUtils.fromJson(datas, new TypeToken<PushBaseBean>() {}.getType());
      if (pushBean != null){
          switch (pushBean.getKind()){
              case 0://系统消息
                  // A kind 0 message whose link starts with "http" opens a web view. Any other
                  // link opens message details. A null link throws here.
                  if (pushBean.getLink().startsWith("http")){
                      //http push
                      showRedirectNotification(context,pushBean);
                  }else {
                      //native push
                      showNotification(context, datas, pushBean);
                  }
                  break;
              case 1://助手消息
              case 2://订单消息
              case 4://评论及回复
                  showNotification(context, datas, pushBean);
                  break;
              case 3://报告数量
                  // The content is turned back into JSON and parsed again so that its loose object
                  // form becomes a typed ReportNumberEntity.
                  ReportNumberEntity number = JsonUtils.fromJson(JsonUtils.toJson(pushBean.getContent()),
                          new TypeToken<ReportNumberEntity>() {}.getType());
                  if (number != null){
                      AppUtils.getInstance().setUnreadCount(context, number.getCount());
                      EventBus.getDefault().post(new EventMessage(200, 202, number.getCount()));
                  }
                  break;

              case 5://h5 push

                  showRedirectNotification(context,pushBean);

                  break;
          }
      }
  }

  /**
   * sp缓存
   * @param context
   * @param datas
   */
    public void saveMessage(Context context,String datas){
        if (DebugConfig.isDebug()) Log.d("MessageReceiveData", datas);
        if (TextUtils.isEmpty(datas))return;
        PushBaseBean pushBean = JsonUtils.fromJson(datas, new TypeToken<PushBaseBean>() {}.getType());
        if (pushBean != null){
            if (pushBean.getKind() == 0) {//系统消息
                // Each kind has its own fixed id, from 9999999999999996 to 9999999999999999. Do
                // not reuse these for a second kind.
                ConversationCache.save(context, pushBean, MessageEnum.SYSTEM.getValue(), "9999999999999998", 1);
                // Only the latest message is kept; each new message of the same kind overwrites
                // the previous one.
                SharedPreferencesUtils.putString(context, "systemNotice", datas);
            } else  if (pushBean.getKind() == 1){//助手消息
                ConversationCache.save(context, pushBean, MessageEnum.HELPER.getValue(), "9999999999999999", 1);
                SharedPreferencesUtils.putString(context, "returnTreatHelper", datas);
            }else  if (pushBean.getKind() == 2){//订单消息
                ConversationCache.save(context, pushBean, MessageEnum.ORDER.getValue(), "9999999999999997", 1);
                SharedPreferencesUtils.putString(context, "consultantOrder", datas);
            }else  if (pushBean.getKind() == 3){//报告数量
                ReportNumberEntity number = JsonUtils.fromJson(JsonUtils.toJson(pushBean.getContent()),
                        new TypeToken<ReportNumberEntity>() {}.getType());
                if (number != null){
                    AppUtils.getInstance().setUnreadCount(context, number.getCount());
                    EventBus.getDefault().post(new EventMessage(200, 202, number.getCount()));
                }
                // Returns here so that the 200/201 event is not posted for a count update.
                return;
            }else  if (pushBean.getKind() == 4){//评论及回复
                ConversationCache.save(context, pushBean, MessageEnum.COMMENT.getValue(), "9999999999999996", 1);
                SharedPreferencesUtils.putString(context, "commentReply", datas);
            }else  if (pushBean.getKind() == 5){//h5 跳转
                //http消息不缓存
                return;
            }
            // Reached for kinds 0, 1, 2 and 4, and also for unrecognised kinds, which are cached
            // nowhere but still post the event.
            EventBus.getDefault().post(new EventMessage(200, 201));
        }
    }
    /**
     * 显示一个普通通知
     * @param context
     * @param datas
     * @param pushBean
     */
  private void showNotification(Context context,String datas,PushBaseBean pushBean){
      Bitmap LargeBitmap = ((BitmapDrawable) ContextCompat
              .getDrawable(context, R.mipmap.ic_launcher)).getBitmap();
      Intent intent = new Intent();
      String contentTitle = pushBean.getTitle();

      switch (pushBean.getKind()){
              case 0:
                  intent.putExtra("kind", MessageEnum.SYSTEM);
                  break;
              case 1:
                  intent.putExtra("kind", MessageEnum.HELPER);
                  break;
              case 2:
                  intent.putExtra("kind", MessageEnum.ORDER);
                  break;
              case 4:
                  intent.putExtra("kind", MessageEnum.COMMENT);
                  break;
          default:
              return;
      }

      intent.putExtra("message",datas);
      NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
      //点击通知后打开的界面
      if (pushBean.getKind() == 2){
          // This uses toString(), not toJson as the other branches do, so the content must print
          // as valid JSON. A null result throws on the next line.
          ConsultantOrderContentBean contentBean = JsonUtils.fromJson(pushBean.getContent().toString(),
                  new TypeToken<ConsultantOrderContentBean>() {}.getType());
          // For order mode 11 the tap goes to MainActivity instead of message details.
          if (contentBean.getOrderModeEnum() == 11){
              intent.setClass(context, MainActivity.class);
          }else {
              intent.setClass(context, MessageDetailsActivity.class);
          }
      }else {
          intent.setClass(context, MessageDetailsActivity.class);
      }

      mBuilder.setSmallIcon(R.mipmap.small_icon).setLargeIcon(LargeBitmap)
              .setContentTitle(context.getResources().getString(R.string.app_name_doctor))
              .setContentText(contentTitle)
              .setTicker(contentTitle)
              .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
      Notification notification = mBuilder.build();
      notification.flags |= Notification.FLAG_AUTO_CANCEL;

      NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
      // Both notification methods use id 1, so each new push replaces the previous notification
      // instead of stacking.
      final int notificationId = 1;
      notificationManager.notify(notificationId, notification);

      // 播放提示音
    RemindUtils.vibrate(context, 1000);
    RemindUtils.playSound(context);
  }

    /**
     * 显示h5 通知
     * @param context
     * @param pushBean
     */
    private void showRedirectNotification(Context context,PushBaseBean pushBean){
        Bitmap LargeBitmap = ((BitmapDrawable) ContextCompat
                .getDrawable(context, R.mipmap.ic_launcher)).getBitmap();
        RedirectHtmlContentBean htmlContentBean = JsonUtils.fromJson(JsonUtils.toJson(pushBean.getContent()),
                new TypeToken<RedirectHtmlContentBean>() {}.getType());
        if (htmlContentBean == null)return;
        Intent intent = MyWebviewActivity.createIntent(context,pushBean.getLink(),htmlContentBean.getTitle(),
                htmlContentBean.getText(), htmlContentBean.getShareUrl(),htmlContentBean.getImageUrl());

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        mBuilder.setSmallIcon(R.mipmap.small_icon).setLargeIcon(LargeBitmap)
                .setContentTitle(context.getResources().getString(R.string.app_name_doctor))
                .setContentText(TextUtils.isEmpty(pushBean.getTitle()) ? "" : pushBean.getTitle())
                .setTicker(TextUtils.isEmpty(pushBean.getTitle()) ? "" : pushBean.getTitle())
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        final int notificationId = 1;
        notificationManager.notify(notificationId, notification);

        // 播放提示音
        RemindUtils.vibrate(context, 1000);
        RemindUtils.playSound(context);
    }


}
