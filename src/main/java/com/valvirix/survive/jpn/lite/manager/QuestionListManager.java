/*
 * Shows a non-cancelable list of questions with answers for one conversation set, and updates the
 * user's tasks when a key question is tapped. initializeDialog resets the task message, installs
 * its own click listener and, for the QUESTIONS_SATOU code, loads set 1 from QuestionsSatou before
 * building a ConversationAdapter. Tapping a row reveals its answer through the adapter; for the
 * cube question it also completes one task and adds another, writing a summary that getMessage
 * returns. Codes other than QUESTIONS_SATOU leave the lists and set unchanged.
 */
package com.valvirix.survive.jpn.lite.manager;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.adapter.ConversationAdapter;
import com.valvirix.survive.jpn.lite.dialog.ConversationListDialog;
import com.valvirix.survive.jpn.lite.service.assistant.TaskAssistant;
import com.valvirix.survive.jpn.lite.storyline.QuestionsSatou;

import java.util.ArrayList;

public class QuestionListManager
{
	private static final boolean DIALOG_CANCELABLE = false;
	
	private Activity mActivity;
	private ConversationListDialog mConvListDialog;
	/**
	 * Parallel lists: the answer at position i belongs to the question at position i.
	 */
	private ArrayList<String> mQuestion_list, mAnswer_list;
	
	/**
	 * mMsgTask holds the task-change text built since the last initializeDialog; it stays empty if
	 * no click changed a task.
	 */
	private String mQuestion, mUser, mMsgTask;
	private String mStrQuestions, mStrCancel;
	private int mSet;
	
	private ConversationAdapter mAdapter;
	
	// ** == [ QuestionListManager ] == **
	public QuestionListManager(Activity activity, String user)
	{
		mActivity = activity;
		mUser = user;
		mConvListDialog = new ConversationListDialog(mActivity);
		
		mStrQuestions = mActivity.getString(R.string.scr_questions);
		mStrCancel = mActivity.getString(R.string.scr_cancel);
	}
	
	// ** == [ initializeDialog ] == **
	public void initializeDialog(String code)
	{
		mMsgTask = "";
		
		mConvListDialog.setCancelable(DIALOG_CANCELABLE);
		mConvListDialog.setTitle(mStrQuestions);
		mConvListDialog.setExitVisibility(View.VISIBLE);
		mConvListDialog.setExit(mStrCancel);
		
		mConvListDialog.setListListener(getOnItemClickListener());
		
		// ** GATHER QUESTIONS AND ANSWERS **
		gatherQuestions(code);
		
		// ** UPDATE DIALOG **
		updateDialogInfo();
	}
	
	// ** == [ setExitOnClickListener ] == **
	public void setExitOnClickListener(View.OnClickListener click)
	{
		mConvListDialog.setExitOnClickListener(click);
	}
	
	// ** == [ getAnswer ] == **
	public String getAnswer(int position)
	{
		return mAnswer_list.get(position);
	}
	
	// ** == [ getMessage ] == **
	public String getMessage()
	{
		return mMsgTask;
	}
	
	// ** == [ gatherQuestions ] == **
	private void gatherQuestions(String code)
	{
		// Matches the code ignoring case; only this set is loaded here.
		if(code.equalsIgnoreCase("QUESTIONS_SATOU"))
		{
			mSet = QuestionsSatou.SET1;
			
			mQuestion_list = QuestionsSatou.questions(mSet);
			mAnswer_list = QuestionsSatou.answers(mQuestion_list, mSet);
		}
	}
	
	// ** == [ updateDialogInfo ] == **
	private void updateDialogInfo()
	{
		mAdapter = new ConversationAdapter(mActivity, mQuestion_list, mAnswer_list, ConversationAdapter.MINOR_LEFT, false);
		mConvListDialog.setListAdapter(mAdapter, 0);
	}
	
	// ** == [ checkQuestionClick ] == **
	private void checkQuestionClick(int position)
	{
		String question = mQuestion_list.get(position);
		
		switch(mSet)
		{
		case QuestionsSatou.SET1:
			
			// Matches the exact question text, so changing that string in QuestionsSatou stops the
			// task update.
			if(question.equals("What is the cube?"))
				updateTwoStones();
			
			break;
		default:
			break;
		}
	}
	
	// ** == [ updateTwoStones ] == **
	private void updateTwoStones()
	{
		// talkDoObj must exist because its completed flag is read; a null stoneDoObj means that
		// task has not been given yet.
		SurviveTodoUser.TodoUserObject stoneDoObj = TaskAssistant.getUserTodoItem(mActivity, mUser, "SATOU_TWO_STONES");
		SurviveTodoUser.TodoUserObject talkDoObj = TaskAssistant.getUserTodoItem(mActivity, mUser, "TALK_WITH_SATOU");
		
		// ** COMPLETE TALK TO SATOU **
		if(!talkDoObj.completed)
		{
			// Runs only while the talk task is incomplete, so later clicks add no completion text.
			mMsgTask = new StringBuilder(String.valueOf(mActivity.getString(R.string.scr_completed_task))).append("\n\t").append(talkDoObj.name).toString();
			TaskAssistant.updateUserTodo(mActivity, mUser, "TALK_WITH_SATOU", true);
		}
		
		// ** TWO STONES **
		if(stoneDoObj == null)
		{
			// Adds the task, then reads it back to get its display name.
			TaskAssistant.addTodoItem(mActivity, mUser, "SATOU_TWO_STONES");
			stoneDoObj = TaskAssistant.getUserTodoItem(mActivity, mUser, "SATOU_TWO_STONES");
			
			// If the talk task just completed, the new-task text follows after a blank line:
			// completed text, tab, talk name, blank line, new-task text, tab, stone name.
			// Otherwise it starts the message.
			if(mMsgTask.equals(""))
				mMsgTask = new StringBuilder(String.valueOf(mActivity.getString(R.string.scr_new_task))).append("\n\t").append(stoneDoObj.name).toString();
			else
				mMsgTask = new StringBuilder(String.valueOf(mMsgTask)).append("\n\n").append(mActivity.getString(R.string.scr_new_task)).append("\n\t").append(stoneDoObj.name).toString();
		}
	}
	
	// ** == [ onItemClick ] == **
	private void onItemClick(AdapterView<?> adp, View view, int position)
	{
		// Rows whose answer is "speaker field", compared ignoring case, do nothing; other rows run
		// the task check before revealing the answer.
		if(!mAnswer_list.get(position).equalsIgnoreCase("speaker field"))
		{
			checkQuestionClick(position);
			
			mAdapter.displayMinor(view, position);
		}
	}
	
	// ** == [ getOnItemClickListener ] == **
	public AdapterView.OnItemClickListener getOnItemClickListener()
	{
		 return new AdapterView.OnItemClickListener()
		 {
			public void onItemClick(AdapterView<?> adp, View view, int position, long id)
			{
				// Uses the position the adapter view reports for the tapped view, not the position
				// argument.
				QuestionListManager.this.onItemClick(adp, view, adp.getPositionForView(view));
			}
		};
	}
	
	// ** == [ showDialog ] == **
	public void showDialog()
	{
		mConvListDialog.show();
	}
	
	// ** == [ cancelDialog ] == **
	public void cancelDialog()
	{
		mConvListDialog.cancel();
	}
}
