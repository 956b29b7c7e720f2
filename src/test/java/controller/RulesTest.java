/*
 * Unit checks for rules shared by the controller and model: weekday numbering, when the next
 * projection starts, which films play today, account matching, file extensions and genre codes.
 * Films are built with the film helper. Some tests clear the shared store through GuiFixture and
 * then call setup, so each of those starts from a new singleton.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.Account;
import model.Day;
import model.Film;

import org.junit.Test;

import views.GuiFixture;

public class RulesTest {

	/**
	 * Builds a 120-minute film titled F whose seven days all use room "1", except today's index,
	 * which gets roomToday. Today's index comes from Utilities.getDay, so tests that depend on it
	 * call Utilities.setDay first.
	 */
	private static Film film(String genre, String roomToday) {
		List<Day> week = new ArrayList<Day>();
		for (int i = 0; i < 7; i++)
			week.add(new Day(i == Utilities.getDay() ? roomToday : "1", "1", new Date()));
		return new Film("F", genre, "120", week);
	}

	@Test
	public void weekdaysRunFromMondayZeroToSundaySix() {
		Utilities.setDay();
		int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday 1 and Monday 2, so Monday maps to 0 and Saturday (7) to 5.
		// Sunday would give -1 and is mapped to 6 instead.
		assertEquals(dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY, Utilities.getDay());
	}

	@Test
	public void nextProjectionStartsAfterTheFilmAndHalfAnHour() {
		Date start = new Date(0);
		// Starting from time 0, a 120-minute film plus 30 minutes gives 150 minutes, which is
		// 9,000,000 ms.
		assertEquals(150 * 60 * 1000L, Utilities.addMinuteToDate(start, film("Azione", "1")).getTime());
	}

	@Test
	public void todaysFilmsSkipTheDaysWithNoProjection() throws Exception {
		GuiFixture.resetStore();
		Utilities.setDay();
		Film playing = film("Azione", "2");
		SharedClass.getSingleton().addFilm(playing);
		// This film's entry for today has the "Nessuna proiezione" marker as its room, so only the
		// first film may be listed.
		SharedClass.getSingleton().addFilm(film("Azione", "Nessuna proiezione"));
		assertEquals(1, SharedClass.getSingleton().getTodayFilm().size());
		assertEquals(playing, SharedClass.getSingleton().getTodayFilm().get(0));
	}

	@Test
	public void accountsMatchOnNamePasswordAndAdminFlag() throws Exception {
		// With the settings file deleted, setup starts from the default admin account only.
		new File("settings.dat").delete();
		GuiFixture.resetStore();
		SharedClass.getSingleton().setup();
		assertTrue(SharedClass.getSingleton().findAccount(new Account("admin", "admin", true)));
		// The same name and password with the admin flag off must not match, and the password
		// comparison is case-sensitive.
		assertFalse(SharedClass.getSingleton().findAccount(new Account("admin", "admin", false)));
		assertFalse(SharedClass.getSingleton().findAccount(new Account("admin", "Admin", true)));
	}

	@Test
	public void extensionIsTheLowerCaseTextAfterTheLastDot() {
		// Only the text after the last dot counts, and it is lower-cased. A name with no dot, with
		// only a leading dot or with a trailing dot gives null.
		assertEquals("jpg", SharedClass.checkExt("my.Poster.JPG"));
		assertNull(SharedClass.checkExt("poster"));
		assertNull(SharedClass.checkExt(".jpg"));
		assertNull(SharedClass.checkExt("poster."));
	}

	@Test
	public void genreCodesFollowTheGenreListBothWays() {
		String[] genres = { "Azione", "Animazione", "Commedia", "Documentario", "Fantascienza", "Horror", "Thriller",
				"Drammatico", "Western" };
		for (int i = 0; i < genres.length; i++) {
			assertEquals(i, film(genres[i], "1").genreAssociation());
			assertEquals(genres[i], film(genres[i], "1").genreAssociationToString());
		}
		// A genre outside the list gets code 9, one past the last index, and has no name to map
		// back to.
		assertEquals(9, film("Musical", "1").genreAssociation());
		assertNull(film("Musical", "1").genreAssociationToString());
	}
}
