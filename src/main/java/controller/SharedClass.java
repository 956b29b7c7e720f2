package controller;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import model.Account;
import model.Film;
import model.Preferences;
import model.Room;

/**
 * Single shared store for films, rooms, preferences and daily takings. Films, preferences and
 * takings are saved to ".dat" files; rooms are never saved.
 */
public final class SharedClass {

	private static SharedClass singleton = null;
	private List<Film> arrayFilm = new ArrayList<>();
	private final List<Room> arrayRooms = new ArrayList<>();
	private Preferences preferences;
	private double totalCashDay;
	private Map<String, Double> cashMap = new HashMap<String, Double>();
	private static final String SETTINGS = "settings";
	private static final String DATA = "dati";
	private static final String CASH = "incassi";
	private static final String FILE_EXTENSION = ".dat";
	private static final String DEFAULT_ADMIN_ACCOUNT = "admin";
	private static final String DEFAULT_ADMIN_PASSWORD = "admin";
	private static final String DATE_FORMAT = "dd MM yyyy";
	private static final String ERROR_LOAD_DATA = "file not found";
	public static final Logger log = Logger.getLogger(SharedClass.class.getName());

	private SharedClass() {
	}

	/**
	 * Allows us to create one and only one instance of SharedClass
	 * 
	 * @return singleton
	 */
	public static synchronized SharedClass getSingleton() {
		if (singleton == null) {
			singleton = new SharedClass();
		}
		return singleton;
	}

	/**
	 * Reads from file and saves in memory the preferences, the films and the
	 * incomes of the software
	 */
	public void setup() {
		// Read errors are logged. The application then starts with whatever state was loaded
		// before the failure, and with the default admin account when the settings were not read.
		try {
			readFromFile(SETTINGS, DATA, CASH);
		} catch (ClassNotFoundException e) {
			log.fine("Impossibile leggere da file!");
		} catch (IOException e) {
			log.fine("Impossibile leggere da file!");
		}
	}

	/**
	 * This method will save the preferences
	 * 
	 * @param pref
	 *            The settings chosen by the user
	 */
	public void savePreferences(Preferences pref) {
		this.preferences = pref;
	}

	/**
	 * Retrieves the preferences
	 * 
	 * @return return the preferences
	 */
	public Preferences getPreferences() {
		// When nothing is loaded yet, a new empty Preferences is returned each time and not
		// stored, so changes made to it are lost.
		if (preferences == null)
			return new Preferences();
		return preferences;
	}

	/**
	 * This method checks if the account specified by the user is in the memory
	 * 
	 * @param account
	 *            The account used to login
	 * @return true if the username and password are correct and they are the
	 *         same of the account in memory, false otherwise
	 */
	public boolean findAccount(Account account) {
		// Uses the field directly rather than getPreferences(), so preferences must already be set
		// (normally by setup()). Username, password and admin flag must all match.
		for (Account acc : this.preferences.getArrayAccount()) {
			if (acc.getUsername().equals(account.getUsername()) && acc.getPasswordAccount().equals(account.getPasswordAccount()) && acc.isAdmin() == account.isAdmin()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Remove the account selected by the admin at the given position
	 * 
	 * @param index
	 *            the index of the account to delete
	 */
	public void removeAccount(int index) {
		// Zero-based index; an index outside the list throws IndexOutOfBoundsException.
		this.preferences.getArrayAccount().remove(index);
	}

	/**
	 * Retrieves the list of the today projection for all films
	 * 
	 * @return return a List that contains the projection planned for the day
	 */
	public List<Film> getTodayFilm() {
		List<Film> todayFilms = new ArrayList<Film>();
		for (Film f : arrayFilm) {
			// Indexes each film's days by Utilities.getDay() (Monday = 0 ... Sunday = 6). Every
			// film therefore needs seven Day entries, and setDay() must run first. The room text
			// "Nessuna proiezione" marks a day with no projection.
			if (!f.getArrayDays().get(Utilities.getDay()).getRoom().equals("Nessuna proiezione"))
				todayFilms.add(f);
		}
		return todayFilms;
	}

	/**
	 * This method update the film a user will update
	 * 
	 * @param f
	 *            the Film updated by the user
	 */
	public void updateFilm(Film f) {
		for (Film film : arrayFilm) {
			// Films are matched by title, so this cannot rename a film. Only the first match is
			// updated, and nothing happens if no title matches. The new days list is shared with
			// f, not copied.
			if (film.getTitle().equals(f.getTitle())) {
				film.setTitle(f.getTitle());
				film.setDuration(f.getDuration());
				film.setGenre(f.getGenre());
				film.setArrayDays(f.getArrayDays());
				break;
			}
		}
	}

	/**
	 * Remove the Film selected by the user
	 * 
	 * @param selectedIndex
	 *            the index of the Film to remove
	 */
	public void removeFilm(int selectedIndex) {
		arrayFilm.remove(selectedIndex);
	}

	/**
	 * Save and add the film created by the user
	 * 
	 * @param film
	 *            the Film created
	 */
	public void addFilm(Film film) {
		arrayFilm.add(film);
	}

	/**
	 * Retrieves the list of films
	 * 
	 * @return return an ArrayList that contains the film
	 */
	public List<Film> getArrayFilm() {
		return arrayFilm;
	}

	/**
	 * Method to return the number of film
	 * 
	 * @return return the number of the films saved in memory
	 */
	public int getNumberFilm() {
		return arrayFilm.size();
	}

	/**
	 * Method that save and add a room
	 * 
	 * @param room
	 *            the Room created
	 */
	public void addRoom(Room room) {
		arrayRooms.add(room);
	}

	/**
	 * Retrieves the list of rooms
	 * 
	 * @return return an ArrayList that contains all the rooms
	 */
	public List<Room> getArrayRooms() {
		return arrayRooms;
	}

	/**
	 * Check the existence of a Room
	 * 
	 * @param roomNumber
	 *            the number of the Room
	 * @return return true if the Room exists, false otherwise
	 */
	public boolean checkRoom(String roomNumber) {
		// Throws NumberFormatException if roomNumber is not an integer.
		int indexRoom = Integer.parseInt(roomNumber);
		for (Room room : arrayRooms) {
			if (room.getRoomNumber() == indexRoom)
				return true;
		}
		return false;
	}

	/**
	 * This method allows us to get a room based on an index
	 * 
	 * @param roomNumber
	 *            the position of the room, starting from 1
	 * @return return the room based on the roomNumber
	 */
	public Room roomAtIndex(int roomNumber) {
		// One-based position in the list, not a room number. Rooms built by createRoomsArray are
		// numbered from 0, so position 1 holds room 0.
		return arrayRooms.get(roomNumber - 1);
	}

	/**
	 * Method to create the rooms based on the preferences
	 */
	public void createRoomsArray() {
		// Appends to the existing list without clearing it, so calling this twice duplicates the
		// rooms. Each room gets rows × seats per row places, for example 10 × 12 = 120. Room reads
		// the same preferences when it sizes its seat grid.
		for (int i = 0; i < preferences.getRoomsNumber(); i++)
			arrayRooms.add(new Room(i, preferences.getNumberOfRow() * preferences.getSeatsPerRow()));
	}

	/**
	 * Method that checks the extension of a file
	 * 
	 * @param s
	 *            Name of the file
	 * @return return the extension of the file
	 */
	public static String checkExt(String s) {
		String ext = null;
		int dotIndex = s.lastIndexOf('.');
		// Returns null when there is no dot, the only dot is the first character, or the dot is
		// last. For example "Poster.JPG" gives "jpg".
		if (dotIndex > 0 && dotIndex < s.length() - 1)
			ext = s.substring(dotIndex + 1).toLowerCase();
		return ext;
	}

	/**
	 * Retrieves the current day income
	 * 
	 * @return the current day income
	 */
	public double getTotalDayCash() {
		return totalCashDay;
	}

	/**
	 * Adds the given amount to the income of the current day
	 * 
	 * @param cash the amount to add
	 */
	public void setTotalDayCash(double cash) {
		// Adds to the running total instead of replacing it.
		totalCashDay += cash;
	}

	/**
	 * Method to save the day income and save in memory
	 */
	public void saveCash() {
		Date data = new Date();
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ITALIAN);
		// The key is today's date as "dd MM yyyy". Saving again the same day overwrites that entry
		// with the current running total.
		cashMap.put(format.format(data), totalCashDay);
		writeOnFile(CASH);
	}

	/**
	 * Returns an element from the Map
	 * 
	 * @param date
	 *            the selected date by user
	 * @return return the day income corresponding to the input date, otherwise
	 *         0
	 */
	public double getElementFromMap(String date) {
		// A date with no recorded takings reads as 0.
		if (cashMap.get(date) == null)
			return 0;
		return cashMap.get(date);
	}

	/**
	 * This method allows us to save the data in file
	 * 
	 * @param options
	 *            the name of the file in which we want to save
	 */
	@SuppressWarnings("resource")
	public void writeOnFile(String options) {
		try {
			ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(options + FILE_EXTENSION));
			// The name chooses the content: "settings" writes preferences, "dati" writes films,
			// and any other name writes the takings map. Errors are logged, not thrown.
			if (options.equals(SETTINGS))
				stream.writeObject(preferences);
			else if (options.equals(DATA))
				stream.writeObject(arrayFilm);
			else
				stream.writeObject(cashMap);
			stream.close();
		} catch (FileNotFoundException e) {
			log.fine(options + ERROR_LOAD_DATA);
		} catch (IOException e) {
			log.fine("IO Exception");
		}
	}

	/**
	 * Method that reads the objects from files
	 * 
	 * @param settings
	 *            filename of settings
	 * @param data
	 *            filename of data
	 * @param cash
	 *            filename of cash
	 * @throws ClassNotFoundException
	 *             If application does not find the classes used in use time
	 * @throws IOException
	 *             in case of errors by reading from file
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	private void readFromFile(String settings, String data, String cash) throws ClassNotFoundException, IOException {
		// Counts the files read so far. Files are read in order (settings, data, takings), and a
		// missing or unreadable file stops the rest.
		int loaded = 0;
		try {
			ObjectInputStream stream = new ObjectInputStream(new FileInputStream(settings + FILE_EXTENSION));
			preferences = (Preferences) stream.readObject();
			stream.close();
			loaded++;
			stream = new ObjectInputStream(new FileInputStream(data + FILE_EXTENSION));
			arrayFilm = (List<Film>) stream.readObject();
			stream.close();
			loaded++;
			stream = new ObjectInputStream(new FileInputStream(cash + FILE_EXTENSION));
			cashMap = (HashMap<String, Double>) stream.readObject();
			stream.close();
			loaded++;
			SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ITALIAN);
			// Restores today's total so that takings from an earlier run on the same day keep
			// accumulating instead of restarting at zero.
			totalCashDay = getElementFromMap(formatter.format(new Date()));
		} catch (FileNotFoundException e) {
			log.fine(ERROR_LOAD_DATA);
		} catch (IOException e) {
			log.warning("IO Exception");
		} finally {
			// A missing or unreadable settings file creates the default admin account; the films
			// and takings are then read as usual.
			if (loaded == 0) {
				preferences = new Preferences();
				preferences.addAccount(new Account(SharedClass.DEFAULT_ADMIN_ACCOUNT, SharedClass.DEFAULT_ADMIN_PASSWORD, true));
				ObjectOutputStream stream2 = new ObjectOutputStream(new FileOutputStream(SETTINGS + FILE_EXTENSION));
				stream2.writeObject(preferences);
				stream2.close();
				readFromFile(settings, data, cash);
			}
		}
	}
}
