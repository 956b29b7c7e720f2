/*
 * Runs the user's booking flow end to end: today's programme table, adjacent seats proposed for a
 * booking, ticket kinds, the ticket list and its printing, the day's takings, and refusals of bad
 * input or a full room. Before each test there are three rooms of 2 rows by 4 seats and four
 * prices, Matrix is scheduled only for today, and mario logs in. book fills the main panel and
 * confirm fills the seat window.
 */
package viewuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import controller.SharedClass;
import controller.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import model.Account;
import model.Day;
import model.Film;
import model.Preferences;

import org.junit.Before;
import org.junit.Test;

import views.GuiFixture;

public class BookingTest extends GuiFixture {

	/** Three rooms of 2 rows by 4 seats; Matrix (90 minutes) plays in room 2 today at 10:00 and 12:00. */
	@Before
	public void programmeOfToday() {
		Preferences p = SharedClass.getSingleton().getPreferences();
		p.setRoomsNumber(3);
		p.setNumberOfRow(2);
		p.setSeatsPerRow(4);
		p.setAdultsPrice(8);
		p.setStudentsPrice(6);
		p.setChildrenPrice(5);
		p.setDisabledPrice(4);
		p.addAccount(new Account("mario", "pw", false));
		Calendar ten = Calendar.getInstance();
		ten.set(Calendar.HOUR_OF_DAY, 10);
		ten.set(Calendar.MINUTE, 0);
		List<Day> week = new ArrayList<Day>();
		for (int i = 0; i < 7; i++)
			week.add(i == Utilities.getDay() ? new Day("2", "2", ten.getTime()) : new Day("Nessuna proiezione", "", ten.getTime()));
		SharedClass.getSingleton().addFilm(new Film("Matrix", "Azione", "90", week));
		login("mario", "pw", false);
	}

	@SuppressWarnings("unchecked")
	private JComboBox<String> combo(int index) {
		// Combo boxes are found in panel order: film, hour, room. Index 0 is the film choice.
		return findAll(frame.getContentPane(), JComboBox.class, null).get(index);
	}

	/** Chooses the film, types the number of tickets and presses Prenota. */
	private void book(String tickets) {
		combo(0).setSelectedIndex(0);
		find(frame.getContentPane(), JTextField.class, null).setText(tickets);
		find(frame.getContentPane(), AbstractButton.class, "Prenota").doClick();
	}

	/** The seat icons of the open seat window, row by row. */
	private List<String> seats() {
		List<String> icons = new ArrayList<String>();
		for (JLabel seat : findAll(window(CheckSeatsFrame.class).getContentPane(), JLabel.class, ""))
			if (seat.getIcon() != null)
				icons.add(((ImageIcon) seat.getIcon()).getDescription().replaceAll(".*/", ""));
		return icons;
	}

	/** Picks how many adults, students, children and disabled people, then presses Conferma. */
	private void confirm(int... people) {
		List<JComboBox<?>> kinds = new ArrayList<JComboBox<?>>();
		for (JComboBox<?> c : findAll(window(CheckSeatsFrame.class).getContentPane(), JComboBox.class, null))
			kinds.add(c);
		// The boxes are, in order, adults, students, children and disabled. Passing fewer numbers
		// leaves the later boxes unchanged.
		for (int i = 0; i < people.length; i++)
			kinds.get(i).setSelectedIndex(people[i]);
		click(CheckSeatsFrame.class, "Conferma");
	}

	@Test
	public void todaysProgrammeHasAColumnPerRoom() {
		JTable table = find(frame.getContentPane(), JTable.class, null);
		// There is one column per room, so three, and SALA 2 is column 1.
		assertEquals(3, table.getColumnCount());
		assertEquals("SALA 2", table.getColumnName(1));
		assertEquals("<html>Matrix<br>10:00</html>", table.getValueAt(0, 1));
		// The second start is 12:00, that is 10:00 plus 90 minutes plus 30.
		assertEquals("<html>Matrix<br>12:00</html>", table.getValueAt(1, 1));
		// Room 1 has no film today, so its cell is empty.
		assertNull(table.getValueAt(0, 0));
		assertEquals(1, combo(0).getItemCount());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void bookingReservesTheProposedSeatsAndGivesTheTickets() {
		book("3");
		// Choosing the film also selects its first hour and its room.
		assertEquals("10:00", combo(1).getSelectedItem());
		assertEquals("2", combo(2).getSelectedItem());
		// In row 0 of four seats, the three proposed seats show pallino.png and the fourth
		// pallinoVerde.png.
		assertEquals("[pallino.png, pallino.png, pallino.png, pallinoVerde.png]", seats().subList(0, 4).toString());
		confirm(1, 1, 1, 0);

		FrameTicket tickets = window(FrameTicket.class);
		assertNull(window(CheckSeatsFrame.class));
		// One adult, one student and one child cost 8 + 6 + 5 = 19, which is added to the day's
		// takings.
		assertEquals(19.0, SharedClass.getSingleton().getTotalDayCash(), 0);
		JList<Object> list = find(tickets, JList.class, null);
		assertEquals(3, list.getModel().getSize());
		String[] prices = { "\u20ac 8.00", "\u20ac 6.00", "\u20ac 5.00" };
		for (int i = 0; i < 3; i++) {
			// The list draws each ticket with its seat (column) and price.
			Ticket row = (Ticket) list.getCellRenderer().getListCellRendererComponent(list, null, i, false, false);
			find(row, JLabel.class, prices[i]);
			// Tickets are in seats 0, 1 and 2, which here equal each ticket's list index.
			find(row, JLabel.class, Integer.toString(i));
		}
		find(tickets, JLabel.class, "Importo totale: \u20ac 19.00");
		click(FrameTicket.class, "Chiudi");
		assertTrue(frame.isEnabled());

		// Row 0 keeps one free seat, so the next three are proposed in row 1.
		book("3");
		// Row 0's three booked seats now show pallinoRosso.png, and the new proposal takes the
		// first three seats of row 1.
		assertEquals("[pallinoRosso.png, pallinoRosso.png, pallinoRosso.png, pallinoVerde.png, pallino.png, pallino.png, pallino.png, pallinoVerde.png]",
				seats().toString());
		// Annulla leaves the proposal unbooked and enables the main frame again.
		click(CheckSeatsFrame.class, "Annulla");
		assertTrue(frame.isEnabled());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void eachTicketPrintsItsOwnSeatAndPrice() {
		book("2");
		confirm(1, 0, 0, 1);
		JList<Object> list = find(window(FrameTicket.class), JList.class, null);
		// The first ticket draws every cell, the last one too, before it prints itself.
		list.getCellRenderer().getListCellRendererComponent(list, null, 1, false, false);
		Ticket first = (Ticket) list.getModel().getElementAt(0);
		first.print();
		// The first ticket is the adult at 8.00. The second, at index 1, is the disabled person.
		find(first, JLabel.class, "\u20ac 8.00");
		// Seat 0 in row 0, not the last ticket's seat 1.
		assertEquals(2, findAll(first, JLabel.class, "0").size());
	}

	@Test
	public void noRowWithEnoughAdjacentFreeSeatsLeavesNothingToConfirm() {
		for (int i = 0; i < 2; i++) {
			book("3");
			// Each round books three adults in one row. After two rounds, each row has one free
			// seat left at its end.
			confirm(3);
			click(FrameTicket.class, "Chiudi");
		}
		// Two seats are free, but one at the end of each row.
		book("2");
		confirm(2);
		// No two adjacent seats are free, so confirming leaves the seat window open and the
		// reserved count stays 6.
		assertNotNull(window(CheckSeatsFrame.class));
		assertEquals(6, SharedClass.getSingleton().roomAtIndex(2).getReservedSeats());
		click(CheckSeatsFrame.class, "Annulla");
		assertTrue(frame.isEnabled());
	}

	@Test
	public void wrongBookingsAreRefused() {
		// No film chosen yet, so no hour and no room either.
		find(frame.getContentPane(), JTextField.class, null).setText("2");
		find(frame.getContentPane(), AbstractButton.class, "Prenota").doClick();
		assertEquals("Errore nella prenotazione!", dialogMessage());
		// Refused in turn are a count that is not a number, 5 and 0.
		book("tre");
		assertEquals("Errore nella prenotazione!", dialogMessage());
		book("5");
		assertEquals("Errore nella prenotazione!", dialogMessage());
		book("0");
		assertEquals("Errore nella prenotazione!", dialogMessage());

		book("4");
		confirm(2, 1);
		// Two adults and a student make 3 people for 4 tickets, so the booking is refused. The
		// seat window stays open for the second try below.
		assertEquals("Numero persone errato! Ricontrolla!", dialogMessage());
		confirm(2, 1, 0, 1);
		click(FrameTicket.class, "Chiudi");
		book("3");
		confirm(3);
		click(FrameTicket.class, "Chiudi");
		// The first booking was 2 adults, 1 student and 1 disabled, and the second was 3 adults:
		// 16 + 6 + 4 + 24 = 50.
		assertEquals(8 * 2 + 6 + 4 + 8 * 3, SharedClass.getSingleton().getTotalDayCash(), 0);

		book("2");
		// Seven of the eight seats are taken, one fewer than the two asked for, so the room is
		// reported full and no seat window opens.
		assertEquals("La sala e' piena!", dialogMessage());
		assertNull(window(CheckSeatsFrame.class));
	}
}
