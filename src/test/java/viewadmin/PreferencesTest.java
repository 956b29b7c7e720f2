/*
 * Tests the administrator's preferences window. It covers storing rooms, seats and prices,
 * refusing a malformed field or a cancel, adding and removing accounts, and showing the takings of
 * a chosen calendar day. Tests log in as the default admin and open the window through the
 * Preferenze menu item before clicking its buttons.
 */
package viewadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import controller.SharedClass;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import model.Preferences;

import org.junit.Test;

import views.Dialog;
import views.GuiFixture;

public class PreferencesTest extends GuiFixture {

	private PreferencesFrame openPreferences() {
		login("admin", "admin", true);
		menuItem("Preferenze").doClick();
		return window(PreferencesFrame.class);
	}

	/** The seven fields in order: rooms, seats per row, rows and the four prices. */
	private void fill(PreferencesFrame prefs, String... values) {
		// Fields are filled from the first one in window order. Passing fewer values leaves the
		// later fields unchanged.
		List<JTextField> fields = findAll(prefs.getContentPane(), JTextField.class, null);
		for (int i = 0; i < values.length; i++)
			fields.get(i).setText(values[i]);
	}

	@Test
	public void confermaStoresTheSettings() {
		PreferencesFrame prefs = openPreferences();
		fill(prefs, "3", "10", "8", "8.0", "6.5", "5.0", "4.0");
		click(PreferencesFrame.class, "Conferma");
		Preferences p = SharedClass.getSingleton().getPreferences();
		assertEquals(3, p.getRoomsNumber());
		assertEquals(10, p.getSeatsPerRow());
		assertEquals(8, p.getNumberOfRow());
		// The student price 6.5 and the disabled price 4.0 come from the fifth and seventh fields.
		assertEquals(6.5, p.getStudentsPrice(), 0);
		assertEquals(4.0, p.getDisabledPrice(), 0);
		assertFalse(prefs.isDisplayable());
		assertTrue(frame.isEnabled());
	}

	@Test
	public void badFieldOrAnnullaStoresNothing() {
		PreferencesFrame prefs = openPreferences();
		// The first price uses a comma as its decimal separator and is refused, so nothing is
		// stored and the room count stays 0.
		fill(prefs, "3", "10", "8", "8,0");
		click(PreferencesFrame.class, "Conferma");
		assertEquals("Errore nei dati immessi!", dialogMessage());
		assertEquals(0, SharedClass.getSingleton().getPreferences().getRoomsNumber());
		fill(prefs, "3", "10", "8", "8.0");
		// Annulla discards even valid values and enables the main frame again.
		click(PreferencesFrame.class, "Annulla");
		assertEquals(0, SharedClass.getSingleton().getPreferences().getRoomsNumber());
		assertTrue(frame.isEnabled());
	}

	@Test
	public void accountsAreAddedAndRemoved() throws Exception {
		openPreferences();
		click(PreferencesFrame.class, "Aggiungi");
		NewAccountFrame add = window(NewAccountFrame.class);
		List<JTextField> fields = findAll(add.getContentPane(), JTextField.class, null);
		fields.get(0).setText("mario");
		fields.get(1).setText("pw");
		click(NewAccountFrame.class, "Salva");
		@SuppressWarnings("unchecked")
		JList<String> list = find(window(PreferencesFrame.class), JList.class, null);
		// The new account is listed after the default admin, at index 1.
		assertEquals("mario", list.getModel().getElementAt(1));

		list.setSelectedIndex(1);
		click(PreferencesFrame.class, "Rimuovi");
		// The removal Dialog stays above the windows it was opened from. Annulla closes it and
		// both accounts remain.
		assertTrue(window(Dialog.class).isAlwaysOnTop());
		click(Dialog.class, "Annulla");
		assertEquals(2, list.getModel().getSize());
		list.setSelectedIndex(0);
		click(PreferencesFrame.class, "Rimuovi");
		// Confirming at index 0 removes the admin account and leaves mario alone in the list.
		click(Dialog.class, "Conferma");
		assertEquals(1, list.getModel().getSize());
		assertEquals("mario", list.getModel().getElementAt(0));
		assertNull(window(Dialog.class));

		// Conferma closes the preferences before logging out. Logging in as mario afterwards opens
		// the user view.
		click(PreferencesFrame.class, "Conferma");
		find(frame.getContentPane(), AbstractButton.class, "Logout").doClick();
		login("mario", "pw", false);
		assertEquals("User", frame.getTitle());
	}

	@Test
	public void takingsOfThePickedDayAreShown() throws Exception {
		login("admin", "admin", true);
		find(frame.getContentPane(), AbstractButton.class, "Logout").doClick();
		// Takings of 12.5 are written to the takings file and read back on restart, as on a new
		// program start.
		SharedClass.getSingleton().setTotalDayCash(12.5);
		SharedClass.getSingleton().saveCash();
		restart();
		PreferencesFrame prefs = openPreferences();
		click(PreferencesFrame.class, "Visualizza incassi");
		String today = new SimpleDateFormat("dd MM yyyy").format(new Date());
		// The label shows the date followed by the amount with two decimals.
		assertEquals("Incasso al " + today + "  \u20ac  12.50", find(prefs, JLabel.class, null).getText());

		// A click on another day of the calendar shows that day's takings, none here.
		prefs.validate();
		JTable days = find(prefs, JTable.class, null);
		// Picks the 1st of the month, or the 2nd when today is the 1st, so the click always lands
		// on a different day. The loop looks for that number in the first two rows only.
		int day = today.startsWith("01") ? 2 : 1;
		for (int row = 0; row < 2; row++)
			for (int col = 0; col < 7; col++)
				if (days.getValueAt(row, col).equals(day)) {
					Rectangle cell = days.getCellRect(row, col, true);
					// A synthetic left-button press inside the cell selects that day as a user's
					// click would.
					days.dispatchEvent(new MouseEvent(days, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
							cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
				}
		// That day has no saved takings, so 0.00 is shown. The date keeps today's month and year,
		// with the one-digit day written after a 0.
		assertEquals("Incasso al 0" + day + today.substring(2) + "  \u20ac  0.00", find(prefs, JLabel.class, null).getText());

		click(PreferencesFrame.class, "Indietro");
		// Indietro goes back to the view with the accounts list, which holds a single list.
		assertEquals(1, findAll(prefs, JList.class, null).size());
	}
}
