/*
 * Resolves the launch intent through the package manager, checks that it names MainActivity,
 * starts MainActivity with it and taps every row in turn. Each tap's recorded start must name the
 * class at the same index of a local array holding the same 13 classes in MainActivity's order, so
 * a change of order or length on either side fails the test.
 */
package jalsaria.technology.viewflipper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherListsTheAreasAndEachRowStartsItsScreen() {
		Application app = RuntimeEnvironment.getApplication();
		// Resolves the manifest's MAIN and LAUNCHER activity; if none is declared this returns
		// null and the next line throws NullPointerException.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		ListView list = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getListView();

		Class<?>[] screens = { BusinessandInsuranceLaws.class, BussinessandCommercialaw.class,
				ConsumerLaw.class, CorporateLaw.class, CriminalLaw.class, EnvironmentalLaw.class,
				FamilySocialLaw.class, IntellectualPropertyLaw.class, LabourServiceLaw.class,
				MediaPressLaw.class, MiscellaneousLaw.class, ProfessionalLaw.class, TaxLaw.class };
		// 13 rows for 13 classes.
		assertEquals(screens.length, list.getCount());
		for (int i = 0; i < screens.length; i++) {
			// getNextStartedActivity consumes each start, so every check reads the start made by
			// that iteration's tap.
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			assertEquals(screens[i].getName(),
					shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
