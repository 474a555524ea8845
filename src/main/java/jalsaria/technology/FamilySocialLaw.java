/*
 * Lists 28 family and social-law titles and, on a tap, shows the matching PDF through whatever app
 * handles application/pdf. onListItemClick stores the asset name and the full path in two static
 * fields and hands the path to showPdf. When the file is missing on external storage, showPdf
 * calls copyfile, which finds the asset by the stored name, streams it out through
 * copynonexitfile, and writes it into the folder made in onCreate. showPdf then checks the file
 * again and starts the viewer only when it is present.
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

public class FamilySocialLaw extends ListActivity {
	/**
	 * Shared by all instances through static: the most recent tap's asset name (file) and full
	 * path (filename); copyfile depends on file already being set.
	 */
	private static String file, filename;

	/**
	 * Position 23 and position 24 show the same title but open family24.pdf and family25.pdf,
	 * because each position has its own case. Row order must stay in step with the switch in
	 * onListItemClick.
	 */
	String[] menuNames = {
			"   Arya Marriage Validation Act, 1937",
			"   Births, Deaths Registration Act, 1886",
			"   Child Marriage Restraint Act, 1929",
			"   Children Act, 1960",
			"   Commission of Sati (Prevention) Act, 1987",
			"   Commission of Sati (Prevention) Rules, 1988",
			"   Commissions for Protection of Child Rights 2005",
			"   Converts' Marriage Dissolution Act, 1866",
			"   Family Courts Act, 1984",
			"   Foreign Marriage Act, 1969",
			"   Guardians and Wards Act, 1890",
			"   Hindu Adoptions and Maintenance Act, 1956",
			"   Hindu Marriage Act, 1955",
			"   Hindu Marriages Act, 1960",
			"   Hindu Minority and Guardianship Act, 1956",
			"   Hindu Succession Act, 1956",
			"   Indian Christian Marriage Act, 1872",
			"   Indian Divorce Act, 1869",
			"   Indian Matrimonial Causes Act, 1948",
			"   Maintenance and Welfare of Parents Act, 2007",
			"   Muslim Women (Protection of Rights) Act, 1986",
			"   Parsi Marriage and Divorce Act, I936",
			"   Pre-conception Act, 1994",
			"   Protection of Women from Domestic Act, 2005",
			"   Protection of Women from Domestic Act, 2005",
			"   Special Marriage Act, 1954",
			"   THE DOWRY PROHIBITION ACT, 1961",
			"   The Muslim Personal Law Act, 1937" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The same folder name appears in every path in onListItemClick and in copyfile; renaming
		// it in one place alone means the copied file and the checked file differ.
		File familylaw = new File(Environment.getExternalStorageDirectory()
				+ "/iLawBooks/FamilySocialLaw");
		if (!familylaw.exists()) {

			familylaw.mkdirs();
		}
		// One map per title, keyed "txt", which is the only key the adapter reads.
		List<HashMap<String, String>> alist = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < menuNames.length; i++) {
			HashMap<String, String> mh = new HashMap<String, String>();
			mh.put("txt", menuNames[i]);
			alist.add(mh);
		}

		String[] from = { "txt" };
		int[] to = { R.id.txt };

		// The "txt" value of each map is bound to the R.id.txt view in each R.layout.menuitem row.
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), alist,
				R.layout.menuitem, from, to);
		ListView listView = getListView();
		listView.setAdapter(adapter);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Cases 0 to 27 cover all 28 rows, mapping position n to family(n+1).pdf; a position
		// outside that range leaves the fields unchanged and opens nothing.
		switch (position) {
		case 0:
			// These calls only ask the runtime to collect garbage; it may ignore them.
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family1.pdf";
			file = "family1.pdf";
			showPdf(filename);
			break;
		case 1:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family2.pdf";
			file = "family2.pdf";
			showPdf(filename);
			break;
		case 2:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family3.pdf";
			file = "family3.pdf";
			showPdf(filename);
			break;
		case 3:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family4.pdf";
			file = "family4.pdf";
			showPdf(filename);
			break;
		case 4:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family5.pdf";
			file = "family5.pdf";
			showPdf(filename);
			break;
		case 5:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family6.pdf";
			file = "family6.pdf";
			showPdf(filename);
			break;
		case 6:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family7.pdf";
			file = "family7.pdf";
			showPdf(filename);
			break;
		case 7:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family8.pdf";
			file = "family8.pdf";
			showPdf(filename);
			break;
		case 8:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family9.pdf";
			file = "family9.pdf";
			showPdf(filename);
			break;
		case 9:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family10.pdf";
			file = "family10.pdf";
			showPdf(filename);
			break;
		case 10:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family11.pdf";
			file = "family11.pdf";
			showPdf(filename);
			break;
		case 11:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family12.pdf";
			file = "family12.pdf";
			showPdf(filename);
			break;
		case 12:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family13.pdf";
			file = "family13.pdf";
			showPdf(filename);
			break;
		case 13:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family14.pdf";
			file = "family14.pdf";
			showPdf(filename);
			break;
		case 14:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family15.pdf";
			file = "family15.pdf";
			showPdf(filename);
			break;
		case 15:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family16.pdf";
			file = "family16.pdf";
			showPdf(filename);
			break;
		case 16:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family17.pdf";
			file = "family17.pdf";
			showPdf(filename);
			break;
		case 17:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family18.pdf";
			file = "family18.pdf";
			showPdf(filename);
			break;
		case 18:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family19.pdf";
			file = "family19.pdf";
			showPdf(filename);
			break;
		case 19:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family20.pdf";
			file = "family20.pdf";
			showPdf(filename);
			break;
		case 20:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family21.pdf";
			file = "family21.pdf";
			showPdf(filename);
			break;
		case 21:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family22.pdf";
			file = "family22.pdf";
			showPdf(filename);
			break;
		case 22:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family23.pdf";
			file = "family23.pdf";
			showPdf(filename);
			break;
		case 23:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family24.pdf";
			file = "family24.pdf";
			showPdf(filename);
			break;
		case 24:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family25.pdf";
			file = "family25.pdf";
			showPdf(filename);
			break;
		case 25:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family26.pdf";
			file = "family26.pdf";
			showPdf(filename);
			break;
		case 26:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family27.pdf";
			file = "family27.pdf";
			showPdf(filename);
			break;
		case 27:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/FamilySocialLaw/family28.pdf";
			file = "family28.pdf";
			showPdf(filename);
			break;
		}

	}

	private void showPdf(String filename) {
		// The path names /sdcard; the folder is under the external storage directory, where
		// onCreate makes it.
		File file = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));
		// Example: position 12 gives "/sdcard/iLawBooks/FamilySocialLaw/family13.pdf"; removing
		// "/sdcard" leaves "/iLawBooks/FamilySocialLaw/family13.pdf" under the storage root. Only
		// a missing file triggers a copy, so a copy already on storage is reused.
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
		// Each setFlags call overwrites the previous flags, so only FLAG_ACTIVITY_NEW_TASK is in
		// effect when the viewer starts; that flag lets a non-activity context start it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// Raised when no installed app can open application/pdf data for this URI, which the
			// catch turns into a toast.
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
			// Lists only the top level of the assets, so the PDFs are searched for only there.
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		// Asset names are compared to "file" ignoring case. The method returns after the first
		// copy that succeeds. An exception is logged, the streams are closed, the part file is
		// deleted and the search continues. With no matching asset, nothing is copied.
		for (int i = 0; i < files.length; i++) {
			String fStr = files[i];
			if (fStr.equalsIgnoreCase(file)) {
				// The written name uses the asset's own spelling, while showPdf checks the
				// spelling held in filename.
				File pdf = new File(Environment.getExternalStorageDirectory()
						+ "/iLawBooks/FamilySocialLaw/" + files[i]);
				// The try block closes both streams itself on return or exception, so the explicit
				// close calls below are followed by a second close.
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
		// Copies in 1024-byte chunks until read returns -1; only the read count is written, so a
		// short final chunk, such as 452 bytes of a 2500-byte asset, adds no stale data.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
