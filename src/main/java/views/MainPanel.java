package views;

import controller.SharedClass;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import model.Account;

/**
 * Classe che estende AbstractPanel per creare il pannello principale (login) dell'applicazione
 * 
 *
 */
public class MainPanel extends AbstractPanel implements ActionListener 
{

	private final JTextField textFieldUsername;
	private final JPasswordField textFieldPassword;
	private final JLabel errorLabel;
	private final JRadioButton radioAdministrator;
	private final JRadioButton radioUser;
	private final JButton loginButton;
	
	/* static final */
	private static final long serialVersionUID = 1L;
	private static final String LOGIN_ERROR = "Username o Password errati! Riprova.";

	/**
	 * Building the login form also changes the shared frame's title, size and menu bar.
	 */
	public MainPanel(String sourceName, MainFrame frame) 
	{
		super(sourceName,frame);
		
		/* setting titolo frame */
		mainFrame.setTitleText("Login");
		
		/* setting attributi frame */
		setFrameAttributes();

		JLabel labelUsername = new JLabel("Username:");
		labelUsername.setBounds(97, 66, 81, 16);
		this.add(labelUsername);

		textFieldUsername = new JTextField();
		textFieldUsername.setBounds(190, 60, 177, 28);
		textFieldUsername.setToolTipText("Insert your username");
		this.add(textFieldUsername);
		textFieldUsername.setColumns(10);

		JLabel labelPassword = new JLabel("Password:");
		labelPassword.setBounds(97, 106, 81, 16);
		this.add(labelPassword);

		textFieldPassword = new JPasswordField();
		textFieldPassword.setColumns(10);
		textFieldPassword.setBounds(190, 100, 177, 28);
		textFieldPassword.setToolTipText("Insert your password");
		this.add(textFieldPassword);

		errorLabel = new JLabel("");
		errorLabel.setForeground(Color.red);
		errorLabel.setBounds(97, 224, 250, 23);
		this.add(errorLabel);

		radioAdministrator = new JRadioButton("Amministratore");
		radioAdministrator.setBounds(97, 184, 141, 23);
		this.add(radioAdministrator);

		radioUser = new JRadioButton("Utente");
		radioUser.setBounds(97, 149, 141, 23);
		this.add(radioUser);

		loginButton = new JButton("Login");
		loginButton.setBounds(250, 167, 117, 29);
		this.add(loginButton);

		
		// Pressing Enter anywhere in the frame triggers the login button.
		mainFrame.getRootPane().setDefaultButton(loginButton); //setting bottone di default per "Invio"
		
		/* registrazione eventi ai listener */
		radioUser.addActionListener(this);
		radioAdministrator.addActionListener(this);
		loginButton.addActionListener(this);
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		//gestione eventi quando viene premuto un pulsante che e' registrato ad un ActionListener
		
		final Object buttonPressed = e.getSource();

		// The two radio buttons are not in a ButtonGroup, so each one clears the other here. Both
		// can still be unselected.
		if (buttonPressed.equals(radioUser)) {
			if (radioUser.isSelected()) {
				radioAdministrator.setSelected(false);
			}
		} 
		else if (buttonPressed.equals(radioAdministrator)) {
			if (radioAdministrator.isSelected()) {
				radioUser.setSelected(false);
			}
		} 		
		else if (buttonPressed.equals(loginButton)) {
			String destination;
			// The destination follows the same admin flag as the account lookup below, so with
			// neither radio selected it is "user".
			if (!radioAdministrator.isSelected()) {
				destination = "user";
			} else {
				destination = "admin"; //inizializzazione della stringa che decide quale AbstractPanel visualizzare
									   //nel MainFrame
			}
			
			// The account is checked as a combination of username, password and admin flag. The
			// password char array is turned into a String for the lookup.
			if (SharedClass.getSingleton().findAccount(
					new Account(textFieldUsername.getText(), new String(textFieldPassword.getPassword()),
							radioAdministrator.isSelected()))) { //verifica della presenza dell'account nelle liste di utenti
				mainFrame.removePanel(destination);
			} 
			else 
			{
				// On failure both fields are cleared and the error is shown. The radio choice is
				// kept.
				textFieldUsername.setText("");
				textFieldPassword.setText("");
				errorLabel.setText(LOGIN_ERROR); //notifca di account non trovato
			}
		}
		
	}


	@Override
	public final void setFrameAttributes() {
		//setting attributi del JFrame
		mainFrame.setJMenuBar(null);
		// This is the same 450x300 size MainFrame uses for its first window.
		mainFrame.setSize(450,300);
	}
}
