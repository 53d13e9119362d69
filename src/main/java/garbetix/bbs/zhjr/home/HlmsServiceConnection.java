package garbetix.bbs.zhjr.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Publishes the bound service into activity.hlmsService on connect and clears it on disconnect, so
 * users of that field must allow for null.
 */
final class HlmsServiceConnection implements ServiceConnection {
	private HomeActivity activity;

	HlmsServiceConnection(HomeActivity activity) {
		this.activity = activity;
	}

	public final void onServiceConnected(ComponentName name, IBinder service) {
		// The cast holds only when the service returns an HlmsBinder, which means the same
		// process.
		activity.hlmsService = ((HlmsBinder) service).service;
		System.out.println("Service Connected.");
	}

	public final void onServiceDisconnected(ComponentName name) {
		activity.hlmsService = null;
		System.out.println("Service Failed.");

	}
}
