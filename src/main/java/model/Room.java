package model;

import controller.SharedClass;

import java.util.logging.Logger;

/**
 * Not serializable, so rooms are never saved. The seat grid is sized from the shared preferences
 * when the room is created.
 */
public class Room {

	private int roomNumber;
	private int seatsNumber;
	private int reservedSeats;

	/**
	 * Later changes to rows or seats per row do not resize rooms that already exist. With no
	 * preferences loaded the grid is 0 × 0.
	 */
	private Seat[][] seatsArray = new Seat[SharedClass.getSingleton().getPreferences().getNumberOfRow()][SharedClass.getSingleton().getPreferences().getSeatsPerRow()];
	private static final String RESERVED_SEATS = "Posti occupati: ";

	/**
	 * seatsNum is stored as given and not checked against the grid size.
	 */
	public Room(int roomNum, int seatsNum) {
		this.roomNumber = roomNum;
		this.seatsNumber = seatsNum;
		initSeatsArray();
	}

	/**
	 * Method used to initialize the seatsArray with free seats
	 */
	private void initSeatsArray() {
		for (int i = 0; i < SharedClass.getSingleton().getPreferences().getNumberOfRow(); i++) {
			for (int j = 0; j < SharedClass.getSingleton().getPreferences().getSeatsPerRow(); j++) {
				seatsArray[i][j] = new Seat(false, i, j);
			}
		}
	}

	/**
	 * Retrieves the number of reserved seats
	 * 
	 * @return return the number of reserved seats
	 */
	public int getReservedSeats() {
		return reservedSeats;
	}

	/**
	 * Adds the given amount to the number of reserved seats
	 * 
	 * @param reservedSeats
	 *            the number of seats to add
	 */
	public void setReservedSeats(int reservedSeats) {
		// Adds to the count instead of replacing it, so a negative value lowers it.
		this.reservedSeats += reservedSeats;
		Logger.getLogger(Room.class.getName()).fine(Room.RESERVED_SEATS + this.reservedSeats);
	}

	/**
	 * Retrieves the number of the room
	 * 
	 * @return return the number of the room
	 */
	public int getRoomNumber() {
		return roomNumber;
	}

	/**
	 * Set the number of the room
	 * 
	 * @param numberOfRooms
	 *            the number of the room to set
	 */
	public void setRoomNumber(int numberOfRooms) {
		this.roomNumber = numberOfRooms;
	}

	/**
	 * Retrieves the number of the seats for the room
	 * 
	 * @return return the number of the seats for the room
	 */
	public int getSeatsNumber() {
		return seatsNumber;
	}

	/**
	 * Set the number of the seats for the room
	 * 
	 * @param seatsNumber
	 *            the number of the seats for the room to set
	 */
	public void setSeatsNumber(int seatsNumber) {
		this.seatsNumber = seatsNumber;
	}

	/**
	 * Retrieves the seatsArray of the room
	 * 
	 * @return return the seatsArray
	 */
	public Seat[][] getSeatsArray() {
		// Returns the room's own array, so callers that change seats change this room.
		return seatsArray;
	}

	/**
	 * Set the seatsArray of the room
	 * 
	 * @param seatsArray
	 *            the seatsArray to set
	 */
	public void setSeatsArray(Seat[][] seatsArray) {
		this.seatsArray = seatsArray;
	}
}
