/*
 * Item click handler for a list whose type is "bdgs" or "jdms": it opens the tapped entry's posts,
 * records the position and starts the matching task that marks the entry in the database. Any
 * other type does nothing.
 */
package garbetix.bbs.zhjr.forum;

import android.view.View;
import android.widget.AdapterView;

final class MslbItemClickListener implements AdapterView.OnItemClickListener {
	final MslbActivity activity;

	MslbItemClickListener(MslbActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.selectedPosition = position;
		if (activity.type.equals("bdgs")) {
			MslbActivity.showTeacherPosts(activity, activity.bdgsIds[activity.selectedPosition],
					activity.bdgsNames[activity.selectedPosition]);
			// The position is stored 1-based for the load task, so tapping row 0 records 1.
			activity.bdgsPosition = position + 1;
			BdgsLoadTask task = new BdgsLoadTask(this);
			task.execute((Object[]) null);
		} else if (activity.type.equals("jdms")) {
			MslbActivity.showTeacherPosts(activity, activity.jdmsIds[activity.selectedPosition],
					activity.jdmsNames[activity.selectedPosition]);
			activity.jdmsPosition = position + 1;
			JdmsLoadTask task = new JdmsLoadTask(this);
			task.execute((Object[]) null);
		}
	}
}
