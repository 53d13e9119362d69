/*
 * Started service that shows upgrade progress as an ongoing notification. onCreate sets running,
 * gets the NotificationManager, and calls the handler's handleMessage directly with an empty
 * Message. That call runs at once on the creating thread instead of going through the message
 * queue. showProgress builds each notification from a RemoteViews layout showing the percent.
 * stopRunning clears the flag, which is one of the two conditions for sound and vibration. onBind
 * returns null, so the service can be started but not bound.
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
import garbetix.bbs.zhjr.home.HomeActivity;

public class VersionService extends Service {
	boolean running = false;
	NotificationManager notificationManager;
	int progress = 0;
	Handler updateHandler = new VersionServiceHandler(this);

	// Shows the upgrade progress as a notification.
	static void showProgress(VersionService service, int percent) {
		Intent intent = new Intent(service, service.getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
		Notification notification = new Notification(R.drawable.logo, "精神网络", System.currentTimeMillis());
		// Sound and vibration are added while running is true or the download is past 97. After
		// stopRunning, a progress of 98 still alerts but 97 does not.
		if (service.running || HomeActivity.downloadProgress > 97) {
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		// The ongoing flag keeps the user from dismissing the notification while the upgrade is
		// under way.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.notification_version);
		views.setTextViewText(R.id.n_title, "精神网络升级");
		views.setTextViewText(R.id.n_text, "当前进度：" + percent + "% ");
		// The maximum is 100, so the percent maps straight onto the bar, and the bar is
		// determinate.
		views.setProgressBar(R.id.n_progress, 100, percent, false);
		notification.contentView = views;
		notification.contentIntent = pendingIntent;
		// The fixed id 0 makes each call replace the previous notification instead of adding
		// another.
		service.notificationManager.notify(0, notification);
	}

	static void stopRunning(VersionService service) {
		service.running = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.running = true;
		this.notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
		this.updateHandler.handleMessage(new Message());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
