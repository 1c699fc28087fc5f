package com.valvirix.survive.jpn.lite.views.todo;

import android.content.Intent;
import android.os.Bundle;

import com.valvirix.library.activity._Activity;
import com.valvirix.survive.jpn.lite.R;

public class TodoActivity extends _Activity {
	private TodoWrapper mWrapper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(TodoWrapper.LAYOUT_ID);
		// The wrapper is built first because the controller's constructor takes it.
		mWrapper = new TodoWrapper(findViewById(TodoWrapper.PARENT_VIEW));
		mController = new TodoController(TodoActivity.this, mWrapper);
	}

	public void debugValues() {
	}

	public void debugWrapper() {
	}

	@Override
	public void onResume() {
		super.onResume();
		mController.restorePreferences();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
