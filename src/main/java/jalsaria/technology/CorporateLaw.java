/*
 * Lists a fixed set of titles and, when a row is tapped, opens the matching PDF in an external
 * viewer, copying it out of the app's bundled assets onto external storage the first time it is
 * needed. onCreate makes the target folder and fills the list. onListItemClick turns the row
 * position into a numbered file name, stores it in the static fields and calls showPdf. showPdf
 * calls copyfile only when the file is missing, and copyfile picks the asset from the static field
 * file rather than from an argument, so that field must be set before the call; copynonexitfile
 * moves the bytes.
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

public class CorporateLaw extends ListActivity {
	
	/**
	 * Bare asset name, such as corporate1.pdf, that copyfile looks for; being static, it is shared
	 * by every instance of this class and holds the value from the last tap.
	 */
	private static String file;
	/**
	 * Full path of the last chosen PDF, set together with file just before showPdf is called with
	 * the same value.
	 */
	private static String filename;
	/**
	 * Row order ties this array to onListItemClick: entry i becomes list position i, which the
	 * switch maps to corporate(i+1).pdf. There are 40 entries and cases 0 to 39, so every row has
	 * a file; the leading spaces are part of the shown text.
	 */
	String a_menu_name[] = { "   Companies (Acceptance Of Deposits) Rules, 1975",
			"   Companies (Amendment) Act, 2006",
			"   Companies  Rules, 1988",
			"   Companies  Rules, 2001",
			"   Companies (Compliance Certificate) Rules, 2001",
			"   Companies (Court) Rules, 1959",
			"   Companies Rules, 1975",
			"   Companies  Rules, 1988",
			"   Companies (Fees on Applications) Rules, 1999",
			"   Companies Rules, 2001",
			"   Companies (Issue of Share) Rules, 1960",
			"   Companies Rules, 1965",
			"   Companies (Particulars) Rules, 1975",
			"   Companies (Passing of Resolution) Rules, 2001",
			"   Companies (Preservation) Rules, 1966",
			"   Companies Unpaid Dividend Rules, 1978",
			"   Company Law Board Rules, 1991",
			"   Company Law Board Rules, 1993",
			"   Company Law Board Regulations, 1991",
			"   Company's Liquidation Accounts Rules, 1965",
			"   Competition Act 2002",
			"   Conversion Foreign Exchange Act, 1974",
			"   Cost Audit Report Rules, 2001",
			"   Depositories Act, 1996",
			"   Export (Quality Control and Inspection) Act, 1963",
			"   Foreign Contribution (Regulation) Act, 1976",
			"   Foreign Exchange Management Act, 1999",
			"   Foreign Trade (Development) Act, 1992",
			"   Foreign Trade (Regulation) Rules, 1993",
			"   Industries (Development) Act, 1951",
			"   Manufacturing and Companies Order, 1988",
			"   Non-Banking Financial Companies Rules, 1977",
			"   Private Limited Company Rules, 1999",
			"   Securities  Board Of India Rules, 1993",
			"   Securities and Exchange Board of India Act, 1992",
			"   Securities and  Appellate Tribunal Rules, 1995",
			"   Securities Contracts (Regulation) Rules, 1957",
			"   Sick Industrial Companies Act, 1985",
			"   The Companies Rules, 1961",
			"   Trustees rules, 1964" };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ListActivity needs the layout set here to hold a ListView with the id android.R.id.list,
		// because getListView below looks that view up.
		setContentView(R.layout.main);

		// Both iLawBooks and Corporatelaw are made when missing, so copyfile can create the PDF
		// inside them; if mkdirs fails, the FileOutputStream in copyfile throws and showPdf
		// reports a failed copy.
		File corporatelaw = new File(Environment.getExternalStorageDirectory()
				+ "/iLawBooks/Corporatelaw");

		if (!corporatelaw.exists()) {
			corporatelaw.mkdirs();
		}

		// One single-entry map per title under the key txt, built in array order, so an adapter
		// position equals the array index.
		List<HashMap<String, String>> alist = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < a_menu_name.length; i++) {
			HashMap<String, String> mh = new HashMap<String, String>();
			mh.put("txt", a_menu_name[i]);
			alist.add(mh);
		}
		// The key txt in each map is bound to the view R.id.txt in every menuitem row; changing
		// one key without the other leaves the rows without their titles.
		String[] from = { "txt" };
		int[] to = { R.id.txt };
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), alist,
				R.layout.menuitem, from, to);
		ListView listView = this.getListView();
		listView.setAdapter(adapter);
		

	}

	@Override
	protected void onListItemClick(ListView l, View view, int position, long id) {

		// Position n sets the path /sdcard/iLawBooks/Corporatelaw/corporate(n+1).pdf and the asset
		// name corporate(n+1).pdf; for example, position 0 gives corporate1.pdf and position 39
		// gives corporate40.pdf. A position with no case does nothing.
		switch (position) {
		case 0:
			// Both calls only ask the runtime to collect garbage and may be ignored; nothing later
			// in the case depends on them.
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate1.pdf";
			// Must equal an asset's name ignoring case, and must match the last segment of
			// filename, or showPdf checks one file while copyfile writes another.
			file = "corporate1.pdf";
			showPdf(filename);
			
			break;

		case 1:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate2.pdf";
			file = "corporate2.pdf";
			showPdf(filename);
			
			break;
		case 2:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate3.pdf";
			file = "corporate3.pdf";
			showPdf(filename);
		
			break;

		case 3:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate4.pdf";
			file = "corporate4.pdf";
			showPdf(filename);
			
			break;
		
		case 4:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate5.pdf";
			file = "corporate5.pdf";
			showPdf(filename);
		
			break;

		case 5:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate6.pdf";
			file = "corporate6.pdf";
			showPdf(filename);
			
			break;
		case 6:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate7.pdf";
			file = "corporate7.pdf";
			showPdf(filename);
			
			break;

		case 7:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate8.pdf";
			file = "corporate8.pdf";
			showPdf(filename);
			
			break;
		
		case 8:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate9.pdf";
			file = "corporate9.pdf";
			showPdf(filename);
			
			break;
		
		case 9:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate10.pdf";
			file = "corporate10.pdf";
			showPdf(filename);
			
			break;
		case 10:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate11.pdf";
			file = "corporate11.pdf";
			showPdf(filename);
			
			break;
		
		case 11:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate12.pdf";
			file = "corporate12.pdf";
			showPdf(filename);
			
			break;

		case 12:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate13.pdf";
			file = "corporate13.pdf";
			showPdf(filename);
			
			break;

		
		case 13:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate14.pdf";
			file = "corporate14.pdf";
			showPdf(filename);
			
			break;
			
		case 14:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate15.pdf";
			file = "corporate15.pdf";
			showPdf(filename);
		
			break;
		
		case 15:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate16.pdf";
			file = "corporate16.pdf";
			showPdf(filename);
			
			break;
			
		case 16:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate17.pdf";
			file = "corporate17.pdf";
			showPdf(filename);
		
			break;
			
		case 17:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate18.pdf";
			file = "corporate18.pdf";
			showPdf(filename);
			
			break;
			
		case 18:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate19.pdf";
			file = "corporate19.pdf";
			showPdf(filename);
		
			break;
			
		case 19:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate20.pdf";
			file = "corporate20.pdf";
			showPdf(filename);
			
			break;
			
		case 20:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate21.pdf";
			file = "corporate21.pdf";
			showPdf(filename);
		
			break;
		case 21:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate22.pdf";
			file = "corporate22.pdf";
			showPdf(filename);
			
			break;
			
		case 22:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate23.pdf";
			file = "corporate23.pdf";
			showPdf(filename);
		
			break;
			
		case 23:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate24.pdf";
			file = "corporate24.pdf";
			showPdf(filename);
			
			break;
			
			
		case 24:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate25.pdf";
			file = "corporate25.pdf";
			showPdf(filename);
		
			break;
			
		case 25:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate26.pdf";
			file = "corporate26.pdf";
			showPdf(filename);
			
			break;

		case 26:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate27.pdf";
			file = "corporate27.pdf";
			showPdf(filename);
		
			break;
		
		case 27:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate28.pdf";
			file = "corporate28.pdf";
			showPdf(filename);
			
			break;
			
		case 28:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate29.pdf";
			file = "corporate29.pdf";
			showPdf(filename);
		
			break;
			
		case 29:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate30.pdf";
			file = "corporate30.pdf";
			showPdf(filename);
			
			break;
			
			
		case 30:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate31.pdf";
			file = "corporate31.pdf";
			showPdf(filename);
		
			break;
			
		case 31:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate32.pdf";
			file = "corporate32.pdf";
			showPdf(filename);
			
			break;

		case 32:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate33.pdf";
			file = "corporate33.pdf";
			showPdf(filename);
		
			break;
		
		case 33:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate34.pdf";
			file = "corporate34.pdf";
			showPdf(filename);
			
			break;
			
		case 34:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate35.pdf";
			file = "corporate35.pdf";
			showPdf(filename);
		
			break;
			
		case 35:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate36.pdf";
			file = "corporate36.pdf";
			showPdf(filename);
			
			break;
			
			
		case 36:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate37.pdf";
			file = "corporate37.pdf";
			showPdf(filename);
			break;

		case 37:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate38.pdf";
			file = "corporate38.pdf";
			showPdf(filename);
		
			break;
		
		case 38:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate39.pdf";
			file = "corporate39.pdf";
			showPdf(filename);
			
			break;
			
		case 39:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Corporatelaw/corporate40.pdf";
			file = "corporate40.pdf";
			showPdf(filename);
		
			break;
			
		
			
		}

		
	}

	
	/**
	 * Opens the PDF at filename, first copying it from assets when it is absent. On a later tap
	 * the existing copy is reused; a failed copy leaves none, so the next tap copies again.
	 */
	private void showPdf(String filename) {
		
		// This local name hides the static field of the same name. The static string is still the
		// one copyfile() matches. The path names /sdcard; the folder is under the external storage
		// directory, where onCreate makes it.
		File file = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));
		if (!file.exists()) {
			// If no asset matches or the copy fails, no file is left, and the viewer is not
			// launched.
			copyfile();
			if (!file.exists()) {
				Toast.makeText(CorporateLaw.this, "Pdf copy failed",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		
		// A file Uri with the type application/pdf lets the system pick any installed app that
		// views PDFs.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		
		// setFlags replaces the whole flag set, so the intent is sent with FLAG_ACTIVITY_NEW_TASK
		// alone; starting an activity from the application context, as below, needs that flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// ActivityNotFoundException means no installed app accepts this Uri and type; the
			// copied PDF stays on disk for a later tap.
			Toast.makeText(CorporateLaw.this, "NO Pdf Viewer",
					Toast.LENGTH_SHORT).show();
		}
	}


	
	/**
	 * Copies the asset named by the static field file into the Corporatelaw folder. It keeps the
	 * asset's own name and overwrites any existing file; a copy that fails is deleted.
	 */
	public void copyfile() {
		AssetManager assetManager = getAssets();

		String[] files = null;
		try {
			// list("") returns only the names of the top-level assets, so the PDFs have to sit at
			// the assets root.
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}

		for (int i = 0; i < files.length; i++) {

			String fStr = files[i];

			// Names are compared ignoring case, and the file on disk takes the asset's own
			// spelling; showPdf's later exists check uses the spelling from onListItemClick, so on
			// a case-sensitive store the two must agree.
			if (fStr.equalsIgnoreCase(file)) {
				File pdf = new File(Environment.getExternalStorageDirectory()
						+ "/iLawBooks/Corporatelaw/" + files[i]);
				try (InputStream in = assetManager.open(files[i]);
						OutputStream out = new FileOutputStream(pdf)) {
					// The streams are closed whether or not the copy throws, and a partly written
					// file is deleted.
					copynonexitfile(in, out);
					in.close();
					out.flush();
					out.close();
					// Stops at the first successful copy; a failed one is logged, and the loop
					// goes on to any other asset whose name matches ignoring case.
					break;
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
					pdf.delete();
				}

			}

		}
	}

	/**
	 * Copies in chunks of up to 1024 bytes, writing only the count each read returned; a 2500-byte
	 * asset is written as 1024, 1024 and 452 bytes. An empty asset yields an empty file, which
	 * showPdf still hands to the viewer. The caller owns and closes both streams.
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
