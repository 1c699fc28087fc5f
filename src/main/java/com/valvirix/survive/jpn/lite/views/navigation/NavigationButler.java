/*
 * Turns widget and animation events into calls on the NavigationController. Each getter builds a
 * new listener that only forwards its event, so the views can be wired without holding the
 * controller themselves. It also binds CoreService through the base Butler, keeps the bound
 * service reference, and tells the controller when the connection is made or lost.
 */
package com.valvirix.survive.jpn.lite.views.navigation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.valvirix.library.activity.butler.Butler;
import com.valvirix.library.activity.controller.Controller;
import com.valvirix.survive.jpn.lite.service.CoreService;

final public class NavigationButler extends Butler {
	/**
	 * This is the same object the base class receives, held as a NavigationController so its
	 * screen-specific methods can be called without casting each time.
	 */
	private NavigationController mController;

	/**
	 * Null until onServiceConnected runs, and null again after a disconnect. getCoreService hands
	 * it out as is.
	 */
	private CoreService mCoreService;

	/**
	 * Installed into the base field mConnection by bindCoreService. Both callbacks keep
	 * mCoreService and the inherited mCoreServiceBound flag in step.
	 */
	private ServiceConnection mCoreConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The binder is cast to CoreService.CoreBinder, so binding to a service that returns
			// another binder type throws ClassCastException here.
			mCoreService = ((CoreService.CoreBinder) service).getService();
			mController.coreServiceBound(true);
			mCoreServiceBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// The controller is told about the loss before the reference is cleared, so during
			// that call getCoreService still returns the old service.
			mController.coreServiceBound(false);
			mCoreService = null;
			mCoreServiceBound = false;
		}
	};

	/**
	 * Throws ClassCastException if the controller passed in is not a NavigationController.
	 */
	public NavigationButler(Controller controller) {
		super(controller);

		mController = (NavigationController) controller;
	}

	@Override
	protected void initialize() {
	}

	@Override
	public void shutdown() {
		super.shutdown();
	}

	public View.OnClickListener getOption1OnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onOption1Click(v);
			}
		};
	}

	/**
	 * One listener serves the four direction buttons. Each button's tag holds its UP, DOWN, LEFT
	 * or RIGHT index.
	 */
	public View.OnClickListener getNavigationOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onNavigationClick(v);
			}
		};
	}

	public View.OnClickListener getDiaMessageOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.closeMessageDialog();
			}
		};
	}

	public View.OnClickListener getDiaNameInputOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.closeNameInputDialog();
			}
		};
	}

	public View.OnClickListener getSpelloutExitOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onSpelloutExitClick(v);
			}
		};
	}

	public View.OnClickListener getSpelloutLevelOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onSpelloutLevelClick(v);
			}
		};
	}

	public View.OnClickListener getInventoryExitOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onInventoryExitClick(v);
			}
		};
	}

	/**
	 * The position passed on is looked up again from the clicked view with getPositionForView
	 * rather than taken from arg2. For a view that is not a child of the list, that call returns
	 * INVALID_POSITION.
	 */
	public AdapterView.OnItemClickListener getInventoryOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
				AdapterView<?> adp,
				View view,
				int arg2,
				long arg3
				) {
				mController.onInventoryItemClick(adp, view, adp.getPositionForView(view));
			}
		};
	}

	public View.OnClickListener getConversationListExitOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onConversationListExitClick(v);
			}
		};
	}

	/**
	 * Uses the same position lookup as the inventory listener.
	 */
	public AdapterView.OnItemClickListener getConversationListOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
				AdapterView<?> adp,
				View view,
				int arg2,
				long arg3
				) {
				mController.onConversationListItemClick(adp, view, adp.getPositionForView(view));
			}
		};
	}

	public View.OnClickListener getConversationPatternExitOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onConversationPatternExitClick(v);
			}
		};
	}

	/**
	 * Uses the same position lookup as the inventory listener.
	 */
	public AdapterView.OnItemClickListener getConversationPatternOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
				AdapterView<?> adp,
				View view,
				int arg2,
				long arg3
				) {
				mController.onConversationPatternItemClick(adp, view, adp.getPositionForView(view));
			}
		};
	}

	public View.OnClickListener getPhraseSelectExitOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onPhraseSelectExitClick(v);
			}
		};
	}

	/**
	 * Uses the same position lookup as the inventory listener.
	 */
	public AdapterView.OnItemClickListener getPhraseSelectOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
				AdapterView<?> adp,
				View view,
				int arg2,
				long arg3
				) {
				mController.onPhraseSelectItemClick(adp, view, adp.getPositionForView(view));
			}
		};
	}

	public View.OnClickListener getQuestionExitOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onQuestionExitClick(v);
			}
		};
	}

	/**
	 * Uses the same position lookup as the inventory listener; the parameters are final here but
	 * are otherwise treated the same.
	 */
	public AdapterView.OnItemClickListener getActionOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
				final AdapterView<?> adp,
				final View view,
				final int arg2,
				final long arg3
				) {
				mController.onActionItemClick(adp, view, adp.getPositionForView(view));
			}
		};
	}

	/**
	 * Only the end of the animation is forwarded, while start and repeat are ignored. The
	 * controller therefore learns when a page rotation has finished, but not when it began.
	 */
	public Animation.AnimationListener getRotatePageAnimationListener() {
		Animation.AnimationListener listener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(final Animation animation) {
			}

			@Override
			public void onAnimationRepeat(final Animation animation) {
			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				mController.onRotatePageAnimationEnd();
			}
		};
		return listener;
	}

	/**
	 * The local connection is stored in mConnection before the base bind runs. mCoreService stays
	 * null until onServiceConnected fires.
	 */
	public void bindCoreService(Activity activity) {
		mConnection = mCoreConnection;
		super.bindCoreService(activity, CoreService.class);
	}

	/**
	 * Returns null before the service connects and after it disconnects.
	 */
	public CoreService getCoreService() {
		return mCoreService;
	}
}
