/*
 * Inserts the emoji picked from the grid into the reply box as its text code drawn as the icon,
 * then swaps the grid back for the soft keyboard. emojiCodes and emojiIcons are read at the same
 * position, so the two arrays must line up index for index.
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

final class FaceItemClickListener implements AdapterView.OnItemClickListener {

    private WebshowActivity activity;

    FaceItemClickListener(WebshowActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The code goes in at the cursor, which is then placed right after it.
        int selectionEnd = activity.replyEdit.getSelectionEnd();
        SpannableString spannableString = new SpannableString(activity.emojiCodes[position]);
        Drawable d = activity.getResources().getDrawable(activity.emojiIcons[position]);
        // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size;
        // without this the icon would have no size and would not show.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The span covers the whole code, so the text keeps the code while the box shows only the
        // icon; a code of four characters gets a span from 0 to 4.
        spannableString.setSpan(span, 0, activity.emojiCodes[position].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.replyEdit.getText().insert(selectionEnd, spannableString);
        activity.replyEdit.setSelection(selectionEnd + activity.emojiCodes[position].length());
        activity.emojiGrid.setVisibility(View.GONE);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // true marks the grid as hidden, the same meaning FaceToggleListener gives the flag.
        activity.emojiShown = true;
    }
}
