/*
 * Handles the clear-cache dialog. On any answer except the negative button, it deletes the WebView
 * cache files and databases and then kills the app process.
 */
package garbetix.bbs.zhjr.login;

import android.content.DialogInterface;
import android.webkit.CacheManager;

import java.io.File;

final class ClearCacheDialogListener implements DialogInterface.OnClickListener {
	private LoginActivity activity;
	
	ClearCacheDialogListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		// Only BUTTON_NEGATIVE does nothing; the positive and neutral buttons both fall to default
		// and clear the cache.
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE://点击取消清空缓存按钮
			break;
		default://点击确定清空缓存按钮
			File file = CacheManager.getCacheFileBaseDir();//清空内置缓存
			if (file != null && file.exists() && file.isDirectory()) 
			{
				for (File item : file.listFiles()) 
				{
					item.delete();
				}
				file.delete();
			}
			activity.deleteDatabase("webview.db");
			activity.deleteDatabase("webviewCache.db");//清空数据库缓存
			android.os.Process.killProcess(android.os.Process.myPid());//退出程序
		}
	}	
}
