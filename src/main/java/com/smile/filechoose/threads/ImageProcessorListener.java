/*
 * Callback for image processing that reports a processed ChosenImage or an error reason.
 */
package com.smile.filechoose.threads;

import com.smile.filechoose.api.ChosenImage;

public interface ImageProcessorListener {
	
	public void onProcessedImage(ChosenImage image);
	
	public void onError(String reason);
	
}
