package viewadmin;

import controller.SharedClass;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

import model.Day;
import model.Film;

import views.Dialog;

/**
 * Form for one film's week: for each day (index 0 = Lunedì) a room, a projection count and a first
 * start time. Both constructors build the same layout: empty for a new film, or prefilled with
 * locked title, genre and duration for an existing one.
 */
public class AddFilmPanel extends JPanel {

	/**
	 * Serial version UID:
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Number of the room of the clash. roomIsBusy sets it just before the FULL_ROOM message shows
	 * it.
	 */
	private int busyRoomNumber;
	private final AddFilmFrame frame;
	
	private final JLabel labelFilmName;
	private final JTextField textFieldTitle;
	private final JLabel labelFilmGenre;
	private final JComboBox<String> comboBox;
	private final JLabel labelDuration;
	private final String[] dayOfWeekArray = { "Lunedì", "Martedì",
			"Mercoledì", "Giovedì", "Venerdì", "Sabato", "Domenica" };
	private final JTextField duration;
	/**
	 * Stays null until a file is picked; only the new-film save applies it.
	 */
	private String posterPath;
	/**
	 * createGrid fills these three lists in day order, so index i is the same weekday in each.
	 */
	private final List<JTextField> arrayRoom;
	private final List<JTextField> arrayNumberProjections;
	private final List<JSpinner> arrayHours;
	
	private static final String FILM_LABEL = "Film: ";
	private static final String FILM_GENRE = "Genere: ";
	private static final String DURATION = "Durata: ";
	private static final String POSTER_EXTENSION = ".jpg";
	private static final String INPUT_DATA_ERROR = "Errore! Dati inseriti non corretti!";
	private static final String FULL_ROOM = "E' piena la sala";
	private static final int DAYS_OF_WEEK = 7;
	private static final String NO_PROJECTIONS = "Nessuna proiezione" ;

	/** Create the panel for the movie with no data */
	public AddFilmPanel(final AddFilmFrame filmFrame,
			final AdminSplitPane splitPane) {
		frame = filmFrame;
		arrayRoom = new ArrayList<JTextField>();
		arrayNumberProjections = new ArrayList<JTextField>();
		arrayHours = new ArrayList<JSpinner>();
		setBorder(new EmptyBorder(5, 5, 5, 5));
		setLayout(null);

		labelFilmName = new JLabel(FILM_LABEL);
		labelFilmName.setBounds(16, 29, 36, 16);
		add(labelFilmName);

		textFieldTitle = new JTextField();
		textFieldTitle.setBounds(54, 23, 134, 28);
		add(textFieldTitle);
		textFieldTitle.setColumns(10);

		labelFilmGenre = new JLabel(FILM_GENRE);
		labelFilmGenre.setBounds(200, 29, 52, 16);
		add(labelFilmGenre);

		comboBox = new JComboBox<String>();
		comboBox.setModel(new DefaultComboBoxModel<String>(new String[] {
				"Azione", "Animazione", "Commedia", "Documentario",
				"Fantascienza", "Horror", "Thriller", "Drammatico", "Western" }));
		comboBox.setBounds(264, 25, 123, 27);
		add(comboBox);

		labelDuration = new JLabel(DURATION);
		labelDuration.setBounds(399, 29, 52, 16);
		add(labelDuration);

		duration = new JTextField();
		duration.setBounds(463, 23, 57, 28);
		add(duration);
		duration.setColumns(10);

		final JButton saveButton = new JButton("Salva");
		saveButton.setBounds(417, 323, 117, 29);
		add(saveButton);

		JButton cancelButton = new JButton("Annulla");
		cancelButton.setBounds(6, 323, 117, 29);
		cancelButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				splitPane.mainframe.setEnabled(true);
				frame.dispose();
			}
		});
		add(cancelButton);

		JButton addPoster = new JButton("Scegli locandina..");
		addPoster.setBounds(200, 323, 157, 29);
		add(addPoster);
		addPoster.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				// Directories are accepted so the user can navigate; files must end in .jpg,
				// ignoring case.
				fc.addChoosableFileFilter(new FileFilter() {
					@Override
					public boolean accept(File f) {

						if (f.isDirectory())
							return true;
						return f.getName().toLowerCase().endsWith(POSTER_EXTENSION);
					}

					@Override
					public String getDescription() {
						return "JPG files";
					}

				});
				fc.showDialog(frame, "Scegli");
				/* Nothing is selected when the user cancels the dialog */
				if (fc.getSelectedFile() != null) {
					posterPath = fc.getSelectedFile().getPath();
					Logger.getLogger(AddFilmPanel.class.getName()).fine(posterPath);
				}

			}
		});

		JLabel labelRoom = new JLabel("Sala");
		labelRoom.setHorizontalAlignment(SwingConstants.CENTER);
		labelRoom.setBounds(127, 79, 61, 16);
		add(labelRoom);

		JLabel labelProjections = new JLabel("Numero proiezioni");
		labelProjections.setBounds(200, 79, 117, 16);
		add(labelProjections);

		JLabel lblStartTime = new JLabel("Orario inizio prima proiezione");
		lblStartTime.setBounds(329, 79, 191, 16);
		add(lblStartTime);

		/* Create the arrays */
		Object[] arrayObject = new Object[DAYS_OF_WEEK];
		// Slots 0-6 hold rooms and 7-13 projection counts, the layout createGrid expects; empty
		// strings give empty fields.
		String[] arrayString = new String[14];

		/* Fill the arrays */
		for (int i = 0; i < 14; i++) {
			arrayString[i] = "";
			if (i < DAYS_OF_WEEK) {
				// Every start-time spinner opens on the current time.
				arrayObject[i] = new Date();
			}
		}

		/* Create the grid */
		createGrid(arrayString, arrayObject);

		/* Listener for the save button */
		saveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				/* Check the data */
				if (checkData()) {

					/* Check if the room is busy */
					if (!roomIsBusy(true)) {

						/* List containing the info about the movie */
						List<Day> array = new ArrayList<Day>();

						/* For each day populate the array */
						for (int i = 0; i < DAYS_OF_WEEK; i++) {
							String room = null;
							
							/* If the user left the room empty */
							if (arrayRoom.get(i).getText().isEmpty()) {
							
								/* Set room field to NO_PROJECTION */
								room = NO_PROJECTIONS;
							
							} else {
								
								/* Get the room */
								room = arrayRoom.get(i).getText();
							
							}
							
							/* Get the number of projections */
							String numberProjections = arrayNumberProjections
									.get(i).getText();
							
							/* Get the starting hour */
							Object hour = arrayHours.get(i).getValue();

							// The add path calls roomIsBusy(true), so any stored film using the
							// same room on the same weekday blocks the save. An empty room is
							// saved as NO_PROJECTIONS, which createGrid shows again as an empty
							// field.
							array.add(i, new Day(room, numberProjections, hour));

						}
						
						/* Create the new film */
						Film film = new Film(textFieldTitle.getText(),
								(String) comboBox.getSelectedItem(),
								duration.getText(), array);
						
						/* If the user set a path for the poster of the movie */
						if (posterPath != null)
							film.setPath(posterPath);
						
						Logger.getLogger(AddFilmPanel.class.getName()).fine("Locandina salvata:" + film.getPath());
						
						/* Save the new film */
						SharedClass.getSingleton().addFilm(film);
						
						/* Refresh the card view */
						splitPane.refreshList();
						
						/* Enable the main frame */
						splitPane.mainframe.setEnabled(true);
						
						/* Get rid of this window */
						frame.dispose();
					
					} else {
						
						/* Show a warning to the user */
						new Dialog(-1, null, FULL_ROOM + " " + busyRoomNumber);
					}
					
				} else {
					
					/* Show a warning to the user */
					new Dialog(-1, null, INPUT_DATA_ERROR);
				}
			}
		});
	}

	/** Create the panel for a selected movie */
	public AddFilmPanel(final AddFilmFrame filmFrame,
			final AdminSplitPane splitPane, Film film) {
		frame = filmFrame;
		arrayRoom = new ArrayList<JTextField>();
		arrayNumberProjections = new ArrayList<JTextField>();
		arrayHours = new ArrayList<JSpinner>();
		setBorder(new EmptyBorder(5, 5, 5, 5));
		setLayout(null);

		labelFilmName = new JLabel(FILM_LABEL);
		labelFilmName.setBounds(16, 29, 36, 16);
		add(labelFilmName);

		textFieldTitle = new JTextField(film.getTitle());
		// The title stays fixed because filmIndexToBeEdited finds the stored film by this text.
		textFieldTitle.setEnabled(false);
		textFieldTitle.setBounds(54, 23, 134, 28);
		add(textFieldTitle);
		textFieldTitle.setColumns(10);

		labelFilmGenre = new JLabel(FILM_GENRE);
		labelFilmGenre.setBounds(200, 29, 52, 16);
		add(labelFilmGenre);

		/* Populate the combo */
		comboBox = new JComboBox<String>();
		comboBox.setModel(new DefaultComboBoxModel<String>(new String[] {
				"Azione", "Animazione", "Commedia", "Documentario",
				"Fantascienza", "Horror", "Thriller", "Drammatico", "Western" }));
		comboBox.setBounds(264, 25, 123, 27);
		// The order of this list must match the index returned by genreAssociation.
		comboBox.setEnabled(false);
		add(comboBox);

		/* Get the genre of the film */
		comboBox.setSelectedIndex(film.genreAssociation());

		labelDuration = new JLabel("Durata:");
		labelDuration.setBounds(399, 29, 52, 16);
		add(labelDuration);

		duration = new JTextField(film.getDuration());
		duration.setBounds(463, 23, 57, 28);
		duration.setEnabled(false);
		add(duration);
		duration.setColumns(10);

		int j = 109;
		for (int i = 0; i < DAYS_OF_WEEK; i++) {
			JLabel label = new JLabel(dayOfWeekArray[i]);
			label.setBounds(16, j, 61, 16);
			j += 28;
			add(label);
		}

		final JButton saveButton = new JButton("Salva");
		saveButton.setBounds(417, 323, 117, 29);
		add(saveButton);

		JButton cancelButton = new JButton("Annulla");
		cancelButton.setBounds(6, 323, 117, 29);
		cancelButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				splitPane.mainframe.setEnabled(true);
				frame.dispose();
			}
		});
		add(cancelButton);

		JLabel labelRoom = new JLabel("Sala");
		labelRoom.setHorizontalAlignment(SwingConstants.CENTER);
		labelRoom.setBounds(127, 79, 61, 16);
		add(labelRoom);

		JLabel labelProjections = new JLabel("Numero proiezioni");
		labelProjections.setBounds(200, 79, 117, 16);
		add(labelProjections);

		JLabel labelStartTime = new JLabel("Orario inizio prima proiezione");
		labelStartTime.setBounds(329, 79, 191, 16);
		add(labelStartTime);

		/* Create the data structures used to populate the grid */
		String[] arrayString = new String[14];
		Object[] arrayObject = new Object[DAYS_OF_WEEK];

		int x = 0;

		// x counts 0-13 over two passes of the seven days. The first pass fills rooms and start
		// times, the second projection counts. For example x = 9 is day j = 2, stored in
		// arrayString[9]. The film needs at least seven stored days.
		for (int i = 0; i < 2; i++)
			for (j = 0; j < DAYS_OF_WEEK; j++) {
				if (x < DAYS_OF_WEEK) {
					arrayString[j] = film.getArrayDays().get(j).getRoom();
					arrayObject[j] = film.getArrayDays().get(j)
							.getFirstProjectionHour();
				} else
					arrayString[x] = film.getArrayDays().get(j)
							.getNumberOfProjections();
				x++;
			}

		createGrid(arrayString, arrayObject);

		/* Listener for the saveButton */
		saveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				/* Check if the user data are correct */
				if (checkData()) {
					
					/* Check if in the room chosen it is already scheduled another projection */
					if (!roomIsBusy(false)) {
						
						// The edit path calls roomIsBusy(false), which ignores clashes with the
						// stored film of the same title.
						List<Day> array = new ArrayList<Day>();
						
						for (int i = 0; i < DAYS_OF_WEEK; i++) {
							String room = null;
							
							/* If there are no projections scheduled */
							if (arrayRoom.get(i).getText().isEmpty()) {
							
								/* Set the room string to NO_PROJECTIONS */
								room = NO_PROJECTIONS;
							
							} else {
								
								/* Get the room string */
								room = arrayRoom.get(i).getText();
							
							}
							
							/* Get the number of projections */
							String projectionsNumber = arrayNumberProjections.get(i).getText();
							
							/* Get the first projection's hour */
							Object hours = arrayHours.get(i).getValue();

							array.add(i, new Day(room, projectionsNumber, hours));
						}
						
						/* Create the new film */
						Film film = new Film(textFieldTitle.getText(), (String) comboBox.getSelectedItem(), duration.getText(), array);
						
						/* Update the film */
						SharedClass.getSingleton().updateFilm(film);
						
						/* Refresh the card view panel */
						splitPane.refreshList();
						
						/* Enable the main frame after this window was disposed */
						splitPane.mainframe.setEnabled(true);
						
						/* Get rid of this window */
						frame.dispose();
					
					} else {
						
						/* Show an information to the user */
						new Dialog(-1, null, FULL_ROOM + " " + busyRoomNumber);
					}
					
				} else {
					
					/* Show an information to the user */
					new Dialog(-1, null, INPUT_DATA_ERROR);
				}
			}
		});
	}

	/** Create the grid containing the information about the movie */
	private void createGrid(String[] stringArray, Object[] hourValues) {
		/* Graphic grid */
		int j = 109;
		// Rows 0-6 build the room column and rows 7-13 the projection column, 28 pixels apart from
		// y 109. After row 6, j is reset to 81, so the +28 step puts row 7 back at y 109, beside
		// Lunedì.
		for (int i = 0; i < 14; i++) {

			if (i < DAYS_OF_WEEK) {
				JLabel label = new JLabel(dayOfWeekArray[i]);
				label.setBounds(16, j, 61, 16);
				add(label);

				JTextField textField = new JTextField();
				// A stored NO_PROJECTIONS room is shown as an empty field, the same form an
				// unscheduled day takes on input.
				if(stringArray[i].equals(NO_PROJECTIONS)) textField.setText("");
				
				else textField.setText(stringArray[i]);

				textField.setBounds(141, j, 36, 28);
				arrayRoom.add(textField);
				add(textField);
				
				/* Reset the y-offset */
				if (i == 6)
					j = 81;
			} else {
				JTextField textField = new JTextField();
				textField.setBounds(235, j, 36, 28);
				textField.setText(stringArray[i]);
				
				arrayNumberProjections.add(textField);
				
				add(textField);
			}

			/* Step the offset */
			j += 28;
		}

		// The spinners use the same 28-pixel rows as the grid, so each lines up with its weekday.
		int k = 109;
		for (int i = 0; i < DAYS_OF_WEEK; i++) {
			JSpinner spinner = new JSpinner();
			spinner.setModel(new SpinnerDateModel());
			spinner.setEditor(new JSpinner.DateEditor(spinner, "HH:mm"));
			// hourValues entries must be Date objects; SpinnerDateModel rejects other values with
			// IllegalArgumentException.
			spinner.setValue(hourValues[i]);
			spinner.setBounds(390, k, 71, 28);
			add(spinner);
			arrayHours.add(spinner);
			k += 28;
		}
	}

	/** Check if the user data are correct */
	private boolean checkData() {
		// -1 marks a day left fully empty; such days skip the range checks below.
		int[] arrayNumSala = new int[DAYS_OF_WEEK];
		int[] arrayNumPro = new int[DAYS_OF_WEEK];
		
		// NumberFormatException is an IllegalArgumentException, so any unparsable duration, room
		// or count returns false. A day with only one of room and count filled also fails here,
		// since the empty one cannot be parsed.
		try {
			
			/* Check the duration of the movie */
			Integer.parseInt(duration.getText());
			
			/* For each day check the room's number and the number of the projections */
			for (int i = 0; i < DAYS_OF_WEEK; i++) {
				
				/* If there are no projections scheduled */
				if (arrayRoom.get(i).getText().isEmpty() && arrayNumberProjections.get(i).getText().isEmpty()) {
					
					Logger.getLogger(AddFilmPanel.class.getName()).fine("Sala vuota");
					
					/* Set the flags */
					arrayNumSala[i] = -1;
					arrayNumPro[i] = -1;
				
				} else {
				
					Logger.getLogger(AddFilmPanel.class.getName()).fine("Sala non vuota");
					
					/* Check the number of room and the number of the projections */
					arrayNumSala[i] = Integer.parseInt(arrayRoom.get(i).getText());
					arrayNumPro[i] = Integer.parseInt(arrayNumberProjections.get(i).getText());
				
				}
			}
			
		} catch (IllegalArgumentException e) {
			
			Logger.getLogger(AddFilmPanel.class.getName()).fine("Errore nel parse");
			return false;
		}

		/* Check if the rooms numbers set are compatible */
		int i = 0;
		// Valid rooms run from 1 to the configured rooms number; valid counts run from 1 to 6.
		for (i = 0; i < DAYS_OF_WEEK; i++) {
			
			/* If a room was set */
			if (arrayNumSala[i] != -1) {
				
				/* Check if entered rooms number are less than the rooms number available */
				if (arrayNumSala[i] > SharedClass.getSingleton().getPreferences().getRoomsNumber()
						|| arrayNumSala[i] < 1)
					return false;
				
			}

		}
		
		/* Check the number of projections */
		for (i = 0; i < DAYS_OF_WEEK; i++) {
			
			/* If a number of projections was set */
			if (arrayNumPro[i] != -1) {
			
				/* Check if entered projections' number is greater than the maximum number of projections */
				if (arrayNumPro[i] > 6 || arrayNumPro[i] < 1)
					return false;
			
			}
		}
		
		/* Everything is fine */
		return true;
	}

	/** Check if the room set is already busy */
	private boolean roomIsBusy(boolean isNew) {
		
		// A clash is the same room text on the same weekday, whatever the start times. Days saved
		// empty hold NO_PROJECTIONS, so an empty field does not match them.
		List<Film> arrayFilm = SharedClass.getSingleton().getArrayFilm();
		// -1 when no stored film has this title; only used when editing.
		int index = filmIndexToBeEdited();
		
		/* If the film list is empty */
		if (arrayFilm.isEmpty())
			return false;
		
		/* For each film already scheduled */
		for (int i = 0; i < arrayFilm.size(); i++) {
			
			List<Day> arrayGiorni = arrayFilm.get(i).getArrayDays();
			
			/* For each day of the week */			
			for (int j = 0; j < DAYS_OF_WEEK; j++) {
				
				/* If the room is scheduled */
				if (arrayGiorni.get(j).getRoom().equals(arrayRoom.get(j).getText())) {
					
					// For a new film any match is a clash; when editing, matches on the film's own
					// stored entry are skipped.
					if (isNew) {
						
						// The room typed for this weekday, which checkData has already parsed.
						busyRoomNumber = Integer.parseInt(arrayRoom.get(j).getText());
						return true;
					} else {
						/* Enter this block if you are editing a movie already scheduled */
						if (i != index) {
							
							busyRoomNumber = Integer.parseInt(arrayRoom.get(j).getText());
							return true;
						} 
					} 											
				}
			}
		}
		
		return false;
	}
		
	/** Find the index of the movie clicked by the user */
	private int filmIndexToBeEdited() {
		// Returns the first film whose title equals the field, or -1; titles therefore act as the
		// key when editing.
		int i;
		List<Film> arrayFilm = SharedClass.getSingleton().getArrayFilm();

		for (i = 0; i < arrayFilm.size(); i++) {
			if (arrayFilm.get(i).getTitle().equals(textFieldTitle.getText()))
				return i;
		}

		return -1;
	}
}
