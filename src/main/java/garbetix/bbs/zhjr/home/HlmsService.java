/*
 * On creation, the service starts one time-sync thread and four download threads. Each thread is
 * given this service, so all of them can reach downloader, timeRecordStore and the per-thread stop
 * flags and tick counters. onDestroy only raises the five stop flags; it neither interrupts the
 * threads nor waits for them.
 */
package garbetix.bbs.zhjr.home;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import garbetix.bbs.zhjr.forum.TeacherList;

/**
 * Background refresh: the teachers' latest posts and the times that mark new ones, each on its own
 * thread until the service is destroyed.
 */
public class HlmsService extends Service {
	TeacherList downloader = new TeacherList();
	TimeRecordStore timeRecordStore;
	boolean timeSyncStopped;
	boolean downloadOneStopped;
	boolean downloadTwoStopped;
	boolean downloadThreeStopped;
	boolean downloadFourStopped;
	int timeSyncTicks;
	int downloadOneTicks;
	int downloadTwoTicks;
	int downloadThreeTicks;
	int downloadFourTicks;

	@Override
	public void onCreate() {
		super.onCreate();
		// Created before any thread starts, so no thread can find it null.
		timeRecordStore = new TimeRecordStore(this);
		new TimeSyncThread(this).start();
		new Download1Thread(this).start();
		new Download2Thread(this).start();
		new Download3Thread(this).start();
		new Download4Thread(this).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// A new binder is made for every bind.
		return new HlmsBinder(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timeSyncStopped = true;
		downloadOneStopped = true;
		downloadTwoStopped = true;
		downloadThreeStopped = true;
		downloadFourStopped = true;
	}
}
