/*
 * Touch handler for the username field that clears its text when a touch ends within 40 pixels of
 * the field's right edge, where the clear icon sits.
 */
package garbetix.bbs.zhjr.login;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class UsernameClearTouchListener implements View.OnTouchListener {	
	private LoginActivity activity;
	
	UsernameClearTouchListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) 
	{
		boolean isFinished = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// For a 600-pixel-wide view, a release at x 561 or more clears the field, while x 560
			// does not.
			if ((int) event.getX() > (view.getWidth() - 40) && !TextUtils.isEmpty(activity.nameEdit.getText())) {
				activity.nameEdit.setText("");
				//使setText生效，否则要失去输入焦点才生效
			    int inputType = activity.nameEdit.getInputType();  
			    // Sending the touch with no input type stops the soft keyboard from popping up
			    // while the field refreshes.
			    activity.nameEdit.setInputType(InputType.TYPE_NULL);  
			    activity.nameEdit.onTouchEvent(event);  
			    activity.nameEdit.setInputType(inputType);  
			    isFinished = true;
			}
			break;
		default:
			break;
		}
		// Returning true consumes the release only when the field was cleared; other touches pass
		// on.
		return isFinished;
	}
}
