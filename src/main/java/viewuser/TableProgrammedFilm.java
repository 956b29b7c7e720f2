package viewuser;

import controller.SharedClass;
import controller.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import model.Day;
import model.Film;

public class TableProgrammedFilm extends JTable{

	/* Class attributes */

	private final String [] headers = buildHeaders();
	/**
	 * Static, so every table instance and getList caller share one list.
	 */
	private static final List<String> list = new ArrayList <String>();
	/**
	 * Must follow headers: instance fields initialise in source order, and generateTable reads
	 * headers.length.
	 */
	private final String[][] filmInfo = generateTable();

	private static final long serialVersionUID = 1L;

	private static final int MAX_NUMBER_OF_PROJECTIONS=6;

	/* Class constructor */

	/**
	 * Constructor : genera la tabella dei film da proiettare
	 */
	public TableProgrammedFilm() {
		super();

		DefaultTableModel model = new DefaultTableModel(filmInfo, headers);
		this.setModel(model);

		// 55 pixels leaves room for the two-line HTML cell (title, then time).
		this.setRowHeight(55);
		// Disabled so the grid is display-only: cells cannot be edited or selected.
		this.setEnabled(false);


	}

	/**
	 * Genera i titoli di ogni colonna, ovvero il numero delle sale
	 * 
	 * @return String[] contenente i numeri delle sale
	 */
	private String[] buildHeaders(){
		// One column per room, labelled from 1, e.g. 3 rooms give "SALA 1", "SALA 2", "SALA 3".
		String array[] = new String[SharedClass.getSingleton().getPreferences().getRoomsNumber()];

		for(int i=0; i < SharedClass.getSingleton().getPreferences().getRoomsNumber(); i++)
			array[i] = new StringBuilder ("SALA ").append(i+1).toString();
		return array;
	}

	/**
	 * Trova il film associato ad una data sala
	 * 
	 * @param roomIndex indice della sala
	 * @return oggetto di tipo Film
	 */
	private Film findFilmPerRoom (int roomIndex){
		Day day;
		for(Film film : SharedClass.getSingleton().getArrayFilm()){
			day = film.getArrayDays().get(Utilities.getDay()); // Prendo l'oggetto "Day" di oggi
			// This marker must be skipped before parseInt, which would throw on it. Stored room
			// numbers are 1-based; roomIndex is 0-based.
			if(day.getRoom().equals("Nessuna proiezione")){
				Logger.getLogger(TableProgrammedFilm.class.getName()).fine("Nessuna proiezione");
			}
			else if(Integer.parseInt(day.getRoom())== (roomIndex +1))
				return film;
		}
		// No film in this room today; its column stays blank.
		return null;
	}

	/**
	 * Getter della lista
	 * 
	 * @return list
	 */
	public List<String> getList(){
		return list;
	}

	/**
	 * Genera la tabella dei film da proiettare
	 * 
	 * @return filmTable
	 */
	public final String[][] generateTable(){

		// Rows are fixed at 6, so a film needs at most 6 projections a day. Unfilled cells stay
		// null and show empty.
		String[][] filmTable = new String[MAX_NUMBER_OF_PROJECTIONS][headers.length];
		Date firstProjectionHour;
		String hour = "";
		Day day;
		Film film = null;
		firstProjectionHour = null;

		for (int i = 0; i < headers.length; i++) {
			film = findFilmPerRoom(i); //funzione che cerca il film associato ad una sala
			if(film != null){
				day = film.getArrayDays().get(Utilities.getDay());
				firstProjectionHour = (Date)day.getFirstProjectionHour(); //estraggo la prima ora di proiezione di ogni film

				for(int a=0; a< Integer.parseInt(film.getArrayDays().get(Utilities.getDay()).getNumberOfProjections()); a++){
					hour = Utilities.dateToString(firstProjectionHour);
					filmTable[a][i] = new StringBuilder("<html>").append (film.getTitle()).append ("<br>").append (hour).append ("</html>").toString();
					// Each start time is derived from the previous one, so the cells must be
					// filled in order.
					firstProjectionHour = Utilities.addMinuteToDate(firstProjectionHour, film);
				}
			}
		}

		return filmTable;

	}


	/**
	 * Getter di filmInfo
	 * 
	 * @return filmInfo: la tabella dei film da proiettare
	 */
	public String[][] getFilmInfo() {
		// Returns the table's own array, so changes by the caller reach filmInfo.
		return filmInfo;
	}
}
