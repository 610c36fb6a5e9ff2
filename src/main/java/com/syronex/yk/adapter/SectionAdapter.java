/*
 * Maps a flat list position to a section and a row. Each section takes one header slot if
 * hasSectionHeaderView says so, followed by its rows. Subclasses supply the counts, row views and
 * row items, and can override the header hooks. getSection and getRowInSection walk the sections
 * from the start on every call, so each lookup grows with the number of sections. Headers are
 * disabled, have no item and get their own view types.
 */
package com.syronex.yk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Lays out sections as a header row (where the section has one) followed by the section's rows,
 * and hands a tap on a row on to onRowItemClick with its section and row.
 */
public abstract class SectionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	public abstract int numberOfSections();

	public abstract int numberOfRows(int section);

	public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

	public abstract Object getRowItem(int section, int row);

	public boolean hasSectionHeaderView(int section) {
		return false;
	}

	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * Header view types take 0 up to this count minus one, and rows use the next value, which is
	 * why getViewTypeCount adds one.
	 */
	public int getSectionHeaderViewTypeCount() {
		return 1;
	}

	public int getSectionHeaderItemViewType(int section) {
		return 0;
	}

	public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
	}

	/** The section that the list position falls in. */
	public int getSection(int position) {
		// Subtracts each section's size in turn. With sizes 3 and 4, position 5 is not below 3, so
		// it drops to 2, which is below 4, giving section 1.
		for (int section = 0; section < numberOfSections(); section++) {
			int size = sectionSize(section);
			if (position < size) {
				return section;
			}
			position -= size;
		}
		// A position at or past the total count lands here, and the caller gets -1.
		return -1;
	}

	/** The row within its section at the list position, or -1 for a section header. */
	public int getRowInSection(int position) {
		int section = getSection(position);
		// Subtracting the earlier sections leaves the offset within this section. With a header,
		// offset 0 is the header and rows shift down by one: after a first section of size 3,
		// position 5 is offset 2, which is row 2 without a header or row 1 with one.
		for (int i = 0; i < section; i++) {
			position -= sectionSize(i);
		}
		return hasSectionHeaderView(section) ? position - 1 : position;
	}

	public boolean isSectionHeader(int position) {
		// The section check runs first, so getRowInSection is never asked about a position past
		// the end.
		return getSection(position) != -1 && getRowInSection(position) == -1;
	}

	private int sectionSize(int section) {
		// A section's slot count is its rows plus one for a header, so an empty section with a
		// header still takes one slot.
		return numberOfRows(section) + (hasSectionHeaderView(section) ? 1 : 0);
	}

	@Override
	public int getCount() {
		int count = 0;
		for (int section = 0; section < numberOfSections(); section++) {
			count += sectionSize(section);
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Header positions have no item and return null.
		return isSectionHeader(position) ? null : getRowItem(getSection(position), getRowInSection(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return getSectionHeaderViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// All rows share the type just after the header types; with the default single header
		// type, headers are 0 and rows are 1.
		return isSectionHeader(position) ? getSectionHeaderItemViewType(getSection(position))
				: getSectionHeaderViewTypeCount();
	}

	@Override
	public boolean isEnabled(int position) {
		// A disabled position cannot be selected or clicked as a list item.
		return !isSectionHeader(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isSectionHeader(position)) {
			return getSectionHeaderView(getSection(position), convertView, parent);
		}
		return getRowView(getSection(position), getRowInSection(position), convertView, parent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!isSectionHeader(position)) {
			// Header taps are dropped, and rows are reported by section and in-section row, not by
			// flat position.
			onRowItemClick(parent, view, getSection(position), getRowInSection(position), id);
		}
	}
}
