/*
 * Builds the alert dialogs that MainActivity shows, each on the Context given at construction.
 * okBox is a plain message with one OK button that only closes it, and savedBox reuses it
 * unchanged. nameBox adds a text field and calls the parent's trySave only when OK is pressed;
 * Cancel, Back or tapping outside saves nothing.
 */
package com.melrinor.phoneshot;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/*
 * 
 * This class shows the alert boxes of MainActivity.
 * 
 */

public class AlertHandler {

	private Context context;
	private MainActivity parent;

	public AlertHandler(Context context, MainActivity parent) {
		this.context = context;
		this.parent = parent;
	}

	public void okBox(String title, String message) { // Shows a message with an OK button
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	public void savedBox(String title, String message) { // Tells that the phoneshot was saved
		okBox(title, message);
	}

	public void nameBox(String title, String message) { // Asks for a filename, then saves
		// Declared final so the anonymous click listener can still read the field when OK is
		// pressed, after nameBox has returned.
		final EditText input = new EditText(context);
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setView(input)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The text is passed exactly as typed, untrimmed and possibly empty.
						parent.trySave(input.getText().toString());
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
