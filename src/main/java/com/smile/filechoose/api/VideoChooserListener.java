/*
 * Callback that receives either a chosen video or an error reason string.
 */
package com.smile.filechoose.api;

public interface VideoChooserListener {
	
	public void onVideoChosen(ChosenVideo video);

	public void onError(String reason);

}
