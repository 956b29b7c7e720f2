package views;

import controller.SharedClass;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import viewadmin.AdminSplitPane;
import viewadmin.PreferencesPanel;

/**
 * Classe che estende un JFrame per mostrare un messaggio all'utente o chiedergli una conferma.
 * Con indice -1 mostra solo il messaggio; altrimenti, alla conferma, elimina il film (owner
 * AdminSplitPane) o l'account (owner PreferencesPanel) alla posizione indicata.
 *
 */
public class Dialog extends JFrame implements ActionListener
{
	private final int index;
	private final JComponent owner;
	private final JButton confirmButton;
	private final JButton cancelButton;

	/* static final */
	private static final long serialVersionUID = 1L;

	public Dialog(int index, JComponent owner, String message)
	{
		super();
		this.index = index;
		this.owner = owner;

		/* creazione finestra, sempre sopra le finestre da cui viene aperta */
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setAlwaysOnTop(true);
		setResizable(false);
		JPanel contentPane = new JPanel(new BorderLayout(0, 10));
		contentPane.setBorder(new EmptyBorder(15, 15, 10, 15));
		setContentPane(contentPane);

		JLabel messageLabel = new JLabel(message);
		messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		contentPane.add(messageLabel, BorderLayout.CENTER);

		/* con indice -1 basta un pulsante per chiudere */
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		cancelButton = new JButton(index == -1 ? "OK" : "Annulla");
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);
		confirmButton = new JButton("Conferma");
		confirmButton.addActionListener(this);
		if (index != -1)
			buttonPanel.add(confirmButton);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(confirmButton)) {
			if (owner instanceof AdminSplitPane) {
				SharedClass.getSingleton().removeFilm(index);
				((AdminSplitPane) owner).refreshList();
			} else if (owner instanceof PreferencesPanel) {
				SharedClass.getSingleton().removeAccount(index);
				((PreferencesPanel) owner).refreshList();
			}
		}
		dispose();
	}
}
