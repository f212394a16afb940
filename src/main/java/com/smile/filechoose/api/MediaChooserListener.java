/*
 * Merges the image and video callbacks, so one onError method satisfies both parents.
 */
package com.smile.filechoose.api;

public interface MediaChooserListener extends ImageChooserListener,VideoChooserListener {
	
}
