/*
 * Stand-in for the Kiip reward SDK's KiipFragmentCompat (me.kiip.sdk.KiipFragmentCompat), the
 * support-library fragment that shows a reward. With no reward to show it shows nothing.
 */
package me.kiip.sdk;

import android.support.v4.app.Fragment;

public class KiipFragmentCompat extends Fragment {

	public KiipFragmentCompat() {
	}

	public void showPoptart(Poptart poptart) {
	}
}
