/*
 * Lists business and insurance law titles and opens the chosen PDF in an external viewer. The
 * first time a PDF is opened, it is copied from the app's assets into a folder on external
 * storage. onCreate makes that folder and binds the titles to the list. A tap stores the full path
 * and the bare asset name of that row in two static fields, then calls showPdf, which calls
 * copyfile only when the file is missing. copyfile reads the bare name from the static field
 * rather than from a parameter, so that field has to be set before showPdf runs.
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

public class BusinessandInsuranceLaws extends ListActivity {
	/**
	 * Full path of the PDF picked last, written by onListItemClick and handed to showPdf; being
	 * static, it is shared by every instance of this activity.
	 */
	private static String filename; 
	/**
	 * Bare asset name of the PDF picked last; copyfile matches asset names against this field, so
	 * it must be assigned before showPdf is called.
	 */
	private static String file; 
	/**
	 * Menu titles in display order. The title at index i opens file(i+1).pdf through the case with
	 * the same number in onListItemClick, so a new title also needs a new case.
	 */
	String[]a_menu_name={
			"   BANKER'S BOOK EVIDENCE ACT",
			"   BANKING  REGULATION (COMPANIES)1949",
			"   BANKING REGULATION ACT 1949",
			"   Debts Recovery Appellate Tribunal Rules, 1997",
			"   Debts Recovery Appellate Tribunal Rules, 1998",
			"   Debts Recovery Appellate Tribunal Rules, 1994",
			"   Debts Recovery Tribunal Rules, 1998",
			"   DEBTS RECOVERY TRIBUNAL RULES, 1993",
			"   Enforcement of Security Interest Act, 2004",
			"   Equity Linked Savings Scheme, 2005",
			"   Insurance Act,1938",
			"   Insurance Regulatory Act, 1999",
			"   Interest Act, 1978",
			"   Life Insurance Corporation Act, 1956",
			"   Marine Insurance Act, 1963",
			"   Negotiable Instruments Act, 2002",
			"   Recovery of Debts Due to Banks Act, 1993",
			"   Regional Rural Banks Act, 1976",
			"   Reserve Bank Act, 1948",
			"   Reserve Bank of India Act, 1934",
			"   Reconstruction of Financial Assets Act, 2002",
			"   State Financial Corporations Act, 1951"				
	};
	public void onCreate(Bundle sBundle)
	{
		super.onCreate(sBundle);
		setContentView(R.layout.main);
		// The folder has to exist before copyfile opens a FileOutputStream inside it, and mkdirs
		// also creates a missing iLawBooks parent.
		File businesslaw = new File(Environment.getExternalStorageDirectory()+"/iLawBooks/BusinessandInsuranceLaws");
		if (!businesslaw.exists())
		{
			businesslaw.mkdirs();
		}

		// Each row is a one-entry map whose "txt" value the adapter below binds to the R.id.txt
		// view of each R.layout.menuitem row.
		List<HashMap<String,String>> alist=new ArrayList<HashMap<String,String>>();
		for(int i=0;i<a_menu_name.length;i++){

			HashMap<String,String> mh=new HashMap<String,String>();
			mh.put("txt", a_menu_name[i]);

			alist.add(mh);
		}
		String[]  from = new String[]{"txt"};
		int[] to = new int[]{R.id.txt};

		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(),alist,R.layout.menuitem,from,to);
		ListView lv = getListView();
		lv.setAdapter(adapter);


	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// The row position picks the file: position p gives file(p+1).pdf, so position 2 gives
		// file3.pdf. A position with no case does nothing.
		switch (position) {
		case 0:
			// Asks the VM for a garbage collection before the viewer is launched; the VM is free
			// to ignore the request.
			System.gc();
			Runtime.getRuntime().gc();
			// The path starts with /sdcard, which showPdf strips and replaces with the external
			// storage directory, so "/sdcard/iLawBooks/BusinessandInsuranceLaws/file1.pdf"
			// resolves under that directory.
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file1.pdf";
			file = "file1.pdf";
			showPdf(filename);
			break;
		case 1:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file2.pdf";
			file = "file2.pdf";
			showPdf(filename);
			break;
		case 2:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file3.pdf";
			file = "file3.pdf";
			showPdf(filename);
			break;
		case 3:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file4.pdf";
			file = "file4.pdf";
			showPdf(filename);
			break;
		case 4:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file5.pdf";
			file = "file5.pdf";
			showPdf(filename);
			break;
		case 5:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file6.pdf";
			file = "file6.pdf";
			showPdf(filename);
			break;
		case 6:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file7.pdf";
			file = "file7.pdf";
			showPdf(filename);
			break;
		case 7:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file8.pdf";
			file = "file8.pdf";
			showPdf(filename);
			break;
		case 8:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file9.pdf";
			file = "file9.pdf";
			showPdf(filename);
			break;
		case 9:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file10.pdf";
			file = "file10.pdf";
			showPdf(filename);
			break;
		case 10:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file11.pdf";
			file = "file11.pdf";
			showPdf(filename);
			break;
		case 11:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file12.pdf";
			file = "file12.pdf";
			showPdf(filename);
			break;
		case 12:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file13.pdf";
			file = "file13.pdf";
			showPdf(filename);
			break;
		case 13:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file14.pdf";
			file = "file14.pdf";
			showPdf(filename);
			break;
		case 14:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file15.pdf";
			file = "file15.pdf";
			showPdf(filename);
			break;
		case 15:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file16.pdf";
			file = "file16.pdf";
			showPdf(filename);
			break;
		case 16:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file17.pdf";
			file = "file17.pdf";
			showPdf(filename);
			break;
		case 17:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file18.pdf";
			file = "file18.pdf";
			showPdf(filename);
			break;
		case 18:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file19.pdf";
			file = "file19.pdf";
			showPdf(filename);
			break;
		case 19:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file20.pdf";
			file = "file20.pdf";
			showPdf(filename);
			break;
		case 20:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file21.pdf";
			file = "file21.pdf";
			showPdf(filename);
			break;
		case 21:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/BusinessandInsuranceLaws/file22.pdf";
			file = "file22.pdf";
			showPdf(filename);
			break;
		}
	}
	private void showPdf(String filename) {

		// The path names /sdcard; the folder is under the external storage directory, where
		// onCreate makes it.
		File file = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));
		// The assets are read only when the file is missing, so a PDF already on storage is reused
		// as is and never refreshed.
		if (!file.exists()) {
			copyfile();
			// A failed copy leaves no file, and the viewer is not started.
			if (!file.exists()) {
				Toast.makeText(BusinessandInsuranceLaws.this,"Pdf copy failed",Toast.LENGTH_SHORT).show();
				return;
			}
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		intent.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ACTIVITY_NEW_TASK is required here because the viewer is started from the
		// application context, which is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// When no installed app handles application/pdf, startActivity throws
			// ActivityNotFoundException and a toast is shown instead.
			getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(BusinessandInsuranceLaws.this,"NO Pdf Viewer",Toast.LENGTH_SHORT).show();
		}
	}
	// Copies the selected PDF from the bundled assets to the folder on the SD card
	public void copyfile(){
		AssetManager assetManager = getAssets();
		String[] files = null;
		try {
			// Lists only the names at the root of the assets folder, so a PDF kept in an asset
			// subfolder is never matched.
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		for(int i=0; i<files.length; i++)
		{
			String fStr = files[i];
			// The comparison ignores case, so an asset named FILE1.PDF also matches file1.pdf.
			if(fStr.equalsIgnoreCase(file))
			{
				// The target sits in the same folder that onCreate makes and that showPdf checks
				// after the copy.
				File pdf = new File(Environment.getExternalStorageDirectory() + "/iLawBooks/BusinessandInsuranceLaws/" + files[i]);
				try (InputStream in = assetManager.open(files[i]);
				     OutputStream out = new FileOutputStream(pdf))
				{
				  copynonexitfile(in, out);
				  in.close();
				  out.flush();
				  out.close();
				  // Stops after the first copy that succeeds; if the copy fails, its streams are
				  // closed, its part file is deleted and the loop goes on to later names.
				  return;
				}
				catch(Exception e)
				{
				  Log.e("tag", e.getMessage());
				  pdf.delete();
				}
			}
		}
	}
	/**
	 * Copies in 1024-byte chunks until read returns -1 at end of stream. Writing only the count
	 * just read keeps the last short chunk exact: 2500 bytes go out as 1024, 1024 and 452. Neither
	 * stream is closed here, because the caller owns both.
	 */
	private void copynonexitfile(InputStream in, OutputStream out) throws IOException 
	{
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1)
		{
		  out.write(buffer, 0, read);
		}
	}
}
