/*
 * Shows a list of Acts and opens the one picked as a PDF in another app. onCreate makes the
 * storage folder and fills the list from a_menu_name. onListItemClick maps a row position to a
 * numbered asset name and a device path, stores them in the static fields, and calls showPdf.
 * showPdf copies the asset to external storage through copyfile and copynonexitfile when the file
 * is not there yet, then sends an ACTION_VIEW intent. copyfile reads the static file field, so
 * that field must be set before showPdf runs.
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

public class MiscellaneousLaw extends ListActivity{

	/**
	 * Both fields are static, so every instance of this class shares them. They hold the last
	 * picked row's device path (filename) and asset name (file). The click handler writes them and
	 * copyfile reads file, so a copy uses the most recent pick.
	 */
	private static String file, filename;
	/**
	 * Row text for the list, in display order. Each row's array index is the position the click
	 * handler switches on, so row 0 opens miscellaneous1.pdf and row 50 opens miscellaneous51.pdf;
	 * the 51 names here line up with cases 0 to 50. Adding, removing or reordering a name moves
	 * every later row onto a different PDF unless the switch is changed to match. The leading
	 * spaces are shown as part of the text.
	 */
	String[] a_menu_name = { "   Acquired Territories Act, 1960",

			"   Additional Emoluments Act, 1974",

			"   Atomic Energy  Act, 1986", "   Atomic Energy  Act, 1987",

			"   Atomic Energy Act, 1962",

			"   Central Vigilance Commission Act, 2003",

			"   Collection of Statistics Act, 2008",

			"   Constitution of India", "   Delimitation Act, 2002",

			"   Electricity  Act, 2007", "   Electricity Act, 2003", 

			"   Energy Conservation Act, 2001", 

			"   Food Corporations Act, 1964",

			"   Foreign Aircraft Act, 2002",

			"   Indian Boilers Act, 1923", "   Indian Boilers Act, 1923",

			"   Indian Easements Act, 1882", "   Indian Ports Act, 1908",

			"   Indian Post Office Act, 1898",

			"   Indian Telegraph Act, 1885", "   Indian Trusts Act, 1882",

			"   Indian Wireless Telegraphy Act, 1933",

			"   Information Technology Act, 2000", "   Limitation Act, 1963",

			"   Major Port Trusts Act, 1963", "   Merchant Shipping Act, 1958",

			"   Multi-State Cooperative Societies Act, 1984",

			"   National Security Act, 1980", "   Official Secrets Act, 1923",

			"   Partition Act, 1893", "   Pharmacy Act, 1948",

			"   Poisons Act, 1919",

			"   Prevention of Cruelty to Animals Act, 1960",

			"   Prevention of Insults to National Honour Act, 1971",

			"   Probation of Offenders Act, 1958",

			"   Protection of Human Rights Act, 1993",

			"   Registration Act, 1908",

			"   Registration of Foreigners Act, 1939",

			"   Representation of the People Act, 1950",

			"   Societies Registration Act, 1860",

			"   Specific Relief Act, 1963",

			"   Telecom Regulatory Authority of India Amendment    Rules, 2001",

			"   Telecom Regulatory Authority of India Rules, 2000",

			"   Telecom Regulatory Authority of India Rules, 2003",

			"   Telecom Regulatory Authority of India Act, 1997",

			"   Telecom Regulatory Authority of India, Service    Providers Rules, 2002",

			"   THE GENERAL CLAUSES ACT, 1897", "   THE OATHS ACT, 1969",

			"   THE Powers of Attorney Act, 1882",

			"   THE SUITS VALUATION ACT, 1887",

			"   Transplantation of Human Organs Act, 1994",

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// mkdirs makes both iLawBooks and MiscellaneousLaw in one call when needed. Its result is
		// not checked: if the folder is missing when a copy runs, FileOutputStream throws,
		// copyfile logs it and deletes the output, and showPdf shows its copy-failed toast.
		final File miscellanouslaw = new File(Environment.getExternalStorageDirectory() + "/iLawBooks/MiscellaneousLaw");
		if (!miscellanouslaw.exists()) {
			miscellanouslaw.mkdirs();
		}

		// Each row becomes a one-entry map under the key "txt", which SimpleAdapter binds to the
		// R.id.txt view in R.layout.menuitem. The list keeps the array order, so adapter positions
		// equal array indexes.
		List<HashMap<String, String>> alist = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < a_menu_name.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("txt", a_menu_name[i]);
			alist.add(item);
		}
		String[] from = { "txt" };
		int[] to = { R.id.txt };
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), alist,
				R.layout.menuitem, from, to);
		final ListView listView = getListView();
		listView.setAdapter(adapter);

	}

	@Override
	protected void onListItemClick(ListView parent, View view, int position,
			long id) {
		// Each case requests garbage collection, sets filename and then file, and calls showPdf.
		// file must be assigned before showPdf because copyfile reads it from the static field.
		// There is no default branch, so a position without a case does nothing. For example,
		// position 7 selects miscellaneous8.pdf.
		switch (position) {

		case 0:
			// System.gc() and Runtime.getRuntime().gc() make the same request to the VM, which may
			// ignore it; nothing later depends on a collection having run.
			System.gc();
			Runtime.getRuntime().gc();
			// filename is the path that the viewer opens; showPdf resolves its "/sdcard" prefix to
			// the directory obtained in onCreate. file is the bare asset name that copyfile()
			// matches against.
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous1.pdf";
			file = "miscellaneous1.pdf";
			showPdf(filename);
			break;
		case 1:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous2.pdf";
			file = "miscellaneous2.pdf";
			showPdf(filename);
			break;
		case 2:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous3.pdf";
			file = "miscellaneous3.pdf";
			showPdf(filename);
			break;
		case 3:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous4.pdf";
			file = "miscellaneous4.pdf";
			showPdf(filename);
			break;
		case 4:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous5.pdf";
			file = "miscellaneous5.pdf";
			showPdf(filename);
			break;
		case 5:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous6.pdf";
			file = "miscellaneous6.pdf";
			showPdf(filename);
			break;
		case 6:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous7.pdf";
			file = "miscellaneous7.pdf";
			showPdf(filename);
			break;
		case 7:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous8.pdf";
			file = "miscellaneous8.pdf";
			showPdf(filename);
			break;
		case 8:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous9.pdf";
			file = "miscellaneous9.pdf";
			showPdf(filename);
			break;
		case 9:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous10.pdf";
			file = "miscellaneous10.pdf";
			showPdf(filename);
			break;
		case 10:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous11.pdf";
			file = "miscellaneous11.pdf";
			showPdf(filename);
			break;
		case 11:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous12.pdf";
			file = "miscellaneous12.pdf";
			showPdf(filename);
			break;

		case 12:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous13.pdf";
			file = "miscellaneous13.pdf";
			showPdf(filename);
			break;
		case 13:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous14.pdf";
			file = "miscellaneous14.pdf";
			showPdf(filename);
			break;
		case 14:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous15.pdf";
			file = "miscellaneous15.pdf";
			showPdf(filename);
			break;
		case 15:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous16.pdf";
			file = "miscellaneous16.pdf";
			showPdf(filename);
			break;
		case 16:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous17.pdf";
			file = "miscellaneous17.pdf";
			showPdf(filename);
			break;
		case 17:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous18.pdf";
			file = "miscellaneous18.pdf";
			showPdf(filename);
			break;
		case 18:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous19.pdf";
			file = "miscellaneous19.pdf";
			showPdf(filename);
			break;
		case 19:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous20.pdf";
			file = "miscellaneous20.pdf";
			showPdf(filename);
			break;
		case 20:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous21.pdf";
			file = "miscellaneous21.pdf";
			showPdf(filename);
			break;
		case 21:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous22.pdf";
			file = "miscellaneous22.pdf";
			showPdf(filename);
			break;
		case 22:

			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous23.pdf";
			file = "miscellaneous23.pdf";
			showPdf(filename);
			break;
		case 23:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous24.pdf";
			file = "miscellaneous24.pdf";
			showPdf(filename);
			break;

		case 24:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous25.pdf";
			file = "miscellaneous25.pdf";
			showPdf(filename);
			break;
		case 25:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous26.pdf";
			file = "miscellaneous26.pdf";
			showPdf(filename);
			break;
		case 26:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous27.pdf";
			file = "miscellaneous27.pdf";
			showPdf(filename);
			break;
		case 27:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous28.pdf";
			file = "miscellaneous28.pdf";
			showPdf(filename);
			break;
		case 28:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous29.pdf";
			file = "miscellaneous29.pdf";
			showPdf(filename);
			break;
		case 29:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous30.pdf";
			file = "miscellaneous30.pdf";
			showPdf(filename);
			break;
		case 30:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous31.pdf";
			file = "miscellaneous31.pdf";
			showPdf(filename);
			break;
		case 31:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous32.pdf";
			file = "miscellaneous32.pdf";
			showPdf(filename);
			break;
		case 32:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous33.pdf";
			file = "miscellaneous33.pdf";
			showPdf(filename);
			break;
		case 33:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous34.pdf";
			file = "miscellaneous34.pdf";
			showPdf(filename);
			break;
		case 34:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous35.pdf";
			file = "miscellaneous35.pdf";
			showPdf(filename);
			break;

		case 35:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous36.pdf";
			file = "miscellaneous36.pdf";
			showPdf(filename);
			break;
		case 36:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous37.pdf";
			file = "miscellaneous37.pdf";
			showPdf(filename);
			break;
		case 37:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous38.pdf";
			file = "miscellaneous38.pdf";
			showPdf(filename);
			break;

		case 38:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous39.pdf";
			file = "miscellaneous39.pdf";
			showPdf(filename);
			break;
		case 39:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous40.pdf";
			file = "miscellaneous40.pdf";
			showPdf(filename);
			break;
		case 40:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous41.pdf";
			file = "miscellaneous41.pdf";
			showPdf(filename);
			break;

		case 41:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous42.pdf";
			file = "miscellaneous42.pdf";
			showPdf(filename);
			break;
		case 42:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous43.pdf";
			file = "miscellaneous43.pdf";
			showPdf(filename);
			break;
		case 43:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous44.pdf";
			file = "miscellaneous44.pdf";
			showPdf(filename);
			break;
		case 44:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous45.pdf";
			file = "miscellaneous45.pdf";
			showPdf(filename);
			break;

		case 45:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous46.pdf";
			file = "miscellaneous46.pdf";
			showPdf(filename);
			break;

		case 46:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous47.pdf";
			file = "miscellaneous47.pdf";
			showPdf(filename);
			break;

		case 47:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous48.pdf";
			file = "miscellaneous48.pdf";
			showPdf(filename);
			break;

		case 48:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous49.pdf";
			file = "miscellaneous49.pdf";
			showPdf(filename);
			break;

		case 49:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous50.pdf";
			file = "miscellaneous50.pdf";
			showPdf(filename);
			break;
		case 50:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous51.pdf";
			file = "miscellaneous51.pdf";
			showPdf(filename);
			break;

		}
	}

	/**
	 * Opens the PDF named by a /sdcard-style path, copying it from the assets first when it is not
	 * on storage.
	 */
	private void showPdf(String filename) {
		// "/sdcard" has seven characters, so
		// "/sdcard/iLawBooks/MiscellaneousLaw/miscellaneous1.pdf" becomes
		// "/iLawBooks/MiscellaneousLaw/miscellaneous1.pdf" under the real external storage root.
		// This local File shadows the static String file, which copyfile still reads.
		File file = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));
		// This existence check runs only once per file. After the first copy, the file on storage
		// is reused and never refreshed from the assets. A failed copy leaves no file, and the
		// viewer is not launched.
		if (!file.exists()) {
			// copyfile takes no argument: it finds the asset by the static file field, not by this
			// path.
			copyfile();
			// copyfile returns nothing and only logs its errors, so this second existence check is
			// the only sign that the copy worked.
			if (!file.exists()) {
				Toast.makeText(this, "Pdf copy failed", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// The intent carries a file URI with the application/pdf type, so any installed app that
		// handles that type can open it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// setFlags replaces the flag set rather than adding to it, so after this line the intent
		// carries only FLAG_ACTIVITY_NEW_TASK. Android requires that flag when startActivity is
		// called on the application context, as it is below.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// If no app handles the intent, ActivityNotFoundException is caught and a toast
			// reports it, and the list stays open.
			getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "NO Pdf Viewer", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Copies the asset whose name matches the static file field from the assets root into the
	 * MiscellaneousLaw folder. It returns nothing, so showPdf checks for the output file instead.
	 */
	public void copyfile() {
		AssetManager assetManager = getAssets();
		String[] files = null;
		// If list() throws, files stays null and the loop below throws NullPointerException. If no
		// asset matches, nothing is written and showPdf does not launch the viewer.
		try {
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		for (int i = 0; i < files.length; i++) {
			String fileName = files[i];
			// equalsIgnoreCase also matches an asset spelled in different case, such as
			// MISCELLANEOUS1.PDF for miscellaneous1.pdf.
			if (fileName.equalsIgnoreCase(file)) {

				File pdf = new File(Environment.getExternalStorageDirectory()
						+ "/iLawBooks/MiscellaneousLaw/" + files[i]);
				// FileOutputStream creates or truncates the target. The try-with-resources block
				// closes both streams on every exit, including when copying throws. On success the
				// explicit close calls inside it run first.
				try (InputStream in = assetManager.open(files[i]);
						OutputStream out = new FileOutputStream(pdf)) {
					copynonexitfile(in, out);
					in.close();
					out.flush();
					out.close();
					// The loop stops after the first successful copy. If the copy throws, the
					// exception is logged, the streams are closed, the part file is deleted and
					// the loop continues to any other case-variant match.
					break;
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
					// Deleting removes a partly written file, so showPdf's existence check sees
					// the failure and does not open a truncated PDF.
					pdf.delete();
				}
			}
		}

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1 at end of stream. Only the count returned
	 * by each read is written, so a short last chunk adds no stale bytes: when reads fill the
	 * buffer, a 2500-byte asset is written as 1024, 1024 and 452 bytes. The method neither flushes
	 * nor closes; the caller owns both streams, and any IOException goes to the caller's catch.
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
