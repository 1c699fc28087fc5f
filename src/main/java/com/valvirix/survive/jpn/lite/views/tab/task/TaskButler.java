package com.valvirix.survive.jpn.lite.views.tab.task;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.View;
import android.widget.TabHost;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.survive.jpn.lite.R;
import com.valvirix.survive.jpn.lite.service.CoreService;
import com.valvirix.survive.jpn.lite.views.todo.TodoActivity;

/**
 * Supplies the tab specs, the message-dialog listener and the core service binding for the task
 * screen.
 */
final public class TaskButler extends Butler {

   // Controller
   private TaskController  mController;

   // StringJob
   private String          mStrJob;

   // Core service visibility
   private CoreService     mCoreService;

   public TaskButler(Controller controller) {
      super(controller);
      mController = (TaskController) controller;

      // Get the string job
      mStrJob = mController.getContext().getString(R.string.scr_job);
   }

   @Override
   protected void initialize() {}

   @Override
   public void shutdown() {
      super.shutdown();
   }

   /**
    * Get the TabSpec based on the type, or null if the type is unknown.
    */
   public TabHost.TabSpec getTabSpec(final TabHost tabhost, final String type) {
      // Matching ignores case. A type that is none of the three locations and not the scr_job
      // string gives null.
      return (type.equalsIgnoreCase("Narita")) ? getTabSpecNarita(tabhost) : (type.equalsIgnoreCase("Chiba")) ? getTabSpecChiba(tabhost) : (type.equalsIgnoreCase("Tokyo")) ? getTabSpecTokyo(tabhost) : (type.equalsIgnoreCase("Tokyo")) ? getTabSpecTokyo(tabhost) : (type
            .equalsIgnoreCase(mStrJob)) ? getTabSpecJob(tabhost) : null;
   }

   private TabHost.TabSpec getTabSpecNarita(final TabHost tabhost) {
      // Create an Intent to launch an Activity for the task.
      final Intent tabMyTodo = new Intent().setClass(mController.getContext(), TodoActivity.class);
      tabMyTodo.putExtra("task_type", "todo");
      tabMyTodo.putExtra("task_location", "Narita");

      // Resources for the label/icon
      final Resources res = mController.getContext().getResources();

      // Initialize a TabSpec for each tab and add the Intent to the TabSpec.
      final String label = res.getString(R.string.scr_narita);
      // The tab tag is the same string as the type, so tags stay unique per location.
      return tabhost.newTabSpec("Narita").setIndicator(label, res.getDrawable(R.drawable.option_todo_32)).setContent(tabMyTodo);
   }

   private TabHost.TabSpec getTabSpecChiba(final TabHost tabhost) {
      // Create an Intent to launch an Activity for the task.
      final Intent tabMyTodo = new Intent().setClass(mController.getContext(), TodoActivity.class);
      tabMyTodo.putExtra("task_type", "todo");
      tabMyTodo.putExtra("task_location", "Chiba");

      // Resources for the label/icon
      final Resources res = mController.getContext().getResources();

      // Initialize a TabSpec for each tab and add the Intent to the TabSpec.
      final String label = res.getString(R.string.scr_chiba);
      return tabhost.newTabSpec("Chiba").setIndicator(label, res.getDrawable(R.drawable.option_todo_32)).setContent(tabMyTodo);
   }

   private TabHost.TabSpec getTabSpecTokyo(final TabHost tabhost) {
      // Create an Intent to launch an Activity for the task.
      final Intent tabMyTodo = new Intent().setClass(mController.getContext(), TodoActivity.class);
      tabMyTodo.putExtra("task_type", "todo");
      tabMyTodo.putExtra("task_location", "Tokyo");

      // Resources for the label/icon
      final Resources res = mController.getContext().getResources();

      // Initialize a TabSpec for each tab and add the Intent to the TabSpec.
      final String label = res.getString(R.string.scr_tokyo);
      return tabhost.newTabSpec("Tokyo").setIndicator(label, res.getDrawable(R.drawable.option_todo_32)).setContent(tabMyTodo);
   }

   private TabHost.TabSpec getTabSpecJob(final TabHost tabhost) {
      // Create an Intent to launch an Activity for the task.
      final Intent tabMyTodo = new Intent().setClass(mController.getContext(), TodoActivity.class);
      tabMyTodo.putExtra("task_type", "job");
      // The job tab sends the literal "<empty>" as its location instead of a place name.
      tabMyTodo.putExtra("task_location", "<empty>");

      // Resources for the label/icon
      final Resources res = mController.getContext().getResources();

      // Initialize a TabSpec for each tab and add the Intent to the TabSpec.
      final String label = res.getString(R.string.scr_job);
      // The job tab uses the lowercase tag "job" and its own icon, unlike the location tabs.
      return tabhost.newTabSpec("job").setIndicator(label, res.getDrawable(R.drawable.option_job_32)).setContent(tabMyTodo);
   }

   public View.OnClickListener getDiaMessageOnClickListener() {

      // DIALOG
      return new View.OnClickListener() {
         public void onClick(final View v) {
            // This listener is attached only when the first-time message manager is created, so
            // the dialog exists when it fires.
            mController.closeMessageDialog();
         }
      };
   }

   // ///////////////////////////////////////////////////////////////

   // CORE SERVICE CONNECTION
   private ServiceConnection mCoreConnection = new ServiceConnection() {
      // The service is stored before the controller is notified. coreServiceBound(true) calls
      // getCoreService() immediately.
      public void onServiceConnected(final ComponentName className, final IBinder service) {
         // Get the core service
         mCoreService = ((CoreService.CoreBinder) service).getService();

         // Notify controller about the binding
         mController.coreServiceBound(true);

         // Universal visibility
         mCoreServiceBound = true;
      }

      public void onServiceDisconnected(final ComponentName className) {
         // Notify controller about the binding
         mController.coreServiceBound(false);

         // Cleared after notifying the controller. getCoreService returns null from here until the
         // next connect.
         mCoreService = null;

         // Universal visibility
         mCoreServiceBound = false;
      }
   };

   /**
    * mConnection must be set before binding so the base class binds with this listener.
    */
   public void bindCoreService(final Activity activity) {
      // Set connection
      mConnection = mCoreConnection;

      // Bind
      super.bindCoreService(activity, CoreService.class);
   }

   /**
    * Null before the first connect and after a disconnect.
    */
   public CoreService getCoreService() {
      return mCoreService;
   }
}
