/*
 * Holds the views of the navigation screen. The constructor finds the title, a scrollable info
 * text, the action list, four option images and four direction buttons, and gives each image an
 * integer tag. Later setters attach listeners, adapters, texts and animations. Because one
 * listener is shared by several images, the tag is what tells it which image fired. Direction
 * buttons are enabled or disabled from a list of destination names indexed by the UP, DOWN, LEFT
 * and RIGHT constants.
 */
package com.valvirix.survive.jpn.lite.views.navigation;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valvirix.library.activity.wrapper.Wrapper;
import com.valvirix.survive.jpn.lite.R;

import java.util.ArrayList;

public class NavigationWrapper extends Wrapper {
	public static final int LAYOUT_ID = R.layout.navigation;

	public static final int PARENT_VIEW = R.id.navigation_parent;

	/**
	 * View ids, looked up inside the parent view passed to the constructor.
	 */
	private static final int TXT_TITLE = R.id.navigation_txtTitle;
	private static final int TXT_INFO = R.id.navigation_txtInfo;
	private static final int LIN_OPTION1 = R.id.navigation_options1;
	private static final int LST_ACTION = R.id.navigation_lstAction;

	private static final int IMG_OPT1 = R.id.nav_option1;
	private static final int IMG_OPT2 = R.id.nav_option2;
	private static final int IMG_OPT3 = R.id.nav_option3;
	private static final int IMG_OPT4 = R.id.nav_option4;
	/**
	 * Drawable resources used as the background images of the option views.
	 */
	private static final int IMG_INVENTORY = R.drawable.option_backpack_32;
	private static final int IMG_INVENTORY_EMPTY = R.drawable.option_inventory_empty_32;
	private static final int IMG_NOTEBOOK = R.drawable.option_notebook_32;
	private static final int IMG_TODO = R.drawable.option_todo_32;
	private static final int IMG_STATUS = R.drawable.option_hat_32;

	private static final int IMG_UP = R.id.nav_button_up;
	private static final int IMG_DOWN = R.id.nav_button_down;
	private static final int IMG_LEFT = R.id.nav_button_left;
	private static final int IMG_RIGHT = R.id.nav_button_right;

	/**
	 * Tag values for the option images. They reuse the values 0 to 3 that INV1 to INV4 and UP to
	 * RIGHT also use, so a tag alone does not tell which group an image belongs to.
	 */
	public static final int STATUS = 0;
	public static final int TODO = 1;
	public static final int INVENTORY = 2;
	public static final int NOTEBOOK = 3;

	public static final int INV1 = 0;
	public static final int INV2 = 1;
	public static final int INV3 = 2;
	public static final int INV4 = 3;

	/**
	 * Each value is both the index into the destination list and the tag of the matching direction
	 * button.
	 */
	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	/**
	 * Root view of the screen. The cast in the constructor means the parent must be a
	 * LinearLayout.
	 */
	private LinearLayout mParent;

	private TextView mTxtTitle;
	private TextView mTxtInfo;
	private ListView mLstAction;

	private LinearLayout mLinOption1;
	private ImageView mImgNotebook;
	private ImageView mImgInventory;
	private ImageView mImgToDo;
	private ImageView mImgStatus;

	private ImageView mImgUp;
	private ImageView mImgDown;
	private ImageView mImgLeft;
	private ImageView mImgRight;

	/**
	 * initializeGUI runs right after super, so every view field is set before any setter can be
	 * used. An id missing from the layout makes findViewById return null, and the next dereference
	 * then throws NullPointerException.
	 */
	public NavigationWrapper(View parent) {
		super(parent);

		mParent = (LinearLayout) parent;
		initializeGUI(parent);
	}

	public View getParentView() {
		return mParent;
	}

	@Override
	public void shutdown() {
	}

	/**
	 * One listener is shared by all four option images, and it tells them apart by the view's tag.
	 */
	public void setOption1ClickListener(final View.OnClickListener l) {
		setStatusOnClickListener(l);
		setToDoOnClickListener(l);
		setInventoryOnClickListener(l);
		setNotebookOnClickListener(l);
	}

	public void setStatusOnClickListener(final View.OnClickListener l) {
		mImgStatus.setOnClickListener(l);
	}

	public void setToDoOnClickListener(final View.OnClickListener l) {
		mImgToDo.setOnClickListener(l);
	}

	public void setInventoryOnClickListener(final View.OnClickListener l) {
		mImgInventory.setOnClickListener(l);
	}

	public void setNotebookOnClickListener(final View.OnClickListener l) {
		mImgNotebook.setOnClickListener(l);
	}

	public void setNavigationClickListener(final View.OnClickListener l) {
		setUpOnClickListener(l);
		setDownOnClickListener(l);
		setLeftOnClickListener(l);
		setRightOnClickListener(l);
	}

	private void setUpOnClickListener(final View.OnClickListener l) {
		mImgUp.setOnClickListener(l);
	}

	private void setDownOnClickListener(final View.OnClickListener l) {
		mImgDown.setOnClickListener(l);
	}

	private void setLeftOnClickListener(final View.OnClickListener l) {
		mImgLeft.setOnClickListener(l);
	}

	private void setRightOnClickListener(final View.OnClickListener l) {
		mImgRight.setOnClickListener(l);
	}

	/**
	 * Entry i of the list drives the button whose constant equals i. For example, ["A", "NONE",
	 * "B", "NONE"] enables up and left and disables down and right. An empty list leaves every
	 * button as it was.
	 */
	public void setNavigationButtonValues(final ArrayList<String> destination_list) {
		String destination;
		ImageView imgNav = null;

		int count = destination_list.size();
		for (int i = 0; i < count; i ++) {
			destination = destination_list.get(i);
			switch (i) {
			case UP:
				imgNav = mImgUp;
				break;
			case DOWN:
				imgNav = mImgDown;
				break;
			case LEFT:
				imgNav = mImgLeft;
				break;
			case RIGHT:
				imgNav = mImgRight;
				break;
			}

			// Sets the tag to the same index that initializeNavigationButtons already gave this
			// button.
			imgNav.setTag(Integer.valueOf(i));
			enableNavigationButton(imgNav, destination);
		}
	}

	/**
	 * The comparison ignores case, so "none" or "None" also disables the button, and any other
	 * string enables it. A null entry throws NullPointerException.
	 */
	private void enableNavigationButton(final ImageView img, final String destination) {
		if (destination.equalsIgnoreCase("NONE")) {
			img.setEnabled(false);
		} else {
			img.setEnabled(true);
		}
	}

	public void setActionListItemAdapter(final ListAdapter adapter) {
		mLstAction.setAdapter(adapter);
	}

	public void setActionListItemOnItemClick(final AdapterView.OnItemClickListener listener) {
		mLstAction.setOnItemClickListener(listener);
	}

	public void setActionListItemOnItemLongClick(final AdapterView.OnItemLongClickListener listener) {
		mLstAction.setOnItemLongClickListener(listener);
	}

	public void setTitleText(final String text) {
		mTxtTitle.setText(text);
	}

	public void setInfoText(final String text) {
		// Scrolls back to the top first, so new text does not appear at the offset left over from
		// scrolling the previous text.
		mTxtInfo.scrollTo(0, 0);
		mTxtInfo.setText(text);
	}

	/**
	 * setAnimation only attaches the animation to run later, while startParentAnimation starts it
	 * at once.
	 */
	public void setParentAnimation(final Animation animation) {
		mParent.setAnimation(animation);
	}

	public void startParentAnimation(final Animation animation) {
		mParent.startAnimation(animation);
	}

	@Override
	protected void initializeGUI(View parent) {
		mTxtTitle = (TextView) parent.findViewById(TXT_TITLE);
		mTxtInfo = (TextView) parent.findViewById(TXT_INFO);
		// Lets the info text be scrolled by touch; setInfoText resets this scroll position.
		mTxtInfo.setMovementMethod(new ScrollingMovementMethod());
		mLstAction = (ListView) parent.findViewById(LST_ACTION);

		initializeOptions1(parent);
		initializeNavigationButtons(parent);
	}

	private void initializeOptions1(View parent) {
		// The option images are looked up inside the options layout rather than the whole parent.
		mLinOption1 = (LinearLayout) parent.findViewById(LIN_OPTION1);

		// Slots 1 to 4 show the notebook, inventory, to-do and status images, so slot order runs
		// opposite to the tag values, from NOTEBOOK=3 down to STATUS=0.
		mImgNotebook = (ImageView) mLinOption1.findViewById(IMG_OPT1);
		mImgNotebook.setBackgroundResource(IMG_NOTEBOOK);
		mImgNotebook.setTag(Integer.valueOf(NOTEBOOK));

		mImgInventory = (ImageView) mLinOption1.findViewById(IMG_OPT2);
		mImgInventory.setBackgroundResource(IMG_INVENTORY);
		mImgInventory.setTag(Integer.valueOf(INVENTORY));

		mImgToDo = (ImageView) mLinOption1.findViewById(IMG_OPT3);
		mImgToDo.setBackgroundResource(IMG_TODO);
		mImgToDo.setTag(Integer.valueOf(TODO));

		mImgStatus = (ImageView) mLinOption1.findViewById(IMG_OPT4);
		mImgStatus.setBackgroundResource(IMG_STATUS);
		mImgStatus.setTag(Integer.valueOf(STATUS));
	}

	/**
	 * These tags match the indexes that setNavigationButtonValues reads from the destination list.
	 */
	private void initializeNavigationButtons(View parent) {
		mImgUp = (ImageView) parent.findViewById(IMG_UP);
		mImgUp.setTag(Integer.valueOf(UP));

		mImgDown = (ImageView) parent.findViewById(IMG_DOWN);
		mImgDown.setTag(Integer.valueOf(DOWN));

		mImgLeft = (ImageView) parent.findViewById(IMG_LEFT);
		mImgLeft.setTag(Integer.valueOf(LEFT));

		mImgRight = (ImageView) parent.findViewById(IMG_RIGHT);
		mImgRight.setTag(Integer.valueOf(RIGHT));
	}
}
