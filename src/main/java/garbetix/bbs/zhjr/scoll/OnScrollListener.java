/*
 * Callback contract that reports a new vertical scroll offset as scrollY.
 */
package garbetix.bbs.zhjr.scoll;

public interface OnScrollListener {
	public void onScroll(int scrollY);
}
