package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Saved as the settings file. Counts and prices default to 0, and the account list starts empty so
 * addAccount works on a new instance.
 */
public class Preferences implements Serializable {

	/**
	 * Changing this or the fields can make an existing settings file unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private int roomsNumber;
	private int seatsPerRow;
	private int numberOfRow;
	private double adultsPrice;
	private double studentsPrice;
	private double childrenPrice;
	private double disabledPrice;
	private List<Account> arrayAccount = new ArrayList<>();

	public Preferences() {
	}

	/**
	 * Copies counts and prices but shares the account list with pref. Accounts added or removed
	 * through either object appear in both.
	 */
	public Preferences(Preferences pref) {
		this.roomsNumber = pref.getRoomsNumber();
		this.numberOfRow = pref.getNumberOfRow();
		this.adultsPrice = pref.getAdultPrice();
		this.childrenPrice = pref.getChildrenPrice();
		this.disabledPrice = pref.getDisabledPrice();
		this.studentsPrice = pref.getStudentsPrice();
		this.seatsPerRow = pref.getSeatsPerRow();
		this.arrayAccount = pref.getArrayAccount();
	}

	/**
	 * Set the list of accounts
	 * 
	 * @param arr
	 *            the list to set
	 */
	public void setArrayAccount(List<Account> arr) {
		// Keeps the given list itself, so later changes to arr change the accounts.
		arrayAccount = arr;
	}

	/**
	 * Add an account to the list
	 * 
	 * @param a
	 *            the account to add
	 */
	public void addAccount(Account a) {
		arrayAccount.add(a);
	}

	/**
	 * Retrieves the list of accounts
	 * 
	 * @return return the list of accounts
	 */
	public List<Account> getArrayAccount() {
		return arrayAccount;
	}

	/**
	 * Getter method of roomsNumber
	 */
	public int getRoomsNumber() {
		return roomsNumber;
	}

	/**
	 * Sets the number of the rooms
	 * 
	 * @param numeroSale
	 *            the number of the rooms to set
	 */
	public void setRoomsNumber(int numeroSale) {
		roomsNumber = numeroSale;
	}

	/**
	 * Getter method of numberOfRow
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * Set method of numberOfRow
	 * 
	 * @param rowNumbers
	 *            the number of rows to set
	 */
	public void setNumberOfRow(int rowNumbers) {
		numberOfRow = rowNumbers;
	}

	/**
	 * Getter method of adultsPrice
	 */
	public double getAdultPrice() {
		return this.adultsPrice;
	}

	/**
	 * Set method of adultsPrice
	 * 
	 * @param adultPrice
	 *            the adult price to set
	 */
	public void setAdultsPrice(double adultPrice) {
		this.adultsPrice = adultPrice;
	}

	/**
	 * Getter method of student price
	 */
	public double getStudentsPrice() {
		return this.studentsPrice;
	}

	/**
	 * Set method of studentPrice
	 * 
	 * @param studentPrice
	 *            the student price to set
	 */
	public void setStudentsPrice(double studentPrice) {
		this.studentsPrice = studentPrice;
	}

	/**
	 * Getter method of childrenPrice
	 */
	public double getChildrenPrice() {
		return childrenPrice;
	}

	/**
	 * Set method of childrenPrice
	 * 
	 * @param childrenPrice
	 *            the children price to set
	 */
	public void setChildrenPrice(double childrenPrice) {
		this.childrenPrice = childrenPrice;
	}

	/**
	 * Gets the disabledPrice
	 * 
	 * @return the disabledPrice
	 */
	public double getDisabledPrice() {
		return disabledPrice;
	}

	/**
	 * Sets the disabledPrice
	 * 
	 * @param disabledPrice
	 *            the disabledPrice to set
	 */
	public void setDisabledPrice(double disabledPrice) {
		this.disabledPrice = disabledPrice;
	}

	/**
	 * Gets the seatsPerRow
	 * 
	 * @return the seatsPerRow
	 */
	public int getSeatsPerRow() {
		return seatsPerRow;
	}

	/**
	 * Sets the seatsPerRow
	 * 
	 * @param seatsPerRow
	 *            the seatsPerRow to set
	 */
	public void setSeatsPerRow(int seatsPerRow) {
		this.seatsPerRow = seatsPerRow;
	}
}
