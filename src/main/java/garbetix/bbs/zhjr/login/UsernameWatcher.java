/*
 * Text watcher for the username field that shows the clear icon at its right edge while it holds
 * text, and drops the icon when the field is empty.
 */
package garbetix.bbs.zhjr.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 显示出清除用户名的图标
 */
final class UsernameWatcher implements TextWatcher {	
	private LoginActivity activity;	
	/**
	 * True while no icon is shown. It starts true for an empty field, so the drawables change only
	 * when the text crosses between empty and non-empty.
	 */
	private boolean emptyState;
	
	UsernameWatcher(LoginActivity activity) {
		this.activity = activity;
		this.emptyState = true;
	}
	
	//afterTextChanged在编辑框的内容发生改变之后调用
	@Override
	public final void afterTextChanged(Editable editable) 
	{
		//TextUtils.isEmpty判断字符串是否为空或长度为0
		if (TextUtils.isEmpty(editable)) 
		{
			if (!emptyState) 
			{	//如果为空，移除右侧的图标
				activity.nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				emptyState = true;
			}
		} 
		else 
		{
			if (emptyState) 
			{	//如果文本框有内容，则显示右侧的图标
				activity.nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.clearIcon, null);
				emptyState = false;
			}
		}
	}
	//在编辑框的内容改变之前调用
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{	
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) 
	{
	}
}
