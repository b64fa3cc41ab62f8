package com.ixrenor.caldarex.push;

/**
 * Holds the application for the Fresco memory-trim registry set up in PushApplication.initFresco.
 */
class ApplicationRef implements com.facebook.common.e.a_2 {
		
		final PushApplication app;
		
		ApplicationRef(PushApplication app) {
			this.app = app;
		}
		
	}
