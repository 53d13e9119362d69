/*
 * Inserts a chosen emoticon into the post editor: the emoticon's text code is appended to the
 * content field with an image span drawn over it, and the cursor moves past it. The emoji panel
 * then closes, the soft keyboard is toggled back, and the shared keyboardVisible flag is updated.
 * emojiTexts and emojiIcons must be parallel arrays indexed by grid position.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	private FatieActivity activity;

	EmojiItemClickListener(FatieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		android.widget.EditText editText = this.activity.contentInput;
		// Read before the append and later advanced by the code's length: a cursor at 5 plus a
		// 3-character code ends at 8.
		int start = editText.getSelectionEnd();
		SpannableString smile = new SpannableString(activity.emojiTexts[position]);
		Drawable drawable = this.activity.getResources().getDrawable(activity.emojiIcons[position]);
		// ImageSpan draws nothing until bounds are set; intrinsic size keeps the icon at its
		// native dimensions.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		ImageSpan image = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		// The span covers the whole code, so the icon replaces that text on screen while the text
		// itself stays in the field's content.
		smile.setSpan(image, 0, activity.emojiTexts[position].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.activity.contentInput.append(smile);
		this.activity.contentInput.setSelection(start + activity.emojiTexts[position].length());
		this.activity.emojiPanel.setVisibility(View.GONE);
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// Keeps EmojiToggleListener in step: its next click will hide the keyboard and show the
		// panel again.
		this.activity.keyboardVisible = true;
	}
}
