/*
 * Opens WebshowActivity for a tapped favourite. It passes the tapped position and the four
 * parallel lists that Collection filled in onResume, so the next screen can use that position to
 * look up url, title, name and time.
 */
package garbetix.bbs.zhjr.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import garbetix.bbs.forum.util.WebshowActivity;

import java.util.ArrayList;

final class CollectionItemClickListener implements AdapterView.OnItemClickListener 
{
	private Collection collection;
	
	CollectionItemClickListener(Collection collection)
	{
		this.collection = collection;
	}
	
	public final void onItemClick(AdapterView<?> av, View view, int position, long id) 
	{
		Intent intent = new Intent(collection, WebshowActivity.class);  
    	Bundle bundle = new Bundle();
    	bundle.putInt("data", position);
    	// The casts hold because Collection creates these lists as ArrayList; they are read at
    	// click time, so they carry the rows from the last onResume.
    	bundle.putStringArrayList("sz", (ArrayList) collection.urls);
    	bundle.putStringArrayList("titles", (ArrayList) collection.titles);
    	bundle.putStringArrayList("names", (ArrayList) collection.names);
    	bundle.putStringArrayList("times", (ArrayList) collection.times);
    	bundle.putString("name", "我的收藏");
    	intent.putExtras(bundle);
    	collection.startActivity(intent);
	}
}
