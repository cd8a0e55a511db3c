/*
 * Drives MainActivity under Robolectric through what a user does: launching, choosing a screenshot
 * through the system chooser, fitting it onto a device frame, switching devices through
 * ModelListActivity, saving through the filename dialog, and using the options menu. Two helpers
 * carry most checks. chooseScreenshot writes an all-green PNG and returns it as the chooser's
 * result. assertScreenAt then finds that green block in bmpFinal with frame-coloured pixels just
 * outside it. Dialogs are read from Robolectric's record of the latest one, so each check sees
 * only the most recent dialog.
 */
package com.melrinor.phoneshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// Build.MODEL under Robolectric matches no device: "Samsung Galaxy S II Black", 480x800 at (97, 112).
	private static final int X = 97, Y = 112, W = 480, H = 800;

	/**
	 * Whether Pictures exists decides whether saving can work, so saveThatCannotWriteSaysSo
	 * launches without it. setup() takes the activity through create, start and resume, so its
	 * views are in place on return.
	 */
	private MainActivity launch(boolean withPictures) {
		if (withPictures) {
			new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String label(Activity activity) {
		return ((TextView) activity.findViewById(R.id.modelLabel)).getText().toString();
	}

	private static void chooseScreenshot(MainActivity activity, int width, int height) throws Exception {
		chooseScreenshot(activity, width, height, false);
	}

	/** Taps "choose screenshot" and answers the chooser with a green image of that size, as a file or a provider's URI. */
	private static void chooseScreenshot(MainActivity activity, int width, int height, boolean fromProvider) throws Exception {
		// All pixels are green so that assertScreenAt can tell the pasted screenshot from the
		// frame around it.
		Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.GREEN);
		File file = new File(activity.getCacheDir(), "shot.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless and ignores the quality argument, so quality 0 still keeps the green
		// exact.
		shot.compress(Bitmap.CompressFormat.PNG, 0, out);
		out.close();
		activity.findViewById(R.id.chooseScreenshotBtn).performClick();
		IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 2 is the screenshot pick, while the device list uses 1.
		assertEquals(2, chooser.requestCode);
		// The started intent is a chooser that wraps the actual GET_CONTENT picker in
		// EXTRA_INTENT.
		Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/*", picker.getType());
		Uri uri = Uri.fromFile(file);
		if (fromProvider) { // A document provider's URI maps to no file path
			uri = Uri.parse("content://com.example.documents/document/image%3A12");
			shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
		}
		// Answering with the started chooser intent lets the shadow match it to request code 2 and
		// deliver the result to the activity's onActivityResult.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** The screen area of bmpFinal at (left, top), width by height, is green and the frame is around it. */
	private static void assertScreenAt(MainActivity activity, int left, int top, int width, int height) {
		Bitmap result = activity.bmpFinal;
		// The corner pixel is taken as the frame colour. It must not be green, or the border
		// checks below would pass whatever was drawn.
		int frame = result.getPixel(0, 0);
		assertNotEquals(Color.GREEN, frame);
		// With X=97, Y=112, W=480 and H=800 this checks that (97,112) and (576,911) are green, and
		// that (96,111) and (577,912) have the frame colour.
		assertEquals(Color.GREEN, result.getPixel(left, top));
		assertEquals(Color.GREEN, result.getPixel(left + width - 1, top + height - 1));
		assertEquals(frame, result.getPixel(left - 1, top - 1));
		assertEquals(frame, result.getPixel(left + width, top + height));
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void assertDialog(String title, String message) {
		assertEquals(title, shadowOf(latestDialog()).getTitle().toString());
		// Only the start of the message is compared, so tests check later parts of a message with
		// contains.
		assertTrue(shadowOf(latestDialog()).getMessage().toString().startsWith(message));
	}

	@Test
	public void launchShowsTheDeviceOfBuildModel() {
		// Build.MODEL is read on the next launch, and "Nexus 4" is expected to map to the label
		// "Google Nexus 4".
		ShadowBuild.setModel("Nexus 4");
		assertEquals("Google Nexus 4", label(launch(true)));
		ShadowBuild.setModel("Unknown phone");
		// This second launch runs in the same process. deviceNames is static, so a list that grew
		// on every create would fail the size check below.
		MainActivity activity = launch(true);
		assertEquals("Samsung Galaxy S II Black", label(activity));
		// A second launch lists each device once.
		assertEquals(36, MainActivity.deviceNames.size());
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.adLayout)).getChildCount());
	}

	@Test
	public void screenshotOfTheDeviceSizeIsDrawnOntoTheFrame() throws Exception {
		MainActivity activity = launch(true);
		chooseScreenshot(activity, W, H);
		// The frame adds X on each side: 480 + 2*97 = 674 wide.
		assertEquals(W + 2 * X, activity.bmpFinal.getWidth());
		assertScreenAt(activity, X, Y, W, H);
		// A screenshot of the device's own size gives no warning dialog.
		assertNull(ShadowAlertDialog.getLatestDialog());
		// A landscape one goes onto the rotated frame.
		chooseScreenshot(activity, H, W);
		// In landscape the margins swap, so the width is 800 + 2*112 = 1024 and the screen starts
		// at (Y, X).
		assertEquals(H + 2 * Y, activity.bmpFinal.getWidth());
		assertScreenAt(activity, Y, X, H, W);
		assertNull(ShadowAlertDialog.getLatestDialog());
		// One from a document provider is read through its URI.
		chooseScreenshot(activity, W, H, true);
		assertScreenAt(activity, X, Y, W, H);
	}

	@Test
	public void screenshotOfAnotherSizeWarnsAndIsStretched() throws Exception {
		MainActivity activity = launch(true);
		// A 300x500 shot is portrait, so the warning names the device's 480x800 and the shot is
		// stretched to fill that whole area.
		chooseScreenshot(activity, 300, 500);
		assertDialog("Warning", "Screenshot resolution must be the same");
		assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("the resolution is 480x800"));
		assertScreenAt(activity, X, Y, W, H);
		// A 500x300 shot is landscape, so the rotated 800x480 screen is named in the warning and
		// filled at (112, 97).
		chooseScreenshot(activity, 500, 300);
		assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("the resolution is 800x480"));
		assertScreenAt(activity, Y, X, H, W);
	}

	@Test
	public void changeModelRedrawsOnTheNewFrame() throws Exception {
		MainActivity activity = launch(true);
		chooseScreenshot(activity, W, H);
		// The device list is started for a result with request code 1.
		activity.findViewById(R.id.changeModelBtn).performClick();
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		assertEquals(ModelListActivity.class.getName(), started.intent.getComponent().getClassName());

		// Leaving the list without a pick changes nothing.
		ModelListActivity list = Robolectric.buildActivity(ModelListActivity.class, started.intent).setup().get();
		// Back leaves the list without calling setResult, so RESULT_CANCELED and a null intent
		// reach the activity, which must keep the current device.
		list.onBackPressed();
		// The list's actual result code and intent are handed back as the launcher would receive
		// them.
		shadowOf(activity).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("Samsung Galaxy S II Black", label(activity));

		list = Robolectric.buildActivity(ModelListActivity.class, started.intent).setup().get();
		// Row 6 is the Nexus 4, so clicking it should return position 6.
		assertEquals("Google Nexus 4", list.getListAdapter().getItem(6));
		// The click runs onListItemClick, which sets the result and finishes the list.
		shadowOf(list.getListView()).performItemClick(6);
		assertTrue(list.isFinishing());
		shadowOf(activity).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("Google Nexus 4", label(activity));
		// Nexus 4: 768x1280 at (92, 187); the 480x800 screenshot is stretched onto it.
		assertEquals(768 + 2 * 92, activity.bmpFinal.getWidth());
		// The Nexus 4 frame is 768 + 2*92 = 952 wide, and the 480x800 shot is scaled to fill
		// 768x1280 at (92, 187).
		assertScreenAt(activity, 92, 187, 768, 1280);
	}

	/**
	 * Types the name into the dialog's EditText and presses OK. It then idles the main looper so
	 * that anything posted to the main thread during the save runs before the caller's checks.
	 */
	private static void saveAs(MainActivity activity, String name) {
		activity.findViewById(R.id.saveBtn).performClick();
		AlertDialog nameBox = latestDialog();
		assertDialog("Filename", "Enter a filename");
		((EditText) shadowOf(nameBox).getView()).setText(name);
		nameBox.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void saveWritesThePhoneshotAsPng() throws Exception {
		MainActivity activity = launch(true);
		// Saving before any screenshot is chosen gives an error dialog instead of the filename
		// box.
		activity.findViewById(R.id.saveBtn).performClick();
		assertDialog("Error", "Choose a screenshot first.");

		chooseScreenshot(activity, W, H);
		// The name keeps its space, and ".png" is added under Pictures/Phoneshot.
		saveAs(activity, "my shot");
		File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Phoneshot/my shot.png");
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		// The saved frame is 480 + 2*97 = 674 by 800 + 2*112 = 1024, with the screen's first pixel
		// at (97, 112).
		assertEquals(W + 2 * X, png.getWidth());
		assertEquals(H + 2 * Y, png.getHeight());
		assertEquals(Color.GREEN, png.getPixel(X, Y));
		// The reported path is relative to external storage.
		assertDialog("Success!", "The phoneshot has been saved to: /Pictures/Phoneshot/my shot.png");
		// Android 4.4 and later refuse the media-mounted broadcast to apps, so it is not sent there.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			assertNotEquals(Intent.ACTION_MEDIA_MOUNTED, sent.getAction());
		}
	}

	@Test
	public void saveThatCannotWriteSaysSo() throws Exception {
		// Without the Pictures folder the save is expected to fail and report it.
		MainActivity activity = launch(false);
		chooseScreenshot(activity, W, H);
		saveAs(activity, "shot");
		assertDialog("Error", "The phoneshot could not be saved.");
	}

	@Test
	public void optionsMenuOpensStorePagesSharesAndTells() {
		MainActivity activity = launch(true);
		// A PopupMenu supplies an empty Menu to fill without opening the options panel.
		Menu menu = new PopupMenu(activity, activity.findViewById(R.id.modelLabel)).getMenu();
		activity.onCreateOptionsMenu(menu);
		// The five items are ad-free, more apps, rate, share and missing device.
		assertEquals(5, menu.size());
		String store = "https://play.google.com/store/apps/";
		int[] views = {R.id.menu_adfree, R.id.menu_moreapps, R.id.menu_rate};
		String[] links = {store + "details?id=com.melrinor.phoneshot.paid", store + "developer?id=ExampleDeveloper",
				store + "details?id=com.melrinor.phoneshot"};
		for (int i = 0; i < views.length; i++) {
			// FEATURE_OPTIONS_PANEL routes the item to onOptionsItemSelected.
			// getNextStartedActivity below removes each intent as it reads it, so each loop pass
			// sees its own item's intent.
			activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(views[i]));
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(links[i], view.getDataString());
		}
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_share));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share text is wrapped in a chooser, so the actual share intent is in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals(store + "details?id=com.melrinor.phoneshot", share.getStringExtra(Intent.EXTRA_TEXT));
		// The missing-device item shows a dialog and starts no activity.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_missing));
		assertDialog("Missing device", "If your device isn't included in the list");
	}
}
