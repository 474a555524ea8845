/*
 * onCreate turns each area name into a one-entry map for a SimpleAdapter. onListItemClick picks
 * the activity class to start from the tapped row's position alone, so the two arrays must keep
 * the same length and order.
 */
package jalsaria.technology.viewflipper;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jalsaria.technology.BusinessandInsuranceLaws;
import jalsaria.technology.BussinessandCommercialaw;
import jalsaria.technology.ConsumerLaw;
import jalsaria.technology.CorporateLaw;
import jalsaria.technology.CriminalLaw;
import jalsaria.technology.EnvironmentalLaw;
import jalsaria.technology.FamilySocialLaw;
import jalsaria.technology.IntellectualPropertyLaw;
import jalsaria.technology.LabourServiceLaw;
import jalsaria.technology.MediaPressLaw;
import jalsaria.technology.MiscellaneousLaw;
import jalsaria.technology.ProfessionalLaw;
import jalsaria.technology.TaxLaw;

/**
 * The launcher: lists the areas of law and starts the screen of the chosen one. Entry i of
 * a_menu_name is shown at list position i and starts screens[i].
 */
public class MainActivity extends ListActivity {

	/**
	 * Its length sets the row count; a name with no class at the same index in screens would make
	 * that row's tap throw ArrayIndexOutOfBoundsException.
	 */
	String[] a_menu_name = { "Business and Insurance Laws",
			"Business and Commercial Law", "Consumer Law", "Corporate Law",
			"Criminal Law", "Environmental Law", "Family and Social Law",
			"Intellectual Property Law", "Labour and Service Law",
			"Media and Press Law", "Miscellaneous Law", "Professional Law",
			"Tax Law" };
	Class<?>[] screens = { BusinessandInsuranceLaws.class,
			BussinessandCommercialaw.class, ConsumerLaw.class, CorporateLaw.class,
			CriminalLaw.class, EnvironmentalLaw.class, FamilySocialLaw.class,
			IntellectualPropertyLaw.class, LabourServiceLaw.class,
			MediaPressLaw.class, MiscellaneousLaw.class, ProfessionalLaw.class,
			TaxLaw.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// As a ListActivity, this layout must hold a ListView with id android.R.id.list, or this
		// call throws.
		setContentView(R.layout.main);
		// SimpleAdapter binds rows from maps, so each of the 13 names gets its own map under key
		// txt.
		List<HashMap<String, String>> alist = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < a_menu_name.length; i++) {
			HashMap<String, String> mh = new HashMap<String, String>();
			mh.put("txt", a_menu_name[i]);
			alist.add(mh);
		}
		// from and to pair by index: the txt value fills view R.id.txt in each menuitem row.
		String[] from = { "txt" };
		int[] to = { R.id.txt };
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), alist,
				R.layout.menuitem, from, to);
		ListView listView = getListView();
		listView.setAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Tapping row 2, Consumer Law, starts screens[2], ConsumerLaw, through an explicit intent.
		startActivity(new Intent(this, screens[position]));
	}
}
