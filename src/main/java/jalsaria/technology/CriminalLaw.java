/*
 * Lists ten titles and opens the PDF for a tapped row in an external viewer, with the files kept
 * in iLawBooks/Criminallaw on external storage. onCreate makes that folder and fills the list, and
 * onListItemClick sets the static fields and calls showPdf. showPdf copies the file from the
 * bundled assets through copyfile when it is missing, then launches the viewer; copyfile reads the
 * static field file, so that field must be set first.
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

public class CriminalLaw extends ListActivity {
	
	/**
	 * Asset name that copyfile matches; because it is static, it holds the last tap's value across
	 * instances and must be set before copyfile runs.
	 */
	private static String file;
	private static String filename;
	/**
	 * Ten entries, one for each of cases 0 to 9 in onListItemClick; entry i opens
	 * criminal(i+1).pdf.
	 */
	String a_menu_name[] = { "   Arms Act, 1959",
			"   Code of Criminal Procedure Act, 2008",
			"   Indian Evidence Act, 1872",
			"   Indian Penal Code, 1860",
			"   Juvenile Justice Act, 2000",
			"   Narcotic Drugs  Act, 1985",
			"   Prevention of Money Laundering Act, 2002",
			"   THE CODE OF CRIMINAL PROCEDURE, 1973",
			"   The Economic Offences Act, 1974",
			"   THE SCHEDULED CASTES ACT, 1989" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Made together with any missing parent, so copyfile can write the PDF here.
		File criminallaw = new File(Environment.getExternalStorageDirectory()
				+ "/iLawBooks/Criminallaw");

		if (!criminallaw.exists()) {
			criminallaw.mkdirs();
		}

		List<HashMap<String, String>> alist = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < a_menu_name.length; i++) {
			HashMap<String, String> mh = new HashMap<String, String>();
			mh.put("txt", a_menu_name[i]);
			alist.add(mh);
		}
		String[] from = { "txt" };
		int[] to = { R.id.txt };
		// The key txt fills the view R.id.txt in each menuitem row, in array order, so a row's
		// position equals its array index.
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), alist,
				R.layout.menuitem, from, to);
		ListView listView = this.getListView();
		listView.setAdapter(adapter);
		

	}

	@Override
	protected void onListItemClick(ListView l, View view, int position, long id) {

		// Position n gives criminal(n+1).pdf in iLawBooks/Criminallaw; for example, position 9
		// gives criminal10.pdf. Each case first asks for garbage collection, which the runtime may
		// ignore.
		switch (position) {
		case 0:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Criminallaw/criminal1.pdf";
			file = "criminal1.pdf";
			showPdf(filename);
			
			break;

		case 1:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Criminallaw/criminal2.pdf";
			file = "criminal2.pdf";
			showPdf(filename);
			
			break;
		case 2:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Criminallaw/criminal3.pdf";
			file = "criminal3.pdf";
			showPdf(filename);
		
			break;

		case 3:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Criminallaw/criminal4.pdf";
			file = "criminal4.pdf";
			showPdf(filename);
			
			break;
		
		case 4:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Criminallaw/criminal5.pdf";
			file = "criminal5.pdf";
			showPdf(filename);
		
			break;

		case 5:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Criminallaw/criminal6.pdf";
			file = "criminal6.pdf";
			showPdf(filename);
			
			break;
		case 6:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Criminallaw/criminal7.pdf";
			file = "criminal7.pdf";
			showPdf(filename);
			break;

		case 7:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Criminallaw/criminal8.pdf";
			file = "criminal8.pdf";
			showPdf(filename);
			break;
		
		case 8:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Criminallaw/criminal9.pdf";
			file = "criminal9.pdf";
			showPdf(filename);
			
			break;
		
		case 9:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Criminallaw/criminal10.pdf";
			file = "criminal10.pdf";
			showPdf(filename);
			
			break;
		
			
		
		}

		
	}

		


	private void showPdf(String filename) {
		
		// The path names /sdcard; the folder is under the external storage directory, where
		// onCreate makes it.
		File file = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));
		if (!file.exists()) {
			copyfile();
			// A failed copy leaves no file, and the viewer is not launched.
			if (!file.exists()) {
				Toast.makeText(CriminalLaw.this, "Pdf copy failed",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// Shown after any needed copy, just before the viewer is launched.
		Toast.makeText(CriminalLaw.this, "please wait file opening",
				Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		
		// The second setFlags replaces the first, leaving only FLAG_ACTIVITY_NEW_TASK, which
		// starting an activity from the application context requires.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Reached when no installed app accepts a PDF file Uri; the copied file is kept for a
			// later tap.
			Toast.makeText(CriminalLaw.this, "NO Pdf Viewer",
					Toast.LENGTH_SHORT).show();
		}
	}


	
	public void copyfile() {
		AssetManager assetManager = getAssets();

		String[] files = null;
		try {
			// Returns only the names of the top-level assets.
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}

		// Only the asset root is searched, and the name match ignores case. A copy that throws
		// has its streams closed and its part file deleted.
		for (int i = 0; i < files.length; i++) {

			String fStr = files[i];

			if (fStr.equalsIgnoreCase(file)) {
				File pdf = new File(Environment.getExternalStorageDirectory()
						+ "/iLawBooks/Criminallaw/" + files[i]);
				try (InputStream in = assetManager.open(files[i]);
						OutputStream out = new FileOutputStream(pdf)) {
					copynonexitfile(in, out);
					in.close();
					out.flush();
					out.close();
					break;
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
					pdf.delete();
				}

			}

		}
	}

	/**
	 * Streams the whole input in chunks of up to 1024 bytes until read returns -1, writing only
	 * the bytes read each time; closing the streams is left to copyfile.
	 */
	private void copynonexitfile(InputStream in, OutputStream out)
			throws IOException {

		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}

	}

}
