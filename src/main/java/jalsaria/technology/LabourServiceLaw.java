/*
 * Shows a list of labour and service law titles and opens the PDF behind a tapped row in an
 * external viewer. onCreate creates the storage folder and binds the titles to list rows.
 * onListItemClick picks the PDF name for the tapped position and hands a path to showPdf. When
 * that PDF is not yet on external storage, showPdf calls copyfile, which extracts the matching
 * asset from the app's asset root into the folder, using copynonexitfile to move the bytes. The
 * asset name reaches copyfile through the static field file, so it must be set before showPdf
 * runs.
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

public class LabourServiceLaw extends ListActivity {
	/**
	 * Shared by every instance of the class. onListItemClick writes both, and copyfile reads file
	 * to choose the asset. filename is only passed into showPdf, whose parameter of the same name
	 * shadows it.
	 */
	private static String file, filename;
	/**
	 * Row titles in display order; a row's index is the position onListItemClick receives. Each of
	 * the 39 titles has a case there, and row i opens labour(i+1).pdf. The leading spaces are
	 * displayed as part of the text.
	 */
	String[] a_menu_name = { "   APPRENTICES ACT, 1961",

			"   Beedi and Cigar Workers Act, 1966",
			"   Beedi Workers Welfare Cess Act, 1976",
			"   Bonded Labour System (Abolition) Act, 1976",
			"   Building Workers Act, 1996",
			"   Building Workers' Act, 1996",
			"   Building and Other Construction workers'  Rules, 1998",
			"   Central Apprenticeship Council Rules, 1962",
			"   Child Labour Act, 1986",
			"   Employees' State Insurance  Rules, 1995",
			"   Employees’ Deposit Insurance Scheme, 1976",
			"   Employees’ Pension Scheme, 1995",
			"   Employees’ Provident Funds Scheme, 1952",
			"   Employees’ State Insurance Rules, 1950",
			"   Employees’ State Insurance Regulations, 1950",
			"   Employees’ State Insurance Act, 1948",

			"   Equal Remuneration Act, 1976", "   Factories Act, 1948",
			"   Industrial Disputes (Central) Rules, 1957",
			"   Industrial Disputes Act, 1947",
			"   Industrial Employment (Standing Orders) Act, 1946",
			"   Industrial Tribunal (Procedure) Rules, 1949",
			"   Maternity Benefit Act, 1961",
			"   Mica Mines Labour Welfare Fund Act, 1946",
			"   Minimum Wages (Central) Rules, 1950",
			"   Minimum Wages Act, 1948", "   Payment of Bonus Act, 1965",

			"   PAYMENT OF BONUS RULES, 1975", "   Payment of Wages Act, 1936",
			"   Plantations Labour Act, 1951",
			"   Public Provident Fund Act, 1968",
			"   THE EMPLOYERS LIABILITY ACT, 1938",
			"   The Employment Exchanges Act, 1959",
			"   THE INDUSTRIAL DISPUTES DECISION ACT, 1955",
			"   THE PAYMENT OF GRATUITY ACT, 1972", "   Trade Unions Act, 1926",
			"   Weekly Holidays Act, 1942",
			"   Working Journalists Rules, 1957",
			"   Workmen's Compensation Act, 1923" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The folder is made here so copyfile has somewhere to write. The result of mkdirs is not
		// checked: if the folder cannot be made, the FileOutputStream in copyfile throws, its
		// catch deletes the file, and showPdf shows its failure toast.
		File labourlaw = new File(
				Environment.getExternalStorageDirectory()
						+ "/iLawBooks/LabourServiceLaw");

		if (!labourlaw.exists()) {
			labourlaw.mkdirs();
		}

		// Each row is a map with the single key "txt". SimpleAdapter copies that value into the
		// view with id txt inside the menuitem layout.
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

		// Positions 0 to 38 map to labour1.pdf through labour39.pdf, and any other position
		// matches no case and does nothing. For example, tapping the fourth row, "Bonded Labour
		// System (Abolition) Act, 1976", gives position 3 and opens labour4.pdf.
		switch (position) {

		case 0:

			System.gc();
			Runtime.getRuntime().gc();

			// This path is written under /sdcard; showPdf resolves it under
			// getExternalStorageDirectory(), where onCreate builds the folder and copyfile writes.
			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour1.pdf";
			// Must be assigned before showPdf is called, because copyfile finds the asset through
			// this static field rather than through the path argument.
			LabourServiceLaw.file = "labour1.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 1:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour2.pdf";
			LabourServiceLaw.file = "labour2.pdf";

			showPdf(LabourServiceLaw.filename);
			break;

		case 2:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour3.pdf";
			LabourServiceLaw.file = "labour3.pdf";

			showPdf(LabourServiceLaw.filename);
			break;

		case 3:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour4.pdf";
			LabourServiceLaw.file = "labour4.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 4:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour5.pdf";
			LabourServiceLaw.file = "labour5.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 5:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour6.pdf";
			LabourServiceLaw.file = "labour6.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 6:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour7.pdf";
			LabourServiceLaw.file = "labour7.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 7:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour8.pdf";
			LabourServiceLaw.file = "labour8.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 8:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour9.pdf";
			LabourServiceLaw.file = "labour9.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 9:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour10.pdf";
			LabourServiceLaw.file = "labour10.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 10:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour11.pdf";
			LabourServiceLaw.file = "labour11.pdf";

			showPdf(LabourServiceLaw.filename);
			break;

		case 11:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour12.pdf";
			LabourServiceLaw.file = "labour12.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 12:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour13.pdf";
			LabourServiceLaw.file = "labour13.pdf";

			showPdf(LabourServiceLaw.filename);
			break;

		case 13:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour14.pdf";
			LabourServiceLaw.file = "labour14.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 14:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour15.pdf";
			LabourServiceLaw.file = "labour15.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 15:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour16.pdf";
			LabourServiceLaw.file = "labour16.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 16:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour17.pdf";
			LabourServiceLaw.file = "labour17.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 17:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour18.pdf";
			LabourServiceLaw.file = "labour18.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 18:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour19.pdf";
			LabourServiceLaw.file = "labour19.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 19:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour20.pdf";
			LabourServiceLaw.file = "labour20.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 20:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour21.pdf";
			LabourServiceLaw.file = "labour21.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 21:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour22.pdf";
			LabourServiceLaw.file = "labour22.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 22:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour23.pdf";
			LabourServiceLaw.file = "labour23.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 23:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour24.pdf";
			LabourServiceLaw.file = "labour24.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 24:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour25.pdf";
			LabourServiceLaw.file = "labour25.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 25:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour26.pdf";
			LabourServiceLaw.file = "labour26.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 26:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour27.pdf";
			LabourServiceLaw.file = "labour27.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 27:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour28.pdf";
			LabourServiceLaw.file = "labour28.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 28:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour29.pdf";
			LabourServiceLaw.file = "labour29.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 29:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour30.pdf";
			LabourServiceLaw.file = "labour30.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 30:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour31.pdf";
			LabourServiceLaw.file = "labour31.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 31:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour32.pdf";
			LabourServiceLaw.file = "labour32.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 32:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour33.pdf";
			LabourServiceLaw.file = "labour33.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		case 33:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour34.pdf";
			LabourServiceLaw.file = "labour34.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 34:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour35.pdf";
			LabourServiceLaw.file = "labour35.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 35:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour36.pdf";
			LabourServiceLaw.file = "labour36.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 36:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour37.pdf";
			LabourServiceLaw.file = "labour37.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 37:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour38.pdf";
			LabourServiceLaw.file = "labour38.pdf";

			showPdf(LabourServiceLaw.filename);

			break;
		case 38:
			System.gc();
			Runtime.getRuntime().gc();

			LabourServiceLaw.filename = "/sdcard/iLawBooks/LabourServiceLaw/labour39.pdf";
			LabourServiceLaw.file = "labour39.pdf";

			showPdf(LabourServiceLaw.filename);

			break;

		}
	}

	/**
	 * Opens the PDF at filename, extracting it from assets first when it is not yet on external
	 * storage; an existing file is reused as is, and a copy that stopped partway leaves none.
	 */
	private void showPdf(String filename) {

		// Drops the first seven characters ("/sdcard") and resolves the rest under the external
		// storage directory. For example, "/sdcard/iLawBooks/LabourServiceLaw/labour1.pdf" becomes
		// iLawBooks/LabourServiceLaw/labour1.pdf under that directory. A filename shorter than
		// seven characters makes substring throw.
		File pdfFile = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));

		if (!pdfFile.exists()) {

			// If the asset is absent or the copy fails, no file is left and no intent is sent.
			copyfile();
			// Checked a second time because copyfile returns nothing; whether the file now exists
			// is the only sign that the copy worked.
			if (!pdfFile.exists()) {
				Toast.makeText(this, "Pdf copy failed", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The viewer receives a file URI for the copied PDF together with the MIME type
		// application/pdf, so the system can pick an app registered for that type.
		intent.setDataAndType(Uri.fromFile(pdfFile),
				"application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the application
		// context rather than on this activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			// If no installed app handles application/pdf, ActivityNotFoundException is thrown and
			// only a toast is shown. The copied file stays for the next tap.
			getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "NO Pdf Viewer", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Copies the asset whose name equals the static field file (ignoring case) from the asset root
	 * into the LabourServiceLaw folder. It stops at the first successful copy. When no asset
	 * matches, it writes nothing, and showPdf then reports the failure.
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
		// files holds only the names at the asset root, so subfolders are not searched.
		for (int i = 0; i < files.length; i++) {
			fStr = files[i];

			// The output file takes the asset's own spelling, files[i], not the value of file.
			if (fStr.equalsIgnoreCase(LabourServiceLaw.file)) {
				File pdf = new File(Environment.getExternalStorageDirectory()
						+ "/iLawBooks/LabourServiceLaw/" + files[i]);
				// Creating the FileOutputStream replaces any earlier content at that path, so a
				// retried copy starts from empty.
				try (InputStream in = assetManager.open(files[i]);
						OutputStream out = new FileOutputStream(pdf)) {
					// On an exception both streams are closed, the part file is deleted and the
					// loop goes on to later names.
					copynonexitfile(in, out);
					in.close();
					out.flush();
					out.close();

					// Ends the search after the first copy that finishes without an exception, so
					// later matching names are never opened.
					break;
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
					pdf.delete();
				}
			}
		}
	}

	/**
	 * Copies every remaining byte from in to out in 1024-byte chunks. Both streams stay open; the
	 * caller owns and closes them.
	 */
	private void copynonexitfile(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		// read returns -1 only at end of stream and may fill less than the whole buffer, so only
		// the bytes read are written. For example, a 2500-byte asset goes out as 1024, 1024 and
		// 452 bytes.
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
