package garbetix.bbs.forum.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Reuses one toast per Context so quick messages replace each other instead of queuing.
 */
public final class ToastUtil {
	private static Toast toast = null;
	/** last used Context */
	private static Context context = null;

	/**
	 * show the toast message
	 * @param con {@link Context}
	 * @param tex message
	 * @return {@link Toast}
	 */
	public static Toast show(Context con, String tex) {

		// This compares references, so a different Context instance creates a new toast.
		if (context == con) {

			/** now times context equal last times,just cover last toast */
			toast.cancel();

			toast.setText(tex);
			toast.show();

		} else {
			/** if not equal,new one and set the context */
			context = con;

			toast = Toast.makeText(context, tex, Toast.LENGTH_SHORT);

			toast.setText(tex);
			toast.show();
		}

		return toast;
	}
}
