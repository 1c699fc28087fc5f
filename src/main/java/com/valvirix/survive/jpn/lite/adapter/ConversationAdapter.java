package com.valvirix.survive.jpn.lite.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valvirix.library.adapter.TwoTierAdapter;
import com.valvirix.library.adapter.wrapper.ItemText2TierWrapper;

import java.util.ArrayList;

/**
 * The two-tier list of the conversation dialogs. Rows whose minor text is the "speaker field"
 * marker are speaker headers and show the speaker's name alone.
 */
public class ConversationAdapter extends TwoTierAdapter
{

	private ArrayList<String> mMinor_list;

	public ConversationAdapter(Activity context, ArrayList<String> main_list, ArrayList<String> minor_list,
			int minor_gravity, boolean element_visibility)
	{
		super(context, main_list, minor_list, minor_gravity, element_visibility);

		mMinor_list = minor_list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = super.getView(position, convertView, parent);

		if (mMinor_list.get(position).equalsIgnoreCase("speaker field"))
		{
			ItemText2TierWrapper wrapper = (ItemText2TierWrapper) row.getTag();
			wrapper.setMinorTextVisibility(View.GONE);
			wrapper.setMainPadding(10, 10, 7, 10);
		}

		return row;
	}
}
