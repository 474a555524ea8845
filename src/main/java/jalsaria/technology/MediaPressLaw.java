/*
 * Lists media and press law titles and opens the PDF for a tapped row in an external viewer. The
 * first time a PDF is opened, it is copied out of the app's assets into an iLawBooks/MediaPressLaw
 * folder on external storage. onListItemClick sets the static fields to the chosen PDF name and
 * calls showPdf, which falls back to copyfile and its byte copier when the file is missing. The
 * static field file must hold the asset name before showPdf runs, because copyfile reads it
 * instead of taking a parameter.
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

public class MediaPressLaw extends ListActivity {
	/**
	 * Shared by every instance. filename is only passed to showPdf, whose parameter of the same
	 * name shadows it.
	 */
	private static String file, filename;

	/**
	 * Each of the 16 titles has a case in onListItemClick, and row i opens Cinematograph(i+1).pdf
	 * whatever the title says.
	 */
	String[] a_menu_name = { "   Cinematograph Rules, 1983",
			"   Cinematograph Act, 1952", "   Cinematograph Film Rules, 1948",
			"   Cine-Workers and Cinema Theatre Workers Act, 1981",
			"   Delivery of Books Rules, 1955",
			"   Delivery of Books and Newspapers Act, 1954",
			"   Dramatic Performances Act, 1876",
			"   Drugs and Magic Remedies Act, 1954",
			"   Parliamentary Proceedings Act, 1977",
			"   Prasar Bharati Act, 1990", "   Press Council Regulations, 2006",
			"   Press Council Rules, 1978", "   Press Council Act, 1965",
			"   Press Council Act, 1978", "   Press Council Rules, 1979",
			"   Young Persons  Act, 1956" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// If mkdirs fails, nothing is raised here; the copy fails later inside copyfile and
		// showPdf reports it.
		File mediaslaw = new File(Environment.getExternalStorageDirectory()
				+ "/iLawBooks/MediaPressLaw");

		if (!mediaslaw.exists()) {
			mediaslaw.mkdirs();
		}

		// Rows are single-key maps under "txt", which SimpleAdapter binds to the view with id txt
		// in the menuitem layout.
		List<HashMap<String, String>> alist = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < a_menu_name.length; i++) {
			HashMap<String, String> mh = new HashMap<String, String>();
			mh.put("txt", a_menu_name[i]);

			alist.add(mh);

		}

		String[] from = { "txt" };
		int[] to = { R.id.txt };
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), alist,
				R.layout.menuitem, from, to);
		ListView listView = getListView();
		listView.setAdapter(adapter);

	}

	@Override
	protected void onListItemClick(ListView list, View view, int position,
			long id) {

		// Positions 0 to 15 cover every row. For example, position 11, "Press Council Rules,
		// 1978", opens Cinematograph12.pdf.
		switch (position) {

		case 0:

			System.gc();
			Runtime.getRuntime().gc();

			// The /sdcard path is resolved by showPdf under getExternalStorageDirectory(), the
			// folder onCreate created.
			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph1.pdf";
			MediaPressLaw.file = "Cinematograph1.pdf";

			showPdf(MediaPressLaw.filename);

			break;

		case 1:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph2.pdf";
			MediaPressLaw.file = "Cinematograph2.pdf";

			showPdf(MediaPressLaw.filename);
			break;

		case 2:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph3.pdf";
			MediaPressLaw.file = "Cinematograph3.pdf";

			showPdf(MediaPressLaw.filename);
			break;

		case 3:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph4.pdf";
			MediaPressLaw.file = "Cinematograph4.pdf";

			showPdf(MediaPressLaw.filename);

			break;

		case 4:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph5.pdf";
			MediaPressLaw.file = "Cinematograph5.pdf";

			showPdf(MediaPressLaw.filename);

			break;

		case 5:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph6.pdf";
			MediaPressLaw.file = "Cinematograph6.pdf";

			showPdf(MediaPressLaw.filename);

			break;

		case 6:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph7.pdf";
			MediaPressLaw.file = "Cinematograph7.pdf";

			showPdf(MediaPressLaw.filename);

			break;

		case 7:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph8.pdf";
			MediaPressLaw.file = "Cinematograph8.pdf";

			showPdf(MediaPressLaw.filename);

			break;

		case 8:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph9.pdf";
			MediaPressLaw.file = "Cinematograph9.pdf";

			showPdf(MediaPressLaw.filename);

			break;

		case 9:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph10.pdf";
			MediaPressLaw.file = "Cinematograph10.pdf";

			showPdf(MediaPressLaw.filename);

			break;

		case 10:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph11.pdf";
			MediaPressLaw.file = "Cinematograph11.pdf";

			showPdf(MediaPressLaw.filename);
			break;

		case 11:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph12.pdf";
			MediaPressLaw.file = "Cinematograph12.pdf";

			showPdf(MediaPressLaw.filename);

			break;

		case 12:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph13.pdf";
			MediaPressLaw.file = "Cinematograph13.pdf";

			showPdf(MediaPressLaw.filename);
			break;

		case 13:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph14.pdf";
			MediaPressLaw.file = "Cinematograph14.pdf";

			showPdf(MediaPressLaw.filename);

			break;

		case 14:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph15.pdf";
			MediaPressLaw.file = "Cinematograph15.pdf";

			showPdf(MediaPressLaw.filename);

			break;
		case 15:
			System.gc();
			Runtime.getRuntime().gc();

			MediaPressLaw.filename = "/sdcard/iLawBooks/MediaPressLaw/Cinematograph16.pdf";
			MediaPressLaw.file = "Cinematograph16.pdf";

			showPdf(MediaPressLaw.filename);

			break;

		}
	}

	private void showPdf(String filename) {

		// Removing the seven-character "/sdcard" prefix leaves
		// /iLawBooks/MediaPressLaw/Cinematograph1.pdf, which is resolved against the external
		// storage directory.
		File pdfFile = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));

		if (!pdfFile.exists()) {

			copyfile();
			// A failed copy leaves no file, and the viewer is not launched.
			if (!pdfFile.exists()) {
				Toast.makeText(this, "Pdf copy failed", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(pdfFile),
				"application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ACTIVITY_NEW_TASK is set because the viewer is started from the application
		// context, not from this activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Thrown when no app handles application/pdf; the copied file is kept for the next
			// tap.
			Toast.makeText(this, "NO Pdf Viewer", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Scans the asset root for a name equal to file (ignoring case) and copies the first match
	 * into the MediaPressLaw folder under the asset's own spelling. If nothing matches, nothing is
	 * written.
	 */
	public void copyfile() {
		AssetManager assetManager = getAssets();
		String[] files = null;
		try {
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		String fStr;
		for (int i = 0; i < files.length; i++) {
			fStr = files[i];

			if (fStr.equalsIgnoreCase(MediaPressLaw.file)) {
				File pdf = new File(Environment.getExternalStorageDirectory()
						+ "/iLawBooks/MediaPressLaw/" + files[i]);
				// Opening the FileOutputStream replaces any content already at that path.
				try (InputStream in = assetManager.open(files[i]);
						OutputStream out = new FileOutputStream(pdf)) {
					// On an exception the streams are closed, the part file is deleted and the
					// loop keeps searching.
					copynonexitfile(in, out);
					in.close();
					out.flush();
					out.close();

					// Leaves the loop once a copy finishes without an exception.
					break;
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
					pdf.delete();
				}
			}
		}
	}

	/**
	 * Moves 1024 bytes at a time until read returns -1, writing only the count actually read. The
	 * caller owns and closes both streams.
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
