package com.valvirix.survive.jpn.lite.views.tab.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.Toast;

import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.library.database.survive.todo.SurviveTodoUser;
import com.valvirix.library.helper.PreferenceHelper;
import com.valvirix.library.survive.jpn.DefaultConstants;
import com.valvirix.library.survive.jpn.core.assistant.StorylineAssistant;
import com.valvirix.library.survive.jpn.core.manager.MessageManager;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.views.gear.GearActivity;

import java.util.ArrayList;

public class TaskController extends Controller {

   // Activity
   private TaskActivity    mActivity;

   // Wrapper
   private TaskWrapper     mWrapper;

   // Tab host
   private TabHost         mTabHost;

   // Message Manager
   private MessageManager  mMngMessage;

   // User's login name
   private String          mUser;

   // First time
   private boolean         mFirstTime;

   // Storyline list
   private ArrayList<String> mStoryline_list;

   public TaskController(Activity activity, TabHost tabhost, Wrapper wrapper) {
      super(activity, wrapper);

      // Instantiate Activity
      mActivity = (TaskActivity) activity;

      // Instantiate Wrapper
      mWrapper = (TaskWrapper) wrapper;

      // Instantiate TabHost
      mTabHost = tabhost;

      // Instantiate Butler
      mButler = new TaskButler(this);
      // The database name must be set before gatherStoryline calls openDatabase.
      mButler.setDBName("com.valvirix.survive.jpn.lite");
      mButler.initPreference(mActivity, "com_valvirix_survive_jpn_lite");

      // Instantiate Chef
      mChef = new TaskChef(this);

      // Set the current asynchronous task id
      mAsyncId = 20120000;
   }

   @Override
   public void restoreInstanceData(final Bundle bundle) {}

   @Override
   public void restorePreferences() {
      // User preferences
      final SharedPreferences pref = mButler.getSharedPreference();

      // User's login name
      mUser = pref.getString("user", "default_user");

      // First time
      mFirstTime = pref.getBoolean("first_time_task", true);

      // Must follow the reads above: gatherStoryline uses mUser and initializeViews uses
      // mFirstTime.
      initializeActivity();
   }

   @Override
   public void saveInstanceData() {}

   @Override
   public void savePreferences() {}

   @Override
   public void shutdown() {
      // Unbind core service
      ((TaskButler) mButler).doUnbindCoreService(mActivity);

      // Call super
      super.shutdown();
   }

   @Override
   public Context getContext() {
      return mWrapper.getContext();
   }

   private TaskChef getChef() {
      return (TaskChef) mChef;
   }

   private TaskButler getButler() {
      return (TaskButler) mButler;
   }

   // ////////////////////////////////////////////////////////////////

   /**
    * Initialize this Activity
    */
   @Override
   public void initializeActivity() {
      // Gather the necessary data from the database
      gatherStoryline();

      // Initialize the views
      initializeViews();
   }

   private void gatherStoryline() {
      // Initialize the list
      mStoryline_list = new ArrayList<String>();

      // Open a database to fetch the uncompleted todos
      final SQLiteDatabase db = getButler().openDatabase(mActivity);

      final SurviveTodoUser dbTodo = new SurviveTodoUser(db);
      final ArrayList<SurviveTodoUser.TodoUserObject> todo_list = dbTodo.getTodoByCompleted(mUser, false, "forLocation ASC, name ASC");

      // Check the size of the list
      final int count = todo_list.size();
      switch (count) {
         case 0: {
            // Add Narita
            mStoryline_list.add("Narita");
         }
            break;

         default: {
            // Add the location only if it doesn't exist
            for (int i = 0; i < count; i++) {
               final SurviveTodoUser.TodoUserObject todoObj = todo_list.get(i);
               // Keeps the first occurrence of each location. For example, locations [Chiba,
               // Chiba, Tokyo] give [Chiba, Tokyo].
               if (!mStoryline_list.contains(todoObj.forLocation)) {
                  mStoryline_list.add(todoObj.forLocation);
               }
            }
         }
            break;
      }

      // Add the job part as the last item
      mStoryline_list.add("job");

      db.close();
   }

   private void initializeMessengerManager() {
      // MessengerManager
      mMngMessage = new MessageManager(mActivity);

      // Set Exit listener
      mMngMessage.setExitOnClickListener(getButler().getDiaMessageOnClickListener());
   }

   /**
    * Add a tab for each storyline and show the first-time message
    */
   @Override
   protected void initializeViews() {
      // One tab per storyline entry, in list order. This runs on every resume, so the tabs of the
      // last visit are cleared first.
      mTabHost.clearAllTabs();
      final int count = mStoryline_list.size();
      for (int i = 0; i < count; i++) {
         mTabHost.addTab(getButler().getTabSpec(mTabHost, mStoryline_list.get(i)));
      }

      // First time
      if (mFirstTime) {
         // Initialize the MessengerManager
         initializeMessengerManager();

         // Set background
         mMngMessage.setBackground(DefaultConstants.DEFAULT_RESID_MESSAGE);

         // Show dialog
         mMngMessage.showDialog(StorylineAssistant.messageTaskScreen(mActivity));

         // Update preference
         PreferenceHelper.updatePreference(getButler().getSharedPreference(), "first_time_task", false);

         mFirstTime = false;
      }
   }

   // /////////////////////////////////////////////////////////////////////////////////////
   // ASYNC SECTION

   @Override
   public void asyncComplete(final boolean isComplete) {}

   private void taskComplete() {
      // Reset the async id
      mAsyncId = -1;
   }

   private void taskFailed(final String message) {
      // Apologize
      showToastMessage(message, Toast.LENGTH_LONG);
   }

   // //////////////////////////////////////////////////////////////////
   // LISTENERS AND CALLBACKS

   public void closeMessageDialog() {
      // mMngMessage is only created in the first-time branch of initializeViews.
      mMngMessage.cancelDialog();
   }

   /**
    * Navigate to the Gear Screen.
    */
   public void goToGear() {
      // Construct an intent
      final Intent intent = new Intent(mActivity, GearActivity.class);

      // Start the activity
      mActivity.startActivity(intent);
   }

   // ///////////////////////////////////////////////////////////

   /**
    * Check the binding status.
    */
   public void coreServiceBound(final boolean bound) {
      // Check if the binding is successful
      if (bound) {
         // Set the core service activity
         getButler().getCoreService().setActivity(mActivity);

         // Initialize the activity
         initializeActivity();
      }
      // The binding is failing
      else {
         // Inform the user
         showToastMessage(mActivity.getString(R.string.msg_binding_failed), Toast.LENGTH_LONG);

         // Finish
         mActivity.finish();
      }
   }

   @Override
   public void showToastMessage(final String msg, final int length) {
      mActivity.showToastMessage(msg, length);
   }

   @Override
   protected void showToastMessage(final int resId, final int length) {
      mActivity.showToastMessage(resId, length);
   }
}
