/*
 * Shows the takings recorded for one day, chosen on a date picker that starts at today. The date
 * is formatted with DATE_FORMAT and that text is the key passed to SharedClass.getElementFromMap,
 * so takings are found only under keys written in the same pattern. The back button asks the
 * owning PreferencesFrame to swap in a fresh preferences panel.
 */
package viewadmin;

import controller.SharedClass;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;

public class CashPanel extends JPanel implements ActionListener{

	private final JButton closeButton;
	private final JDatePanelImpl datePanel;
	private final PreferencesFrame frameReference;
	private final JLabel cashLabel;
	private final UtilDateModel model;
	private Date selectedDate;
	
	private static final long serialVersionUID = 1L;
	private static final String DATE_FORMAT = "dd MM yyyy";
	
	public CashPanel(PreferencesFrame fram) {
		frameReference = fram;
		this.setLayout(new BorderLayout());
		
		closeButton = new JButton("Indietro");
		
		model = new UtilDateModel();
		model.setValue(new Date());
		model.setSelected(true);
		datePanel = new JDatePanelImpl(model);
		datePanel.addActionListener(this);
		add(datePanel, BorderLayout.NORTH);
		// Starts from the model's value, today, so the label has a figure before any pick.
		selectedDate = model.getValue();
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ITALIAN);
		
        closeButton.addActionListener(this);
        
        JPanel panelSouth = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelSouth.add(closeButton);
        add(panelSouth, BorderLayout.SOUTH);
        
        cashLabel = new JLabel();
        // Two decimals, so 12.5 reads 12.50.
        cashLabel.setText("Incasso al " + format.format(selectedDate) + "  \u20ac  " + String.format(Locale.ROOT, "%.2f", SharedClass.getSingleton().getElementFromMap(format.format(selectedDate))));
        cashLabel.setHorizontalAlignment(SwingConstants.CENTER);
        add(cashLabel, BorderLayout.CENTER);
	}
	

	@Override
	public void actionPerformed(ActionEvent e) {
		Object buttonPressed = e.getSource();
		if(buttonPressed.equals(datePanel)){
			SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ITALIAN);
			selectedDate = model.getValue();
			// Same lookup as in the constructor; Locale.ROOT keeps a dot as decimal separator
			// whatever the default locale, so 7.5 shows as 7.50 rather than 7,50.
			cashLabel.setText("Incasso al " + formatter.format(selectedDate) + "  \u20ac  " + String.format(Locale.ROOT, "%.2f", SharedClass.getSingleton().getElementFromMap(formatter.format(selectedDate))));
		} else if(buttonPressed.equals(closeButton)){
			// The new panel reads the shared preferences again, so values typed earlier but not
			// confirmed are not shown.
			this.frameReference.removePanel("preferenze");
		}
	}
}
