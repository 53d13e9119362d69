/*
 * Fetches the remote version for the settings screen and compares it with the local one. If the
 * remote one is newer, an empty message goes to updateHandler; otherwise downloadHandler gets what
 * 4.
 */
package garbetix.bbs.forum.util;

import android.os.Message;

final class VersionCheckThread extends Thread {
	/** 需要使用的activity **/
	private SettingsItemClickListener owner;

	VersionCheckThread(SettingsItemClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.settings.remoteVersion = this.owner.settings
				.fetchRemoteVersion("http://bbs.example/GarbeTix/version_android.xml");
		// When no remote version comes back, no message is sent at all.
		if (this.owner.settings.remoteVersion != null) {
			System.out.println("本地" + this.owner.settings.localVersion);
			System.out.println("网路" + this.owner.settings.remoteVersion);
			if (Shezhi.isNewer(this.owner.settings.remoteVersion,
					this.owner.settings.localVersion)) {
				Message msg = this.owner.settings.updateHandler
						.obtainMessage();
				this.owner.settings.updateHandler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 4;
				this.owner.settings.downloadHandler.sendMessage(msg);
			}
		}
	}
}
