package model;

/**
 * One seat of a room's grid, at the given row and column, free or reserved.
 */
public class Seat {

	private boolean busy;
	private final int row;
	private final int column;

	public Seat(boolean busy, int row, int column) {
		this.busy = busy;
		this.row = row;
		this.column = column;
	}

	/**
	 * Tells whether the seat is reserved
	 * 
	 * @return return true if the seat is reserved, false otherwise
	 */
	public boolean isBusy() {
		return busy;
	}

	/**
	 * Set the seat as reserved or free
	 * 
	 * @param busy
	 *            true to reserve the seat
	 */
	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	/**
	 * Retrieves the row of the seat
	 * 
	 * @return return the row of the seat
	 */
	public int getRow() {
		return row;
	}

	/**
	 * Retrieves the column of the seat
	 * 
	 * @return return the column of the seat
	 */
	public int getColumn() {
		return column;
	}
}
