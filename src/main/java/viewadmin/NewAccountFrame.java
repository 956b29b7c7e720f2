/*
 * Small always-on-top form that adds one account, built from a username, a password and an admin
 * flag, to the Preferences object it is given, then asks the preferences panel to rebuild its
 * list. While it is open the preferences frame is disabled; both buttons re-enable that frame and
 * dispose of this one. The window's close control is set to do nothing, so these two buttons are
 * the only way out.
 */
package viewadmin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import model.Account;
import model.Preferences;

public class NewAccountFrame extends JFrame implements ActionListener{

	private static final long serialVersionUID = 1L;
	
	private final Preferences pref;
	private final JButton saveButton;
	private final JTextField textFieldUsername;
	private final JTextField textFieldPassword;
	private final JCheckBox checkAdmin;
	private final PreferencesPanel panel;
	private final JButton cancelButton;
	private final PreferencesFrame frame;
	
	public NewAccountFrame(Preferences p, PreferencesFrame frm,PreferencesPanel panel){
		setTitle("Nuovo account");
		this.pref=p;
		this.frame=frm;
		this.panel =panel;
		
		// The preferences frame is also always on top, so it is un-pinned here to let this frame
		// stay in front.
		frm.setAlwaysOnTop(false);
		frm.setEnabled(false);		//impedisce di apportare modifiche alla finestra delle preferenze
		this.setAlwaysOnTop(true); //mette questo frame sempre in primo piano
		this.setSize(251,193);
		this.setLocationRelativeTo(null);
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		
		getContentPane().setLayout(null);
		
		JLabel lblUsername = new JLabel("Username:");
		lblUsername.setBounds(6, 33, 71, 16);
		getContentPane().add(lblUsername);
		
		JLabel lblPassword = new JLabel("Password:");
		lblPassword.setBounds(6, 61, 71, 16);
		getContentPane().add(lblPassword);
		
		textFieldUsername = new JTextField();
		textFieldUsername.setBounds(89, 27, 134, 28);
		getContentPane().add(textFieldUsername);
		textFieldUsername.setColumns(10);
		
		textFieldPassword = new JTextField();
		textFieldPassword.setColumns(10);
		textFieldPassword.setBounds(89, 55, 134, 28);
		getContentPane().add(textFieldPassword);
		
		checkAdmin = new JCheckBox("Admin");
		checkAdmin.setBounds(89, 95, 128, 23);
		getContentPane().add(checkAdmin);
		
		saveButton = new JButton("Salva");
		saveButton.setBounds(126, 130, 117, 29);
		saveButton.addActionListener(this);
		getContentPane().add(saveButton);
		
		cancelButton = new JButton("Annulla");
		cancelButton.setBounds(6, 130, 117, 29);
		cancelButton.addActionListener(this);
		getContentPane().add(cancelButton);
		
		this.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object buttonPressed = e.getSource();
		if(buttonPressed.equals(saveButton)){
			// The account goes into the Preferences handed in by PreferencesPanel, its working
			// copy; the fields are taken as typed, with no checks.
			pref.getArrayAccount().add(new Account(textFieldUsername.getText(),textFieldPassword.getText(),checkAdmin.isSelected()));
			// refreshList lists usernames from the shared preferences held by SharedClass.
			panel.refreshList();
			frame.setEnabled(true);
			this.dispose();
		} else if(buttonPressed.equals(cancelButton)){
			frame.setEnabled(true);
			this.dispose();
		}
	}
}
