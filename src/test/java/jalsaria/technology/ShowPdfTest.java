/*
 * Taps ConsumerLaw's first row with external storage at /sdcard: once with a file already at the
 * copy's path, and once with activity resolution checked so no viewer is found. The file is
 * deleted after each test, so one test never sees the other's copy.
 */
package jalsaria.technology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The branches of showPdf, on the consumer law screen's first title. */
@RunWith(RobolectricTestRunner.class)
public class ShowPdfTest {

	/**
	 * The path the first ConsumerLaw title copies to, following iLawBooks/<folder>/<prefix>1.pdf.
	 */
	private final Path pdf = Paths.get("/sdcard/iLawBooks/Consumerlaw/consumer1.pdf");

	@Before
	public void storageAtSdcard() {
		// Runs before any activity is built, so the screen writes under pdf's absolute path.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
	}

	@After
	public void removeOwnFile() throws Exception {
		Files.deleteIfExists(pdf);
	}

	private void tapFirstTitle() {
		ListView list = Robolectric.buildActivity(ConsumerLaw.class).setup().get().getListView();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
	}

	@Test
	public void fileAlreadyOnStorageIsNotCopiedOverAndStillOpens() throws Exception {
		// Puts 4 bytes of its own at the path, so an overwrite would show.
		new File("/sdcard/iLawBooks/Consumerlaw").mkdirs();
		byte[] own = "kept".getBytes(StandardCharsets.US_ASCII);
		Files.write(pdf, own);

		tapFirstTitle();

		assertArrayEquals(own, Files.readAllBytes(pdf));
		Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("file://" + pdf, viewer.getDataString());
	}

	@Test
	public void noPdfViewerShowsToast() {
		// With this on, startActivity throws ActivityNotFoundException when nothing resolves the
		// intent, as on a device with no PDF viewer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		tapFirstTitle();

		assertEquals("NO Pdf Viewer", ShadowToast.getTextOfLatestToast());
		// The failed start is not recorded.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
