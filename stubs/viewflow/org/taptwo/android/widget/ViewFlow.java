/*
 * Stand-in for the outside ViewFlow widget, which no package registry serves: only the members
 * that the app calls, written from their callers. It shows the adapter's view for the current
 * position and, once started, moves to the next position after each time span, telling its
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

/**
 * This stub has no touch handling, so views change only by setSelection or the timer, unlike the
 * library's ViewFlow, which also follows a swipe.
 */
public class ViewFlow extends FrameLayout {
	private static final int DEFAULT_SIDE_BUFFER = 2;
	private static final int DEFAULT_TIME_SPAN = 3000;
	private Adapter adapter;
	private CircleFlowIndicator indicator;
	private int position;
	/** Views kept either side of the current one. */
	private int sideBuffer;
	private int timeSpan = DEFAULT_TIME_SPAN;
	private final Runnable flowStep = new Runnable() {
		public void run() {
			setSelection(position + 1);
			postDelayed(this, timeSpan);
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
	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setCurrent(position);
	}

	/** Keeps the default number of views either side. */
	public void useDefaultSideBuffer() {
		sideBuffer = DEFAULT_SIDE_BUFFER;
	}

	/** Sets the default time span between two items. */
	public void useDefaultTimeSpan() {
		timeSpan = DEFAULT_TIME_SPAN;
	}

	/** Starts flowing to the next item on the flow interval. */
	public void startAutoFlowTimer() {
		removeCallbacks(flowStep);
		postDelayed(flowStep, timeSpan);
	}
}
