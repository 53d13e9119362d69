/*
 * ListView adapter that joins several child adapters into one list, each preceded by a header row
 * showing its section title. Sections keep insertion order in a LinkedHashMap, and their titles go
 * into a parallel ArrayAdapter that renders the headers, so both must be filled only through
 * addSection. Every lookup walks the sections in order, treating offset 0 as the header and
 * offsets 1..count as child rows. View type 0 marks headers, and child view types are shifted past
 * the ranges of earlier sections.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import garbetix.bbs.zhjr.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SectionedAdapter extends BaseAdapter {
	private Map sections = new LinkedHashMap();

	private ArrayAdapter headerAdapter;

	private Context context;

	public SectionedAdapter(Context context) {
		this.context = context;
		this.headerAdapter = new ArrayAdapter(this.context, R.layout.list_header_image, R.id.list_header_title);
	}

	/**
	 * Titles are map keys, so each section needs a distinct title for headers and sections to stay
	 * aligned.
	 */
	public final void addSection(String section, Adapter adapter) {
		this.headerAdapter.add(section);
		this.sections.put(section, adapter);
	}

	@Override
	public final Object getItem(int position) {
		Adapter currentAdapter;
		int size = 0;
		for (Iterator iterator = this.sections.keySet().iterator(); iterator.hasNext();) {
			Object keyObject = iterator.next();
			currentAdapter = (Adapter) this.sections.get(keyObject);
			// A section spans its rows plus one header. With sections A (2 rows) and B (3 rows),
			// position 4 drops 3 for A to become 1 in B, which returns B's item 0.
			size = currentAdapter.getCount() + 1;
			if (position == 0)
				return keyObject;
			if (position < size)
				return currentAdapter.getItem(position - 1);
			position -= size;
		}
		return null;
	}

	@Override
	public final int getCount() {
		int totalCount = 0;
		// The loop increment adds one header per section: rows of 2 and 3 give a count of 7.
		for (Iterator iterator = this.sections.values().iterator(); iterator.hasNext(); totalCount++)
			totalCount += ((Adapter) iterator.next()).getCount();
		return totalCount;
	}

	@Override
	public final int getViewTypeCount() {
		// Starts at 1 for the shared header type, then adds each child's own type count.
		int totalCount = 1;
		for (Iterator iterator = sections.values().iterator(); iterator.hasNext(); totalCount += ((Adapter) iterator
				.next()).getViewTypeCount())
			;
		return totalCount;
	}

	@Override
	public final int getItemViewType(int position) {
		int currentIndex = 1;
		for (Iterator iterator = this.sections.keySet().iterator(); iterator.hasNext();) {
			Object keyObject = iterator.next();
			Adapter adapter = (Adapter) sections.get(keyObject);
			int size = adapter.getCount() + 1;
			if (position == 0)
				return 0;
			if (position < size)
				return currentIndex + adapter.getItemViewType(position - 1);
			position -= size;
			currentIndex += adapter.getViewTypeCount();
		}
		return -1;
	}

	@Override
	public final boolean isEnabled(int position) {
		// Header rows, type 0, cannot be selected.
		return getItemViewType(position) != 0;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Adapter currentAdapter;
		int currentIndex = 0;
		for (Iterator iterator = sections.keySet().iterator(); iterator.hasNext();) {
			Object keyObject = iterator.next();
			currentAdapter = (Adapter) sections.get(keyObject);
			int size = currentAdapter.getCount() + 1;
			if (position == 0)
				return headerAdapter.getView(currentIndex, convertView, parent);
			if (position < size)
				return currentAdapter.getView(position - 1, convertView, parent);
			position -= size;
			currentIndex++;
		}
		return null;
	}
}
