/*
 * Holds the views of the to-do layout and exposes setters so the controller never touches views
 * directly. The constructor looks up the list, the empty-text view and the info panel with its
 * name and info text under the given parent. It also makes the info text scrollable. shutdown
 * drops every view reference, so no setter may be called afterwards.
 */
package com.valvirix.survive.jpn.lite.views.todo;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

public class TodoWrapper extends Wrapper {
	public static final int LAYOUT_ID = R.layout.todo;
	public static final int PARENT_VIEW = R.id.todo_parent;
	private static final int LST_TODO = R.id.todo_lstTodo;
	private static final int REL_TOP_INFO = R.id.todo_relTopInfo;
	private static final int TXT_INFO = R.id.todo_txtInfo;
	private static final int TXT_NAME = R.id.todo_txtName;
	private static final int TXT_TODO = R.id.todo_txtNoTodo;

	private ListView mLstTodo;
	private RelativeLayout mRelTopInfo;
	private TextView mTxtInfo;
	private TextView mTxtName;
	private TextView mTxtNoTodo;

	public TodoWrapper(View parent) {
		super(parent);
		initializeGUI(parent);
	}

	@Override
	public void shutdown() {
		// Clearing these lets the views be released. Any later setter call would dereference null.
		mLstTodo = null;
		mTxtNoTodo = null;
		mRelTopInfo = null;
		mTxtName = null;
		mTxtInfo = null;
	}

	public void setListViewTodoItemOnClickListener(AdapterView.OnItemClickListener l) {
		mLstTodo.setOnItemClickListener(l);
	}

	public void setListViewTodoAdapter(ListAdapter adapter) {
		mLstTodo.setAdapter(adapter);
	}

	public void setTopInfoVisibility(int visibility) {
		mRelTopInfo.setVisibility(visibility);
	}

	public void setNoTodoText(String text) {
		mTxtNoTodo.setText(text);
	}

	public void setNoTodoVisibility(int visibility) {
		mTxtNoTodo.setVisibility(visibility);
	}

	public void setNameText(String text) {
		mTxtName.setText(text);
	}

	public void setInfoText(String text) {
		// Resets the scroll first so a new task's text is not shown at the previous task's offset.
		mTxtInfo.scrollTo(0, 0);
		mTxtInfo.setText(text);
	}

	@Override
	protected void initializeGUI(View parent) {
		mLstTodo = (ListView) parent.findViewById(LST_TODO);
		mTxtNoTodo = (TextView) parent.findViewById(TXT_TODO);
		initializeTopInfo(parent);
	}

	private void initializeTopInfo(View parent) {
		mRelTopInfo = (RelativeLayout) parent.findViewById(REL_TOP_INFO);
		mTxtName = (TextView) parent.findViewById(TXT_NAME);
		mTxtInfo = (TextView) parent.findViewById(TXT_INFO);
		// Lets the info text scroll within its bounds when the text is longer than the view.
		mTxtInfo.setMovementMethod(new ScrollingMovementMethod());
	}

}
