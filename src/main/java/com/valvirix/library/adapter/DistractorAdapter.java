/*
 * Shows a list of strings as rows inflated from ItemTextWrapper's layout, with each string as the
 * row text. Rows are recycled: a new row gets an ItemTextWrapper stored as its tag, and later
 * calls reuse that holder, so only the text is refreshed for each position.
 */
package com.valvirix.library.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valvirix.library.adapter.wrapper.ItemTextWrapper;

import java.util.ArrayList;

public class DistractorAdapter extends ArrayAdapter<String> {

	private ArrayList<String> mTitle_list;
	private Activity mContext;
	private int mIndexMax;

	public DistractorAdapter(Activity context, ArrayList<String> title_list) {
		super(context, ItemTextWrapper.LAYOUT_ID, title_list);
		this.mContext = context;
		this.mTitle_list = title_list;
		this.mIndexMax = mTitle_list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemTextWrapper wrapper;
		View row = convertView;

		// we want to reuse a previously constructed and returned row view if
		// available
		if (row == null) {

			LayoutInflater inflater = mContext.getLayoutInflater();
			row = inflater.inflate(ItemTextWrapper.LAYOUT_ID, null);

			wrapper = new ItemTextWrapper(row);
			// Runs once for each inflated row; for this adapter it applies no settings.
			initializeGUI(wrapper);

			// store the holder with the view.
			row.setTag(wrapper);

		} else {
			// Relies on every recycled row having come from this adapter, so its tag is always an
			// ItemTextWrapper.
			wrapper = (ItemTextWrapper) row.getTag();
		}

		updateGUI(wrapper, position);

		return row;

	}

	private void initializeGUI(ItemTextWrapper wrapper) {
		initializeTextView(wrapper);
	}

	private void initializeTextView(ItemTextWrapper wrapper) {

	}

	private void updateGUI(ItemTextWrapper wrapper, int position) {
		updateTextView(wrapper, position);
	}

	private void updateTextView(ItemTextWrapper wrapper, int position) {
		wrapper.setText(mTitle_list.get(position));
	}

}
