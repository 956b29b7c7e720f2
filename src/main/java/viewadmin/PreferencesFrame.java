/*
 * Hosts the preferences screen and swaps its content between the preferences panel and the takings
 * panel, keeping the main frame so panels can re-enable it when they close this frame.
 */
package viewadmin;

import javax.swing.JFrame;
import javax.swing.JPanel;

import views.MainFrame;

public class PreferencesFrame extends JFrame {
	
	private static final long serialVersionUID = 1L;
	private final MainFrame mainframe;
	
	public PreferencesFrame(MainFrame mainfr) {
		mainframe = mainfr;
		setAlwaysOnTop(true);
		setTitle("Preferenze");
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		setBounds(100, 100, 540, 333);
		setLocationRelativeTo(null);
		setResizable(false);
		
		this.getContentPane().add(new PreferencesPanel(this));
		
		setVisible(true);
	}

	/**
	 * Clears the content and adds a freshly built panel: "preferenze" gives a PreferencesPanel,
	 * any other name a CashPanel.
	 */
	public void removePanel(String panelName){
		this.getContentPane().removeAll();
		
		JPanel panel = new JPanel();
		
		if(panelName.equals("preferenze")){
			panel = new PreferencesPanel(this);
		} else{
			panel = new CashPanel(this);
		}
		
		setLocationRelativeTo(null);
		getContentPane().add(panel);
		repaint();
        panel.updateUI();
	}

	public MainFrame getMainframe() {
		return this.mainframe;
	}
}
