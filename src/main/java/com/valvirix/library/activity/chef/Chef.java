/*
 * Base for helper objects built for a Controller; subclasses supply their own initialization and
 * shutdown.
 */
package com.valvirix.library.activity.chef;

import com.valvirix.library.activity.controller.Controller;

public abstract class Chef {

	public Chef(Controller controller) {
		super();
	}

	protected abstract void initialize();

	public abstract void shutdown();

}
