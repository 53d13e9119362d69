package garbetix.bbs.zhjr.login;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class PasswordClearTouchListener implements View.OnTouchListener {	
	private LoginActivity activity;
	
	PasswordClearTouchListener(LoginActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		boolean isFinished = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			//触点落在输入框右侧40像素内且有内容时，移除输入框中的密码
			if ((int) event.getX() > (view.getWidth() - 40) && !TextUtils.isEmpty(activity.passEdit.getText())) 
			{
				activity.passEdit.setText("");
				int inputType = activity.passEdit.getInputType();  
				//使setText生效，否则要失去输入焦点才生效
				activity.passEdit.setInputType(InputType.TYPE_NULL);
				// Replays the touch with no input type so the keyboard does not open while the
				// cleared text takes effect.
				activity.passEdit.onTouchEvent(event);
				activity.passEdit.setInputType(inputType);
				isFinished = true;
			}
			break;
		default:
			break;
		}
		return isFinished;
	}
}
