/*
 * Callback for file processing that reports a processed ChosenFile or an error reason.
 */
package com.smile.filechoose.threads;

import com.smile.filechoose.api.ChosenFile;

public interface FileProcessorListener {
	
	public void onProcessedFile(ChosenFile file);
	
	public void onError(String reason);

}
