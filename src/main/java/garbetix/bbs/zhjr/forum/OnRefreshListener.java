/*
 * Callback that MyListView calls when a pull is released past its threshold.
 */
package garbetix.bbs.zhjr.forum;

public interface OnRefreshListener {
    public void onRefresh();
}
