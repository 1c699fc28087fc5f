package com.valvirix.survive.jpn.lite.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvirix.survive.jpn.lite.R;

import java.util.ArrayList;

/**
 * Shows each inventory item's image with its count. The image list and the count list are
 * parallel, and a tap on an image hands its Integer position to the listener as the view's tag.
 */
public class InventoryImageAdapter extends ArrayAdapter<Integer>
{

    private Activity mActivity;

    private ArrayList<Integer> mResid_list;

    private ArrayList<Integer> mCount_list;

    private View.OnClickListener mListener;

    public InventoryImageAdapter(Activity activity, ArrayList<Integer> resid_list,
                                 ArrayList<Integer> count_list, View.OnClickListener l)
    {
        super(activity, R.layout.item_inventory, resid_list);

        mActivity = activity;
        mResid_list = resid_list;
        mCount_list = count_list;
        mListener = l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        if (row == null)
            row = mActivity.getLayoutInflater().inflate(R.layout.item_inventory, null);

        ImageView image = (ImageView) row.findViewById(R.id.item_inventory_imgPic);
        image.setBackgroundResource(mResid_list.get(position));
        image.setTag(position);
        image.setOnClickListener(mListener);
        ((TextView) row.findViewById(R.id.item_inventory_txtTitle)).setText(String.valueOf(mCount_list.get(position)));

        return row;
    }
}
