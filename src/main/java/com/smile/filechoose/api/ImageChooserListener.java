/*
 * Callback that receives either a chosen image or an error reason string.
 */
package com.smile.filechoose.api;

public interface ImageChooserListener {
	
	public void onImageChosen(ChosenImage image);
	
	public void onError(String reason);
	
}
