/*
 * ListView with a pull-to-refresh header that sits hidden above the first row, held there by a
 * negative top padding equal to its measured height. While the first row is visible, finger moves
 * step a state machine from DONE to PULL_To_REFRESH to RELEASE_To_REFRESH, revealing the header at
 * a third of the finger distance. Releasing in RELEASE_To_REFRESH enters REFRESHING and calls the
 * OnRefreshListener. Pulling works only after setOnRefreshListener, and the caller must call
 * onRefreshComplete to hide the header and accept new pulls.
 */
package garbetix.bbs.zhjr.forum;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;

import java.util.Date;

public class MyListView extends ListView implements AbsListView.OnScrollListener {
	private LayoutInflater inflater;
	private LinearLayout headerView;

	private TextView tipsText;
	private TextView lastUpdatedText;
	private ImageView arrowImage;
	private ProgressBar progressBar;

	private RotateAnimation reverseAnimation;
	private RotateAnimation flipAnimation;

	private int headerWidth;
	private int headerHeight;
	/**
	 * Index of the first visible row, kept current by onScroll; a pull is tracked only while it is
	 * 0.
	 */
	private int firstVisibleItem;
	/**
	 * Y position where the current pull began; every padding value and threshold uses the distance
	 * from it.
	 */
	private int startY;

	private int state;
	private boolean refreshEnabled;
	private boolean tracking;
	/**
	 * Set when the arrow has turned for RELEASE_To_REFRESH, so that a return to PULL_To_REFRESH
	 * plays the reverse turn once.
	 */
	private boolean flipped;
	private OnRefreshListener refreshListener;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 设置这个myListView主要是用于于隐藏拉动时候黑色背影图片，使整个画面比较干净，避免黑色
		this.setCacheColorHint(context.getResources().getColor(
				R.color.transparent));

		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.head, null);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);

		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		// 测量头部布局
		measureView(headerView);
		// The header is measured before layout so that headerHeight is known in time to hide the
		// header and to size the pull thresholds.
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();// 重新绘制

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		// Added as a non-selectable header, so it takes adapter position 0, ahead of the data
		// rows.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		state = DONE;
		refreshEnabled = false;
	}

	private void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (null == p) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height = p.height;
		int cellHeight;
		// A fixed positive height is measured exactly; a wrap or fill height is left unspecified,
		// so the header reports its natural height.
		if (height > 0) {
			cellHeight = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		} else {
			cellHeight = MeasureSpec
					.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, cellHeight);
	}

	public final static int PULL_To_REFRESH = 1;
	public final static int RELEASE_To_REFRESH = 0;
	public final static int REFRESHING = 2;
	public final static int DONE = 3;
	public final static int LOADING = 4;

	/**
	 * Divides finger travel into header movement: with headerHeight 60, a 90 px drag sets the top
	 * padding to -60 + 30 = -30, and a 180 px drag reaches 60, the RELEASE_To_REFRESH threshold.
	 */
	private final static int RATIO = 3;

	/**
	 * Applies the current state to the header's views. The padding for REFRESHING and DONE is set
	 * here, while the padding for PULL_To_REFRESH and RELEASE_To_REFRESH is set by onTouchEvent as
	 * the finger moves.
	 */
	private void updateHeaderState() {
		switch (state) {
		case RELEASE_To_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipAnimation);
			tipsText.setText("松开刷新");
			Log.v("listview", "当前状态，松开刷新");
			break;
		case PULL_To_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// 从松开刷新状态退回时，箭头转回原方向
			if (flipped) {
				flipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(reverseAnimation);
			}
			tipsText.setText("下拉刷新");
			Log.v("listview", "当前状态，下拉刷新");
			break;
		case REFRESHING:

			// Zero padding shows the whole header while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);

			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText("正在刷新...");
			lastUpdatedText.setVisibility(View.VISIBLE);

			Log.v("listview", "当前状态,正在刷新...");
			break;
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);

			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.arrow);
			tipsText.setText("下拉刷新");
			lastUpdatedText.setVisibility(View.VISIBLE);

			Log.v("listview", "当前状态，done");
			break;
		}
	}

	/**
	 * Must follow each onRefresh call, because move and up events change nothing until the state
	 * leaves REFRESHING.
	 */
	public final void onRefreshComplete() {
		state = DONE;
		lastUpdatedText.setText("最近更新:" + (new Date()).toLocaleString());
		updateHeaderState();
	}

	public final void setAdapterWithTime(BaseAdapter adapter) {
		lastUpdatedText.setText("最近更新:" + (new Date()).toLocaleString());
		super.setAdapter(adapter);
	}

	public final void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Until a listener is set, touches pass straight to the normal ListView handling.
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (firstVisibleItem == 0 && !tracking) {
					tracking = true;
					startY = (int) event.getY();
					Log.v("listview", "在down时候记录当前位置‘");
				}
				break;

			case MotionEvent.ACTION_UP:
				// A release short of the threshold cancels back to DONE, and a release past it
				// starts the refresh.
				if (state != REFRESHING && state != LOADING) {
					if (state == PULL_To_REFRESH) {
						state = DONE;
						updateHeaderState();
						Log.v("listview", "由下拉刷新状态，到done状态");
					}
					if (state == RELEASE_To_REFRESH) {
						state = REFRESHING;
						updateHeaderState();
						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
						Log.v("listview", "由松开刷新状态，到done状态");
					}
				}
				tracking = false;
				flipped = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int temp = (int) event.getY();
				// Tracking can also begin mid-gesture, once scrolling brings the first row into
				// view while the finger is still down.
				if (!tracking && firstVisibleItem == 0) {
					Log.v("listview", "在move时候记录下位置");
					tracking = true;
					startY = temp;
				}

				if (state != REFRESHING && tracking && state != LOADING) {
					// 保证在设置padding的过程中，当前的位置一直是在head，否则如果当列表超出屏幕的话，当在上推的时候，列表会同时进行滚动
					// 可以松手去刷新了
					if (state == RELEASE_To_REFRESH) {
						setSelection(0);
						// 往上推了，推到了屏幕足够掩盖head的程度，但是还没有推到全部盖住head
						if (((temp - startY) / RATIO < headerHeight)
								&& (temp - startY) > 0) {
							state = PULL_To_REFRESH;
							updateHeaderState();
							Log.v("listview", "由松开刷新状态转变到下拉刷新状态");
						}
						// 一下子推到顶了
						else if (temp - startY <= 0) {
							state = DONE;
							updateHeaderState();
							Log.v("listview", "由松开刷新状态转变到done状态");
						}
					}
					// 还没有到达显示松开刷新的时候,DONE或者是PULL_To_REFRESH状态
					if (state == PULL_To_REFRESH) {
						setSelection(0);
						// 下拉到可以进入RELEASE_TO_REFRESH的状态
						if ((temp - startY) / RATIO >= headerHeight) {
							state = RELEASE_To_REFRESH;
							flipped = true;
							updateHeaderState();
							Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
						}
						// 上推到顶了
						else if (temp - startY <= 0) {
							state = DONE;
							updateHeaderState();
							Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");
						}
					}

					// done状态下
					if (state == DONE) {
						// These if blocks run in sequence, so a single move can leave DONE and get
						// its padding set in the same event.
						if (temp - startY > 0) {
							state = PULL_To_REFRESH;
							updateHeaderState();
						}
					}

					// 更新headView的size
					if (state == PULL_To_REFRESH) {
						headerView.setPadding(0, -1 * headerHeight
								+ (temp - startY) / RATIO, 0, 0);
					}
					// 更新headView的paddingTop
					if (state == RELEASE_To_REFRESH) {
						headerView.setPadding(0,
								(temp - startY) / RATIO - headerHeight, 0, 0);
					}
				}
				break;
			}
		}
		// The event is always passed on to ListView, so normal scrolling and clicks keep working
		// during and after a pull.
		return super.onTouchEvent(event);
	}
}
