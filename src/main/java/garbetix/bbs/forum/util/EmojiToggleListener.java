/*
 * Switches the post editor between the soft keyboard and the emoji panel, using keyboardVisible to
 * decide which one is showing. The flag flips on every click and is also set by
 * EmojiItemClickListener.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class EmojiToggleListener implements View.OnClickListener {
	private FatieActivity activity;

	EmojiToggleListener(FatieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.keyboardVisible) {
			InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
			// Hiding needs a window token, taken here from the content field.
			imm.hideSoftInputFromWindow(activity.contentInput.getApplicationWindowToken(), 0);
			activity.emojiPanel.setVisibility(View.VISIBLE);
			activity.keyboardVisible = false;
		} else {
			activity.emojiPanel.setVisibility(View.GONE);
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			activity.keyboardVisible = true;
		}
	}
}
