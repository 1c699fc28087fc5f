/*
 * Holds the image and the two text views of one vocabulary picture row, found once in the inflated
 * row so the adapter can refill them on reuse without repeated findViewById calls.
 */
package com.valvirix.library.survive.jpn.adapter.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.survive.jpn.R;

public class ItemVocabPicWrapper extends Wrapper
{

    public static final int LAYOUT_ID = R.layout.item_vocab_pic;

    public static final int PARENT_VIEW = R.id.item_vocab_pic_parent;

    private static final int IMG_PIC = R.id.item_vocab_pic_imgPic;

    private static final int TXT_TITLE = R.id.item_vocab_pic_txtTitle;

    private static final int TXT_INFO = R.id.item_vocab_pic_txtInfo;

    private ImageView mImgPicture;

    private TextView mTxtTitle, mTxtInfo;

    public ItemVocabPicWrapper(View parent)
    {
        super(parent);

        // initializeGUI must run before any setter, because every setter dereferences the fields
        // it fills.
        initializeGUI(parent);
    }

    @Override
    public void shutdown()
    {

    }

    public void setOnClickListener(View.OnClickListener l)
    {
        mImgPicture.setOnClickListener(l);
    }

    public void setImagePicture(int resid)
    {
        // The resource is set as the view's background rather than its image content, so it is
        // stretched to the view's bounds.
        mImgPicture.setBackgroundResource(resid);
    }

    public void setImageTag(int tag)
    {
        // The position is boxed as an Integer tag, so a listener handed this view can read it back
        // with getTag.
        mImgPicture.setTag(tag);
    }

    public void setTitleText(String text)
    {
        mTxtTitle.setText(text);
    }

    public void setInfoText(String text)
    {
        // Logs on every call, and the adapter calls this once for each row it binds.
        Logger.message("ItemVocabPicWrapper.setInfoText");
        Logger.message("     value: " + text);

        mTxtInfo.setText(text);
    }

    @Override
    protected void initializeGUI(View parent)
    {
        // Each cast assumes the id refers to a view of that type in the layout; an id absent from
        // the row leaves its field null.
        mImgPicture = (ImageView) parent.findViewById(IMG_PIC);
        mTxtTitle = (TextView) parent.findViewById(TXT_TITLE);
        mTxtInfo = (TextView) parent.findViewById(TXT_INFO);
    }
}
