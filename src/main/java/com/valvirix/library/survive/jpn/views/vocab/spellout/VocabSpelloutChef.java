/*
 * An empty chef stage for the spell-out screen: the constructor saves the controller and calls
 * initialize(), and both initialize() and shutdown() do nothing.
 */
package com.valvirix.library.survive.jpn.views.vocab.spellout;

import com.valvirix.library.activity.chef.Chef;
import com.valvirix.library.activity.controller.Controller;

public class VocabSpelloutChef extends Chef {

	private Controller mController;
	
	
	public VocabSpelloutChef(Controller controller) {
		super(controller);
		mController = controller;
		initialize();
	}

	@Override
	protected void initialize() {}

	@Override
	public void shutdown() {}
}
