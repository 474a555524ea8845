/*
 * Shows a list of ten environmental-law titles and opens the tapped one as a PDF in an outside
 * viewer. A tap sets two static fields, the full path and the bare asset name, then passes the
 * path to showPdf. If that file is not yet on external storage, showPdf calls copyfile, which
 * reads the asset name from the static field, so that field must be set before showPdf runs.
 * copyfile can only write into the folder that onCreate makes.
 */
package jalsaria.technology;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jalsaria.technology.viewflipper.R;

public class EnvironmentalLaw extends ListActivity {
	/**
	 * Static, so every instance of this activity shares the values of the last tap: file is the
	 * asset name copyfile searches for, filename the path showPdf opens.
	 */
	private static String file, filename;

	/**
	 * Row i of this array is handled by case i of onListItemClick, so adding or reordering titles
	 * needs the switch changed to match.
	 */
	String[] menuNames = {"   Air (Prevention and Control of Pollution) Act, 1981",
			"   Air (Prevention) Rules, 1982",
			"   Environment (Protection) Act, 1986",
			"   Forest (Conservation) Act, 1980",
			"   Hazardous Wastes (Management) Rules, 1989",
			"   Indian Forest Act, 1927",
			"   National Environment Authority Act, 1997",
			"   Water (Prevention ) Act, 1974",
			"   Water (Prevention ) Rules, 1975",
			"   Wild Life (Protection) Act, 1972" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// This folder name must match the one spelled out in onListItemClick and copyfile; mkdirs
		// also makes the iLawBooks parent when it is missing.
		File environmentlaw = new File(Environment.getExternalStorageDirectory() + "/iLawBooks/Environmentlaw");
		if (!environmentlaw.exists()) {

			environmentlaw.mkdirs();
		}

		List<HashMap<String, String>> alist = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < menuNames.length; i++) {
			HashMap<String, String> mh = new HashMap<String, String>();
			mh.put("txt", menuNames[i]);
			alist.add(mh);
		}

		String[] from = { "txt" };
		int[] to = { R.id.txt };

		// Each map holds one "txt" entry, which the adapter puts into the R.id.txt view of an
		// R.layout.menuitem row.
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), alist,
				R.layout.menuitem, from, to);
		ListView listView = getListView();
		listView.setAdapter(adapter);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Positions 0 to 9 give environment1.pdf to environment10.pdf; any other position does
		// nothing, as there is no default case.
		switch (position) {
		case 0:
			// Both calls only request a collection and have no effect on which file opens.
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Environmentlaw/environment1.pdf";
			file = "environment1.pdf";
			showPdf(filename);
			break;
		case 1:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Environmentlaw/environment2.pdf";
			file = "environment2.pdf";
			showPdf(filename);
			break;
		case 2:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Environmentlaw/environment3.pdf";
			file = "environment3.pdf";
			showPdf(filename);
			break;
		case 3:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Environmentlaw/environment4.pdf";
			file = "environment4.pdf";
			showPdf(filename);
			break;
		case 4:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Environmentlaw/environment5.pdf";
			file = "environment5.pdf";
			showPdf(filename);
			break;
		case 5:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Environmentlaw/environment6.pdf";
			file = "environment6.pdf";
			showPdf(filename);
			break;
		case 6:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Environmentlaw/environment7.pdf";
			file = "environment7.pdf";
			showPdf(filename);
			break;
		case 7:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Environmentlaw/environment8.pdf";
			file = "environment8.pdf";
			showPdf(filename);
			break;
		case 8:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Environmentlaw/environment9.pdf";
			file = "environment9.pdf";
			showPdf(filename);
			break;
		case 9:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Environmentlaw/environment10.pdf";
			file = "environment10.pdf";
			showPdf(filename);
			break;
		}
	}

	private void showPdf(String filename) {
		// The path names /sdcard; the folder is under the external storage directory, where
		// onCreate makes it.
		File file = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));
		// Example: position 0 gives "/sdcard/iLawBooks/Environmentlaw/environment1.pdf"; dropping
		// the seven-character prefix leaves "/iLawBooks/Environmentlaw/environment1.pdf", resolved
		// under the storage root. A file left by an earlier run is opened without copying.
		if (!file.exists()) {
			copyfile();
			// A failed copy leaves no file, and the viewer is not launched.
			if (!file.exists()) {
				Toast.makeText(this, "Pdf copy failed", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		// setFlags replaces the whole flag set, so after the next line only FLAG_ACTIVITY_NEW_TASK
		// is set, which lets the application context start the viewer.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "NO Pdf Viewer", Toast.LENGTH_SHORT).show();

		}
	}

	// Copies the selected PDF out of the assets into the external storage folder.
	public void copyfile() {
		AssetManager assetManager = getAssets();
		String[] files = null;
		try {
			// Only names at the assets root are listed, so a PDF kept in an asset subfolder is not
			// found.
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		// The match ignores case. After the first successful copy the method returns. If a copy
		// throws, the error is logged, its streams are closed, its part file is deleted and the
		// loop goes on. If no asset matches, nothing is written.
		for (int i = 0; i < files.length; i++) {
			String fStr = files[i];
			if (fStr.equalsIgnoreCase(file)) {
				File pdf = new File(Environment.getExternalStorageDirectory()
						+ "/iLawBooks/Environmentlaw/" + files[i]);
				try (InputStream in = assetManager.open(files[i]);
						OutputStream out = new FileOutputStream(pdf)) {
					copynonexitfile(in, out);
					in.close();
					out.flush();
					out.close();
					return;
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
					pdf.delete();
				}
			}
		}
	}

	private void copynonexitfile(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		// read returns -1 at end of stream. Example: a 2500-byte asset is read as 1024, 1024 and
		// 452 bytes, and writing only read bytes keeps old buffer data out of the last chunk.
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
