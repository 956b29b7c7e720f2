/*
 * Checks how the shared store keeps its data across starts: the settings file holding accounts and
 * preferences, and the takings file keyed by date. Before each test the saved files are deleted
 * and the singleton is cleared. Clearing it again during a test stands for a new program start,
 * after which setup reads what the earlier run wrote.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import model.Account;
import model.Preferences;

import org.junit.Before;
import org.junit.Test;

import views.GuiFixture;

public class SharedClassTest {

	@Before
	public void emptyFolder() throws Exception {
		GuiFixture.deleteSavedFiles();
		GuiFixture.resetStore();
	}

	/**
	 * Reads the first serialized object in the given file and closes the stream even if reading
	 * throws.
	 */
	private static Object read(String file) throws Exception {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}

	@Test
	public void firstStartSavesTheDefaultAdminToTheSettingsFile() throws Exception {
		SharedClass.getSingleton().setup();
		Account admin = ((Preferences) read("settings.dat")).getArrayAccount().get(0);
		assertEquals("admin", admin.getUsername());
		assertEquals("admin", admin.getPasswordAccount());
		assertTrue(admin.isAdmin());
		// Setup on a first start does not create the takings file.
		assertFalse(new File("incassi.dat").exists());

		GuiFixture.resetStore();
		SharedClass.getSingleton().setup();
		// Loading the saved settings again must not add a second default admin, so the list holds
		// exactly one account.
		assertEquals(1, SharedClass.getSingleton().getPreferences().getArrayAccount().size());
		assertTrue(SharedClass.getSingleton().findAccount(new Account("admin", "admin", true)));
	}

	@Test
	public void unreadableSettingsFileStartsWithTheDefaultAdminAndTheSavedTakings() throws Exception {
		SharedClass.getSingleton().setup();
		SharedClass.getSingleton().writeOnFile("dati");
		SharedClass.getSingleton().setTotalDayCash(19);
		SharedClass.getSingleton().saveCash();
		GuiFixture.resetStore();
		// Bytes that are not a serialized object replace the settings file, so setup cannot read
		// it back.
		FileOutputStream out = new FileOutputStream("settings.dat");
		out.write("not a settings file".getBytes());
		out.close();
		SharedClass.getSingleton().setup();
		assertTrue(SharedClass.getSingleton().findAccount(new Account("admin", "admin", true)));
		// The default admin is back, and the 19 stored by saveCash is still loaded, so takings
		// load even when the settings file cannot be read.
		assertEquals(19.0, SharedClass.getSingleton().getTotalDayCash(), 0);
	}

	@Test
	public void exitSavesTodaysTakingsAndANewStartGoesOnFromThem() throws Exception {
		SharedClass store = SharedClass.getSingleton();
		store.setup();
		store.writeOnFile("settings");
		store.writeOnFile("dati");
		store.setTotalDayCash(19);
		// What main.Main's exit hook runs.
		store.saveCash();
		// Takings are keyed by today's date in "dd MM yyyy" form.
		String today = new SimpleDateFormat("dd MM yyyy").format(new Date());
		assertEquals(19.0, ((Map<?, ?>) read("incassi.dat")).get(today));

		GuiFixture.resetStore();
		SharedClass.getSingleton().setup();
		SharedClass.getSingleton().setTotalDayCash(5);
		// After the restart, the 19 read from the takings file plus the new 5 gives 24, so
		// setTotalDayCash adds to the day's total instead of replacing it.
		assertEquals(24.0, SharedClass.getSingleton().getTotalDayCash(), 0);
	}
}
