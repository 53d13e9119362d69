/*
 * Adapter that builds each row from parallel per-position lists on a JswltwoActivity: ids fixes
 * the row count, while titles, authors, dates and counts supply the text and the icon. Each row is
 * an icon beside a vertical block holding a single-line title over an author and date pair. No
 * view is reused, so every getView call builds a new hierarchy.
 */
package garbetix.bbs.zhjr.forum;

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

public final class InfoListAdapter extends BaseAdapter {
	private JswltwoActivity activity;
	private Context context;

	public InfoListAdapter(JswltwoActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count comes from ids alone, so titles, authors, dates and counts must each hold at
		// least as many entries, or getView throws at the missing index.
		return activity.ids.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// line3 is the outer container that getView returns; it holds line2 with params2, which
		// adds a 10 px right margin.
		LinearLayout line3 = new LinearLayout(context);

		LinearLayout line2 = new LinearLayout(context);

		// line2 sets the chosen icon and the text column side by side, centred vertically.
		line2.setOrientation(LinearLayout.HORIZONTAL);
		line2.setGravity(Gravity.CENTER_VERTICAL);
		line2.setPadding(0, 5, 5, 5);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.rightMargin = 10;

		ImageView image = new ImageView(context);
		ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		image.setLayoutParams(layout);

		// params3, params5 and params6 each give a 12 px left margin, and only the one paired with
		// the chosen icon is used.
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params3.leftMargin = 12;
		image.setImageResource(R.drawable.infoicon);
		ImageView image2 = new ImageView(context);
		ViewGroup.LayoutParams layout2 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		image2.setLayoutParams(layout2);
		image2.setImageResource(R.drawable.infoicon00);

		ImageView image3 = new ImageView(context);
		ViewGroup.LayoutParams layout3 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		image3.setLayoutParams(layout3);
		image3.setImageResource(R.drawable.infoicon0);
		LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params5.leftMargin = 12;
		LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params6.leftMargin = 12;

		// line4 stacks the title above the author and date line and fills the remaining width of
		// line2.
		LinearLayout line4 = new LinearLayout(context);
		line4.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params7.leftMargin = 12;

		TextView tv = new TextView(context);
		tv.setText((CharSequence) activity.titles.get(position));
		tv.setTextSize(15);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(params);
		tv.setTextColor(Color.BLACK);
		tv.setSingleLine();

		// line5 sits 5 px right of and below the title, and holds the author, then the date 25 px
		// to its right.
		LinearLayout line5 = new LinearLayout(context);
		line5.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params8.leftMargin = 5;
		params8.topMargin = 5;
		TextView tv1 = new TextView(context);
		tv1.setText((CharSequence) activity.authors.get(position));
		tv1.setTextSize(15);

		ViewGroup.LayoutParams params9 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tv1.setLayoutParams(params9);
		tv1.setTextColor(Color.rgb(102, 102, 102));
		tv1.setSingleLine();
		TextView tv2 = new TextView(context);
		tv2.setText((CharSequence) activity.dates.get(position));
		tv2.setTextSize(15);
		ViewGroup.LayoutParams params11 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tv2.setLayoutParams(params11);
		tv2.setTextColor(Color.rgb(102, 102, 102));
		tv2.setSingleLine();
		LinearLayout.LayoutParams lp10 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp10.leftMargin = 25;

		line5.addView(tv1);
		line5.addView(tv2,lp10);
		line4.addView(tv);
		line4.addView(line5, params8);
		// The icon follows the counts string: "200" shows infoicon0, "100" shows infoicon00, and
		// any other value shows infoicon. A null entry throws here, since equals is called on it.
		if (activity.counts.get(position).equals("200")) {
			line2.addView(image3, params5);
		} else if (activity.counts.get(position).equals("100")) {
			line2.addView(image2, params6);
		} else {
			line2.addView(image, params3);
		}

		line2.addView(line4, params7);
		line3.addView(line2, params2);
		return line3;

	}

}
