package viewuser;

import controller.SharedClass;
import controller.Utilities;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import model.Film;
import model.Room;

import views.AbstractPanel;
import views.Dialog;
import views.MainFrame;

/* La classe UserPanel e' il panel che potrà utilizzare l'utente semplice
 */

public class UserPanel extends AbstractPanel implements ActionListener {

	/*Attributi della classe*/

	private final List <Film> todayFilms = SharedClass.getSingleton().getTodayFilm();
	/**
	 * Null until a film is chosen; initComboBoxSale and initComboBoxOrari read it, so they run
	 * only from the film combo branch.
	 */
	private Film selectedFilm;

	private final JTextField textFieldTickets;
	private final JComboBox <String> roomsComboBox;
	private static final long serialVersionUID = 1L;
	private static final String ERROR_FULL_ROOM = "La sala e' piena!";
	private static final String GENERAL_ERROR = "Errore nella prenotazione!";
	private final JButton bookButton;
	private final JButton btnLogout;
	private final JComboBox<String> hourComboBox;
	private final JComboBox<String> comboBoxFilm;



	public UserPanel(String namePanel, final MainFrame mainfr){
		super(namePanel, mainfr);

		/* Setto il titolo della mainframe*/
		mainFrame.setTitleText("User");
		this.setLayout(new BorderLayout());


		setFrameAttributes();
		final JPanel panelTableTop = new JPanel (new BorderLayout());
		TableProgrammedFilm table = new TableProgrammedFilm();
		// A JTable shows its header only inside a JScrollPane, so the header is added to the panel
		// by hand.
		panelTableTop.add(table.getTableHeader(), BorderLayout.PAGE_START);
		panelTableTop.add(table, BorderLayout.CENTER);
		this.add(panelTableTop, BorderLayout.NORTH);

		JPanel panel = new JPanel();
		add(panel, BorderLayout.CENTER);

		panel.setLayout(null);

		JLabel lblFilm = new JLabel("Film:");
		lblFilm.setBounds(6, 24, 37, 16);
		panel.add(lblFilm);

		// Item order matches todayFilms, so the selected index picks the film.
		comboBoxFilm = new JComboBox<String>(initComboBoxFilm());
		comboBoxFilm.setBounds(55, 20, 239, 27);
		panel.add(comboBoxFilm);

		JLabel lblHour = new JLabel("Orario:");
		lblHour.setBounds(306, 24, 43, 16);
		panel.add(lblHour);

		hourComboBox = new JComboBox<String>();
		hourComboBox.setBounds(361, 20, 107, 27);
		// Disabled until a film is selected and the combo has hours.
		hourComboBox.setEnabled(false);
		panel.add(hourComboBox);

		JLabel lblNumberOfTickets = new JLabel("Numero biglietti:");
		lblNumberOfTickets.setBounds(626, 24, 113, 16);
		panel.add(lblNumberOfTickets);

		textFieldTickets = new JTextField();
		textFieldTickets.setBounds(751, 18, 33, 28);
		panel.add(textFieldTickets);
		textFieldTickets.setColumns(10);

		bookButton = new JButton("Prenota");
		bookButton.setBounds(677, 70, 117, 29);
		panel.add(bookButton);

		btnLogout = new JButton("Logout");
		btnLogout.setBounds(6, 70, 117, 29);
		panel.add(btnLogout);

		JLabel lblRoom = new JLabel("Sala:");
		lblRoom.setBounds(480, 24, 37, 16);
		panel.add(lblRoom);

		roomsComboBox = new JComboBox<String>();
		roomsComboBox.setBounds(530, 20, 78, 27);
		roomsComboBox.setEnabled(false);
		panel.add(roomsComboBox);

		// Listeners are added after the combos are built, so the initial selection fires no event.
		hourComboBox.addActionListener(this);
		comboBoxFilm.addActionListener(this);
		bookButton.addActionListener(this);
		btnLogout.addActionListener(this);

	}

	/**
	 * Setta gli attributi della mainframe
	 * 
	 */
	public final void setFrameAttributes() {
		/*Inserisco la barra delle opzioni*/
		mainFrame.setJMenuBar(mainFrame.getMyMenuBar());
		mainFrame.getMyMenuBar().enablePreferenceItem(false);
		mainFrame.setSize(800, 500);

	}

	/**
	 * Inizializza il comboBoxFilm prendendo gli elementi dalla variabile todayFilms
	 * 
	 * @see viewuser.UserPanel#todayFilms
	 * 
	 * @return comboArray stringa contenente i titoli dei film di oggi
	 */
	private String [] initComboBoxFilm(){
		String [] comboArray = new String[todayFilms.size()];

		int i = 0;
		for (final Film film : todayFilms){
			comboArray[i] = film.getTitle();
			i++;
		}

		return comboArray;

	}

	/**
	 * Abilitiamo una ComboBox generica
	 * 
	 * @param box: ComboBox da abilitare
	 */
	private void enableComboBox (final JComboBox <String> box){
		box.setEnabled(true);
	}


	/**
	 * Genera le sale all'interno di una stringa per poi
	 * assegnare ad ogni voce della ComboBox una sala corretta.
	 * 
	 * @return model di tipo DefaultComboBoxModel conterrà l'indice della sala in cui proietta il film
	 */
	private DefaultComboBoxModel <String> initComboBoxSale (){

		// A film has one room per day, so this model always holds one item. checkRoom parses it,
		// so it must be numeric.
		String[] rooms = new String[]{selectedFilm.getArrayDays().get(Utilities.getDay()).getRoom()};
		return new DefaultComboBoxModel<String>(rooms);
	}
	
	/**
	 * Genera gli orari di ogni proiezione del film selezionato all'interno di una stringa per poi
	 * assegnare ad ogni voce della ComboBox una proiezione corretta.
	 * 
	 * @return model di tipo DefaultComboBoxModel conterrà l'orario di proiezione del film
	 */
	private DefaultComboBoxModel <String> initComboBoxOrari (){
		final int projectionCount = Integer.parseInt(selectedFilm.getArrayDays().get(Utilities.getDay()).getNumberOfProjections());

		String[] hours = new String[projectionCount];

		Date firstProjectionHour = (Date) selectedFilm.getArrayDays().get(Utilities.getDay()).getFirstProjectionHour();
		
		// Each time depends on the previous one, so the order cannot change.
		for (int i = 0; i < projectionCount; i++) {
			hours[i] = Utilities.dateToString(firstProjectionHour);
			firstProjectionHour= Utilities.addMinuteToDate(firstProjectionHour, selectedFilm);
		}

		return new DefaultComboBoxModel<String>(hours);
	}
	

	/**
	 * Controlla se il campo numero di posti è corretto
	 * 
	 * @return false: se ho un numero di posti errato
	 * 			 true: se il posto è corretto
	 */
	private boolean checkData(){
		int i = 0;

		// NumberFormatException extends IllegalArgumentException, so empty or non-numeric text
		// returns false here.
		try {
			i = Integer.parseInt(textFieldTickets.getText());
		}
		catch (IllegalArgumentException ex) {
			return false;
		}
		// Range is 1 to seatsPerRow inclusive. With 10 seats per row, "10" passes and "11" fails;
		// "0" fails too.
		if((i >= 1) && (i <= SharedClass.getSingleton().getPreferences().getSeatsPerRow()))
			return true;
		else
			return false;
	}
	
	
	/**
	 * Controlla se la sala non è piena
	 * 
	 * @param ticketNumbers di tipo Integer: numero di posti da prenotare
	 * @return True: se la sala non è piena
	 * 			False: se la sala è piena
	 */
	private boolean checkRoom(final int ticketNumbers){
		String roomName;
		int roomNumber;
		Room roomTemp;

		roomName = (String)roomsComboBox.getSelectedItem();
		roomNumber = Integer.parseInt(roomName);

		// The displayed room number is passed unchanged as the index.
		roomTemp = SharedClass.getSingleton().roomAtIndex(roomNumber);
		// Capacity minus reservations for the whole room; the selected hour is not used. With 10
		// seats, 8 rows and 75 reserved, 5 are free: 5 tickets pass, 6 fail.
		int freeSeats = SharedClass.getSingleton().getPreferences().getSeatsPerRow() * 
				SharedClass.getSingleton().getPreferences().getNumberOfRow() - roomTemp.getReservedSeats();
		if(ticketNumbers > freeSeats )
			return false;
		else
			return true;
	}


	/**
	 * Permette di catturare l'evento sui bottoni prenota, Logout ed anche sulla combo.
	 * 
	 */
	public void actionPerformed(ActionEvent e){

		final Object buttonPressed = e.getSource();

		int ticketNumbers=0;
		// The room combo is enabled only after an hour is chosen.
		if(buttonPressed.equals(hourComboBox))
			enableComboBox(roomsComboBox);
		else if(buttonPressed.equals(comboBoxFilm)){
			selectedFilm = todayFilms.get(comboBoxFilm.getSelectedIndex());
			roomsComboBox.setModel(initComboBoxSale());
			hourComboBox.setModel(initComboBoxOrari());
			enableComboBox(hourComboBox);
			enableComboBox(roomsComboBox);
		}
		else if (buttonPressed.equals(bookButton)){
			// Without a chosen film the room and hour combos are still empty.
			if(checkData() && selectedFilm != null){
				// Cannot throw: checkData has just parsed the same text.
				ticketNumbers = Integer.parseInt(textFieldTickets.getText());
				if(checkRoom(ticketNumbers)){
					final String filmTitle = (String)comboBoxFilm.getSelectedItem();
					final String hour = (String)hourComboBox.getSelectedItem();
					final String room = (String)roomsComboBox.getSelectedItem();

					// The main frame is disabled before the seat window opens, so no second
					// booking can start from this panel meanwhile.
					mainFrame.setEnabled(false);
					new CheckSeatsFrame(ticketNumbers, filmTitle, hour, room, mainFrame);
				}

				else
					new Dialog (-1, null, ERROR_FULL_ROOM);
			}
			else
				new Dialog (-1, null, GENERAL_ERROR);
		}

		else if(buttonPressed.equals(btnLogout)){
			mainFrame.removePanel("main");
		}
	}


}
