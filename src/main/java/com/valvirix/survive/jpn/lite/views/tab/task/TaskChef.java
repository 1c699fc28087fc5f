/*
 * Builds the option list for a menu: four fixed labels in display order, wrapped in a
 * SimpleTextAdapter on the controller's context.
 */
package com.valvirix.survive.jpn.lite.views.tab.task;

import android.app.Activity;
import android.widget.ListAdapter;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.library.adapter.SimpleTextAdapter;

import java.util.ArrayList;

public class TaskChef extends Chef {

   private Controller mController;

   public TaskChef(Controller controller) {
      super(controller);

      mController = controller;

      initialize();
   }

   @Override
   protected void initialize() {}

   @Override
   public void shutdown() {}

   public ListAdapter getOptions() {
      // Get the option list
      final ArrayList<String> options_list = new ArrayList<String>();
      options_list.add("Start");
      options_list.add("Continue");
      options_list.add("About");
      options_list.add("Help");
      // The cast throws ClassCastException unless the controller's context is an Activity; each
      // call builds a new list and adapter.
      return new SimpleTextAdapter((Activity) mController.getContext(), options_list, -1);
   }
}
