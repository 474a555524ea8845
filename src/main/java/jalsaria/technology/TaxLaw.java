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

public class TaxLaw extends ListActivity {

	/**
	 * Full storage path of the selected PDF, set on each list click. It is passed to showPdf,
	 * which shadows it with its own parameter.
	 */
	private static String filename ;
	/**
	 * Bare asset name of the selected PDF. copyfile reads it to choose which asset to copy, so it
	 * must match filename's last segment.
	 */
	private static String file;
	
	/**
	 * Index i of this array is the list row that onListItemClick maps to taxlaw(i+1).pdf. Titles 9
	 * to 11 contain runs of spaces inside the string.
	 */
	String[] a_menu_name = { "   Additional Duties of Excise Act,1957",
	        "   Additional Duties of Excise Act, 1978",
	        "   Banking Cash Transaction Tax Rules, 2005",
	        "   Capital Gains Accounts Scheme, 1988",
	        "   Central Duties of Excise Act, 1986",
	        "   Central Excise (Advance Rulings) Rules, 2002",
	        "   Central Excise Laws Act, 1982",
	        "   CENVAT Credit Rules, 2004",
	        "   CUSTOMS ACT, 1962",
	        "   Electronic Filing of Returns of Tax Collected at "
	                + "   Source Scheme, 2005",
	        "   Electronic Filing of Returns of Tax Deducted at    Source Scheme, 2003",
	        "   Electronic Furnishing of Returns of Income    Scheme, 2003",
	        "   Expenditure Tax Act, 1987", "   Finance Act, 2008",
	        "   Income-tax (Ninth Amendment) Rules, 2007",
	        "   Income-tax Settlement Commission Rules, 1997",
	        "   Income-tax Welfare Fund Rules, 2007",
	        "   Interest-Tax Act, 1974",
	        "   Jute Manufactures Cess Act, 1983",
	        "   Provisional Collection of Taxes Act, 1931",
	        "   Salt Cess Act, 1953", "   Salt Cess Rules, 1964",
	        "   Service Tax (Advance Rulings) Rules, 2003",
	        "   Service Tax (Determination of Value) Rules, 2006",
	        "   Service Tax  Rules, 2008",
	        "   Service Tax (Publication of Names) Rules, 2008",
	        "   Service Tax Rules, 2005", "   Service Tax Rules, 1994" };

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// directory that holds the PDFs copied out of the assets
		File taxlaw = new File(
				Environment.getExternalStorageDirectory() + "/iLawBooks/TaxLaw");

		// mkdirs creates the parent iLawBooks directory as well. Its result is ignored, so a
		// failure shows up only later when copyfile opens the output stream.
		if (!taxlaw.exists()) {
			taxlaw.mkdirs();
		}

		List<HashMap<String, String>> alist = new ArrayList<HashMap<String, String>>();

		// One map per title under the key "txt", which from and to bind to R.id.txt in menuitem.
		for (int i = 0; i < a_menu_name.length; i++) {
			HashMap<String, String> mh = new HashMap<String, String>();
			mh.put("txt", a_menu_name[i]);
			alist.add(mh);
		}

		String[] from = new String[] { "txt" };
		int[] to = new int[] { R.id.txt };

		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), alist,
				R.layout.menuitem, from, to);
		ListView listView = getListView();
		listView.setAdapter(adapter);
	}

	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Position p opens taxlaw(p+1).pdf, e.g. position 9 opens taxlaw10.pdf. The 28 cases must
		// stay in the same order as a_menu_name. A title added past index 27 falls to default and
		// opens nothing.
		switch (position) {
		
		case 0:

			System.gc();
			Runtime.getRuntime().gc();

		
			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw1.pdf";
			file = "taxlaw1.pdf";
			showPdf(filename);

		
			break;

		case 1:
			
			System.gc();
			Runtime.getRuntime().gc();

			
			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw2.pdf";
			file = "taxlaw2.pdf";
			showPdf(filename);
			
			break;

		case 2:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw3.pdf";
			file = "taxlaw3.pdf";
			showPdf(filename);
		
			break;
		case 3:
			
			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw4.pdf";
			file = "taxlaw4.pdf";
			showPdf(filename);
		

			break;
		case 4:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw5.pdf";
			file = "taxlaw5.pdf";
			showPdf(filename);

			break;
		case 5:
			
			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw6.pdf";
			file = "taxlaw6.pdf";
			showPdf(filename);

			break;
		case 6:
			
			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw7.pdf";
			file = "taxlaw7.pdf";
			showPdf(filename);
			break;
		case 7:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw8.pdf";
			file = "taxlaw8.pdf";
			showPdf(filename);

			break;
		case 8:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw9.pdf";
			file = "taxlaw9.pdf";
			showPdf(filename);

			break;
		case 9:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw10.pdf";
			file = "taxlaw10.pdf";
			showPdf(filename);

			break;
		case 10:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw11.pdf";
			file = "taxlaw11.pdf";
			showPdf(filename);

			break;
		case 11:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw12.pdf";
			file = "taxlaw12.pdf";
			showPdf(filename);

			break;
		case 12:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw13.pdf";
			file = "taxlaw13.pdf";
			showPdf(filename);

			break;
		case 13:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw14.pdf";
			file = "taxlaw14.pdf";
			showPdf(filename);

			break;
		case 14:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw15.pdf";
			file = "taxlaw15.pdf";
			showPdf(filename);

			break;
		case 15:
			
			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw16.pdf";
			file = "taxlaw16.pdf";
			showPdf(filename);

			break;
		case 16:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw17.pdf";
			file = "taxlaw17.pdf";
			showPdf(filename);

			break;
		case 17:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw18.pdf";
			file = "taxlaw18.pdf";
			showPdf(filename);

			break;
		case 18:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw19.pdf";
			file = "taxlaw19.pdf";
			showPdf(filename);

			break;
		case 19:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw20.pdf";
			file = "taxlaw20.pdf";
			showPdf(filename);

			break;
		case 20:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw21.pdf";
			file = "taxlaw21.pdf";
			showPdf(filename);

			break;
		case 21:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw22.pdf";
			file = "taxlaw22.pdf";
			showPdf(filename);

			break;
		case 22:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw23.pdf";
			file = "taxlaw23.pdf";
			showPdf(filename);

			break;
		case 23:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw24.pdf";
			file = "taxlaw24.pdf";
			showPdf(filename);

			break;
		case 24:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw25.pdf";
			file = "taxlaw25.pdf";
			showPdf(filename);

			break;
		case 25:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw26.pdf";
			file = "taxlaw26.pdf";
			showPdf(filename);

			break;
		case 26:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw27.pdf";
			file = "taxlaw27.pdf";
			showPdf(filename);

			break;
		case 27:

			System.gc();
			Runtime.getRuntime().gc();

			filename = "/sdcard/iLawBooks/TaxLaw/taxlaw28.pdf";
			file = "taxlaw28.pdf";
			showPdf(filename);

			break;

		default:
			break;
		}
		
	}

	/**
	 * Opens the PDF at filename in an external viewer. If the file is not on storage yet, it is
	 * first copied out of the assets, so the asset must carry the same name as the last path
	 * segment, e.g. taxlaw3.pdf for /sdcard/iLawBooks/TaxLaw/taxlaw3.pdf. That path names /sdcard;
	 * the folder is under the external storage directory, where onCreate makes it.
	 */
	private void showPdf(String filename) {
		File file = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));
		if (file.exists() == false) {
			copyfile();
			// A failed copy leaves no file, and the viewer is not launched.
			if (file.exists() == false) {
				Toast.makeText(this, "Pdf copy failed", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		Intent intent = new Intent(Intent.ACTION_VIEW); //invoke default pdf viewer on opening a pdf file
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		// setFlags replaces the whole flag set, so only FLAG_ACTIVITY_NEW_TASK stays in effect.
		// That flag is what lets startActivity be called on the application context below.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		try {
			getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "NO Pdf Viewer", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Copies the asset whose name equals the static field file, ignoring case, into
	 * iLawBooks/TaxLaw/ on external storage. It reads the field, not a parameter, so file must be
	 * set first, as onListItemClick does before each showPdf call.
	 */
	public void copyfile() {
		AssetManager assetManager = getAssets();
		String[] files = null;
		try {
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		// If list("") threw, files is still null here and this loop throws a NullPointerException.
		for (int i = 0; i < files.length; i++) {
			String fStr = files[i];
			if (fStr.equalsIgnoreCase(file)) {
				File pdf = new File(Environment.getExternalStorageDirectory()
						+ "/iLawBooks/TaxLaw/" + files[i]);
				try (InputStream in = assetManager.open(files[i]); // if file exist in asset
						// Writes into the TaxLaw directory created in onCreate; if that directory
						// is missing, opening the stream throws and the catch below handles it.
						OutputStream out = new FileOutputStream(pdf)) {
					copynonexitfile(in, out);
					// If the copy throws, try-with-resources closes both streams instead.
					in.close();
					out.flush();
					out.close();
					// Stops at the first case-insensitive match, so only one asset is copied per
					// call.
					break;

				} catch (Exception e) {
					// A failed copy is logged and its part file deleted, so showPdf does not fire
					// the intent and the next tap copies again.
					Log.e("tag", e.getMessage());
					pdf.delete();
				}
			}

		}

	}

	private void copynonexitfile(InputStream in, OutputStream out)
			throws IOException {

		// Copies in 1 KB chunks until read returns -1. Only the count just read is written, so a
		// short final chunk adds no stale bytes.
		byte[] buffer = new byte[1024];
		int read;

		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
