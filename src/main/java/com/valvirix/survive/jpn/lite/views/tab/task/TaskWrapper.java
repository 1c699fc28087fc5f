/*
 * Maps the tab-host layout for the task screen: the public constants tell the activity which
 * layout to set and which root view to wrap, and the constructor finds the tab strip and content
 * frame under that root.
 */
package com.valvirix.survive.jpn.lite.views.tab.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

public class TaskWrapper extends Wrapper {

   // Layout and parent view
   public static final int    LAYOUT_ID        = R.layout.tabhost;
   public static final int    PARENT_VIEW      = android.R.id.tabhost;

   // View ids
   private static final int   FRM_CONTENT      = android.R.id.tabcontent;
   /**
    * tabs and tabcontent are the framework ids a TabHost looks for when it sets itself up.
    */
   private static final int   TBW_TABS         = android.R.id.tabs;

   // Views
   private FrameLayout        mFrmContent;
   private TabWidget          mTbwTabs;

   /**
    * This method is used by Activity.
    */
   public TaskWrapper(final View parent) {
      super(parent);
      initializeGUI(parent);
   }

   @Override
   public void shutdown() {}

   @Override
   protected void initializeGUI(final View parent) {
      // Defaults
      mFrmContent = (FrameLayout) parent.findViewById(FRM_CONTENT);
      mTbwTabs = (TabWidget) parent.findViewById(TBW_TABS);
   }
}
