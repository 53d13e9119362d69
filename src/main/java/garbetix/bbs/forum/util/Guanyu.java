/*
 * Shows the static about layout without a title bar and wires its one button to
 * GuanyuCloseListener, which receives this activity.
 */
package garbetix.bbs.forum.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import garbetix.bbs.zhjr.R;

public class Guanyu extends Activity 
{
	private Button settingsButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guanyu);
		this.settingsButton = ((Button)findViewById(R.id.btn_sz));
		this.settingsButton.setOnClickListener(new GuanyuCloseListener(this));
	}
}
