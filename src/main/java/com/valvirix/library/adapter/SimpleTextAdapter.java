/*
 * Shows a list of strings as text rows. It can centre all rows, only the first row or only the
 * last row, according to the centering mode fixed at construction. Each inflated row keeps an
 * ItemTextWrapper as its tag for reuse. Every getView call resets padding and gravity before
 * setting the text, so a recycled row never keeps the layout of its previous position.
 */
package com.valvirix.library.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valvirix.library.adapter.wrapper.ItemTextWrapper;

import java.util.ArrayList;

public class SimpleTextAdapter extends ArrayAdapter<String> {

	private ArrayList<String> mTitle_list;
	private Activity mContext;
	/**
	 * List size captured at construction; in CENTER_LAST mode, position mIndexMax - 1 is treated
	 * as the last row.
	 */
	private int mIndexMax;
	private int mCentering;

	/**
	 * Values for list_centering. The switch below matches the same numbers literally, and any
	 * other value behaves like CENTER_NONE.
	 */
	public static final int CENTER_NONE = -1;
	public static final int CENTER_ALL = 0;
	public static final int CENTER_FIRST = 1;
	public static final int CENTER_LAST = 2;

	public SimpleTextAdapter(Activity context, ArrayList<String> title_list, int list_centering) {
		super(context, ItemTextWrapper.LAYOUT_ID, title_list);
		this.mContext = context;
		this.mTitle_list = title_list;
		this.mIndexMax = mTitle_list.size();
		this.mCentering = list_centering;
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
			initializeGUI(wrapper);

			// store the holder with the view.
			row.setTag(wrapper);

		} else {
			wrapper = (ItemTextWrapper) row.getTag();
		}

		updateGUI(wrapper, position);

		return row;

	}

	private void initializeGUI(ItemTextWrapper wrapper) {
		initializeTextView(wrapper);
	}

	private void initializeTextView(ItemTextWrapper wrapper) {
		// These are starting values only; setTextViewCentering overrides both each time a row is
		// bound.
		wrapper.setPadding(5, 5, 5, 5);
		wrapper.setGravity(Gravity.LEFT);
	}

	private void updateGUI(ItemTextWrapper wrapper, int position) {
		updateTextView(wrapper, position);
	}

	private void updateTextView(ItemTextWrapper wrapper, int position) {
		setTextViewCentering(wrapper, position);
		wrapper.setText(mTitle_list.get(position));
	}

	/**
	 * For example, with CENTER_FIRST, position 0 gets padding 0,10,0,10 and centred text, while
	 * every other position is left-aligned with a left padding of 15.
	 */
	private void setTextViewCentering(ItemTextWrapper wrapper, int position) {

		switch (mCentering) {

		case 0:
			wrapper.setPadding(0, 10, 0, 10);
			wrapper.setGravity(Gravity.CENTER);
			break;
		case 1:
			if (position == 0) {
				wrapper.setPadding(0, 10, 0, 10);
				wrapper.setGravity(Gravity.CENTER);
			} else {
				wrapper.setPadding(15, 10, 5, 10);
				wrapper.setGravity(Gravity.LEFT);
			}
			break;
		case 2:
			if (position == mIndexMax - 1) {
				wrapper.setPadding(0, 10, 0, 10);
				wrapper.setGravity(Gravity.CENTER);
			} else {
				wrapper.setPadding(15, 10, 5, 10);
				wrapper.setGravity(Gravity.LEFT);
			}
			break;
		default:
			wrapper.setPadding(15, 10, 5, 10);
			wrapper.setGravity(Gravity.LEFT);
			break;

		}

	}
}
