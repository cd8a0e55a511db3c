/*
 * Runs one media scan in three steps. The constructor connects, the scan can start only in the
 * connected callback, and the callback for the finished scan closes the connection. A null MIME
 * type lets the scanner infer the type from the file's extension. Each file needs a new instance.
 */
package com.melrinor.phoneshot;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/*
 * 
 * This class scans one saved file so that gallery apps list it.
 * 
 */

public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

	private MediaScannerConnection connection;
	private File file;

	public SingleMediaScanner(Context context, File file) {
		this.file = file;
		connection = new MediaScannerConnection(context, this);
		connection.connect();
	}

	public void onMediaScannerConnected() {
		connection.scanFile(file.getAbsolutePath(), null);
	}

	public void onScanCompleted(String path, Uri uri) {
		connection.disconnect();
	}
}
