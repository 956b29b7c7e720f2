/*
 * Starts the program: sets today's weekday index, applies the look and feel, opens the main
 * window, then registers a shutdown hook that saves the day's takings when the JVM exits.
 */
package main;

import controller.SharedClass;
import controller.Utilities;

import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import views.MainFrame;

public class Main {

	private static final String LOOK_AND_FEEL = "com.jtattoo.plaf.aluminium.AluminiumLookAndFeel";

	public static void main(String[] args) {
		Utilities.setDay();
		setGUI();
		new MainFrame();
		saveCash();
	}

	private static void setGUI() {
		try {
			UIManager.setLookAndFeel(Main.LOOK_AND_FEEL);
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
			// A failed look and feel is only logged; Swing keeps its default.
			Logger.getLogger(Main.class.getName()).warning("Unable to load the GUI: " + e);
		}
	}

	private static void saveCash() {
		// The hook also runs on a normal window-driven exit, so takings are saved without an
		// explicit call.
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {

			@Override
			public void run() {
				SharedClass.getSingleton().saveCash();
			}
		}));
	}
}
