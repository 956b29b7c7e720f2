package views;

import controller.SharedClass;

import java.util.logging.Logger;

import javax.swing.JFrame;

import viewadmin.AdminPanel;

import viewuser.UserPanel;

/**
 * Classe che rappresenta la finestra principale dell'applicazione, con una mainMenu,
 * la quale sarà sempre visibile anche se verranno rimossi i pannelli interni; 
 * 3 pannelli ereditano da AbstractPanel e saranno associati a 3 stringhe, 
 * di conseguenza, saranno visibili se le strighe risulteranno uguali.
 * 
 *
 */
public class MainFrame extends JFrame 
{	
	
	/* static final */
	private static final long serialVersionUID = 1L;
	private static final String MAIN = "main";
	
	private final CinePlusMenuBar menuBar;

	/**
	 * Shared resources are set up before any panel is created.
	 */
	public MainFrame() 
	{
		/* inizializzazione delle risorse condivise */
		SharedClass.getSingleton().setup();
		
		/* creazione finestra */
		setTitle("Login");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setResizable(false);
		setSize(450, 300);
		
		
		/* istanziamento del MainPanel */
		AbstractPanel panel = new MainPanel(MAIN,this);
		
		/* aggiunta del pannello principale alla finestra */
		getContentPane().add(panel);
		
		/* posizionamento della frame al centro dello schermo */
		setLocationRelativeTo(null);
		
		/* menu bar, presente sempre nella finestra */
		menuBar = new CinePlusMenuBar(this);
		menuBar.enablePreferenceItem(false);
		// The menu bar is built but not installed, so the login screen shows none. Other panels
		// reach it through getMyMenuBar.
		setJMenuBar(null);
		
		setVisible(true);
	}
	
	/**
	 * metodo per la sostituzione dei pannelli
	 *
	 *@param source En, source = {main,user,admin}
	 */
	public void removePanel(String source)
	{
		/* rimozione di tutti i componenti associati al container */
		getContentPane().removeAll();
		
		AbstractPanel panel = new MainPanel(MAIN, this);
		
		// Any source other than "main" or "admin" leads to the user panel, and the rooms array is
		// rebuilt first.
		if (source.equals(MAIN))
		{
			panel = new MainPanel(MAIN,this);
		}
		else if (source.equals("admin"))
		{
			// If AdminPanel throws ClassNotFoundException, the login panel created above is shown
			// instead.
			try {
				panel = new AdminPanel("admin",this);
			} catch (ClassNotFoundException e) {
				Logger.getLogger(MainFrame.class.getName()).warning("Eccezione generata! " + e);
			}
		}
		else
		{
			SharedClass.getSingleton().createRoomsArray();
			panel = new UserPanel("user",this);
		}
		
		/* posizionamento frame al centro dello schermo */
		setLocationRelativeTo(null);
		
		getContentPane().add(panel);
		// After the content is swapped, repaint and updateUI make the new panel appear.
		repaint();
		panel.updateUI();
	}
	
	public void setTitleText(String text)
	{
		setTitle(text);
	}
	
	public CinePlusMenuBar getMyMenuBar()
	{
		return menuBar;
	}
}
