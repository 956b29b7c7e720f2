package model;

import java.io.Serializable;

/**
 * One day of a film's weekly schedule. Being Serializable, it is saved inside the films file.
 */
public class Day implements Serializable {

	/**
	 * Changing this or the fields can make existing saved films unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Holds "Nessuna proiezione" when there is no projection that day, which getTodayFilm checks.
	 */
	private String room;
	private String projectionNumber;
	/**
	 * Must hold a serializable value, or saving the films fails with NotSerializableException.
	 */
	private Object firstProjectionHour;

	public Day(String room, String projectionsNumber, Object firstProjectionHour) {
		this.room = room;
		projectionNumber = projectionsNumber;
		this.firstProjectionHour = firstProjectionHour;
	}

	/**
	 * Retrieves the room of the projection
	 * 
	 * @return return the room of the projection
	 */
	public String getRoom() {
		return room;
	}

	/**
	 * Set the room of the projection
	 * 
	 * @param room
	 *            the room of the projection to set
	 */
	public void setRoom(String room) {
		this.room = room;
	}

	/**
	 * Retrieves the number of projection for the specific day
	 * 
	 * @return return the number of projection
	 */
	public String getNumberOfProjections() {
		return projectionNumber;
	}

	/**
	 * Set the number of projection for the specific day
	 * 
	 * @param projectionsNumber
	 *            the number of projection to set
	 */
	public void setNumberOfProjections(String projectionsNumber) {
		projectionNumber = projectionsNumber;
	}

	/**
	 * Retrieves the starting hour of the first projection of the day
	 * 
	 * @return return the starting hour of the first projection of the day
	 */
	public Object getFirstProjectionHour() {
		return firstProjectionHour;
	}

	/**
	 * Set the starting hour of the first projection of the day
	 * 
	 * @param firstProjectionHour
	 *            the starting hour of the first projection to set
	 */
	public void setFirstProjectionHour(Object firstProjectionHour) {
		this.firstProjectionHour = firstProjectionHour;
	}
}
