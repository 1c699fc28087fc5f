/*
 * Looks up the gallery's picture view and start text view from the parent view. It exposes them
 * through getters and small setters for the adapter, the click listener and clickability.
 */
package com.valvirix.library.survive.jpn.views.vocab.gallery;

import android.view.View;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.survive.jpn.R;

public class VocabGalleryWrapper extends Wrapper
{
	public static final int LAYOUT_ID 	= R.layout.vocab_gallery;
	public static final int PARENT_VIEW = R.id.vocab_gallery_parent;
	
    /**
     * Tag values for clickable views; the start text is tagged with START in initializeGUI.
     */
    public static final int START 		= 0;
    public static final int CONTINUE 	= 1;
    public static final int ABOUT 		= 2;
    public static final int HELP 		= 3;

	private static final int GLY_PICTURE	= R.id.vocab_gallery_glyPicture;
	private static final int TXT_START		= R.id.vocab_gallery_txtStart;
	
	private Gallery mGlyPicture;
	private TextView mTxtStart;

	
    public VocabGalleryWrapper(View parent)
    {
        super(parent);

        initializeGUI(parent);
    }
    

    public Gallery getGallery()
    {
      	return mGlyPicture;
    }
    
    
    public TextView getTextViewStart()
    {
      	return mTxtStart;
    }
    
    
    @Override
    public void shutdown()
    {
    }

    
    public void setGalleryVocabPicAdapter(SpinnerAdapter adapter)
    {
        mGlyPicture.setAdapter(adapter);
    }

    
    public void setGalleryGearPosition()
    {
    }

    
    public void setStartOnClickListener(View.OnClickListener listener)
    {
    	mTxtStart.setOnClickListener(listener);
    }
    
    
    /**
     * Turning clickability off stops the start text from reacting to clicks, while the attached
     * listener stays set.
     */
    public void setStartClickable(boolean is_clickable)
    {
    	mTxtStart.setClickable(is_clickable);
    }
    
    
    @Override
    protected void initializeGUI(View parent)
    {
        mGlyPicture = (Gallery)parent.findViewById(GLY_PICTURE);
        mTxtStart = (TextView)parent.findViewById(TXT_START);
        
        // Tags the start text with START, autoboxed to Integer 0, so a shared click listener can
        // identify it through getTag().
        mTxtStart.setTag(START);
    }
}
