/*
 * Shows the admin view of the film schedule: a fixed left side with the film list and add, edit
 * and delete buttons, and a right side with the selected film's details, weekly screening times
 * and poster. The list model is rebuilt by refreshList as an ordered copy of the shared film list,
 * so a list index also indexes that shared list. Selecting a film fills the right side through
 * valueChanged and setArrayLabel and enables edit and delete; refreshList blanks the details and
 * disables both again.
 */
package viewadmin;

import controller.SharedClass;
import controller.Utilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import model.Film;

import views.Dialog;
import views.MainFrame;

public class AdminSplitPane extends JSplitPane implements ActionListener, ListSelectionListener{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each instance has its own panels, so a new login does not add its controls over the old ones.
	 */
	private final JPanel leftPanel = new JPanel(null);
	private final JPanel rightPanel = new JPanel(null);
	
	private JButton deleteFilmButton;
	private JButton editFilmButton;
	private JButton logoutButton;
	private JButton addFilmButton;
	
	private final JLabel labelTitle = new JLabel();
	private final JLabel filmGenre = new JLabel();
	private final JLabel duration = new JLabel();
	private final JLabel labelGenre = new JLabel();
	private final JLabel labelDuration = new JLabel();
	private final JLabel poster = new JLabel();
	/**
	 * Filled by initArrayLabel with one label per weekday, index 0 being Monday; the constructor
	 * must do that before refreshList, whose cleanScreen writes to every slot.
	 */
	private JLabel[] arrayLabel=new JLabel[DAYS_OF_WEEK];
	
	public MainFrame mainframe;
	
	private JList<Film> list;
	private final DefaultListModel<Film> model = new DefaultListModel<Film>();
	private static final int DAYS_OF_WEEK = 7;
	
	/**
	 * Builds nothing: no panels are attached, no buttons or list exist, and getList returns null.
	 */
	public AdminSplitPane() {
		
	}

	public AdminSplitPane(MainFrame mainfr) {
		super(JSplitPane.HORIZONTAL_SPLIT);
		setLeftComponent(leftPanel);
		setRightComponent(rightPanel);
		rightPanel.setBorder(new LineBorder(new Color(0, 0, 0)));
		
		mainframe = mainfr;
		
		initArrayLabel();
		editFilmButton = new JButton("Modifica film");
		editFilmButton.setBounds(6, 386, 166, 29);
		editFilmButton.addActionListener(this);
		editFilmButton.setEnabled(false);
		
		deleteFilmButton = new JButton("Cancella film");
		deleteFilmButton.setBounds(6, 420, 166, 29);
		deleteFilmButton.addActionListener(this);
		deleteFilmButton.setEnabled(false);
		
		// Must follow initArrayLabel and the creation of both film buttons, since refreshList
		// disables those buttons and blanks every day label; the list created next shares the
		// model filled here.
		refreshList();
		
		
		list = new JList<Film>(model);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(this);
		
		rightPanel.add(poster);
		rightPanel.add(filmGenre);
		rightPanel.add(duration);
		rightPanel.add(labelDuration);
		rightPanel.add(labelGenre);
		rightPanel.add(labelTitle);
		addLabel();

		logoutButton =new JButton("Logout");
		logoutButton.setBounds(486, 415, 117, 29);
		rightPanel.add(logoutButton);
		
		
		addFilmButton =new JButton("Aggiungi film");
		addFilmButton.setBounds(6, 352, 166, 29);
		addFilmButton.addActionListener(this);
		
		
		leftPanel.add(deleteFilmButton);
		leftPanel.add(editFilmButton);
		leftPanel.add(addFilmButton);
		
		this.setDividerLocation(180);
		
		this.setEnabled(false);				//metto il divider non ridimensionabile
		
		JScrollPane scroll =new JScrollPane(list);
		scroll.setBounds(0,0,180,347);
		leftPanel.add(scroll);
	}
	
	public JButton getLogoutButton(){
		return this.logoutButton;
	}
	
	/**
	 * Emptying first keeps the model an exact ordered copy of the shared film list, so
	 * actionPerformed can look films up by list index; the buttons are disabled because the
	 * rebuild leaves nothing selected.
	 */
	public final void refreshList(){
		model.removeAllElements();
		for(Film f : SharedClass.getSingleton().getArrayFilm()){
			model.addElement(f);
		}
		
		deleteFilmButton.setEnabled(false);
		editFilmButton.setEnabled(false);
		cleanScreen();
	}
	
	public final void cleanScreen(){
		for(int i=0;i<DAYS_OF_WEEK;i++){
			arrayLabel[i].setText("");
		}
		labelTitle.setText("");
		filmGenre.setText("");
		labelGenre.setText("");
		duration.setText("");
		labelDuration.setText("");
		poster.setIcon(null);
	}
	
	
	public JList<Film> getList(){
		return this.list;
	}
	
	public JButton getEditButton(){
		return this.editFilmButton;
	}
	
	public JButton getDeleteButton(){
		return this.deleteFilmButton;
	}

	
	/**
	 * Places one row per day from y 150 in steps of 30, so Monday sits at 150 and Sunday at 330,
	 * each reading a short day name plus the times from concatHours; a film must be selected.
	 */
	private void setArrayLabel() {
		int x=150;
		for(int i=0;i<DAYS_OF_WEEK;i++){
			arrayLabel[i].setBounds(6, x, 340, 16);
			switch(i){
			case 0:arrayLabel[i].setText("Lun: "+concatHours(i));
				break;
			case 1:arrayLabel[i].setText("Mar: "+concatHours(i));
				break;
			case 2:arrayLabel[i].setText("Mer: "+concatHours(i));
				break;
			case 3:arrayLabel[i].setText("Gio: "+concatHours(i));
				break;
			case 4:arrayLabel[i].setText("Ven: "+concatHours(i));
				break;
			case 5:arrayLabel[i].setText("Sab: "+concatHours(i));
				break;
			case 6:arrayLabel[i].setText("Dom: "+concatHours(i));
				break;
			}
			x+=30;
		}
	}
	
	private void addLabel() {
		for(int i=0;i<DAYS_OF_WEEK;i++){
			rightPanel.add(arrayLabel[i]);
		}
	}
	
	private void initArrayLabel() {
		for(int i=0;i<DAYS_OF_WEEK;i++){
			arrayLabel[i]=new JLabel();
		}
	}
	
	/**
	 * The room text "Nessuna proiezione" short-circuits to that text; otherwise the first hour is
	 * listed and each further one is derived from the previous by Utilities.addMinuteToDate. With
	 * a count of "3" the loop runs for index 1 and 2, giving three times; a count of "1" or lower
	 * leaves only the first, and a non-numeric count makes parseInt throw.
	 */
	private String concatHours(int i){
		String s="";
		Date data;
		
		if (list.getSelectedValue().getArrayDays().get(i).getRoom().equals("Nessuna proiezione")){	//verfifico se il film e' programmato per quel giorno
			return "Nessuna proiezione";
		}
		
		data = (Date) list.getSelectedValue().getArrayDays().get(i).getFirstProjectionHour();
		s += "  " + Utilities.dateToString(data);

		
		for(int index=1;index<Integer.parseInt(list.getSelectedValue().getArrayDays().get(i).getNumberOfProjections());index++){
			data=Utilities.addMinuteToDate(data, list.getSelectedValue());
			s+= "    " + Utilities.dateToString(data);	
		}
		return s;
	}
	

	@Override
	public void actionPerformed(ActionEvent e) {
		Object buttonPressed =e.getSource();
		if(buttonPressed.equals(editFilmButton)){
			// Edit is enabled only while a film is selected, so the index is at least 0 and, as
			// the model mirrors the shared list, picks the same film.
			Film f =SharedClass.getSingleton().getArrayFilm().get(list.getSelectedIndex());
			new AddFilmFrame(this,false,f);
			
		} else if(buttonPressed.equals(deleteFilmButton)){
			new Dialog(list.getSelectedIndex(),this,"Eliminare la programmazione per questo film?");
			
		} else if(buttonPressed.equals(addFilmButton)){
			mainframe.setEnabled(false);
			new AddFilmFrame(this,true,null);
			
		}	
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Skipping adjusting events avoids redrawing on every step of a mouse drag.
		if(!e.getValueIsAdjusting()){
			if(list.getSelectedValue() != null){	//necessario perche' altrimenti alla cancellazione di un film genera errore
				labelTitle.setFont(new Font("Lucida Grande", Font.PLAIN, 15));
				labelTitle.setBounds(6, 6, 528, 32);
				labelTitle.setHorizontalAlignment(SwingConstants.CENTER);
				labelTitle.setText(list.getSelectedValue().toString());
				
				filmGenre.setText("Genere: ");
				filmGenre.setBounds(6,52,122,32);
				labelGenre.setText(list.getSelectedValue().genreAssociationToString());
				labelGenre.setBounds(79,52,384,32);
				labelDuration.setText(list.getSelectedValue().getDuration());
				labelDuration.setBounds(79,80,384,32);
				
				duration.setText("Durata: ");
				duration.setBounds(6,80,122,32);
				setArrayLabel();
				// Clearing the icon stops a previous film's poster from staying shown.
				if(list.getSelectedValue().getPath() == null){
					poster.setIcon(null);	//per resettare la locandina quando non e' presente
				} else{
					poster.setBounds(390,52,200,300);		
					
					ImageIcon img = new ImageIcon(list.getSelectedValue().getPath());
					Image image = img.getImage(); // transform it
					// Scaling to 200 by 300 matches the poster label's bounds set just above.
					Image imageNew = image.getScaledInstance(200,300,java.awt.Image.SCALE_SMOOTH);
					
					poster.setIcon(new ImageIcon(imageNew));
				}
			}
		}
		
		// Runs for every event, adjusting or not, so the buttons also follow a selection that was
		// cleared.
		deleteFilmButton.setEnabled(!list.isSelectionEmpty());
		editFilmButton.setEnabled(!list.isSelectionEmpty());
	}
}
