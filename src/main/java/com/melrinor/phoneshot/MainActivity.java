/*
 * Main screen of the app: it builds a fixed catalogue of device frames, picks the one whose model
 * list contains Build.MODEL, and lets the user switch frames or pick a screenshot. Both choices
 * come back through onActivityResult, which hands the work to PhoneshotHandler.drawImg. drawImg
 * reads the public fields currentDevice and curData, then writes the composite into bmpFinal and
 * imgPreview. Saving is allowed only once bmpFinal exists, and trySave passes that bitmap to the
 * handler. In onCreate the catalogue must be filled before detection, the label and the name list
 * are built, because all three index into devices.
 */
package com.melrinor.phoneshot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends Activity {

	/**
	 * Never null after onCreate: getDevice always assigns a match or a fallback, and drawImg reads
	 * its offsets, resolution and image names directly.
	 */
	public AndroidDevice currentDevice = null; // Current active device
	/**
	 * Static, so it outlives any single activity instance. onCreate clears it before
	 * createDeviceList refills it, so recreating the activity does not append a second copy of
	 * every name.
	 */
	static ArrayList<String> deviceNames = new ArrayList<String>(); // Will hold device list

	private AdView adView;

	private PhoneshotHandler phoneshotHandler;
	/**
	 * List positions matter: the position extra from the model list, the name list and the
	 * detection fallback all use these indices.
	 */
	private ArrayList<AndroidDevice> devices = new ArrayList<AndroidDevice>();
	public AlertHandler alertHandler;
	public ImageView imgPreview;
	/**
	 * Set only by drawImg after a successful composite. It stays null until a screenshot has been
	 * drawn, which saveBtnClicked checks.
	 */
	public Bitmap bmpFinal;
	public String selectedImagePath, filemanagerString;
	/**
	 * Kept after an image is picked so that choosing another device can redraw the same screenshot
	 * without asking again.
	 */
	public Intent curData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		System.gc();

		// Built from the application context, not the activity. drawImg still receives the
		// activity itself because it needs its resources, views and alerts.
		phoneshotHandler = new PhoneshotHandler(getApplicationContext());
		alertHandler = new AlertHandler(MainActivity.this, this);
		deviceNames.clear();
		imgPreview = (ImageView) findViewById(R.id.imgView);
		// Order matters: getDevice and changeDevice read devices, and createDeviceList copies
		// names from it.
		addDevices();
		getDevice();
		changeDevice();
		createDeviceList();

		// Ads section
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);                        
		layout.addView(adView);
		adView.loadAd(new AdRequest());

	}

	@Override
	public void onDestroy() {
		// Released before super.onDestroy so the banner stops its work while the activity is still
		// valid.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/*
	 * Menu events
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		// Handle item selection
		switch (item.getItemId()) {
		// Each handled case returns true to consume the event. Unknown ids fall through to the
		// default, which lets the framework handle them.
		case R.id.menu_adfree:
			// Open the ad free version
			Intent dlIntent = new Intent(Intent.ACTION_VIEW);
			dlIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.melrinor.phoneshot.paid"));
			startActivity(dlIntent); 
			return true;
		case R.id.menu_missing:
			// Missing device
			alertHandler.okBox("Missing device", "If your device isn't included in the list, just send me an e-mail and I'll fix it for you! :)\n\nsupport@mail.example");
			return true;
		case R.id.menu_moreapps:
			// Open my apps
			Intent viewAppsIntent = new Intent(Intent.ACTION_VIEW);
			viewAppsIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			startActivity(viewAppsIntent); 
			return true;
		case R.id.menu_share:
			// Share app link
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.melrinor.phoneshot");
			// Wrapped in a chooser so the user picks the target app every time instead of a stored
			// default.
			startActivity(Intent.createChooser(shareIntent, "Share..."));     
			return true;
		case R.id.menu_rate:
			// Rate the app
			Intent rateIntent = new Intent(Intent.ACTION_VIEW);
			rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.melrinor.phoneshot"));
			startActivity(rateIntent); 
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/* This section adds the devices to the device list.
	 * 
	 */

	public void addDevices() {
		/* 
		 * Arguments of each device:
		 *     1. The device name, shown as it is in the label and the device list.
		 *     2. The model names. These are compared with Build.MODEL in getDevice() to find the current device.
		 *     3. The position of the screen in the background image, in px from left and from top.
		 *     4. The drawable name of the background image. The rotated version has "_rot" appended.
		 *     5. The screen resolution, width and height. This is used to warn the user in case the selected screenshot
		 * doesn't match the chosen device.
		 * 
		 */

		devices.add(new AndroidDevice("Apple iPhone 3", new String[]{"N/A"}, 120, 153, "iphone_3", 320, 480));
		// fixedX and fixedY are the top-left corner where drawImg places a portrait screenshot.
		// For a landscape shot it uses the _rot image with x = fixedY and y = rotated height −
		// resWidth − fixedX. For the entry above (120, 153, 320x480), x becomes 153 and y becomes
		// H − 440.
		devices.add(new AndroidDevice("Apple iPhone 4", new String[]{"N/A"}, 63, 263, "iphone_4", 640, 960));
		devices.add(new AndroidDevice("Apple iPhone 5", new String[]{"N/A"}, 64, 189, "iphone_5", 640, 1136));
		devices.add(new AndroidDevice("ASUS Padfone 2 (Phone)", new String[]{"PadFone 2"}, 105, 177, "asus_padfone_2_phone", 720, 1280));
		devices.add(new AndroidDevice("BLU Dash 3.5", new String[]{"Dash", "BLU Dash"}, 40, 111, "blu_dash_3_5", 320, 480));
		devices.add(new AndroidDevice("Google Galaxy Nexus", new String[]{"Galaxy Nexus"}, 216, 353, "galaxy_nexus", 720, 1280));
		devices.add(new AndroidDevice("Google Nexus 4", new String[]{"Nexus 4", "SHW-M250"}, 92, 187, "google_nexus_4", 768, 1280));
		devices.add(new AndroidDevice("Google Nexus 7", new String[]{"Nexus 7"}, 265, 341, "google_nexus_7", 800, 1280));
		devices.add(new AndroidDevice("Google Nexus One", new String[]{"Nexus One"}, 141, 191, "google_nexus_one", 480, 800));
		devices.add(new AndroidDevice("Google Nexus S", new String[]{"Nexus S", "Nexus S 4G"}, 134, 247, "google_nexus_s", 480, 800));
		// This entry and the next share one image and the same offsets, so a change to that
		// drawable affects both.
		devices.add(new AndroidDevice("HTC Desire HD", new String[]{"001HT", "Desire HD", "HTC Desire HD", "HTC Desire HD A9191"}, 168, 140, "htc_inspire", 480, 800));
		devices.add(new AndroidDevice("HTC Inspire", new String[]{"PD98120", "Inspire", "Inspire HD", "HTC Inspire", "HTC Inspire HD"}, 168, 140, "htc_inspire", 480, 800));
		devices.add(new AndroidDevice("HTC One X", new String[]{"HTC One X", "EndeavorU", "One X"}, 302, 306, "htc_one_x", 720, 1280));
		devices.add(new AndroidDevice("Motorola ATRIX", new String[]{"ATRIX", "Atrix", "Motorola ATRIX"}, 71, 156, "motorola_atrix", 540, 960));
		devices.add(new AndroidDevice("Nokia Lumia 920 Black", new String[]{"N/A"}, 76, 140, "nokia_lumia_920_black", 768, 1280));
		devices.add(new AndroidDevice("Nokia Lumia 920 Yellow", new String[]{"N/A"}, 82, 141, "nokia_lumia_920_yellow", 768, 1280));
		devices.add(new AndroidDevice("Nokia Lumia 920 Red", new String[]{"N/A"}, 80, 136, "nokia_lumia_920_red", 768, 1280));
		devices.add(new AndroidDevice("Samsung Galaxy Ace", new String[]{"GT-S5830", "GT-S5830B", "GT-S5830D", "GT-S5830L", "GT-S5830i"}, 35, 106, "samsung_galaxy_ace", 320, 480));
		devices.add(new AndroidDevice("Samsung Galaxy Gio", new String[]{"GT-S5660", "Galaxy Gio"}, 46, 151, "samsung_galaxy_gio", 320, 480));
		devices.add(new AndroidDevice("Samsung Galaxy Note", new String[]{"GT-N7000", "SHV-E160K", "SHV-E160L", "SHV-E160S", "SGH-I717", "Note I717"}, 63, 170, "samsung_galaxy_note", 800, 1280));
		devices.add(new AndroidDevice("Samsung Galaxy Note II White", new String[]{"N/A"}, 49, 137, "samsung_galaxy_note_ii", 720, 1280));
		devices.add(new AndroidDevice("Samsung Galaxy Note II Gray", new String[]{"GT-N7100", "SGH-I317", "SPH-L900"}, 53, 141, "samsung_galaxy_note_ii_gray", 720, 1280));
		devices.add(new AndroidDevice("Samsung Galaxy Note 10.1", new String[]{"GT-N8000", "GT-N8010"}, 133, 126, "samsung_galaxy_note_101", 800, 1280));
		devices.add(new AndroidDevice("Samsung Galaxy S", new String[]{"GT-I9000"}, 56, 116, "samsung_galaxy_s", 480, 800));
		devices.add(new AndroidDevice("Samsung Galaxy S II Black", new String[]{"GT-I9100", "GT-I9105", "GT-I9100M", "GT-I9100P","GT-I9100T","SC-02C","SHW-M250K",
				"SHW-M250L","SHW-M250S","SPH-D710BST"}, 97, 112, "samsung_galaxy_s_ii", 480, 800));
		devices.add(new AndroidDevice("Samsung Galaxy S II Pink", new String[]{"N/A"}, 47, 130, "samsung_galaxy_s_ii_pink", 480, 800));
		devices.add(new AndroidDevice("Samsung Galaxy S II White", new String[]{"N/A"}, 52, 130, "samsung_galaxy_s_ii_white", 480, 800));
		devices.add(new AndroidDevice("Samsung Galaxy S III Blue", new String[]{"GT-I9300", "GT-I9300T", "GT-I9305"}, 78, 167, "samsung_galaxy_s_iii_blue", 720, 1280));
		devices.add(new AndroidDevice("Samsung Galaxy S III Red", new String[]{"N/A"}, 60, 160, "samsung_galaxy_s_iii_red", 720, 1280));
		devices.add(new AndroidDevice("Samsung Galaxy S III White", new String[]{"N/A"}, 146, 210, "samsung_galaxy_s_iii", 720, 1280));
		devices.add(new AndroidDevice("Samsung Galaxy S III Mini White", new String[]{"GT-I8190", "GT-I8190L", "GT-I8190N"}, 46, 146, "samsung_galaxy_s_iii_mini_white", 480, 800));
		devices.add(new AndroidDevice("Samsung Galaxy S III Mini Gray", new String[]{"N/A"}, 45, 152, "samsung_galaxy_s_iii_mini_gray", 480, 800));
		devices.add(new AndroidDevice("Samsung Galaxy S4 Blue", new String[]{"GT-I9505","GT-I9500", ""}, 58, 218, "samsung_galaxy_s_4_blue", 1080, 1920));
		devices.add(new AndroidDevice("Samsung Galaxy Y", new String[]{"GT-S5360"}, 33, 111, "samsung_galaxy_y_black", 240, 320));
		devices.add(new AndroidDevice("Sony Xperia S", new String[]{"Xperia S", "LT26i"}, 261, 170, "sony_xperia_s", 720, 1280));
		devices.add(new AndroidDevice("Sony Xperia Z Black", new String[]{"Xperia Z", "C6603"}, 196, 231, "sony_xperia_z_black", 1080, 1920));
	}

	private void createDeviceList() {
		for (int i=0; i<devices.size(); i++) {
			// Names are added in list order, so index i in deviceNames is the same device as index
			// i in devices.
			deviceNames.add(devices.get(i).name);
		}
	}

	public void changeDevice() {
		// Changes name of the device (e.g. from "Samsung Galaxy Nexus" to "Motorola RAZR HD")
		if (currentDevice == null) {
			// Used only if currentDevice is still unset. After getDevice has run it always holds a
			// device, so this branch guards direct calls.
			currentDevice = devices.get(0);
		}
		TextView modelLabel = (TextView) findViewById(R.id.modelLabel);
		// Reads the view each call, so it can run again after onActivityResult changes the device.
		modelLabel.setText(currentDevice.getName());
	}

	private void getDevice() {

		// Set up variables
		int i = 0, j=0;
		String model = Build.MODEL; // Current device
		boolean loop = true;

		// This function changes current device to the actual device of the phone

		while(i<devices.size() && loop) {
			for (j=0; j<devices.get(i).getModel().length; j++) {
				// Exact, case-sensitive match against every model string. Entries listing only N/A
				// match only if Build.MODEL is literally that text.
				if (devices.get(i).getModel()[j].equals(model)) {
					// Setting loop stops the outer scan, so the first device in list order that
					// matches wins. The inner loop still finishes over that device's own strings.
					loop = false;
					currentDevice = devices.get(i);
				}
			}
			i++;
		}

		if (currentDevice == null) {
			// Fallback when nothing matched is whichever device sits at index 24 in addDevices
			// order, so inserting or removing entries above it changes this default.
			currentDevice = devices.get(24);
		}

	}

	public void trySave(String filename) { // Try to save the file
		// saveToFile returns false instead of throwing on any exception, so both outcomes are
		// reported here through dialogs.
		boolean saved = phoneshotHandler.saveToFile(filename, bmpFinal);
		if (saved) {
			// The message shows only the folder under external storage and the .png name that
			// saveToFile builds, not the full absolute path.
			alertHandler.savedBox("Success!", "The phoneshot has been saved to: " + File.separator + "Pictures/Phoneshot/" + filename + ".png");
		} else {
			alertHandler.okBox("Error", "The phoneshot could not be saved.");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {  

		// This is run when there are activities opened and there are returned data

		if (resultCode == RESULT_OK) {

			// Request code 2 matches chooseSsBtnOnClick. The intent is stored before drawImg runs
			// because drawImg reads parent.curData to find the image URI.
			if(requestCode == 2) { // Image selected
				curData = data;
				phoneshotHandler.drawImg(this);
			} 

			else if(requestCode == 1) {	// Model selected
				// A missing extra yields -1 and is ignored. Any other value is used directly as an
				// index into devices, so it must come from the same ordering as deviceNames.
				int position = data.getIntExtra("position", -1);
				if (position != -1) {
					currentDevice = devices.get(position);
					changeDevice();
					// Redraws only if a screenshot was picked earlier. Otherwise the new frame
					// takes effect on the next pick.
					if (curData != null) {
						phoneshotHandler.drawImg(this);
					}
				}
			}
		}
	}

	/*
	 * Run when button "change model" is clicked
	 */
	public void changeModelBtnClicked(View v) {
		Intent intent = new Intent(this, ModelListActivity.class);
		// Code 1 routes the reply to the model branch in onActivityResult.
		startActivityForResult(intent, 1);
	}


	/*
	 * Run when button "choose screenshot" is clicked
	 */
	public void chooseSsBtnOnClick(View v) {
		Intent intent = new Intent(); 
		intent.setType("image/*"); 
		intent.setAction(Intent.ACTION_GET_CONTENT); 
		// Code 2 routes the picked content URI to the image branch. A cancelled chooser returns a
		// result other than RESULT_OK, so nothing is drawn.
		startActivityForResult(Intent.createChooser(intent, "Select image"), 2);
	}

	/*
	 * Run when button "save" is clicked
	 */
	public void saveBtnClicked(View v) {
		// Blocks saving until drawImg has produced a composite, because trySave hands bmpFinal to
		// the handler as is.
		if (bmpFinal == null) {
			alertHandler.okBox("Error", "Choose a screenshot first.");
		} else {
			alertHandler.nameBox("Filename", "Enter a filename: (optional)");
		}
	}

}
