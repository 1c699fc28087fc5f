/*
 * Runs the to-do screen. The constructor builds the butler, chef and message manager.
 * restorePreferences reads the user name and the task type and location from the intent, then
 * binds the core service. When the service connects, coreServiceBound(true) sets up the views. A
 * task type equal to "job", ignoring case, always shows the no-jobs text. Any other type loads the
 * user's tasks, lists their names and shows the first task's details. Clicking a row shows that
 * task's details.
 */
package com.valvirix.survive.jpn.lite.views.todo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.service.CoreService;
import com.valvirix.survive.jpn.lite.service.assistant.TaskAssistant;

import java.util.ArrayList;

public class TodoController extends Controller {
	private TodoActivity mActivity;
	private TodoWrapper mWrapper;

	private MessageManager mMngMessage;

	private String mStrNoTask;
	private String mStrNoJobs;

	private String mUser;
	private String mTaskType;
	private String mTaskLocation;
	private ArrayList<SurviveTodoUser.TodoUserObject> mTodo_list;

	private CoreService mCoreService;

	/**
	 * The butler must exist before the message manager, because the dialog's exit listener comes
	 * from it.
	 */
	public TodoController(Activity activity, Wrapper wrapper) {
		super(activity, wrapper);
		mActivity = (TodoActivity) activity;
		mWrapper = (TodoWrapper) wrapper;
		mButler = new TodoButler(this);
		mButler.setDBName("com.valvirix.survive.jpn.lite");
		mButler.initPreference(mActivity, "com_valvirix_survive_jpn_lite");
		mChef = new TodoChef(this);

		mMngMessage = new MessageManager(mActivity);
		mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());

		mAsyncId = 20120000;
	}

	@Override
	public void restoreInstanceData(Bundle bundle) {
	}

	@Override
	public void restorePreferences() {
		// The user falls back to "default_user" when no preference is saved. Type and location
		// come from the launching intent, and task_type is needed later because initializeViews
		// dereferences it.
		mUser = mButler.getSharedPreference().getString("user", "default_user");
		mTaskType = mActivity.getIntent().getStringExtra("task_type");
		mTaskLocation = mActivity.getIntent().getStringExtra("task_location");
		/* Bind Core Service */
		getButler().bindCoreService(mActivity);
	}

	@Override
	public void saveInstanceData() {
	}

	@Override
	public void savePreferences() {
	}

	@Override
	public void shutdown() {
		getButler().doUnbindCoreServiceFromSubactivity(mActivity);
		super.shutdown();
	}

	@Override
	public Context getContext() {
		return mWrapper.getContext();
	}

	private TodoChef getChef() {
		return (TodoChef) mChef;
	}

	private TodoButler getButler() {
		return (TodoButler) mButler;
	}

	/* Initialize Activities */
	// ============================================
	@Override
	public void initializeActivity() {
		// Runs only after the service connects, so the butler's service reference is already set
		// here.
		mCoreService = getButler().getCoreService();
		mStrNoTask = mActivity.getString(R.string.scr_no_tasks);
		mStrNoJobs = mActivity.getString(R.string.scr_no_jobs);
		initializeViews();
	}

	@Override
	protected void initializeViews() {
		// For example, "JOB" or "Job" take the job branch, and "daily" loads the to-do list.
		if(mTaskType.equalsIgnoreCase("job")) {
			initializeJobList();	
		}
		else {
			initializeTodoList();
		}
	}

	private void initializeTodoList() {
		mTodo_list = TaskAssistant.getUserTodo(mActivity, mUser, mTaskLocation, mTaskType, false);
		ArrayList<String> name_list = getButler().gatherTodoNames(mTodo_list);
		
		int visibility = View.VISIBLE;
		// With three tasks, the empty-text view is hidden, the first task fills the info panel and
		// the list shows three names. With none, the screen falls through to the empty view.
		if(mTodo_list.size() > 0) {
			visibility = View.GONE;
			mWrapper.setNoTodoVisibility(visibility);
			// Fills the info panel with the first task's name and info.
			updateInfoView(mTodo_list.get(0));
			// The adapter rows follow mTodo_list order, which lets a clicked position index
			// straight into mTodo_list.
			ListAdapter todoAdapter = getChef().getTodoListAdapter(name_list);
			mWrapper.setListViewTodoAdapter(todoAdapter);
			mWrapper.setListViewTodoItemOnClickListener(getButler().getTaskOnItemClickListener());
		}
		else {
			initializeNoTaskView();
		}
	}

	private void initializeJobList() {
		initializeNoTaskView();
	}
	
	private void initializeNoTaskView() {
		// Picks the empty-text wording by task type, shows it and hides the info panel.
		if(mTaskType.equalsIgnoreCase("job")) {
			mWrapper.setNoTodoText(mStrNoJobs);	
		}
		else {
			mWrapper.setNoTodoText(mStrNoTask);
		}
		mWrapper.setNoTodoVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the panel's space in the layout.
		mWrapper.setTopInfoVisibility(View.INVISIBLE);	
	}

	private void updateInfoView(SurviveTodoUser.TodoUserObject todoObj) {
		mWrapper.setTopInfoVisibility(View.VISIBLE);
		mWrapper.setNameText(todoObj.name);
		mWrapper.setInfoText(todoObj.info);
	}

	/* Async Tasks */
	// ============================================
	@Override
	public void asyncComplete(boolean isComplete) {
	}

	// ============================================
	private void taskComplete() {
		mAsyncId = -1;
	}

	private void taskFailed(String message) {
		showToastMessage(message, Toast.LENGTH_LONG);
	}

	// Event Methods
	// ================================================================================
	protected void onTaskItemClick(AdapterView<?> adp, View view, int position) {
		// Relies on mTodo_list having been loaded by initializeTodoList, since the listener is
		// attached only on that path.
		updateInfoView(mTodo_list.get(position));
	}

	public void closeMessageDialog() {
		mMngMessage.cancelDialog();
	}

	// ============================================
	public void coreServiceBound(boolean bound) {
		// On connect, gives the service this activity and then builds the screen. On disconnect,
		// only a failure toast is shown.
		if (bound) {
			getButler().getCoreService().setActivity(mActivity);
			initializeActivity();
		} else {
			showToastMessage(mActivity.getString(R.string.msg_init_failed), Toast.LENGTH_LONG);
		}
	}

	@Override
	public void showToastMessage(String msg, int length) {
		mActivity.showToastMessage(msg, length);
	}

	@Override
	protected void showToastMessage(int resId, int length) {
		mActivity.showToastMessage(resId, length);
	}
}
