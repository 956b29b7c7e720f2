/*
 * Drives the administrator's film schedule through the Swing components a user would click: adding
 * films with a week of rooms and projection counts, refusing bad input or busy rooms, showing a
 * selected film's week, editing, deleting and logging out. Each test starts with three rooms and
 * the admin logged in. The helpers fill the add-film window, press Salva and return the message of
 * the Dialog that opened, or null when none did.
 */
package viewadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import controller.SharedClass;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import model.Film;

import org.junit.Before;
import org.junit.Test;

import views.Dialog;
import views.GuiFixture;
import views.MainPanel;

public class FilmScheduleTest extends GuiFixture {

	private AdminSplitPane split;

	@Before
	public void adminWithThreeRooms() {
		SharedClass.getSingleton().getPreferences().setRoomsNumber(3);
		login("admin", "admin", true);
		// The admin panel is the frame's first content component. Its split pane holds the film
		// list and the add, edit and delete buttons.
		split = ((AdminPanel) frame.getContentPane().getComponent(0)).getSplitPane();
	}

	/** Fills the open film window: title, duration, then from Monday a room and a count a day. */
	private void fillWeek(String title, String duration, String... roomsAndCounts) {
		// Relies on the order of the text fields in the add-film window: title, duration, seven
		// room fields from Monday, then seven count fields. Day d therefore uses fields 2+d and
		// 9+d; for example, Tuesday is fields 3 and 10.
		List<JTextField> fields = findAll(window(AddFilmFrame.class).getContentPane(), JTextField.class, null);
		fields.get(0).setText(title);
		fields.get(1).setText(duration);
		// Arguments come in room and count pairs. Days beyond the pairs given keep whatever their
		// fields already hold.
		for (int day = 0; day < roomsAndCounts.length / 2; day++) {
			fields.get(2 + day).setText(roomsAndCounts[2 * day]);
			fields.get(9 + day).setText(roomsAndCounts[2 * day + 1]);
		}
	}

	private String addFilm(String title, String duration, String... roomsAndCounts) {
		find(split, AbstractButton.class, "Aggiungi film").doClick();
		fillWeek(title, duration, roomsAndCounts);
		click(AddFilmFrame.class, "Salva");
		// Null means no Dialog opened, so the save went through with no message.
		return dialogMessage();
	}

	private Film film(int index) {
		return SharedClass.getSingleton().getArrayFilm().get(index);
	}

	@Test
	public void salvaAddsTheFilmToTheList() {
		assertNull(addFilm("Matrix", "120", "1", "3"));
		assertEquals(1, split.getList().getModel().getSize());
		assertEquals("Matrix", split.getList().getModel().getElementAt(0).getTitle());
		assertEquals("1", film(0).getArrayDays().get(0).getRoom());
		assertEquals("3", film(0).getArrayDays().get(0).getNumberOfProjections());
		// Sunday was left empty and is stored with "Nessuna proiezione" as its room.
		assertEquals("Nessuna proiezione", film(0).getArrayDays().get(6).getRoom());
		assertNull(window(AddFilmFrame.class));
		assertTrue(frame.isEnabled());
	}

	@Test
	public void badFieldsAndBusyRoomsAreRefused() {
		String error = "Errore! Dati inseriti non corretti!";
		// Refused in turn are room 4 with only three rooms, a count of 7, an empty count and a
		// duration that is not a number. The add window stays open after each refusal, so the
		// later attempts refill it with addFilmAgain.
		assertEquals(error, addFilm("A", "120", "4", "1"));
		assertEquals(error, addFilmAgain("A", "120", "1", "7"));
		assertEquals(error, addFilmAgain("A", "120", "1", ""));
		assertEquals(error, addFilmAgain("A", "due ore", "1", "1"));
		assertTrue(SharedClass.getSingleton().getArrayFilm().isEmpty());
		// Room 2 with one projection is accepted, so the earlier refusals did not come from the
		// title or the duration.
		assertNull(addFilmAgain("A", "120", "2", "1"));

		// Room 2 is taken on Monday by the first film, not on Tuesday.
		assertEquals("E' piena la sala 2", addFilm("B", "90", "2", "2"));
		// Leaving Monday's room and count empty and using room 2 on Tuesday instead succeeds.
		assertNull(addFilmAgain("B", "90", "", "", "2", "2"));
		assertEquals(2, split.getList().getModel().getSize());
	}

	private String addFilmAgain(String title, String duration, String... roomsAndCounts) {
		fillWeek(title, duration, roomsAndCounts);
		click(AddFilmFrame.class, "Salva");
		return dialogMessage();
	}

	@Test
	public void selectingAFilmShowsItsWeek() {
		find(split, AbstractButton.class, "Aggiungi film").doClick();
		fillWeek("Up", "100", "2", "2");
		AddFilmFrame add = window(AddFilmFrame.class);
		find(add.getContentPane(), JComboBox.class, null).setSelectedItem("Commedia");
		// The first spinner holds Monday's first start, set here to 10:00.
		Calendar ten = Calendar.getInstance();
		ten.set(Calendar.HOUR_OF_DAY, 10);
		ten.set(Calendar.MINUTE, 0);
		findAll(add.getContentPane(), JSpinner.class, null).get(0).setValue(ten.getTime());
		click(AddFilmFrame.class, "Salva");

		split.getList().setSelectedIndex(0);
		assertEquals("Up", find(split, JLabel.class, "Up").getText());
		find(split, JLabel.class, "Commedia");
		// With this duration of 100, Monday's second start is 10:00 plus 100 minutes plus 30,
		// which gives 12:10.
		find(split, JLabel.class, "100");
		// Each start is the previous one plus the duration plus 30 minutes.
		find(split, JLabel.class, "Lun:   10:00    12:10");
		// Tuesday's fields were left unfilled, so the marker is shown instead of times.
		find(split, JLabel.class, "Mar: Nessuna proiezione");
		// The edit button is enabled only while a film is selected. Clearing the selection
		// disables both edit and delete.
		assertTrue(split.getEditButton().isEnabled());
		split.getList().clearSelection();
		assertFalse(split.getEditButton().isEnabled());
		assertFalse(split.getDeleteButton().isEnabled());
	}

	@Test
	public void modificaReplacesTheWeek() {
		addFilm("Matrix", "120", "1", "3");
		split.getList().setSelectedIndex(0);
		split.getEditButton().doClick();
		JTextField title = findAll(window(AddFilmFrame.class).getContentPane(), JTextField.class, null).get(0);
		assertEquals("Matrix", title.getText());
		// When editing, the title field is filled with the current title and cannot be changed.
		assertFalse(title.isEnabled());

		// The film's own room on Monday does not count as busy.
		assertNull(addFilmAgain("Matrix", "120", "1", "2", "3", "1"));
		// Monday's count is replaced and Tuesday gains room 3, while the store still holds one
		// film, so saving an edit replaces the film rather than adding a new one.
		assertEquals("2", film(0).getArrayDays().get(0).getNumberOfProjections());
		assertEquals("3", film(0).getArrayDays().get(1).getRoom());
		assertEquals(1, SharedClass.getSingleton().getNumberFilm());
	}

	@Test
	public void cancellaRemovesTheFilmOnConfirm() {
		addFilm("Matrix", "120", "1", "3");
		split.getList().setSelectedIndex(0);
		split.getDeleteButton().doClick();
		// Delete opens a Dialog owned by the split pane. Conferma removes the film at the selected
		// index from the store and refreshes the list.
		click(Dialog.class, "Conferma");
		assertEquals(0, split.getList().getModel().getSize());
		assertEquals(0, SharedClass.getSingleton().getNumberFilm());
	}

	@Test
	public void logoutSavesWhatANewStartLoads() throws Exception {
		addFilm("Matrix", "120", "1", "3");
		find(split, AbstractButton.class, "Logout").doClick();
		assertTrue(frame.getContentPane().getComponent(0) instanceof MainPanel);
		// Logout writes both the settings file and the film data file.
		assertTrue(new File("settings.dat").exists() && new File("dati.dat").exists());
		// A new login builds its own controls, not a second set over the first.
		login("admin", "admin", true);
		split = ((AdminPanel) frame.getContentPane().getComponent(0)).getSplitPane();
		// A count of one add button after the second login shows that the controls were not added
		// a second time.
		assertEquals(1, findAll(split, AbstractButton.class, "Aggiungi film").size());

		// Restart clears the store and builds a new frame, so the film and the room count below
		// come from the files written at logout.
		restart();
		assertEquals("Matrix", film(0).getTitle());
		assertEquals(3, SharedClass.getSingleton().getPreferences().getRoomsNumber());
	}
}
