package viewadmin;

import controller.SharedClass;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import views.AbstractPanel;
import views.CinePlusMenuBar;
import views.MainFrame;

/**
 * Admin view; its logout button saves settings and data before leaving.
 */
public class AdminPanel extends AbstractPanel implements ActionListener{

	/** Serial version UID:*/
	private static final long serialVersionUID = 1L;
	
	/** Admin split pane*/
	private final AdminSplitPane splitPane;
	private static final String SETTINGS = "settings";
	private static final String DATA = "dati";
	private static final String PANEL_TO_REMOVE = "main";
	
	/** Default class constructor.
	 * @param panelName is the string that identifies the panel;
	 * @param mainWindow is the main window of the application;
	 * @throws ClassNotFoundException
	 */
	public AdminPanel(String panelName, MainFrame mainWindow) throws ClassNotFoundException{
		
		/* Construct the base class */
		super(panelName, mainWindow);
		
		/* Change the title of the panel */
		mainFrame.setTitleText("Admin");
	
		// setFrameAttributes is final because the constructor calls it, so no subclass override
		// runs before its own fields exist.
		setFrameAttributes();
		setLayout(new BorderLayout());
		
		/* Initialize the split pane */
		splitPane = new AdminSplitPane(mainWindow);
		
		add(splitPane, BorderLayout.CENTER);
		// Logout is handled by this panel's actionPerformed.
		splitPane.getLogoutButton().addActionListener(this);
	}
	
	/** Gets the admin split pane */
	public AdminSplitPane getSplitPane() {
		return splitPane;
	}

	/** Set the base attributes of the frame 
	 * @see views.AbstractPanel#setFrameAttributes()*/
	@Override
	public final void setFrameAttributes() {
			
        mainFrame.setJMenuBar(new CinePlusMenuBar(mainFrame)); //add the menuBar to MainFrame
        mainFrame.getMyMenuBar().enablePreferenceItem(true); //enable the preference item
        mainFrame.setSize(800, 500);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		/* Write on file data and settings */
		SharedClass.getSingleton().writeOnFile(SETTINGS);
		// Settings and data are both written before the main panel is removed.
		SharedClass.getSingleton().writeOnFile(DATA);
		
		/* Remove main panel between views */
		mainFrame.removePanel(PANEL_TO_REMOVE);
		
	}
}
