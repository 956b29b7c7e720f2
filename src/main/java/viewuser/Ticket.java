package viewuser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.LineBorder;

/**
 * Panel che raffigura il biglietto staccato dall'utente.
 * Da qui l'utente può stampare il proprio biglietto
 *
 */
public class Ticket extends JPanel implements ListCellRenderer <Object> {
	
	/* Class attributes */

	private static final long serialVersionUID = 1L;
	private final JLabel labelSeat;
	private final JLabel labelPrice;
	/**
	 * Kept as a field so the renderer can copy another ticket's seat into this one.
	 */
	private final String stringSeat;
	
	private String kindOfPerson;
	
	/* Class constructor */
	
	/**
	 * Costruttore del biglietto
	 * 
	 * @param title di tipo String: titolo del film
	 * @param hour di tipo String: orario del film
	 * @param room di tipo String: numero della sala
	 * @param row di tipo Integer: fila di posti
	 * @param column di tipo Integer: colonna di posti
	 * @param person di tipo String: tipo di posto (es. Ridotto, Intero)
	 */
	public Ticket(String title, String hour, String room, int row, int column, String person) {
		
		setBounds(100, 100, 500, 180);
		setBackground(Color.WHITE);
		
		setBorder(new LineBorder(Color.BLACK));
		// Null layout: every label is placed by its own setBounds.
		setLayout(null);
		
		// The seat number shown is the column alone; the row has its own label.
		stringSeat = Integer.toString(column);
		kindOfPerson = person;
		
		JLabel labelTitle = new JLabel(title);
		labelTitle.setForeground(Color.BLUE);
		labelTitle.setFont(new Font("Lucida Grande", Font.PLAIN, 30));
		labelTitle.setBounds(6, 6, 627, 43);
		add(labelTitle);
		
		JLabel lblHour = new JLabel("Ore:");
		lblHour.setBounds(6, 60, 39, 16);
		add(lblHour);
		
		JLabel labelHour = new JLabel(hour);
		labelHour.setBounds(57, 60, 61, 16);
		add(labelHour);
		
		JLabel lblRoom = new JLabel("Sala:");
		lblRoom.setBounds(6, 88, 39, 16);
		add(lblRoom);
		
		JLabel labelRoom = new JLabel(room);
		labelRoom.setBounds(57, 88, 61, 16);
		add(labelRoom);
		
		JLabel lblSeat = new JLabel("Posto:");
		lblSeat.setBounds(6, 116, 39, 16);
		add(lblSeat);
		
		labelSeat = new JLabel(Integer.toString(column));
		labelSeat.setBounds(57, 116, 61, 16);
		add(labelSeat);
		
		JLabel lblRow = new JLabel("Fila:");
		lblRow.setBounds(6, 144, 39, 16);
		add(lblRow);
		
		JLabel labelRow = new JLabel(Integer.toString(row));
		labelRow.setBounds(57, 144, 61, 16);
		add(labelRow);
		
		JLabel lblPrice = new JLabel("Prezzo:");
		lblPrice.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		lblPrice.setBounds(300, 144, 74, 28);
		add(lblPrice);
		
		// Starts empty; the constructor stores person but does not show it. Only setKindOfPerson,
		// the renderer or print fill it, with the person kind, not an amount.
		labelPrice = new JLabel("");
		labelPrice.setForeground(Color.BLUE);
		labelPrice.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		labelPrice.setBounds(380, 144, 74, 28);
		add(labelPrice);

	}
	
	/**
	 * Imposta il tipo di posto e lo mostra nell'etichetta del prezzo
	 * 
	 * @param person
	 */
	public void setKindOfPerson (final String person){
		kindOfPerson = person;
		labelPrice.setText(person);
	}
	
	/**
	 * Mostra nella lista il tipo di posto e il posto del biglietto all'indice dato
	 */
	 public Component getListCellRendererComponent(
	            JList<?> list, Object object, int index,
	            boolean isSelected, boolean hasFocus){
		 // One Ticket draws every cell. Only kind and seat are copied from the element at index,
		 // so title, hour, room and row stay those of this instance. Each element must be a Ticket
		 // or the cast throws.
		 setOpaque(true);

		 Ticket ticket = (Ticket) list.getModel().getElementAt(index);
	 
		 labelPrice.setText(ticket.kindOfPerson);
		 labelSeat.setText(ticket.stringSeat);

		 return this;
	 }
	 
	/**
	 * Stampa il biglietto su una sola pagina
	 */
	public void print(){
		// The renderer may have left another ticket's seat and kind in the labels.
		labelSeat.setText(stringSeat);
		labelPrice.setText(kindOfPerson);
		PrinterJob printerJob = PrinterJob.getPrinterJob();
		printerJob.setJobName("Stampa bigilietto");
		printerJob.setPrintable(new Printable() {

			
			public int print(Graphics pg, PageFormat pf, int pageNum){
				// Only page 0 exists, so the ticket always prints on one page.
				if (pageNum > 0){
					return Printable.NO_SUCH_PAGE;
				}
				Graphics2D g2 = (Graphics2D) pg;
				// Shifts the origin into the printable area so the drawing is not cut by page
				// margins.
				g2.translate(pf.getImageableX(), pf.getImageableY());
				Ticket.this.paint (g2);
				return Printable.PAGE_EXISTS;
			}
		});
		
		// No print dialog is shown; the job uses the current print service. A PrinterException is
		// caught and does not reach the caller.
		try{
			printerJob.print();
		}
		catch (PrinterException ex){
			Logger.getLogger(Ticket.class.getName()).warning("Eccezione stampa: " + ex.getMessage());
		}
	}
}
