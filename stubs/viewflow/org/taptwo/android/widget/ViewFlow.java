/*
 * Stand-in for the outside ViewFlow widget, which no package registry serves: only the members
 * that the app calls, written from their callers. It shows the adapter's view for the current
 * position and, once started, moves to the next position on its flow interval, telling its
 * indicator. Its layout attribute comes through garbetix.bbs.zhjr.ResourceIds.baseId.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

import garbetix.bbs.zhjr.ResourceIds;

public class ViewFlow extends FrameLayout {
	private static final int DEFAULT_SIDE_BUFFER = 2;
	private static final int DEFAULT_FLOW_INTERVAL = 3000;
	private Adapter adapter;
	private CircleFlowIndicator indicator;
	private int position;
	/** Views kept either side of the current one. */
	private int sideBuffer;
	private int flowInterval = DEFAULT_FLOW_INTERVAL;
	private final Runnable flowStep = new Runnable() {
		public void run() {
			setSelection(position + 1);
			postDelayed(this, flowInterval);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray values = context.obtainStyledAttributes(attrs, ResourceIds.baseId);
		sideBuffer = values.getInt(0, DEFAULT_SIDE_BUFFER);
		values.recycle();
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		setSelection(0);
	}

	/** Shows the adapter's view for the given position. */
	public void setSelection(int position) {
		this.position = position;
		View current = getChildCount() > 0 ? getChildAt(0) : null;
		View view = adapter.getView(position, current, this);
		if (view != current) {
			removeAllViews();
			addView(view);
		}
		if (indicator != null) {
			indicator.setCurrent(position);
		}
	}

	/** Ties the indicator to this flow. */
	public void a(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setCurrent(position);
	}

	/** Keeps the default number of views either side. */
	public void d() {
		sideBuffer = DEFAULT_SIDE_BUFFER;
	}

	/** Sets the default flow interval. */
	public void c() {
		flowInterval = DEFAULT_FLOW_INTERVAL;
	}

	/** Starts flowing to the next item on the flow interval. */
	public void a() {
		removeCallbacks(flowStep);
		postDelayed(flowStep, flowInterval);
	}
}
