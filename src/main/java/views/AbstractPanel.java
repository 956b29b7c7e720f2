package views;

import javax.swing.JPanel;

/**
 * Classe astratta la quale viene estesa da MainPanel (pagina di accesso), AdminPanel (pagina dell'admin) e UserPanel
 * (pagina dell'utente). In questa classe sono presenti membri e metodi d'istanza comuni a tutti e 3 i pannelli. Essa è abstract
 * perche definisce il metodo astratto setFrameAttributes. Ogni pannello quindi implementa un proprio metodo setFrameAttributes.
 *
 */
public abstract class AbstractPanel extends JPanel {

	protected MainFrame mainFrame;
	protected String panelName;

	/* static final */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Subclasses place every component with setBounds, because the null layout set here turns off
	 * automatic layout.
	 */
	public AbstractPanel(String panelName, MainFrame mainFrame) {
		super();
		this.panelName = panelName;
		this.mainFrame = mainFrame;
		setLayout(null);
	}

	/**
	 * Each panel applies its own frame size and menu bar here.
	 */
	public abstract void setFrameAttributes();
	
}
