/*
 * Callback that receives either a chosen file or an error reason string.
 */
package com.smile.filechoose.api;

public interface FileChooserListener {

	public void onFileChosen(ChosenFile file);
	
	public void onError(String reason);

}
