/*
 * Shows MainActivity's static deviceNames, one row per name, so a row's index is also its index in
 * that list. Back sets no result, so the caller gets RESULT_CANCELED with no data and no
 * "position".
 */
package com.melrinor.phoneshot;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/*
 * 
 * This activity lists the devices. The picked position is returned to MainActivity as "position".
 * 
 */

public class ModelListActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, MainActivity.deviceNames));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent data = new Intent();
		data.putExtra("position", position);
		setResult(RESULT_OK, data);
		finish();
	}
}
