package com.melrinor.phoneshot;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhoneshotHandler {

	private Context context;

	public PhoneshotHandler(Context context) {
		this.context = context;
	}

	/**
	 * Width and height are scaled independently, so the aspect ratio is not kept. For example,
	 * 540x960 to 480x800 scales by about 0.889 and 0.833.
	 */
	private Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) { // Resizes bitmap
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(
				bm, 0, 0, width, height, matrix, false);
	}

	/**
	 * This returns null when the query gives no cursor. drawImg() then falls back to the URI's own
	 * path.
	 */
	private String getPath(Uri uri, MainActivity parent) {
		String[] projection = { MediaStore.Images.Media.DATA };
		String filePath = null;
		Cursor cursor = parent.managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			if (cursor.moveToFirst()) {
				filePath = cursor.getString(column_index);
			}
		}
		return filePath;
	}

	public boolean saveToFile(String filename, Bitmap bmpFinal) {
		// This saves the created bitmap 
		boolean saved = false;
		try
		{
			File dir = new File (Environment.getExternalStorageDirectory() + "/Pictures/Phoneshot"); 
			if (!dir.exists()){
				dir.mkdir();
			} 
			// An existing file with the same name is overwritten. An empty filename yields a file
			// named just ".png".
			File file = new File (Environment.getExternalStorageDirectory() + File.separator + "Pictures/Phoneshot/" + filename + ".png"); 
			// Convert bitmap to byte array
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 0 is ignored by Bitmap.compress.
			bmpFinal.compress(Bitmap.CompressFormat.PNG, 0, bos); // Compressing format and rate
			byte[] bitmapdata = bos.toByteArray();

			// Write the bytes in file
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(bitmapdata);
				fos.flush();
			} finally {
				fos.close();
			}
			// The scan, and before Android 4.4 the broadcast, let gallery apps list the new file
			// without a rescan. Later versions refuse this broadcast to apps.
			new SingleMediaScanner(context, file);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			}
			saved = true;
		} catch (Exception e) { 
			e.printStackTrace(); 
		}
		return saved;
	}

	public void drawImg(MainActivity parent) {

		// This draws the selected screenshot onto the device image

		try {

			String path;
			Uri selectedImageUri = parent.curData.getData();  // Gets selected image data through Intent in MainActivity
			String filemanagerString = selectedImageUri.getPath(); // Set your variables 
			String selectedImagePath = getPath(selectedImageUri, parent);
			
			// Prefer the media store path, fall back to the path of the URI
			if (selectedImagePath != null) {
				path = selectedImagePath; 
			} else {
				path = filemanagerString; 
			}

			int x, y, img; // Set up variables

			x =  parent.currentDevice.getFixedX();
			y =  parent.currentDevice.getFixedY();

			img = parent.getResources().getIdentifier(parent.currentDevice.getImgPath(), "drawable", parent.getPackageName());  // Gets phone model image dynamically

			// Grab images
			Bitmap bmpPhone = BitmapFactory.decodeResource(parent.getResources(), img);
			Bitmap bmpScreenshot = BitmapFactory.decodeFile(path);
			if (bmpScreenshot == null) { // No readable file at that path, e.g. a document or cloud provider's URI: read the URI itself
				try {
					InputStream in = parent.getContentResolver().openInputStream(selectedImageUri);
					bmpScreenshot = BitmapFactory.decodeStream(in);
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (bmpScreenshot == null) {
					parent.alertHandler.okBox("Error", "The selected image could not be read.");
					return;
				}
			}

			// Check resolution to make sure correct screenshot is used, and change image to rotated version if landscape orientation
			if (bmpScreenshot.getWidth() != parent.currentDevice.getResWidth() || bmpScreenshot.getHeight() != parent.currentDevice.getResHeight()) { // If res differs from set res
				// The screenshot has the device resolution with width and height swapped, so it
				// was taken in landscape. The rotated frame is used, and the portrait offsets are
				// mapped into it. The old top offset becomes the left offset. The left offset is
				// measured from the bottom, where the screen is resWidth tall. For Nexus 4 (92,
				// 187, 768 wide), x = 187 and y = rotated height - 768 - 92.
				if (bmpScreenshot.getHeight() == parent.currentDevice.getResWidth() && bmpScreenshot.getWidth() == parent.currentDevice.getResHeight()) { // If screenshot is shot in landscape
					// Go to landscape version
					img = parent.getResources().getIdentifier(parent.currentDevice.getImgPathRot(), "drawable", parent.getPackageName());  // Gets phone model image dynamically
					bmpPhone = BitmapFactory.decodeResource(parent.getResources(), img);
					x = parent.currentDevice.getFixedY();
					y = (bmpPhone.getHeight() - parent.currentDevice.getResWidth() - parent.currentDevice.getFixedX());
				} else {
					// Here the size matches in neither orientation. The warning still appears, and
					// drawing continues with a stretched image.
					if (bmpScreenshot.getWidth() > bmpScreenshot.getHeight()) {
						// Landscape mode screenshot found, use landscape!
						parent.alertHandler.okBox("Warning", "Screenshot resolution must be the same as the device's resolution for a correct aspect ratio. For " + 
								parent.currentDevice.getName() + " the resolution is " + parent.currentDevice.getResHeight() + "x" + 
								parent.currentDevice.getResWidth() + ". The image you selected is " + bmpScreenshot.getWidth() + "x" + 
								bmpScreenshot.getHeight() + ".");
						img = parent.getResources().getIdentifier(parent.currentDevice.getImgPathRot(), "drawable", parent.getPackageName());  // Gets phone model image dynamically
						bmpPhone = BitmapFactory.decodeResource(parent.getResources(), img);
						x = parent.currentDevice.getFixedY();
						y = (bmpPhone.getHeight() - parent.currentDevice.getResWidth() - parent.currentDevice.getFixedX());
						// This stretches to the swapped resolution to fit the landscape screen
						// area computed above.
						bmpScreenshot = getResizedBitmap(bmpScreenshot, parent.currentDevice.resHeight, parent.currentDevice.resWidth);
					} else {
						// Error - screenshot resolution doesn't match chosen phone model
						parent.alertHandler.okBox("Warning", "Screenshot resolution must be the same as the device's resolution for a correct aspect ratio. For " + 
								parent.currentDevice.getName() + " the resolution is " + parent.currentDevice.getResWidth() + "x" + 
								parent.currentDevice.getResHeight() + ". The image you selected is " + bmpScreenshot.getWidth() + "x" + 
								bmpScreenshot.getHeight() + ".");
						// Resize anyway
						bmpScreenshot = getResizedBitmap(bmpScreenshot, parent.currentDevice.resWidth, parent.currentDevice.resHeight);
					}
				}
			}

			// Create composite image
			parent.bmpFinal = Bitmap.createBitmap(bmpPhone.getWidth(), bmpPhone.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(parent.bmpFinal);
			// The canvas is cleared to fully transparent, so areas outside the frame image stay
			// transparent in the saved PNG.
			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawBitmap(bmpPhone, 0.0f, 0.0f, null);
			// The screenshot is drawn after the frame so it lies on top of the screen area.
			canvas.drawBitmap(bmpScreenshot, x, y, null);

			// Draw to preview area
			BitmapDrawable dr = new BitmapDrawable(parent.bmpFinal);	
			parent.imgPreview.setImageDrawable(dr);

			// Only the screenshot is recycled. bmpFinal stays in use by the preview and by
			// saveToFile().
			bmpScreenshot.recycle();

		} catch (OutOfMemoryError e) {
			// Resource id 0 clears the preview so no partial image is shown.
			parent.imgPreview.setImageResource(0);
			parent.alertHandler.okBox("Not enough memory", "The selected image or device uses too much memory for your device. Try using a smaller image or a device with a lower screen resolution.");
		}
	}
}
