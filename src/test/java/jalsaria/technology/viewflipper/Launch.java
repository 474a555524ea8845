package jalsaria.technology.viewflipper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host here: mvn -q test -Dtest=Launch -Dtaps=3,0
 *
 * Starts the launcher as Android would and prints the rows of each screen shown. Each position in
 * -Dtaps, in order, is a tap on that row of the screen on show; a tap that sends a PDF to the
 * viewer prints the viewer intent and the size of the file, and a toast prints its text.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void run() throws Exception {
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		// Uses the manifest's launcher intent, so whatever the manifest declares as launcher is
		// what starts.
		ListActivity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// With no -Dtaps, the split yields one empty string, which is skipped, so only the
		// launcher's rows print. Empty items such as "3,,0" are skipped too.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isEmpty()) {
				continue;
			}
			// trim lets "3, 0" work, and a value that is not a number throws
			// NumberFormatException.
			int position = Integer.parseInt(tap.trim());
			// Counted before the tap so that only a toast from this tap is printed.
			int toasts = ShadowToast.shownToastCount();
			ListView list = screen.getListView();
			System.out.println("tap " + position);
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started == null) {
				continue;
			}
			// An intent naming a component in this package is another screen. Anything else,
			// including an intent with no component, is taken as the viewer intent with a file
			// URI.
			if (app.getPackageName().equals(started.getComponent() == null ? null
					: started.getComponent().getPackageName())) {
				screen = show(started);
			} else {
				String path = started.getData().getPath();
				System.out.println(started.getAction() + " " + started.getType() + " "
						+ started.getDataString() + " (" + new File(path).length() + " bytes)");
			}
		}
	}

	/** Starts the activity that the intent names, and prints its rows as their row views show them. */
	private ListActivity show(Intent intent) throws Exception {
		// Needs an intent that names its component. An activity that is not a ListActivity fails
		// the cast below.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		ListActivity screen = (ListActivity) Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("== " + type.getSimpleName());
		ListView list = screen.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.txt);
			System.out.println(i + " " + row.getText());
		}
		return screen;
	}
}
