/*
 * Background thread that asks the given Shezhi to download the new APK from a fixed address.
 */
package garbetix.bbs.forum.util;

final class ApkDownloadThread extends Thread {
	/** 需要使用的activity **/
	private Shezhi owner;

	ApkDownloadThread(Shezhi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {

		/** 传入的是新版本的地址 **/
		owner.downloadApk("http://bbs.example/GarbeTix/GarbeTix.apk");

	}
}
