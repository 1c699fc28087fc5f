/*
 * Shows the words of one vocabulary list in a Gallery, each as a picture with its yomi and romaji.
 * Tapping an item plays that word's audio, and tapping the start text opens the picture-matching
 * activity for the same list. Both view setters must be called before initializeGallery.
 * initializeGallery stores the list id, wires the start listener, loads the words and fills the
 * adapter. The item click handler then indexes that loaded word list by gallery position.
 */
package com.valvirix.library.survive.jpn.core.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import com.valvirix.library.database.jpn.word.JpnWord;
import com.valvirix.library.helper.AudioHelper;
import com.valvirix.library.helper.Logger;
import com.valvirix.library.survive.jpn.VocabListConstants;
import com.valvirix.library.survive.jpn.adapter.VocabPicAdapter;
import com.valvirix.library.survive.jpn.core.singleton.CoreSingleton;
import com.valvirix.library.survive.jpn.views.vocab.match.picture.VocabMatchPicActivity;

import java.util.ArrayList;

public class VocabGalleryManager {

	/**
	 * Held per instance, so each manager keeps its own activity and user.
	 */
	private Activity mActivity;
	private String 	mUser;
	
	private TextView mTxtStart;
	private Gallery  mGallery;
	
	/**
	 * Words of the chosen list; gallery position i maps to element i here and in the three lists
	 * below.
	 */
	private ArrayList<JpnWord.JapaneseWordObject> mVocab_list;
	private ArrayList<String> mTitle_list;
	private ArrayList<String> mInfo_list;
	private ArrayList<Integer> mPicture_id;
	
	/**
	 * Id of the list shown, passed on unchanged to the matching activity.
	 */
	private int mVocabList;
	
	// Constructor
	public VocabGalleryManager (Activity activity, String user) {
		mActivity = activity;
		mUser = user;
	}
	
	public void initializeGallery(int listId) {
		mVocabList = listId;
		// setTextViewStart must have been called first, since mTxtStart is used here.
		mTxtStart.setOnClickListener(getStartOnClickListener());
		
		mVocab_list = initializeData(listId);
		// The gallery is filled from the list just loaded, so mVocab_list and the adapter always
		// hold the same words in the same order.
		intializeGalleryData(mVocab_list);
	}
	
	
	private void intializeGalleryData(ArrayList<JpnWord.JapaneseWordObject> vocab_list) {
		Logger.message("VocabGalleryManager.initializeGalleryData");
		mTitle_list = new ArrayList<String>();			// yomi
		mInfo_list = new ArrayList<String>();			// romaji
		mPicture_id = new ArrayList<Integer>();
		
		Logger.message("     here1");
		
		int count = vocab_list.size();
		for(int i = 0; i < count; i++) {
			JpnWord.JapaneseWordObject jpnObj = vocab_list.get(i);
			mTitle_list.add(jpnObj.yomi);
			mInfo_list.add(jpnObj.romaji);
			// The picture id is looked up by the first translation, so every word needs at least
			// one translation.
			mPicture_id.add(VocabListConstants.getVocabularyPics(jpnObj.translation.get(0)));
		}
		
		Logger.message("     here2");
		// The adapter gets the three lists in the same order, so item i shows the picture, yomi
		// and romaji of the same word.
		VocabPicAdapter mAdpVocab = new VocabPicAdapter(mActivity, mPicture_id, mTitle_list, mInfo_list, null);
		mGallery.setAdapter(mAdpVocab);	
		
		Logger.message("     here3");
		mGallery.setOnItemClickListener(getItemClickListener());
	}
	
	
	public ArrayList<JpnWord.JapaneseWordObject> initializeData(int listId) {
		ArrayList<JpnWord.JapaneseWordObject> list;
		
		// Ids 3, 6 and any unknown id fall back to the food list, as does id 0.
		switch (listId) {
			case 0:
				list = VocabListConstants.getFoodList(mActivity, mUser);
				break;
			case 1:
				list = VocabListConstants.getColorList(mActivity, mUser);
				break;
			case 2:
				list = VocabListConstants.getNumberList(mActivity, mUser);
				break;
			case 4:
				list = VocabListConstants.getDateList(mActivity, mUser);
				break;
			case 5:
				list = VocabListConstants.getAdjectiveList1(mActivity, mUser);
				break;
			case 3:
			case 6:
			default:
				list = VocabListConstants.getFoodList(mActivity, mUser);
				break;
		}
		
		return list;
	}
	
	public void setGalleryView(Gallery gly) {
		mGallery = gly;
	}
	
	public void setTextViewStart(TextView txtStart) {
		mTxtStart = txtStart;
	}
	
	private void initializeTextValues(String title, String info) {
		
	}
	
	
	//--- On-Click ---------------------------------------
	
	private void onStartClick(View v) {
		Logger.message("VocabGalleryManager.onStartClick");
		Logger.message("     list: " + mVocabList);
		Intent intent = new Intent(mActivity, VocabMatchPicActivity.class);
		// The extra holds the int list id under the key "vocab_list".
		intent.putExtra("vocab_list", mVocabList);
		mActivity.startActivity(intent);
	}
	
	//--- OnItem-Click ---------------------------------------
	
	private AdapterView.OnItemClickListener getItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adp, View view, int position, long arg3) {
				// Audio files are raw resources named "word_" plus the word's rawRomaji, looked up
				// by name at click time; getIdentifier yields 0 when no such resource exists.
				String audioFile = "word_" + mVocab_list.get(position).rawRomaji;
				
				int audioId = mActivity.getResources().getIdentifier(audioFile, "raw", CoreSingleton.getInstance().getAppPackage());
				AudioHelper.playAudioFile(mActivity, audioId);
			}
		};
	}
	
	//--- OnClick-Listener ---------------------------------------
	
	private View.OnClickListener getStartOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onStartClick(v);
			}
		};
	}

}
