/*
 * Lists consumer law titles and opens the chosen PDF in an external viewer. When the PDF is not
 * yet in iLawBooks/Consumerlaw on external storage, it is first copied there from the app's
 * assets. onCreate makes the folder and fills the list, and a tap sets the two static fields for
 * that row before calling showPdf. showPdf calls copyfile when the file is missing. copyfile reads
 * the bare name from the static field, so the tap handler must assign it before showPdf runs.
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

public class ConsumerLaw extends ListActivity {

	/**
	 * Full path of the last pick, passed to showPdf; static, so every instance of this activity
	 * shares it.
	 */
	private static String filename; 
	/**
	 * Bare asset name of the last pick, read by copyfile to find the asset to copy.
	 */
	private static String file; 
	/**
	 * Nine titles; the title at index i opens consumer(i+1).pdf through the case with the same
	 * number in onListItemClick.
	 */
	String[]a_menu_name={

			"   Bureau of Indian standards rules, 1991",
			"   Consumer Protection Rules, 2006",
			"   Consumer Protection Regulations, 2005",
			"   Essential Commodities Act, 1955",
			"   Monopolies Trade Practices Rules, 1970",
			"   Prevention of Food Adulteration Act, 1954",
			"   Standards of Weights and Measures Act, 1985",
			"   Standards of Weights and Measures Act, 1976",
			"   THE CONSUMER PROTECTION ACT, 1986 "		
	};
	public void onCreate(Bundle sBundle)
	{
		super.onCreate(sBundle);
		setContentView(R.layout.main);
		// Made here so that copyfile can later create the PDF inside it; mkdirs also creates the
		// iLawBooks parent when absent.
		File consumerlaw = new File(Environment.getExternalStorageDirectory()+"/iLawBooks/Consumerlaw");
		if (!consumerlaw.exists()) {

			consumerlaw.mkdirs();

		}
		List<HashMap<String,String>> alist=new ArrayList<HashMap<String,String>>();
		for(int i=0;i<a_menu_name.length;i++){

			// Each row maps "txt" to its title, which the adapter places in R.id.txt of
			// R.layout.menuitem.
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

		// Position p gives consumer(p+1).pdf, so position 8 gives consumer9.pdf; a position with
		// no case does nothing.
		switch (position) {
		case 0:
			// Requests a garbage collection before opening; this is only a hint to the VM.
			System.gc();
			Runtime.getRuntime().gc();
			// showPdf replaces the /sdcard prefix with the external storage directory, so only the
			// part after it matters.
			filename = "/sdcard/iLawBooks/Consumerlaw/consumer1.pdf";
			file = "consumer1.pdf";
			showPdf(filename);
			break;
		case 1:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Consumerlaw/consumer2.pdf";
			file = "consumer2.pdf";
			showPdf(filename);
			break;
		case 2:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Consumerlaw/consumer3.pdf";
			file = "consumer3.pdf";
			showPdf(filename);
			break;
		case 3:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Consumerlaw/consumer4.pdf";
			file = "consumer4.pdf";
			showPdf(filename);
			break;
		case 4:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Consumerlaw/consumer5.pdf";
			file = "consumer5.pdf";
			showPdf(filename);
			break;
		case 5:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Consumerlaw/consumer6.pdf";
			file = "consumer6.pdf";
			showPdf(filename);
			break;
		case 6:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Consumerlaw/consumer7.pdf";
			file = "consumer7.pdf";
			showPdf(filename);
			break;
		case 7:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Consumerlaw/consumer8.pdf";
			file = "consumer8.pdf";
			showPdf(filename);
			break;
		case 8:
			System.gc();
			Runtime.getRuntime().gc();
			filename = "/sdcard/iLawBooks/Consumerlaw/consumer9.pdf";
			file = "consumer9.pdf";
			showPdf(filename);
			break;
		}
	}
	private void showPdf(String filename) {

		// The path names /sdcard; the folder is under the external storage directory, where
		// onCreate makes it.
		File file = new File(Environment.getExternalStorageDirectory(), filename.substring("/sdcard".length()));
		// The copy runs only when the file is missing, so a file already on storage is never
		// overwritten. A failed copy leaves no file, and the viewer is not started.
		if (!file.exists()) {
			copyfile();
			if (!file.exists()) {
				Toast.makeText(ConsumerLaw.this,"Pdf copy failed",Toast.LENGTH_SHORT).show();
				return;
			}
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		intent.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ACTIVITY_NEW_TASK is required because the start goes through the application
		// context, not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// When no viewer for application/pdf is installed, the ActivityNotFoundException is
			// caught and a toast is shown.
			getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(ConsumerLaw.this,"NO Pdf Viewer",Toast.LENGTH_SHORT).show();
		}
	}
	// Copies the selected PDF from the bundled assets to the folder on the SD card
	public void copyfile(){
		AssetManager assetManager = getAssets();
		String[] files = null;
		try {
			// Lists only the asset root, so a PDF in an asset subfolder is never found.
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		for(int i=0; i<files.length; i++)
		{
			String fStr = files[i];
			// The match ignores case, so CONSUMER1.PDF also matches consumer1.pdf.
			if(fStr.equalsIgnoreCase(file))
			{
				// The target is in the folder that onCreate creates and that showPdf checks after
				// the copy.
				File pdf = new File(Environment.getExternalStorageDirectory() + "/iLawBooks/Consumerlaw/" + files[i]);
				try (InputStream in = assetManager.open(files[i]);
				     OutputStream out = new FileOutputStream(pdf))
				{
				  copynonexitfile(in, out);
				  in.close();
				  out.flush();
				  out.close();
				  // Returns after the first copy that succeeds; a failed copy is logged, its
				  // streams are closed and its part file deleted, and the loop continues.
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
	   * Moves data in 1024-byte chunks until read returns -1, writing only the count read, so a
	   * 3000-byte asset goes out as 1024, 1024 and 952. Closing both streams is left to the
	   * caller.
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
