/*
 * Shows the task tab screen: it sets the tab-host layout, wraps its root view, and hands itself,
 * its TabHost and the wrapper to a TaskController kept in the inherited mController field. On each
 * resume the controller reloads preferences, which rebuilds the tabs.
 */
package com.valvirix.survive.jpn.lite.views.tab.task;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valvirix.library.activity._TabActivity;

public class TaskActivity extends _TabActivity {

   // Wrapper
   private TaskWrapper mWrapper;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Setup the layout
      setContentView(TaskWrapper.LAYOUT_ID);

      // Instantiate the wrapper
      mWrapper = new TaskWrapper(findViewById(TaskWrapper.PARENT_VIEW));

      // Instantiate the controller
      mController = new TaskController(this, getTabHost(), mWrapper);
   }

   @Override
   public void onResume() {
      super.onResume();

      // Relies on onCreate having already set mController.
      mController.restorePreferences();
   }

   @Override
   protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
      Log.d("jdoe", "TaskActivity.onActivityResult");
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   public void debugValues() {}

   public void debugWrapper() {}
}
