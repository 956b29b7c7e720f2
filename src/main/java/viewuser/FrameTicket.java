package viewuser;

import controller.SharedClass;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import views.MainFrame;

/**
 * Classe che predispone un frame per lo stampaggio dei tickets, che conterra tutti i biglietti
 * 
 *
 */
public class FrameTicket extends JFrame implements ActionListener
{

	/**
	 * Holds the sum of the per-ticket prices added in the constructor, and is shown in the footer.
	 */
	private double total;
	private final MainFrame mainframe;
	/* static final */
	private static final long serialVersionUID = 1L;
	private static final String CURRENCY = "\u20ac ";
	private final JButton closeButton;

	public FrameTicket(final int numberOfTickets, final String title, final String hour,final String room, final int row,
			final int column, final int[] array, MainFrame mainfr) //costruttore della classe
	{
		/* inizializzazione variabili */
		this.mainframe = mainfr;

		/* creazione finestra */
		// The close button does nothing. Only Chiudi closes the window, and it re-enables the main
		// frame first.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 500, 600);
		setResizable(false);
		setLayout(new BorderLayout());

		/* creazione modello appartenente ad un jlist */
		DefaultListModel<Ticket> model = new DefaultListModel<Ticket>();

		// The start column is the last column minus the number of tickets plus one. Example: last
		// column 7 with 3 tickets gives columns 5, 6 and 7.
		int tempColumn = column;
		tempColumn -= numberOfTickets;
		tempColumn++;

		/* aggiunta stampe in un modello jlist */
		for (int i = 0; i < numberOfTickets; i++) 
		{
			model.addElement(new Ticket(title, hour, room, row, tempColumn, ""));
			tempColumn++;
		}

		/* creazione JList con riferimento modello sopra creato */
		JList<Ticket> ticketList = new JList<Ticket>(model);
		// The first ticket is the renderer for every row, and its 500x180 size sets each row's
		// size. This needs at least one ticket, because getElementAt(0) throws on an empty model.
		Ticket renderer = model.getElementAt(0);
		renderer.setPreferredSize(new Dimension(500, 180));
		ticketList.setCellRenderer(renderer);

		/* settaggio prezzo per singolo biglietto */
		int k = 0;
		// Tickets are taken in order, group by group. Example: counts {1,2,0,1} make ticket 0 an
		// adult, tickets 1 and 2 students, and ticket 3 disabled. The counts must add up to
		// numberOfTickets, or k runs past the model.
		for (int i = 0; i < array.length; i++) 
		{

			for (int j = 0; j < array[i]; j++) 
			{
				Ticket ticket = model.getElementAt(k);
				
				switch (i) {
				
				case 0:  
					
					ticket.setKindOfPerson(CURRENCY + String.format(Locale.ROOT, "%.2f", SharedClass.getSingleton().getPreferences().getAdultPrice()));
					total += SharedClass.getSingleton().getPreferences().getAdultPrice();
					break;

				case 1:

					ticket.setKindOfPerson(CURRENCY + String.format(Locale.ROOT, "%.2f", SharedClass.getSingleton().getPreferences().getStudentsPrice()));
					total += SharedClass.getSingleton().getPreferences().getStudentsPrice();
					break;

				case 2:
					
					ticket.setKindOfPerson(CURRENCY + String.format(Locale.ROOT, "%.2f", SharedClass.getSingleton().getPreferences().getChildrenPrice()));
					total += SharedClass.getSingleton().getPreferences().getChildrenPrice();
					break;
				case 3:
					
					ticket.setKindOfPerson(CURRENCY + String.format(Locale.ROOT, "%.2f", SharedClass.getSingleton().getPreferences().getDisabledPrice()));
					total += SharedClass.getSingleton().getPreferences().getDisabledPrice();
					break;
				}

				k++;
			
			}
		}

		/* creazione scroll pane */
		JScrollPane scroll = new JScrollPane(ticketList);
		add(scroll);
		JPanel pan = new JPanel(new FlowLayout(FlowLayout.RIGHT)); 
		pan.add(new JLabel("Importo totale: " + CURRENCY + String.format(Locale.ROOT, "%.2f", total))); //visualizzazione totale finale
		closeButton = new JButton("Chiudi");
		pan.add(closeButton);
		add(pan, BorderLayout.SOUTH);
		setVisible(true);
		
		for (int i = 0; i < numberOfTickets; i++) 
		{
			model.getElementAt(i).print();
		}
		
		/* registrazione eventi ai listener */
		closeButton.addActionListener(this);
	}
	
	/**
	 * metodo da ActionListener per gestire l'evento ActionEvent al seguente pulsante
	 */
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		//istruzioni da fare quando viene premuto un pulsante
		
		Object buttonPressed = e.getSource();
		
		// This button is the only source registered with this listener.
		if(buttonPressed.equals(closeButton))
		{
			mainframe.setEnabled(true);
			this.dispose();
		}
	}

}
