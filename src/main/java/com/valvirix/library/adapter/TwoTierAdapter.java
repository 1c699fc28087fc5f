/*
 * Shows rows that hold a main text with a minor text beneath it. The texts come from two parallel
 * lists, kept aligned by index with a third list that flags, per row, whether the minor text is
 * visible. addItem and removeItem change all three lists together and notify the list view.
 * displayMinor toggles one row's flag and updates that row's views directly. getView recycles rows
 * through the ItemText2TierWrapper held in each row's tag, and on every call it reapplies gravity,
 * texts and visibility from the lists.
 */
package com.valvirix.library.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valvirix.library.adapter.wrapper.ItemText2TierWrapper;

import java.util.ArrayList;

public class TwoTierAdapter extends ArrayAdapter<String> {

	private ArrayList<String> mMain_list;
	private ArrayList<String> mMinor_list;
	/**
	 * Holds one flag per entry in mMain_list. All three lists must stay the same length, because
	 * getView reads each of them at the same position.
	 */
	private ArrayList<Boolean> mVisibility_list;
	private Activity mContext;
	private int mIndexMax;
	private int mMinorGravity;
	public static final int MINOR_LEFT = 0;
	public static final int MINOR_RIGHT = 1;
	public static final int MINOR_CENTER = 2;

	public TwoTierAdapter(Activity context, ArrayList<String> main_list, ArrayList<String> minor_list,
			int minor_gravity, boolean element_visibility) {

		super(context, com.valvirix.library.adapter.wrapper.ItemText2TierWrapper.LAYOUT_ID, main_list);

		this.mContext = context;
		this.mMain_list = main_list;
		this.mMinor_list = minor_list;
		// minor_list needs at least as many items as main_list, and every flag starts as
		// element_visibility.
		initializeMinorVisibility(this.mMain_list.size(), element_visibility);
		this.mIndexMax = mMain_list.size();
		this.mMinorGravity = minor_gravity;

	}

	private void initializeMinorVisibility(int lists_size, boolean element_visibility) {

		mVisibility_list = new ArrayList<Boolean>();

		for (int i = 0; i < lists_size; i++) {
			mVisibility_list.add(element_visibility);
		}

	}

	public void addItem(String main, String minor, boolean visibility) {
		mMain_list.add(main);
		mMinor_list.add(minor);
		mVisibility_list.add(visibility);
		mIndexMax = mMain_list.size();
		this.notifyDataSetChanged();
	}

	public void removeItem(String main, String minor) {

		int key_pos;

		// A non-empty main text selects the row by its main text; an empty one selects it by its
		// minor text. For example, removeItem("", "b") with the minor list [a, b] removes index 1
		// from all three lists. If nothing matches, indexOf gives -1 and remove throws
		// IndexOutOfBoundsException.
		if (main.compareTo("") != 0) {
			key_pos = mMain_list.indexOf(main);
		} else {
			key_pos = mMinor_list.indexOf(minor);
		}

		mMain_list.remove(key_pos);
		mMinor_list.remove(key_pos);
		mVisibility_list.remove(key_pos);

		mIndexMax = mMain_list.size();
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemText2TierWrapper wrapper;
		View row = convertView;

		if (row == null) {

			LayoutInflater inflater = mContext.getLayoutInflater();
			row = inflater.inflate(ItemText2TierWrapper.LAYOUT_ID, null);

			wrapper = new ItemText2TierWrapper(row);
			initializeGUI(wrapper);

			row.setTag(wrapper);

		} else {
			wrapper = (ItemText2TierWrapper) row.getTag();
		}

		updateGUI(wrapper, position);

		return row;

	}

	public void displayMinor(View parent_v, int position) {

		// parent_v must be a row made by this adapter, so its tag is the wrapper. The flag is
		// stored as well, so the state survives when getView rebinds a recycled row.
		ItemText2TierWrapper wrapper = (ItemText2TierWrapper) parent_v.getTag();

		if (mVisibility_list.get(position)) {
			mVisibility_list.set(position, false);
			wrapper.setMinorTextVisibility(View.GONE);
			// The main text's bottom padding is 10 while the minor text is hidden and 0 while it
			// shows, matching updateTextView.
			wrapper.setMainPadding(10, 10, 7, 10);
		} else {
			mVisibility_list.set(position, true);
			wrapper.setMinorTextVisibility(View.VISIBLE);
			wrapper.setMainPadding(10, 10, 7, 0);
		}

	}

	public String getMainValue(int position) {
		String value;
		value = mMain_list.get(position);
		return value;
	}

	private void initializeGUI(ItemText2TierWrapper wrapper) {
		initializeTextView(wrapper);
	}

	private void initializeTextView(ItemText2TierWrapper wrapper) {
		wrapper.setMainTextSize(20.0F);
		wrapper.setMinorTextSize(14.0F);
		// setMinorViewGravity overrides these on every bind; only the text sizes set here persist.
		wrapper.setMinorPadding(10, 0, 7, 10);
		wrapper.setMinorGravity(Gravity.LEFT);
	}

	private void updateGUI(ItemText2TierWrapper wrapper, int position) {
		updateTextView(wrapper, position);
	}

	private void updateTextView(ItemText2TierWrapper wrapper, int position) {

		setMinorViewGravity(wrapper, position);
		wrapper.setMainText(mMain_list.get(position));
		wrapper.setMinorText(mMinor_list.get(position));

		if (mVisibility_list.get(position)) {
			wrapper.setMinorTextVisibility(View.VISIBLE);
			wrapper.setMainPadding(10, 10, 7, 0);
		} else {
			wrapper.setMinorTextVisibility(View.GONE);
			wrapper.setMainPadding(10, 10, 7, 10);
		}

	}

	private void setMinorViewGravity(ItemText2TierWrapper wrapper, int position) {

		// Unknown values fall back to the MINOR_LEFT layout. Only MINOR_CENTER removes the minor
		// padding.
		switch (mMinorGravity) {

		case MINOR_LEFT:
			wrapper.setMinorPadding(10, 0, 17, 10);
			wrapper.setMinorGravity(Gravity.LEFT);
			break;
		case MINOR_RIGHT:
			wrapper.setMinorPadding(10, 0, 17, 10);
			wrapper.setMinorGravity(Gravity.RIGHT);
			break;
		case MINOR_CENTER:
			wrapper.setMinorPadding(0, 0, 0, 0);
			wrapper.setMinorGravity(Gravity.CENTER);
			break;
		default:
			wrapper.setMinorPadding(10, 0, 17, 10);
			wrapper.setMinorGravity(Gravity.LEFT);
			break;

		}

	}
}
