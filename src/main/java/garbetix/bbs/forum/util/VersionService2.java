/*
 * Service that shows upgrade download progress as an ongoing notification. onCreate marks the
 * service running and gets the notification manager, then passes an empty message straight to its
 * UpdateHandler. The manager has to be set before any call to showProgressNotification, which
 * posts through it, and ServiceFlagThread later clears isRunning.
 */
package garbetix.bbs.forum.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import garbetix.bbs.zhjr.R;

public class VersionService2 extends Service {

	NotificationManager notificationManager;
	int lastProgress = 0;
	boolean isRunning = false;
	Handler handler = new UpdateHandler(this);

	/* 在通知栏显示升级的下载进度 */
	static void showProgressNotification(VersionService2 service, int progress) {
		Intent intent = new Intent(service, service.getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
		Notification notification = new Notification(R.drawable.logo, "\u7cbe\u795e\u7f51\u7edc",
				System.currentTimeMillis());
		// Sound and vibration are added while the service is running, or once Shezhi.counter
		// passes 97, for example at 98.
		if (service.isRunning || Shezhi.counter > 97) {
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.notification_version);
		views.setTextViewText(R.id.n_title, "\u7cbe\u795e\u7f51\u7edc\u5347\u7ea7");
		views.setTextViewText(R.id.n_text, "\u5f53\u524d\u8fdb\u5ea6\uff1a" + progress + "% ");
		// The maximum is 100, so progress is read as a percentage, and false keeps the bar
		// determinate.
		views.setProgressBar(R.id.n_progress, 100, progress, false);
		notification.contentView = views;
		notification.contentIntent = pendingIntent;
		// Reusing id 0 makes each call replace the previous progress notification instead of
		// adding another one.
		service.notificationManager.notify(0, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.isRunning = true;
		this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Message msg = new Message();
		// handleMessage is called directly, so the handler runs synchronously inside onCreate and
		// not through the message queue.
		this.handler.handleMessage(msg);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
}
