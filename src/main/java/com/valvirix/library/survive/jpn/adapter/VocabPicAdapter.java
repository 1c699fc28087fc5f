/*
 * Feeds a list view with rows that each show a picture, a title and an info line, taken from three
 * parallel lists at the same position. getView inflates a row once, stores an ItemVocabPicWrapper
 * in its tag and reuses it when the row is recycled. It then fills the wrapper and tags the image
 * with the row position, so one shared click listener can tell which picture was tapped.
 */
package com.valvirix.library.survive.jpn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valvirix.library.survive.jpn.adapter.wrapper.ItemVocabPicWrapper;

import java.util.ArrayList;

public class VocabPicAdapter extends ArrayAdapter<Integer>
{

    private Activity mActivity;

    private ArrayList<Integer> mPicture_list;

    private ArrayList<String> mTitle_list;

    private ArrayList<String> mInfo_list;

    private View.OnClickListener mListener;

    ItemVocabPicWrapper mWrapper;

    public VocabPicAdapter(Activity activity, ArrayList<Integer> pic_list,
                           ArrayList<String> title_list, ArrayList<String> info_list, View.OnClickListener l)
    {
        super(activity, ItemVocabPicWrapper.LAYOUT_ID, pic_list);

        mActivity = activity;
        mPicture_list = pic_list;
        mTitle_list = title_list;
        mInfo_list = info_list;
        mListener = l;
    }

    @Override
    public int getCount()
    {
        // The count comes from the picture list only, so the title and info lists must be at least
        // as long, or getView throws IndexOutOfBoundsException.
        return mPicture_list.size();
    }

    @Override
    public Integer getItem(int position)
    {
        return mPicture_list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemVocabPicWrapper wrapper;

        View row = convertView;
        if (row == null)
        {
            row = mActivity.getLayoutInflater().inflate(ItemVocabPicWrapper.LAYOUT_ID, null);

            wrapper = new ItemVocabPicWrapper(row);
            row.setTag(wrapper);
        }
        else
        {
            wrapper = (ItemVocabPicWrapper) row.getTag();
        }

        wrapper.setTitleText(mTitle_list.get(position));
        wrapper.setInfoText(mInfo_list.get(position));
        wrapper.setImagePicture(mPicture_list.get(position));
        wrapper.setImageTag(position);
        // A null listener is not set, so the picture stays unclickable and taps reach the list.
        if (mListener != null)
            wrapper.setOnClickListener(mListener);

        return row;
    }
}
