package viewuser;

import controller.SharedClass;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import model.Room;
import model.Seat;

import views.Dialog;
import views.MainFrame;

/**
 * 
 * Classe che estende un JFrame per creare la finestra in cui sono presenti tutti i posti disponibili
 * relativi ad una determinata sala, un film ed un orario.
 * Da questa finestra, si puo scegliere la tipologia di posti.
 *
 */
public class CheckSeatsFrame extends JFrame implements ActionListener
{

        /**
         * The ticket count is the upper bound of each combo box and the length of the block of
         * adjacent seats to find.
         */
        private final int numbersOfTicket;
        private final JComboBox<String> adultsCombo;
        private final JComboBox<String> studentsCombo;
        private final JComboBox<String> childrenCombo;
        private final JComboBox<String> disabledCombo;
        private final JButton confirmButton;
        private final JButton cancelButton;
        private final JPanel panel; 
        /**
         * Sized from the preferences' rows and seats per row, with the same indices as the room's
         * seat array.
         */
        private JLabel[][] arrLabel;
        /**
         * The rightmost seat of the proposed block, or null when no row has enough adjacent free
         * seats.
         */
        public Seat lastOneSeatFree;
        private final String title;
        private final String hour;
        private final String room;
        private Room roomObject;
        private final MainFrame mainframe;

        /* static final */
        private static final long serialVersionUID = 1L;
        private static final String FREE_SEAT = "/pallinoVerde.png";
        private static final String RESERVED_SEAT = "/pallinoRosso.png";
        private static final String AVAILABLE_SEAT = "/pallino.png";
        private static final String DATA_INPUT_ERROR = "Numero persone errato! Ricontrolla!";
        /**
         * 
         * @param numberOfTickets
         * @param title
         * @param hour
         * @param room Sala
         */
        public CheckSeatsFrame(final int numberOfTickets,final String title,final String hour,final String room, MainFrame mainfr) //costruttore della classe
        {
                /* inizializzazione variabili */
                mainframe = mainfr;
                this.title = title;
                this.hour = hour;
                this.room = room;
                
                // This assumes the room's seat array is at least as large as the current
                // preferences, because the loops below index it by these limits.
                arrLabel = new JLabel[SharedClass.getSingleton().getPreferences().getNumberOfRow()][SharedClass.getSingleton().getPreferences().getSeatsPerRow()];
                
                setAlwaysOnTop(true);
                
                /* creazione finestra */
                setSize(465, 449);
                setLocationRelativeTo(null);
                // The close button does nothing. The main frame is re-enabled by Annulla, or by
                // the ticket window that Conferma opens.
                setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                setResizable(true);
                setTitle(title + " - " + "Ore " + hour + " - " + "Sala " + room);
                getContentPane().setLayout(new BorderLayout(0, 0));
                
                // This must be assigned before the combo boxes below, because initComboBox reads
                // it.
                this.numbersOfTicket = numberOfTickets;
                
                /* creazione panello in cui verranno visualizzati i pulsanti visualizzanti l'assegnamento del tipo di posti */
                JPanel pan = new JPanel();
                getContentPane().add(pan, BorderLayout.NORTH);

                /* creazione componenti al pannello */
                JLabel labelAdults = new JLabel("Adulti");
                pan.add(labelAdults);
                // Item i is the string of i, so the selected index equals the chosen count of
                // people.
                adultsCombo = new JComboBox<String>(initComboBox());
                pan.add(adultsCombo);
                JLabel labelStudents = new JLabel("Studenti");
                pan.add(labelStudents);
                studentsCombo = new JComboBox<String>(initComboBox());
                studentsCombo.setBounds(168, 50, 37, 28);
                pan.add(studentsCombo);
                JLabel labelChildren = new JLabel("Bambini");
                labelChildren.setBounds(223, 55, 60, 16);
                pan.add(labelChildren);
                childrenCombo = new JComboBox<String>(initComboBox());
                childrenCombo.setBounds(283, 50, 37, 28);
                pan.add(childrenCombo);
                JLabel disabledLabel = new JLabel("Disabili");
                disabledLabel.setBounds(335, 55, 60, 16);
                pan.add(disabledLabel);
                disabledCombo = new JComboBox<String>(initComboBox());
                disabledCombo.setBounds(395, 50, 37, 28);
                pan.add(disabledCombo);
                
                /* creazione pannello, nel quale verranno posti i singoli jlabel raffiguranti i posti della sala */
                panel = new JPanel();
                getContentPane().add(panel, BorderLayout.CENTER);
                panel.setLayout(null);
                
                createGridOfSeats(); //metodo che si occupa di creare la griglia di posti
                /* creazione pannello in cui inseriremo il tasto "Conferma" e "Annulla" */
                JPanel bottomPanel = new JPanel();
                getContentPane().add(bottomPanel, BorderLayout.SOUTH);
                bottomPanel.setLayout(new FlowLayout());

                /* creazione pulsanti */
                cancelButton = new JButton("Annulla");
                cancelButton.addActionListener(this);
                confirmButton = new JButton("Conferma");
                confirmButton.addActionListener(this);
                // With no row holding enough adjacent free seats there is nothing to confirm.
                confirmButton.setEnabled(lastOneSeatFree != null);
                
                bottomPanel.add(cancelButton);
                bottomPanel.add(confirmButton);
                setVisible(true);
        }
        /**
         * 
         * @return int[],è un array di 4 posizioni per categoria di persone,
         * in ogni posizione viene contenuto il numero di persone di quella categoria.
         * 
         */
        private int[] kindOfPeople()
        {
        	// The order is adults, students, children, disabled. FrameTicket prices tickets in
        	// this same order.
        	int[] people = new int[4];
        	people[0] = adultsCombo.getSelectedIndex();
        	people[1] = studentsCombo.getSelectedIndex();
        	people[2] = childrenCombo.getSelectedIndex();
        	people[3] = disabledCombo.getSelectedIndex();
        	
        	return people;
        }

        /**
         * 
         * @return String[], array di stringhe contenente tutti i numeri interi compresi tra 0 e
         * il numero di posti acquistati
         * 
         */
        private String[] initComboBox() 
        {
                // Example: 3 tickets give {"0","1","2","3"}.
                final String[] array = new String[numbersOfTicket + 1];
                array[0] = Integer.toString(0);
                for (int i = 1; i <= numbersOfTicket; i++) 
                {
                        array[i] = Integer.toString(i);
                }
                return array;
        }
        
        /**
         * 
         * @return boolean, torna vero se il numero di persone in ogni categoria e' uguale al 
         * numero di biglietti acquistati, falso altrimenti. 
         * 
         */
        private boolean checkNumberPerson()
        {
        	int numberOfAdults = adultsCombo.getSelectedIndex();
        	int numberOfStudents = studentsCombo.getSelectedIndex();
        	int numberOfChildren = childrenCombo.getSelectedIndex();
        	int numberOfDisabled = disabledCombo.getSelectedIndex();
        	
        	// The sum must match exactly, so too few people fail as well as too many. Example:
        	// with 4 tickets, 2+1+1+0 passes and 2+1+0+0 fails.
        	if(((numberOfAdults + numberOfStudents + numberOfChildren + numberOfDisabled) == numbersOfTicket))
        		return true;
        	return false;
        	
        }

        /**
         * metodo che si occupa di creare la griglia di posti con jlabel (contenente le relative
         * pallini raffiguranti la disponibilita del posto)
         */
        private void createGridOfSeats() 
        {
        	// The room string must parse as an integer index, otherwise parseInt throws
        	// NumberFormatException.
        	roomObject = SharedClass.getSingleton().roomAtIndex(Integer.parseInt(room)); 
        	
        	/* inizializzazioni per il posizionamento dei seats */
                int x = 80;
                int y = 40;

                /* variabile temporanea che punta ad un array di room contenente tutti i seats della room singola */
                Seat[][] seatsTemp = roomObject.getSeatsArray(); 

                for (int i = 0; i < SharedClass.getSingleton().getPreferences().getNumberOfRow(); i++) {
                        for (int j = 0; j < SharedClass.getSingleton().getPreferences().getSeatsPerRow(); j++) {
                                ImageIcon img = null;
                                if (seatsTemp[i][j].isBusy())
                                        img = new ImageIcon(CheckSeatsFrame.class.getResource(RESERVED_SEAT));
                                else
                                        img = new ImageIcon(CheckSeatsFrame.class.getResource(FREE_SEAT));
                                
                                /* jlabels contenenti i relativi pallini */
                                JLabel seatLabel = new JLabel();
                                seatLabel.setIcon(img);
                                seatLabel.setBounds(x, y, 10, 10);
                                x += 30;
                                panel.add(seatLabel);
                                arrLabel[i][j] = seatLabel;
                        }
                        x = 80; //reset incremento x per andare a capo
                        y += 30;
                }
                // The proposed block is redrawn with the neutral icon, walking left from its last
                // seat. Example: last column 7 with 3 tickets covers columns 7, 6 and 5.
                lastOneSeatFree = findFreeSeats(roomObject); //ultimo seat del gruppo di biglietti calcolati su posti disponibili
                if(lastOneSeatFree != null)
                {
                        for (int i = lastOneSeatFree.getColumn(); i >= (lastOneSeatFree.getColumn() - (numbersOfTicket - 1)); i--)
                        {
                                arrLabel[lastOneSeatFree.getRow()][i].setIcon(new ImageIcon(CheckSeatsFrame.class.getResource(AVAILABLE_SEAT)));
                        } 
                }
        }
     /**
      * 
      * @return double, ritorna il totale le proprio importante al tipo di persone selezionate
      */
        private double totalPrice()
        {
        	// Each count is multiplied by its current preferences price. Example: 2 adults at 8.0
        	// and 1 child at 5.0 give 21.0.
        	double tempAdults = (adultsCombo.getSelectedIndex() * SharedClass.getSingleton().getPreferences().getAdultPrice());
        	double tempStudents = (studentsCombo.getSelectedIndex() * SharedClass.getSingleton().getPreferences().getStudentsPrice());
        	double tempChildren = (childrenCombo.getSelectedIndex() * SharedClass.getSingleton().getPreferences().getChildrenPrice());
        	double tempDisabled = (disabledCombo.getSelectedIndex() * SharedClass.getSingleton().getPreferences().getDisabledPrice());
        	
        	return tempAdults + tempStudents + tempChildren + tempDisabled;
        }


        /**
         * metodo che si occupa di individuare i seats consecutivi disponibili, con numero
         * pari a quello dei biglietti acquistati
         * @param room, serve per scorrere tutti i Seats interni
         * @return seat (se trovati), oppure NULL
         */
        private Seat findFreeSeats(Room room)
        {
                /* variabile intera da usare come contact */
                int count = 0;
                
                /* riferimento all'array di seats contenuti in room */
                Seat[][] array = room.getSeatsArray();     
                // The scan is first-fit, row by row and left to right. It returns the seat that
                // ends the first run of consecutive free seats as long as the ticket count. The
                // count resets at every row, so a run never spans two rows. Example: free, busy,
                // free, free, free with 3 tickets returns column 4.
                for (int i = 0; i < SharedClass.getSingleton().getPreferences().getNumberOfRow(); i++)
                {
                        count = 0;
                        for (int j = 0; j < SharedClass.getSingleton().getPreferences().getSeatsPerRow(); j++)
                        {
                                if (array[i][j].isBusy())
                                {
                                        count = 0;
                                }
                                else
                                {
                                        count++; 
                                }
                                if (count == numbersOfTicket)
                                {
                                        return array[i][j];
                                }
                        }
                }
                return null;
        }
        
        /**
         * metodo che fornisce il numero di biglietti (dati di input)
         * @return int numbersOfTicket , numero di biglietti acquistati
         */
        private int getNumberOfTickets()
        {
                return numbersOfTicket;
        }
     

        /**
         * L'utente ha la possibilità di confermare la scelta o annullarla (tornando
         * precedenti altre schermate)
         */
        @Override
        public void actionPerformed(ActionEvent e) 
        {
                final Object buttonPressed = e.getSource();

                if (buttonPressed.equals(cancelButton))
                {	
                	if (lastOneSeatFree != null)
                	{
                		// On cancel only the labels change. The room's seats are left untouched,
                		// and the window is disposed right after.
                		for (int i = lastOneSeatFree.getColumn(); i >= (lastOneSeatFree.getColumn() - (getNumberOfTickets() - 1)); i--)
                		{
                			arrLabel[lastOneSeatFree.getRow()][i].setIcon(new ImageIcon(FREE_SEAT));
                		}
                	}
                	
                	mainframe.setEnabled(true);
                	dispose(); 
                }
                else if (buttonPressed.equals(confirmButton))
                { 
                	if(this.checkNumberPerson())
                	{
                		// Shared room state changes here, before the ticket window appears.
                		roomObject.setReservedSeats(numbersOfTicket); //diminuisco il numero di posteti liberi in quella camera
	                	// This uses the same column range as the highlighted block, so the seats
	                	// marked busy are exactly the ones shown as proposed.
	                	for (int i = lastOneSeatFree.getColumn(); i >= (lastOneSeatFree.getColumn() - (getNumberOfTickets() - 1)); i--)
	                	{
	                		Seat seat = roomObject.getSeatsArray()[lastOneSeatFree.getRow()][i];
	                		seat.setBusy(true); //aggiorno seat relativo
	                	}
	                	SharedClass.getSingleton().setTotalDayCash(totalPrice()); //imposto il nuovo introito del giorno.
	                	this.dispose();
	                	
	                	// FrameTicket gets the last column and the counts in kindOfPeople order,
	                	// and rebuilds the seat numbers from them.
	                	new FrameTicket(numbersOfTicket, title, hour, room, lastOneSeatFree.getRow(), lastOneSeatFree.getColumn(), kindOfPeople(), this.mainframe); 
                	}
                	else
                	{
                		// This frame stays open so the counts can be corrected.
                		new Dialog(-1, null, DATA_INPUT_ERROR); //dialog che mostra che i dati inseriti sono errati
                	}
                }
        }
}
