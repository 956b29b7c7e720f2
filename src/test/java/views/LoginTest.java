/*
 * Checks the login screen. The default admin reaches the admin panel, and a wrong password stays
 * on the login with cleared fields and an error label. A user logs in and out, and the information
 * window shows its logo. The current view is read as the frame's first content component.
 */
package views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import controller.SharedClass;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Test;

import model.Account;

import viewadmin.AdminPanel;
import viewuser.UserPanel;

public class LoginTest extends GuiFixture {

	private Object panel() {
		return frame.getContentPane().getComponent(0);
	}

	@Test
	public void defaultAdminLogsInToTheAdminPanel() {
		login("admin", "admin", true);
		assertTrue(panel() instanceof AdminPanel);
		assertEquals("Admin", frame.getTitle());
	}

	@Test
	public void wrongPasswordStaysOnTheLoginAndClearsTheFields() {
		login("admin", "wrong", true);
		assertTrue(panel() instanceof MainPanel);
		// After a failed login, both the username and the password fields are emptied.
		assertEquals("", findAll(frame.getContentPane(), JTextField.class, null).get(0).getText());
		assertEquals(0, find(frame.getContentPane(), JPasswordField.class, null).getPassword().length);
		assertNotNull(find(frame.getContentPane(), JLabel.class, "Username o Password errati! Riprova."));
	}

	@Test
	public void userLogsInAndOutAgain() {
		// The account is added only to the preferences in memory, without writing a settings file.
		SharedClass.getSingleton().getPreferences().addAccount(new Account("mario", "pw", false));
		login("mario", "pw", false);
		assertTrue(panel() instanceof UserPanel);
		find(frame.getContentPane(), AbstractButton.class, "Logout").doClick();
		// Logout returns to the login panel and sets the frame title back to Login.
		assertTrue(panel() instanceof MainPanel);
		assertEquals("Login", frame.getTitle());

		// With neither kind ticked the account is looked up, and let in, as a user.
		findAll(frame.getContentPane(), JTextField.class, null).get(0).setText("mario");
		find(frame.getContentPane(), JPasswordField.class, null).setText("pw");
		find(frame.getContentPane(), AbstractButton.class, "Login").doClick();
		assertTrue(panel() instanceof UserPanel);
	}

	@Test
	public void informazioniOpensTheInfoWindowWithItsLogo() {
		login("admin", "admin", true);
		menuItem("Informazioni").doClick();
		Info info = window(Info.class);
		assertNotNull(info);
		// The logo is the first label with empty text. A positive icon width shows that the image
		// was loaded.
		assertTrue(findAll(info.getContentPane(), JLabel.class, "").get(0).getIcon().getIconWidth() > 0);
	}
}
