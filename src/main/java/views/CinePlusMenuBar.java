package views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import viewadmin.PreferencesFrame;

/**
 * Classe che rappresenta la MenuBar in cima alla MainFrame
 * 
 *
 */
public class CinePlusMenuBar extends JMenuBar 
{
	
	private final JMenuItem preferencesItem;
	private final MainFrame mainframe;
	
	/* static final */
	private static final long serialVersionUID = 1L;
	private static final String MENU_ITEM1 = "Informazioni";
	private static final String MENU_ITEM2 = "Preferenze";
	private static final String MENU_ITEM3 = "Esci";
	
	public CinePlusMenuBar(MainFrame mainFrame)
	{
		super();
		
		mainframe = mainFrame;
		
		/* creazione menuBar, menuItems e menu */
		JMenu menu = new JMenu("Cineplus");
		JMenuItem infoItem = new JMenuItem(MENU_ITEM1);
		preferencesItem = new JMenuItem(MENU_ITEM2);
		JMenuItem exitItem = new JMenuItem(MENU_ITEM3);
		
		/* aggiunta MenuItems ad menu */
		menu.add(infoItem);
		menu.add(preferencesItem);
		menu.add(exitItem);
		this.add(menu);
		 
		
		/* registrazione eventi ai listener */
		preferencesItem.addActionListener(new ActionListener() { //gestione della finestra delle preferenze
			@Override
			public void actionPerformed(ActionEvent e) {
				// The main frame is disabled before the preferences window opens, and it ignores
				// input until something enables it again.
				mainframe.setEnabled(false);
				new PreferencesFrame(mainframe);
			}
		});
		
		exitItem.addActionListener(new ActionListener() { //chiusura dell'applicazione
			@Override
			public void actionPerformed(ActionEvent e) {
				// Ends the whole JVM with status 0, without asking for confirmation.
				System.exit(0);
			}
		});
		
		infoItem.addActionListener(new ActionListener() { //apertura finestra informazioni
			@Override
			public void actionPerformed(ActionEvent e) {
				new Info();
			}
		});
	}
	
	/**
	 * metodo chiamato da MainFrame per decidere se il JMenuItem "Preferenze" deve essere abilitato o disabilitato
	 * 
	 * @param enable
	 */
	public void enablePreferenceItem(boolean enable) {
		// MainFrame disables this item at startup, so preferences stay unreachable until a caller
		// passes true.
		preferencesItem.setEnabled(enable);
	}
}
