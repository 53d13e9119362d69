/*
 * Text watcher for the password field that shows the clear icon at the field's right edge while it
 * holds text, and removes the icon when the field is empty.
 */
package garbetix.bbs.zhjr.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 显示出清除密码的图标
 */
final class PasswordWatcher implements TextWatcher {
	private LoginActivity activity;
	/**
	 * True while the icon is hidden. It starts true to match an empty field, so the drawables
	 * change only when the text crosses between empty and non-empty.
	 */
	private boolean emptyState;
	
	PasswordWatcher(LoginActivity activity) {
		this.activity = activity;
		this.emptyState = true;
	}
	
	//afterTextChanged在编辑框的内容发生改变之后调用
	@Override
	public final void afterTextChanged(Editable editable) 
	{
		if (TextUtils.isEmpty(editable))
		 {
			if (!emptyState) 
			{
				activity.passEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				//icon 文本框左上右下的图标，setCompoundDrawables为EditText绘制上去
				emptyState = true;
			}
		} 
		else 
		{
			if (emptyState) 
			{
				activity.passEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.clearIcon, null);
				emptyState = false;
			}
		}
	}

	//在编辑框的内容改变之前调用
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
