package com.ixrenor.caldarex.shadows;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Android's .so files can't load under Robolectric: Fresco decodes with its Java code. */
@Implements(ImagePipelineExperiments.class)
public class ShadowImagePipelineExperiments {

	/**
	 * Always true, so Fresco runs with native code off in every test.
	 */
	@Implementation
	protected boolean isNativeCodeDisabled() {
		return true;
	}
}
