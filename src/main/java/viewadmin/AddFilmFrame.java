package viewadmin;

import javax.swing.JFrame;

import model.Film;

/**
 * Separate window for adding or editing one film's schedule. Its own buttons close it and
 * re-enable the main frame.
 */
public class AddFilmFrame extends JFrame {

	/**
	 *  Serial version UID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Title of the frame
	 */
	private static final String TITLE = "Programmazione settimanale film";
	
	public AddFilmFrame(AdminSplitPane split, boolean isAdd, Film film) {
		
		// Closing is ignored, so the window leaves only through Salva or Annulla, which re-enable
		// the main frame.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setAlwaysOnTop(true);
		setBounds(100, 100, 540, 380);
		// This centres the window on screen, overriding the 100,100 position from setBounds.
		setLocationRelativeTo(null);
		setTitle(TITLE);
		setResizable(false);
		
		/* Add the panel according to the user request */
		if(isAdd) getContentPane().add(new AddFilmPanel(this, split));
		else getContentPane().add(new AddFilmPanel(this, split, film));
		
		setVisible(true);
	}
}
