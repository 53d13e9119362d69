/*
 * Hands a same-process client a direct reference to the running service.
 */
package garbetix.bbs.zhjr.home;

import android.os.Binder;

public final class HlmsBinder extends Binder {
	final HlmsService service;

	public HlmsBinder(HlmsService service) {
		this.service = service;
	}

}
