/*
 * Runs both tests once for each row of screens(), each on a fresh activity started by start(). The
 * first test checks the row count and the last row's text, then taps that row and checks the
 * viewer intent and a byte-for-byte copy. The second caps the JVM's file size with prlimit so the
 * first copy fails, then lifts the cap and taps again. Both read starts and toasts that
 * Robolectric shadows record on app.
 */
package jalsaria.technology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;

import jalsaria.technology.viewflipper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each screen, started as the manifest declares it, lists all its titles, and a tap on the last
 * one copies that title's asset to iLawBooks/folder on external storage and hands it to the PDF
 * viewer; a copy that fails is neither kept nor shown.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Each row gives the screen class, its folder under iLawBooks, its asset prefix, its row count
	 * and its last row's exact text, leading spaces included, in the constructor's order.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		// Assets are numbered from 1, so ConsumerLaw's first title is consumer1.pdf and its last,
		// the 9th, is consumer9.pdf.
		return Arrays.asList(new Object[][] {
				{ BusinessandInsuranceLaws.class, "BusinessandInsuranceLaws", "file", 22, "   State Financial Corporations Act, 1951" },
				{ BussinessandCommercialaw.class, "Commerciallaw", "commercial", 6, "   Sale of Goods Act, 1930" },
				{ ConsumerLaw.class, "Consumerlaw", "consumer", 9, "   THE CONSUMER PROTECTION ACT, 1986 " },
				{ CorporateLaw.class, "Corporatelaw", "corporate", 40, "   Trustees rules, 1964" },
				{ CriminalLaw.class, "Criminallaw", "criminal", 10, "   THE SCHEDULED CASTES ACT, 1989" },
				{ EnvironmentalLaw.class, "Environmentlaw", "environment", 10, "   Wild Life (Protection) Act, 1972" },
				{ FamilySocialLaw.class, "FamilySocialLaw", "family", 28, "   The Muslim Personal Law Act, 1937" },
				{ IntellectualPropertyLaw.class, "IntellectualPropertyLaw", "intellictual", 11, "   Trade Marks Act, 1999" },
				{ LabourServiceLaw.class, "LabourServiceLaw", "labour", 39, "   Workmen's Compensation Act, 1923" },
				{ MediaPressLaw.class, "MediaPressLaw", "Cinematograph", 16, "   Young Persons  Act, 1956" },
				{ MiscellaneousLaw.class, "MiscellaneousLaw", "miscellaneous", 51, "   Transplantation of Human Organs Act, 1994" },
				{ ProfessionalLaw.class, "ProfessionalLaw", "professinal", 10, "   Notaries Act, 1952" },
				{ TaxLaw.class, "TaxLaw", "taxlaw", 28, "   Service Tax Rules, 1994" } });
	}

	private final Class<? extends ListActivity> screen;
	private final String folder;
	private final String prefix;
	private final int titles;
	private final String lastTitle;

	public ScreensTest(Class<? extends ListActivity> screen, String folder, String prefix, int titles,
			String lastTitle) {
		this.screen = screen;
		this.folder = folder;
		this.prefix = prefix;
		this.titles = titles;
		this.lastTitle = lastTitle;
	}

	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the screen as the manifest declares it. */
	private ListActivity start() throws Exception {
		ComponentName component = new ComponentName(app, screen);
		// Throws NameNotFoundException unless the manifest declares the screen.
		app.getPackageManager().getActivityInfo(component, 0);
		// setup() runs create, start and resume, so the list and adapter exist when get() returns.
		return Robolectric.buildActivity(screen, new Intent().setComponent(component)).setup().get();
	}

	/** The asset's copy in the screen's folder under external storage, which here is not /sdcard. */
	private File copy(String asset) {
		// For ConsumerLaw and consumer1.pdf this is iLawBooks/Consumerlaw/consumer1.pdf under the
		// external storage directory.
		return new File(Environment.getExternalStorageDirectory(), "iLawBooks/" + folder + "/" + asset);
	}

	/**
	 * Consumes the next recorded start, so it must follow exactly one tap that started the viewer.
	 * Matching the asset's bytes shows the copy is complete.
	 */
	private void assertViewerOpened(String asset) throws Exception {
		Intent viewer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());
		assertEquals(Uri.fromFile(copy(asset)), viewer.getData());
		try (InputStream in = app.getAssets().open(asset)) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(copy(asset).toPath()));
		}
	}

	/** Sets this JVM's file size limit, as storage that is full after that many bytes would be. */
	private static void fileSizeLimit(String limit) throws Exception {
		String pid = String.valueOf(ProcessHandle.current().pid());
		// prlimit sets the limits of the running process by pid; the exit status 0 check fails the
		// test early where the command is missing or refused.
		assertEquals(0, new ProcessBuilder("prlimit", "--pid", pid, "--fsize=" + limit).inheritIO().start().waitFor());
	}

	@Test
	public void listsEveryTitleAndOpensTheLastOne() throws Exception {
		ListView list = start().getListView();
		// getView with a null convertView inflates a separate row just for reading its text.
		assertEquals(titles, list.getCount());
		int last = titles - 1;
		View row = list.getAdapter().getView(last, null, list);
		assertEquals(lastTitle, ((TextView) row.findViewById(R.id.txt)).getText().toString());

		list.performItemClick(row, last, last);

		// With 9 titles the tap is at position 8 and the asset is consumer9.pdf.
		assertViewerOpened(prefix + titles + ".pdf");
	}

	@Test
	public void copyCutShortByFullStorageLeavesNoFileAndTheNextTapCopiesAgain() throws Exception {
		ListView list = start().getListView();
		View row = list.getAdapter().getView(0, null, list);
		// The soft limit is 100 bytes and the hard limit stays unlimited, so the finally block can
		// raise the soft limit again without privileges.
		fileSizeLimit("100:unlimited");
		try {
			list.performItemClick(row, 0, 0);
		} finally {
			// Restored even when the tap throws, so later tests are not capped.
			fileSizeLimit("unlimited");
		}
		// The cut-short copy must be deleted, no viewer started, and the failure reported by
		// toast.
		assertFalse(copy(prefix + "1.pdf").exists());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("Pdf copy failed", ShadowToast.getTextOfLatestToast());

		// Since no partial file remains, this tap copies again instead of treating the file as
		// present.
		list.performItemClick(row, 0, 0);

		assertViewerOpened(prefix + "1.pdf");
	}
}
