/*
 * Lists business and commercial law titles and opens the chosen PDF in an external viewer. When
 * the PDF is not yet in iLawBooks/Commerciallaw on external storage, it is first copied there from
 * the app's assets. A tap stores the full path and bare asset name in two static fields and calls
 * showPdf, which calls copyfile when the file is missing. copyfile looks the asset up by the
 * stored name, so that name must be set first.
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

public class BussinessandCommercialaw extends ListActivity {

	/**
	 * Full path of the last pick; this field and the name field below are static state shared by
	 * onListItemClick, showPdf and copyfile.
	 */
	private static String filename; 
	private static String file; 
	/**
	 * Six titles; index i maps to commercial(i+1).pdf through the matching case in
	 * onListItemClick.
	 */
	String[]a_menu_name={
			"   Carriage By Road Act, 2007",
			"   Hire-Purchase Act, 1972",
			"   Indian Partnership Act, 1932",
			"   Indian Contract Act, 1872",
			"   Limited Liability Partnership Act, 2008",
			"   Sale of Goods Act, 1930"

	};
	public void onCreate(Bundle sBundle)
	{
		super.onCreate(sBundle);
		setContentView(R.layout.main);
		// This folder name must match the one in the onListItemClick paths and in copyfile;
		// otherwise the copy lands somewhere other than where showPdf looks.
		File comerciallaw = new File(Environment.getExternalStorageDirectory()+"/iLawBooks/Commerciallaw");
		if (!comerciallaw.exists()) 
		{
			comerciallaw.mkdirs();
		}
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
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		// Position p opens commercial(p+1).pdf, so position 0 gives commercial1.pdf; any position
		// above 5 matches no case and does nothing.
		switch (position) {
		case 0:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Commerciallaw/commercial1.pdf";
			file = "commercial1.pdf";
			showPdf(filename);
			break;
		case 1:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Commerciallaw/commercial2.pdf";
			file = "commercial2.pdf";
			showPdf(filename);
			break;
		case 2:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Commerciallaw/commercial3.pdf";
			file = "commercial3.pdf";
			showPdf(filename);
			break;
		case 3:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Commerciallaw/commercial4.pdf";
			file = "commercial4.pdf";
			showPdf(filename);
			break;
		case 4:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Commerciallaw/commercial5.pdf";
			file = "commercial5.pdf";
			showPdf(filename);
			break;
		case 5:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Commerciallaw/commercial6.pdf";
			file = "commercial6.pdf";
			showPdf(filename);
			break;
		}
	}
	private void showPdf(String filename) {

		// The path names /sdcard; the folder is under the external storage directory, where
		// onCreate makes it.
		File file = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));
		// A PDF already on storage is used as is, and the assets are read only when it is missing.
		if (!file.exists()) {
			copyfile();
			// A failed copy leaves no file, and the viewer is not started.
			if (!file.exists()) {
				Toast.makeText(BussinessandCommercialaw.this,"Pdf copy failed",Toast.LENGTH_SHORT).show();
				return;
			}
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		intent.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context
		// rather than from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// With no app able to view application/pdf, ActivityNotFoundException is caught and
			// the user sees a toast.
			getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(BussinessandCommercialaw.this,"NO Pdf Viewer",Toast.LENGTH_SHORT).show();
		}
	}
	// Copies the selected PDF from the bundled assets to the folder on the SD card
	public void copyfile() 
	{
		AssetManager assetManager = getAssets();
		String[] files = null;
		try 
		{
			// Only root-level asset names are listed, so the PDFs must sit directly in the assets
			// folder.
			files = assetManager.list("");
		} 
		catch (IOException e) 
		{
			Log.e("tag", e.getMessage());
		}
		for(int i=0; i<files.length; i++)
		{
			String fStr = files[i];
			// Case is ignored, so an asset named COMMERCIAL1.PDF matches commercial1.pdf.
			if(fStr.equalsIgnoreCase(file))
			{
				File pdf = new File(Environment.getExternalStorageDirectory() + "/iLawBooks/Commerciallaw/" + files[i]);
				try (InputStream in = assetManager.open(files[i]);
				     OutputStream out = new FileOutputStream(pdf))
				{
				  copynonexitfile(in, out);
				  in.close();
				  out.flush();
				  out.close();
				  return;
				}
				catch(Exception e)
				{
				  // A failed copy closes its streams and deletes its part file.
				  Log.e("tag", e.getMessage());
				  pdf.delete();
				}
			}
		}
		
	}
	/**
	 * Copies until read signals end of stream with -1, writing only the bytes read each time; for
	 * example, a 1500-byte asset is written as 1024 bytes and then 476. The caller closes the
	 * streams.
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
