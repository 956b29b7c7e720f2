/*
 * Edits the cinema settings (room count, seats per row, rows and four ticket prices) and manages
 * the accounts shown in a list. Fields start from a Preferences copy made from SharedClass;
 * confirm validates with checkData, writes the parsed values into that copy, saves it through
 * SharedClass, re-enables the main frame and closes the host frame. Cancel closes without saving,
 * and the takings button swaps this panel for a CashPanel, dropping unconfirmed edits. Adding an
 * account opens NewAccountFrame on the same copy; removing one opens a dialog given the selected
 * index.
 */
package viewadmin;

import controller.SharedClass;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import model.Account;
import model.Preferences;

import views.Dialog;

public class PreferencesPanel extends JPanel implements ActionListener, ListSelectionListener{

	private static final long serialVersionUID = 1L;
	
	private PreferencesFrame frameReference;
	private Preferences pref;
	
	private JList<String> list;
	private final DefaultListModel<String> model = new DefaultListModel<String>();	
	
	private JButton removeButton;
	private JButton confirmButton;
	private JButton cancelButton;
	private JButton cashButton;
	private JButton addButton;
	private JTextField[] textFieldArray;
	private JFormattedTextField[] formattedTextFieldArray;
	
	/**
	 * Indexes 0 to 2 label the integer fields and 3 to 6 the price fields, in the order the
	 * setters in actionPerformed read them.
	 */
	private final String[] labelString={"Numero sale:","Numero posti per fila:","Numero file:","Prezzo adulti:","Prezzo studenti:","Prezzo bambini:","Prezzo disabili:"};
	private static final String INPUT_DATA_ERROR = "Errore nei dati immessi!";
	private static final String PARSER_ERROR = "Errore nel parser";
	
	/**
	 * Builds nothing; the fields, buttons and list stay null.
	 */
	public PreferencesPanel(){
		
	}
	
	public PreferencesPanel(PreferencesFrame frame) {
		frameReference = frame;
		setBorder(new EmptyBorder(5, 5, 5, 5));
		setLayout(null);
		
		textFieldArray = new JTextField[3];
		formattedTextFieldArray = new JFormattedTextField[4];
		// Edits go to this copy and reach SharedClass only when confirm calls savePreferences.
		pref = new Preferences(SharedClass.getSingleton().getPreferences());
		
		/**crea le textField riferite alle preferences(es. numero sale) e la rispettiva label*/
		int j=25;	//j = y axis
		// Rows start at y 25 and step by 25, so the three integer fields sit at 25, 50 and 75.
		for (int i=0; i<3 ;i++){
			textFieldArray[i] = new JTextField();
			textFieldArray[i].setBounds(167, j, 68, 28);
			JLabel label = new JLabel(labelString[i]);
			label.setBounds(6,j, 160, 28);
			j+=25;
			
			this.add(label);
			this.add(textFieldArray[i]);
		}
		textFieldArray[0].setText(Integer.toString(pref.getRoomsNumber()));
		textFieldArray[1].setText(Integer.toString(pref.getSeatsPerRow()));
		textFieldArray[2].setText(Integer.toString(pref.getNumberOfRow()));
		
		// After the loop j is 100, so the extra 10 leaves a gap and the price rows sit at 110,
		// 135, 160 and 185.
		j+=10;
		// Continues the label index from where the integer rows stopped.
		int k =3;
		
		/**crea le formattedTextField riferite ai prezzi (es. prezzo adulti) e la rispettiva label*/
		for (int i=0; i<4 ;i++){
			formattedTextFieldArray[i] = new JFormattedTextField();
			formattedTextFieldArray[i].setBounds(167, j, 68, 28);
			JLabel label = new JLabel(labelString[k]);
			label.setBounds(6,j, 160, 28);
			j+=25;
			
			this.add(label);
			this.add(formattedTextFieldArray[i]);
			k++;
		}
		formattedTextFieldArray[0].setText(Double.toString(pref.getAdultPrice()));
		formattedTextFieldArray[1].setText(Double.toString(pref.getStudentsPrice()));
		formattedTextFieldArray[2].setText(Double.toString(pref.getChildrenPrice()));
		formattedTextFieldArray[3].setText(Double.toString(pref.getDisabledPrice()));
		
		
		confirmButton =new JButton("Conferma");
		confirmButton.setBounds(417, 276, 117, 29);
		confirmButton.addActionListener(this);
		this.add(confirmButton);
		
		cancelButton =new JButton("Annulla");
		cancelButton.setBounds(6, 276, 117, 29);
		cancelButton.addActionListener(this);
		this.add(cancelButton);
		
		cashButton = new JButton("Visualizza incassi");
		cashButton.setBounds(6, 222, 229, 36);
		cashButton.addActionListener(this);
		this.add(cashButton);
		
		
		
		removeButton = new JButton("Rimuovi");
		removeButton.setBounds(429, 235, 98, 29);
		removeButton.addActionListener(this);
		// Placed after removeButton is created, since refreshList disables it.
		refreshList();
		this.add(removeButton);
		
		list = new JList<String>(model);
		list.addListSelectionListener(this);
		
		JScrollPane scroll =new JScrollPane(list);
		scroll.setBounds(313,49,214,182);
		
		
		this.add(scroll);
		
		JLabel lblUsers = new JLabel("Account Admin e Utenti:");
		lblUsers.setBounds(317, 27, 214, 16);
		this.add(lblUsers);
		
		
		addButton = new JButton("Aggiungi");
		addButton.setBounds(313, 235, 98, 29);
		addButton.addActionListener(this);
		this.add(addButton);
	}
	
	/**
	 * Rebuilds the usernames from the shared preferences in SharedClass and disables remove, as
	 * the rebuild leaves nothing selected.
	 */
	public final void refreshList(){
		model.removeAllElements();
		
		for(Account a :SharedClass.getSingleton().getPreferences().getArrayAccount()){
			model.addElement(a.getUsername());
			
		}
		removeButton.setEnabled(false);
	}
	
	/**
	 * Only tells whether every field parses; the parsed arrays are not used further and
	 * actionPerformed parses the text again. NumberFormatException, thrown by both parseInt and
	 * parseDouble, is an IllegalArgumentException, so "12,5" in a price field or "3.0" in a count
	 * field makes it return false.
	 */
	private boolean checkData (){
		int[] arrayInt =new int[3];
		double[] arrayDouble = new double[4];
		try{
			arrayInt[0] = Integer.parseInt(textFieldArray[0].getText());
			arrayInt[1] = Integer.parseInt(textFieldArray[1].getText());
			arrayInt[2] = Integer.parseInt(textFieldArray[2].getText());
			arrayDouble[0] = Double.parseDouble(formattedTextFieldArray[0].getText());
			arrayDouble[1] = Double.parseDouble(formattedTextFieldArray[1].getText());
			arrayDouble[2] = Double.parseDouble(formattedTextFieldArray[2].getText());
			arrayDouble[3] = Double.parseDouble(formattedTextFieldArray[3].getText());
		} catch(IllegalArgumentException e){
			Logger.getLogger(PreferencesPanel.class.getName()).fine(PARSER_ERROR);
			return false;
		}
			
		return true;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object buttonPressed = e.getSource();
		
		if (buttonPressed.equals(confirmButton)){
			if (checkData()){
				//setto le preferenze
				pref.setRoomsNumber(Integer.parseInt(textFieldArray[0].getText()));
				pref.setSeatsPerRow(Integer.parseInt(textFieldArray[1].getText()));
				pref.setNumberOfRow(Integer.parseInt(textFieldArray[2].getText()));
				pref.setAdultsPrice(Double.parseDouble(formattedTextFieldArray[0].getText()));
				pref.setStudentsPrice(Double.parseDouble(formattedTextFieldArray[1].getText()));
				pref.setChildrenPrice(Double.parseDouble(formattedTextFieldArray[2].getText()));
				pref.setDisabledPrice(Double.parseDouble(formattedTextFieldArray[3].getText()));
				
				SharedClass.getSingleton().savePreferences(pref);
				
				frameReference.getMainframe().setEnabled(true);
				frameReference.dispose();
			} else {
				// Nothing is saved and the frame stays open for correction.
				new Dialog(-1,null,INPUT_DATA_ERROR);
			}
		} else if(buttonPressed.equals(cancelButton)){
			frameReference.getMainframe().setEnabled(true);
			frameReference.dispose();
		}
		else if(buttonPressed.equals(cashButton)){
			// Any name other than "preferenze" makes removePanel build a CashPanel.
			frameReference.removePanel("incassi");
		}
		
		else if(buttonPressed.equals(removeButton)){
			// Remove is enabled only after a selection event, which valueChanged handles.
			new Dialog(list.getSelectedIndex(),this,"Sei sicuro di voler eliminare l'account?");
		}
		
		else if(buttonPressed.equals(addButton)){
			new NewAccountFrame(pref,frameReference,this);
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		if(!e.getValueIsAdjusting()){
			// Enables removal on any settled selection change.
			removeButton.setEnabled(true);
		}
	}
}
