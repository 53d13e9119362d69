/*
 * Stand-in for the outside CircleFlowIndicator widget, which no package registry serves: a dot for
 * each image of the flow, the current one filled. Its layout attributes come through
 * garbetix.bbs.zhjr.ResourceIds.attrIds, in this order: activeColor, inactiveColor, radius,
 * spacing, dotCount, centered, activeFilled, inactiveFilled, strokeWidth.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import garbetix.bbs.zhjr.ResourceIds;

public class CircleFlowIndicator extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int activeColor;
	private int inactiveColor;
	private float radius;
	private float spacing;
	private int dotCount;
	private boolean centered;
	private boolean activeFilled;
	private boolean inactiveFilled;
	private int current;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray values = context.obtainStyledAttributes(attrs, ResourceIds.attrIds);
		activeColor = values.getColor(0, Color.WHITE);
		inactiveColor = values.getColor(1, Color.GRAY);
		radius = values.getDimension(2, 4);
		spacing = values.getDimension(3, 4);
		dotCount = values.getInt(4, 3);
		centered = values.getBoolean(5, true);
		activeFilled = values.getBoolean(6, true);
		inactiveFilled = values.getBoolean(7, false);
		paint.setStrokeWidth(values.getDimension(8, 1));
		values.recycle();
	}

	/** Marks the dot of the flow's position as the current one. */
	void setCurrent(int position) {
		current = position % dotCount;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (dotCount * (2 * radius + spacing)) + getPaddingLeft() + getPaddingRight();
		int height = (int) (2 * radius + paint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float step = 2 * radius + spacing;
		float left = centered ? (getWidth() - dotCount * step + spacing) / 2 : getPaddingLeft();
		for (int i = 0; i < dotCount; i++) {
			boolean active = i == current;
			paint.setColor(active ? activeColor : inactiveColor);
			paint.setStyle((active ? activeFilled : inactiveFilled) ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(left + radius + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
