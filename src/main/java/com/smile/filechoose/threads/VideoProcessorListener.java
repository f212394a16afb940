/*
 * Callback for video processing that reports a processed ChosenVideo or an error reason.
 */
package com.smile.filechoose.threads;

import com.smile.filechoose.api.ChosenVideo;

public interface VideoProcessorListener {
	
	public void onProcessedVideo(ChosenVideo video);

	public void onError(String reason);

}
