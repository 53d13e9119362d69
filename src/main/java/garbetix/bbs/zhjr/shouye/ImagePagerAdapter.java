/*
 * Adapter for an endless image carousel. It reports Integer.MAX_VALUE items and maps each position
 * onto three drawables by remainder. It reuses recycled views and attaches an ItemClickListener
 * that is given this adapter and the position.
 */
package garbetix.bbs.zhjr.shouye;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garbetix.bbs.zhjr.R;

public final class ImagePagerAdapter extends BaseAdapter
{
	static final int[] images = 
	{ 
		R.drawable.test1, R.drawable.test2, R.drawable.test3, 
	};
	
	String label;
	Context context;
	private LayoutInflater inflater;
	public ImagePagerAdapter(Context context)
	{
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount()
	{
		// The huge count lets the flow scroll without a practical end; ShouyeActivity starts at
		// 3000, which leaves room to swipe backwards too.
		return Integer.MAX_VALUE;
	}

	public final Object getItem(int position)
	{
		return position;
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View v;
		if(convertView == null)
		{
			v = inflater.inflate(R.layout.image_item, null);
		}
		else
		{
			v = convertView;
		}

		// A shared field, rewritten on every bind, on the adapter that each ItemClickListener is
		// given.
		label = "示例讲堂";
		ImageView imgView = (ImageView) v.findViewById(R.id.imgView);
		// Position modulo 3 picks the image: 3000 gives test1, 3001 gives test2, 3002 gives test3.
		imgView.setImageResource(images[position % images.length]);

		// A fresh listener on each bind, so a reused view carries the position it now shows.
		v.setOnClickListener(new ItemClickListener(this, position));
		return v;
	}
}
