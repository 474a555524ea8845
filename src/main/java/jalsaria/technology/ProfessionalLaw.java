/*
 * Lists ten professional Acts and opens the one picked as a PDF, following the same flow as
 * MiscellaneousLaw but with the ProfessionalLaw folder and professinal-numbered assets. onCreate
 * makes the folder and fills the list. A click stores the asset name and path in static fields and
 * calls showPdf, which copies the asset through copyfile when the file is absent and then starts a
 * PDF viewer. The static file field must be set before showPdf, since copyfile reads it.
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

import jalsaria.technology.viewflipper.R;

public class ProfessionalLaw extends ListActivity {

	/**
	 * Static, so every ProfessionalLaw instance shares them. They are separate from the
	 * MiscellaneousLaw fields of the same names, since each class declares its own.
	 */
	private static String file, filename;

	/**
	 * The ten names map by index to cases 0 to 9, so row n opens professinal(n+1).pdf. Keep the
	 * array and the switch in step.
	 */
	String[] a_menu_name = { "   Advocates act, 1961",

	"   Advocates' Welfare Fund Act, 2001", "   Architects Act, 1972",

	"   Chartered Accountants Rules, 2006",
			"   Chartered Accountants Act, 1949",

			"   Code of Civil Procedure, 1908",

			"   Company Secretaries Act, 1980",

			"   Cost and Works Accountants Rules, 2006",
			"   Cost and Works Accountants Act, 1959",

			"   Notaries Act, 1952",

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The mkdirs result is not checked. A missing folder shows up later as a failed copy and
		// the copy-failed toast.
		final File professinallaw = new File(Environment
				.getExternalStorageDirectory() + "/iLawBooks/ProfessionalLaw");
		if (!professinallaw.exists()) {
			professinallaw.mkdirs();
		}

		ArrayList<HashMap<String, String>> al = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < a_menu_name.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("txt", a_menu_name[i]);
			al.add(hm);
		}
		String[] from = { "txt" };
		int[] to = { R.id.txt };
		SimpleAdapter sa = new SimpleAdapter(getBaseContext(), al,
				R.layout.menuitem, from, to);
		final ListView lv = getListView();
		lv.setAdapter(sa);

	}

	@Override
	protected void onListItemClick(ListView parent, View view, int position,
			long id) {
		// Each case sets filename, then file, then calls showPdf. Positions above 9 match no case
		// and do nothing.
		switch (position) {
		case 0:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/ProfessionalLaw/professinal1.pdf";
			file = "professinal1.pdf";
			showPdf(filename);
			break;
		case 1:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/ProfessionalLaw/professinal2.pdf";
			file = "professinal2.pdf";
			showPdf(filename);
			break;
		case 2:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/ProfessionalLaw/professinal3.pdf";
			file = "professinal3.pdf";
			showPdf(filename);
			break;
		case 3:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/ProfessionalLaw/professinal4.pdf";
			file = "professinal4.pdf";
			showPdf(filename);
			break;

		case 4:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/ProfessionalLaw/professinal5.pdf";
			file = "professinal5.pdf";
			showPdf(filename);
			break;
		case 5:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/ProfessionalLaw/professinal6.pdf";
			file = "professinal6.pdf";
			showPdf(filename);
			break;
		case 6:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/ProfessionalLaw/professinal7.pdf";
			file = "professinal7.pdf";
			showPdf(filename);
			break;

		case 7:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/ProfessionalLaw/professinal8.pdf";
			file = "professinal8.pdf";
			showPdf(filename);
			break;
		case 8:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/ProfessionalLaw/professinal9.pdf";
			file = "professinal9.pdf";
			showPdf(filename);
			break;

		case 9:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/ProfessionalLaw/professinal10.pdf";
			file = "professinal10.pdf";
			showPdf(filename);
			break;

		}
	}

	private void showPdf(String filename) {
		// The path names /sdcard; the folder is under the external storage directory, where
		// onCreate makes it.
		File file = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));
		// The asset is copied only when the file is absent, so later opens reuse the copy on
		// storage. A failed copy leaves no file, and the viewer is not launched.
		if (!file.exists()) {
			copyfile();
			if (!file.exists()) {
				Toast.makeText(ProfessionalLaw.this, "Pdf copy failed",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// This toast appears before the intent is sent, so it shows even when no viewer is found.
		Toast.makeText(ProfessionalLaw.this, "please wait file opening",
				Toast.LENGTH_SHORT).show();
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(file), "application/pdf");
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// This second setFlags overwrites the first, leaving only FLAG_ACTIVITY_NEW_TASK, which
		// starting an activity from the application context requires.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			getApplicationContext().startActivity(i);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(ProfessionalLaw.this, "NO Pdf Viewer",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Matches the static file field against the assets root, ignoring case, and copies the match
	 * into ProfessionalLaw. The first successful copy ends the loop, and a failed copy deletes its
	 * output. If list throws, files stays null and the loop throws NullPointerException.
	 */
	public void copyfile() {
		AssetManager manager = getAssets();
		String[] files = null;
		try {
			files = manager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		for (int i = 0; i < files.length; i++) {
			String fn = files[i];
			if (fn.equalsIgnoreCase(file)) {

				File pdf = new File(Environment.getExternalStorageDirectory()
						+ "/iLawBooks/ProfessionalLaw/" + files[i]);
				try (InputStream in = manager.open(files[i]);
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
	 * Copies in 1024-byte chunks until end of stream, writing only the bytes each read returned;
	 * the caller closes both streams.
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
