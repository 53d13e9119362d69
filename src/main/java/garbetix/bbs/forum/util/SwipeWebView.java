/*
 * Turns long horizontal swipes into article navigation in WebshowActivity. It records where a
 * touch starts, and when the finger lifts it compares the horizontal distance against two thirds
 * of the display width. A rightward swipe steps the activity's position back and a leftward one
 * steps it forward. Each step refreshes the activity's url, title, author and time from its
 * parallel lists, then swaps a freshly loaded page into the ViewFlipper with an animation. At
 * either end of the list a toast is shown instead.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import garbetix.bbs.zhjr.R;

/**  
 * WebView that moves to the previous or next article on a horizontal swipe
 * of at least two thirds of the screen width.
 */
public final  class SwipeWebView extends WebView{
	
	/**
	 * Touch-down coordinates used to tell whether the finger moved more than 10 px.
	 */
	private float downX;
	private float downY;
	@SuppressWarnings("unused")
	private  boolean moved = false;
	/**
	 * Holds the visible page; each swipe adds one view and removes index 0, so it is left with a
	 * single child.
	 */
	private ViewFlipper flipper;
	private WebshowActivity activity;
	/**
	 * Start point and time that the swipe test reads when the finger lifts.
	 */
	private float startX;
	private long startTime;

	@SuppressWarnings("deprecation")
	public SwipeWebView(WebshowActivity activity,Context context,ViewFlipper flipper) {
		super(context);
		this.activity = activity;
		this.flipper = flipper;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Super runs first so normal scrolling and link taps still work; swipe handling only adds
		// to it.
		boolean handled = super.onTouchEvent(event);
		
		// Only clickable views take part in swiping.
		if(this.isClickable()){
			
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = event.getX();
					downY = event.getY();
					startX = event.getX();  
					startTime = event.getEventTime();
					moved = false;
					break;
				case MotionEvent.ACTION_MOVE:
					moved = moved  
							|| (Math.abs((event.getX() - downX)) > 10)  
							|| (Math.abs((event.getY() - downY)) > 10);
					break;
				case MotionEvent.ACTION_UP:
					DisplayMetrics dm = new DisplayMetrics();  
					activity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
					int width = dm.widthPixels;
					// Integer math: a display 1080 px wide needs a swipe of at least 720 px.
					int screenWidth = width * 2/3;
					System.out.println(screenWidth);
					float endX = event.getX();
					long endTime = event.getEventTime();
					float x = Math.abs(startX - endX);
					// The t>0 checks below require a positive duration, so an up event timed the
					// same as its down is ignored.
					long t = endTime - startTime;
					Log.i("Touch Event========", "Distance: "+x+"px Time: "+t+"ms");
					// Finger moved right, with the start left of the end: go to the previous
					// article, but only while position is above 0.
					if(startX < endX && x>= screenWidth && t>0){
						 if(activity.position > 0){
							 activity.loadingBar.setVisibility(View.VISIBLE);
							 activity.position = activity.position-1;
							 
							 System.out.println("data----"+activity.position);
							 // ids, titles, names and times are parallel lists indexed by
							 // position, so they must all have the same length.
							 activity.url = "http://bbs.example/app/AndroidShowdata.jsp?id="
										+ activity.ids.get(activity.position);
								WebshowActivity.currentId = (String) activity.ids.get(activity.position);
								activity.title = (String) activity.titles.get(activity.position);
								activity.authorName = (String) activity.names.get(activity.position);
								activity.time = (String) activity.times.get(activity.position);
								// The new page is added after the current one, and showPrevious
								// from index 0 wraps around to it. removeViewAt(0) then drops the
								// old page.
								flipper.addView(activity.loadPage(activity.url));
								flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.push_right_in));
						        flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.push_right_out));
						        flipper.showPrevious();
						        flipper.removeViewAt(0);
						 }else{
							 ToastUtil.show(activity,  "第一篇文章");
						 }
					}
					// Finger moved left: go to the next article, up to the last index,
					// ids.size()-1.
					if(startX > endX && x>= screenWidth && t>0){
						 if(activity.position < (activity.ids.size()-1)){
							 activity.loadingBar.setVisibility(View.VISIBLE);
							 activity.position = activity.position+1;
							 
							 System.out.println("data----"+activity.position);
							 activity.url = "http://bbs.example/app/AndroidShowdata.jsp?id="
										+ activity.ids.get(activity.position);
								WebshowActivity.currentId = (String) activity.ids.get(activity.position);
								activity.title = (String) activity.titles.get(activity.position);
								activity.authorName = (String) activity.names.get(activity.position);
								activity.time = (String) activity.times.get(activity.position);
								flipper.addView(activity.loadPage(activity.url));
								flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.push_left_in));
						        flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.push_left_out));
						        // From index 0 the next child is the page just added; removing
						        // index 0 then leaves only that page.
						        flipper.showNext();
						        flipper.removeViewAt(0);
						 }else{
							 ToastUtil.show(activity,  " 最后一篇文章");
						 }
					}
				}
			
		}
		
		// Claims the event whenever the view is clickable, so the rest of the gesture, including
		// the up event, keeps arriving here.
		return handled || this.isClickable();
	}
}
