/*
 * Presents eleven intellectual-property titles in a list and opens the chosen one as a PDF in an
 * external viewer. onListItemClick sets the static asset name and path, then calls showPdf with
 * the path. A missing file is first copied from the assets by copyfile, which relies on the static
 * asset name, and written into the folder onCreate makes. The viewer is started through an
 * ACTION_VIEW intent, and a toast reports when no app can open it.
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

public class IntellectualPropertyLaw extends ListActivity  {
	/**
	 * Static, so all instances of this activity share the last tap's asset name and path; file
	 * must be set before showPdf so copyfile finds the right asset.
	 */
	private static String file, filename;

	/**
	 * Index i of this array is handled by case i of onListItemClick, so titles and cases must be
	 * changed together.
	 */
	String[] menuNames = { 
			"   Biological Diversity Act, 2002",
			"   Copyright Act, 1957",
			"   Copyright Rules, 1958",
			"   Designs Act, 2000",
			"   Designs Rules, 2001",
			"   Geographical Indications of Goods Act, 1999",
			"   Geographical Indications of Goods Rules, 2002",
			"   Intellectual Property Appellate Board Rules, 2003",
			"   International Copyright Order, 1999",
			"   Patents Act, 1970",
			"   Trade Marks Act, 1999"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// This folder must exist before copyfile writes to it, and its name must match the paths
		// built in onListItemClick and copyfile.
		File intellectuallaw = new File(Environment.getExternalStorageDirectory()
				+ "/iLawBooks/IntellectualPropertyLaw");

		if (!intellectuallaw.exists()) {

			intellectuallaw.mkdirs();
		}
		List<HashMap<String, String>> alist = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < menuNames.length; i++) {
			HashMap<String, String> mh = new HashMap<String, String>();
			mh.put("txt", menuNames[i]);
			alist.add(mh);
		}

		String[] from = { "txt" };
		int[] to = { R.id.txt };

		// Binds the "txt" value of each map to the R.id.txt view of an R.layout.menuitem row.
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), alist,
				R.layout.menuitem, from, to);
		ListView listView = getListView();
		listView.setAdapter(adapter);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Positions 0 to 10 map to intellictual1.pdf to intellictual11.pdf; other positions do
		// nothing.
		switch (position) {
		case 0:
			// Only a request for collection; the runtime may skip it.
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual1.pdf";
			file = "intellictual1.pdf";
			showPdf(filename);
			break;
		case 1:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual2.pdf";
			file = "intellictual2.pdf";
			showPdf(filename);
			break;
		case 2:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual3.pdf";
			file = "intellictual3.pdf";
			showPdf(filename);
			break;
		case 3:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual4.pdf";
			file = "intellictual4.pdf";
			showPdf(filename);
			break;
		case 4:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual5.pdf";
			file = "intellictual5.pdf";
			showPdf(filename);
			break;
		case 5:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual6.pdf";
			file = "intellictual6.pdf";
			showPdf(filename);
			break;
		case 6:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual7.pdf";
			file = "intellictual7.pdf";
			showPdf(filename);
			break;
		case 7:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual8.pdf";
			file = "intellictual8.pdf";
			showPdf(filename);
			break;
		case 8:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual9.pdf";
			file = "intellictual9.pdf";
			showPdf(filename);
			break;
		case 9:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual10.pdf";
			file = "intellictual10.pdf";
			showPdf(filename);
			break;
		case 10:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual11.pdf";
			file = "intellictual11.pdf";
			showPdf(filename);
			break;

		}

	}

	/**
	 * The copy runs only when the file is absent. The path is opened afterwards only if the copy
	 * worked.
	 */
	private void showPdf(String filename) {
		// The path names /sdcard; the folder is under the external storage directory, where
		// onCreate makes it.
		File file = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));
		// Example: position 0 gives "/sdcard/iLawBooks/IntellectualPropertyLaw/intellictual1.pdf",
		// which becomes "/iLawBooks/IntellectualPropertyLaw/intellictual1.pdf" under the external
		// storage root.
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
		// setFlags replaces the flag set, so only FLAG_ACTIVITY_NEW_TASK remains, which lets the
		// application context start the viewer.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// The catch turns a missing PDF viewer into a toast.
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
			// Lists only the assets root, so only PDFs kept there are found.
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		// The case-insensitive match returns after the first good copy. A failed copy is logged,
		// its streams are closed, its part file is deleted and the scan continues. If nothing
		// matches, nothing is written.
		for (int i = 0; i < files.length; i++) {
			String fStr = files[i];
			if (fStr.equalsIgnoreCase(file)) {
				File pdf = new File(Environment.getExternalStorageDirectory()
						+ "/iLawBooks/IntellectualPropertyLaw/" + files[i]);
				// Both streams are closed by the try block when it returns or throws.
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
		// read returns -1 at end of stream; writing just the read count keeps a short final chunk,
		// for example 452 of a 2500-byte asset, free of leftover buffer bytes.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
