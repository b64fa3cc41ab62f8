package com.ixrenor.caldarex.push;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Holds the application for the Fresco memory-trim registry set up in PushApplication.initFresco.
 */
class ApplicationRef implements MemoryTrimmable {
		
		final PushApplication app;
		
		ApplicationRef(PushApplication app) {
			this.app = app;
		}
		
		/**
		 * Frees Fresco's in-memory image caches when the registry asks to trim.
		 */
		@Override
		public void trim(MemoryTrimType trimType) {
			Fresco.getImagePipeline().clearMemoryCaches();
		}
		
	}
