/*
 * Builds one list row for each entry of MoreDateListActivity's parallel lists, reading title,
 * time, source and state at the row's position. getCount follows numbers, so the other lists have
 * to be at least as long. Every getView call builds a new view tree in code, without filling
 * convertView, and picks one of three icons from the state value.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;

public final class MoreDateListAdapter extends BaseAdapter {

	/**
	 * The activity supplies the lists and the context is used to build views; MoreDateListActivity
	 * passes the same object for both.
	 */
	public MoreDateListAdapter(MoreDateListActivity activity,
			Context context) {
		this.activity = activity;
		this.context = context;
	}

	private MoreDateListActivity activity;

	private Context context;

	public final int getCount() {
		return activity.numbers.size();
	}

	/**
	 * Returns the boxed position rather than row data; row content is read from the activity's
	 * lists.
	 */
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// A fresh layout tree is made on every call, so convertView is never filled.
		LinearLayout outerLinearLayout = new LinearLayout(context);
		LinearLayout innerLinearLayout = new LinearLayout(context);
		innerLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		innerLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		// setPadding takes pixels, so these spacings do not scale with screen density.
		innerLinearLayout.setPadding(0, 5, 5, 5);
		// localLayoutParams1 places the row in the outer layout, and params 2 to 4 each give one
		// of the three icons a 12 pixel left margin.
		LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams1.rightMargin = 10;
		// All three icons are built, but only the one matching the row's state is added below.
		ImageView imageView1 = new ImageView(context);
		android.view.ViewGroup.LayoutParams paramsMy = new android.view.ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageView1.setLayoutParams(paramsMy);
		imageView1.setImageResource(R.drawable.infoicon);
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams2.leftMargin = 12;
		ImageView imageView2 = new ImageView(context);
		android.view.ViewGroup.LayoutParams paramMy2 = new android.view.ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageView2.setLayoutParams(paramMy2);
		imageView2.setImageResource(R.drawable.infoicon00);
		LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams3.leftMargin = 12;
		ImageView imageView3 = new ImageView(context);
		android.view.ViewGroup.LayoutParams paramMy3 = new android.view.ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageView3.setLayoutParams(paramMy3);
		imageView3.setImageResource(R.drawable.infoicon0);
		LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams4.leftMargin = 12;
		LinearLayout linearLayout1 = new LinearLayout(context);
		linearLayout1.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams5.leftMargin = 12;
		// The title sits on its own line above a row holding time then source. Each is a single
		// line at 15 sp.
		TextView textView1 = new TextView(context);
		textView1.setText((CharSequence)activity.titles.get(position));
		textView1.setTextSize(15.0F);
		android.view.ViewGroup.LayoutParams paramMy4 = new android.view.ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textView1.setLayoutParams(paramMy4);
		textView1.setTextColor(Color.BLACK);
		textView1.setSingleLine();
		LinearLayout linearLayout2 = new LinearLayout(context);
		linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		localLayoutParams6.leftMargin = 5;
		localLayoutParams6.topMargin = 5;
		TextView textView2 = new TextView(context);
		textView2.setText((CharSequence)activity.times.get(position));
		textView2.setTextSize(15.0F);
		android.view.ViewGroup.LayoutParams paramMy5 = new android.view.ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textView2.setLayoutParams(paramMy5);
		textView2.setTextColor(Color.rgb(102, 102, 102));
		textView2.setSingleLine();
		TextView textView3 = new TextView(context);
		textView3.setText((CharSequence)activity.sources.get(position));
		textView3.setTextSize(15.0F);
		android.view.ViewGroup.LayoutParams paramMy6 = new android.view.ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textView3.setLayoutParams(paramMy6);
		textView3.setTextColor(Color.rgb(102, 102, 102));
		textView3.setSingleLine();
		LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// This leaves a 25 pixel gap between the time and the source text.
		localLayoutParams7.leftMargin = 25;
		linearLayout2.addView(textView2);
		linearLayout2.addView(textView3, localLayoutParams7);
		linearLayout1.addView(textView1);
		linearLayout1.addView(linearLayout2, localLayoutParams6);
		// State "200" shows infoicon0, "100" shows infoicon00, and any other value, for example
		// "150", shows infoicon. The states hold Strings from parseData, so equals compares text.
		if(activity.states.get(position).equals("200")) {
			innerLinearLayout.addView(imageView3, localLayoutParams4);
		}else if(activity.states.get(position).equals("100")) {
			innerLinearLayout.addView(imageView2, localLayoutParams3);
		}else {
			innerLinearLayout.addView(imageView1, localLayoutParams2);
		}
		// The finished tree is outer > inner > [icon, column(title, row(time, source))].
		innerLinearLayout.addView(linearLayout1, localLayoutParams5);
		outerLinearLayout.addView(innerLinearLayout, localLayoutParams1);
		return outerLinearLayout;
	}
}
