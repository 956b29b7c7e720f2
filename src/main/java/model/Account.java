package model;

import java.io.Serializable;

/**
 * An administrator or user account. Being Serializable, it is saved inside the settings file with
 * the preferences.
 */
public class Account implements Serializable {

	private static final long serialVersionUID = 1L;
	private final String username;
	private final String password;
	private final boolean admin;

	public Account(String username, String password, boolean admin) {
		this.username = username;
		this.password = password;
		this.admin = admin;
	}

	/**
	 * Retrieves the username of the account
	 * 
	 * @return return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Retrieves the password of the account
	 * 
	 * @return return the password
	 */
	public String getPasswordAccount() {
		return password;
	}

	/**
	 * Tells whether the account belongs to an administrator
	 * 
	 * @return return true for an administrator, false for a user
	 */
	public boolean isAdmin() {
		return admin;
	}
}
