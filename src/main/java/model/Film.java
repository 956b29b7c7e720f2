package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serialized as part of the films list. Changing the serialVersionUID or the fields can make saved
 * films unreadable.
 */
public class Film implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String genre;
	private String duration;
	private String path;
	private List<Day> arrayDays;

	/**
	 * Starts with no days. It needs seven Day entries before getTodayFilm can index it.
	 */
	public Film() {
		this.title = "";
		this.genre = "";
		this.duration = "";

		arrayDays = new ArrayList<>();
	}

	/**
	 * The given list is kept, not copied.
	 */
	public Film(String title, String genre, String duration, List<Day> arr) {
		this.title = title;
		this.genre = genre;
		this.duration = duration;
		arrayDays = arr;
	}

	/**
	 * Retrieves the title of the film
	 * 
	 * @return return the title of the film
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Set the title of the film
	 * 
	 * @param title
	 *            the title of the film to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Retrieves the genre of the film
	 * 
	 * @return return the genre of the film
	 */
	public String getGenre() {
		return genre;
	}

	/**
	 * Set the genre of the film
	 * 
	 * @param genere
	 *            the genre to set
	 */
	public void setGenre(String genere) {
		genre = genere;
	}

	/**
	 * Retrieves the duration of the film
	 * 
	 * @return return the duration of the film
	 */
	public String getDuration() {
		return duration;
	}

	/**
	 * Set the duration of the film
	 * 
	 * @param durata
	 *            the duration of the film to set
	 */
	public void setDuration(String durata) {
		duration = durata;
	}

	/**
	 * Retrieves an array of the week for the film
	 * 
	 * @return return an ArrayList that contains a week of projections for the
	 *         film
	 */
	public List<Day> getArrayDays() {
		return arrayDays;
	}

	/**
	 * Set the array that contains the week of projections for the film
	 * 
	 * @param array
	 *            the ArrayList that contains a week of projections to set
	 */
	public void setArrayDays(List<Day> array) {
		arrayDays = array;
	}

	/**
	 * Returns the film title with the toString() method
	 * 
	 * @return return the title of the film
	 */
	@Override
	public String toString() {
		return title;
	}

	/**
	 * Retrieves the path of the Image
	 * 
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Set the path of the Image
	 * 
	 * @param s
	 *            the path to set
	 */
	public void setPath(String s) {
		path = s;
	}

	/**
	 * Switching on a null genre throws NullPointerException. Any genre not listed maps to 9.
	 */
	public int genreAssociation() {
		switch (genre) {
		case "Azione":
			return 0;
		case "Animazione":
			return 1;
		case "Commedia":
			return 2;
		case "Documentario":
			return 3;
		case "Fantascienza":
			return 4;
		case "Horror":
			return 5;
		case "Thriller":
			return 6;
		case "Drammatico":
			return 7;
		case "Western":
			return 8;
		default:
			return 9;
		}
	}

	public String genreAssociationToString() {
		// Must stay in step with genreAssociation(). Code 9 (any unlisted genre) gives null.
		switch (genreAssociation()) {
		case 0:
			return "Azione";
		case 1:
			return "Animazione";
		case 2:
			return "Commedia";
		case 3:
			return "Documentario";
		case 4:
			return "Fantascienza";
		case 5:
			return "Horror";
		case 6:
			return "Thriller";
		case 7:
			return "Drammatico";
		case 8:
			return "Western";
		default:
			return null;
		}
	}

}
