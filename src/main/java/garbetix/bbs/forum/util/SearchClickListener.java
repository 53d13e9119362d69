/*
 * Starts a search from the search screen: it trims the typed keyword, rejects an empty one with a
 * toast, and builds the URLs for the search type picked in the spinner before handing them to
 * activity.search.
 */
package garbetix.bbs.forum.util;

import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

final class SearchClickListener implements View.OnClickListener {

    private SearchActivity activity;
    private final Spinner spinner;

    SearchClickListener(SearchActivity mActivity, Spinner mSpinner) {
        activity = mActivity;
        spinner = mSpinner;
    }

    @Override
    public final void onClick(View v) {
        activity.keyword = activity.searchInput.getText().toString().trim();
        if (activity.keyword.equals("")) {
            Toast.makeText(activity, "请输入内容！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Positions 0 and 1 pick two different search pages on the same server; any other position
        // does nothing.
        switch (spinner.getSelectedItemPosition()) {
            case 0:
                // Uri.encode percent-encodes the keyword, so "a b" becomes "a%20b"; the first URL
                // ends at "page=" so a page number can be appended, while the second already asks
                // for page 1.
                String bbsUrl = "http://bbs.example/GarbeTix/Tsearch.jsp?name=" + Uri.encode(activity.keyword) + "&page=";
                String firstPageUrls = "http://bbs.example/GarbeTix/Tsearch.jsp?name=" + Uri.encode(activity.keyword) + "&page=1";
                activity.search(bbsUrl, firstPageUrls);
                break;

            case 1:
                String tieziUrl = "http://bbs.example/GarbeTix/Tsearcht.jsp?name=" + Uri.encode(activity.keyword) + "&page=";
                firstPageUrls = "http://bbs.example/GarbeTix/Tsearcht.jsp?name=" + Uri.encode(activity.keyword) + "&page=1";
                activity.search(tieziUrl, firstPageUrls);
                break;

            default:
                break;
        }
    }
}
