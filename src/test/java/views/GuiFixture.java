package views;

import controller.SharedClass;
import controller.Utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the program as main.Main does, in the tests' working folder (target/test-work) with no
 * saved files, and finds the components that a user would see.
 */
public abstract class GuiFixture {

	protected MainFrame frame;

	@Before
	public void startInEmptyFolder() throws Exception {
		deleteSavedFiles();
		restart();
	}

	public static void deleteSavedFiles() {
		for (String name : new String[] { "settings.dat", "dati.dat", "incassi.dat" })
			new File(name).delete();
	}

	@After
	public void closeWindows() {
		for (Window w : Window.getWindows())
			w.dispose();
	}

	/** A new start of the program: the shared store is built again and reads the saved files. */
	protected void restart() throws Exception {
		closeWindows();
		resetStore();
		Utilities.setDay();
		frame = new MainFrame();
	}

	public static void resetStore() throws Exception {
		Field singleton = SharedClass.class.getDeclaredField("singleton");
		singleton.setAccessible(true);
		singleton.set(null, null);
	}

	protected void login(String username, String password, boolean admin) {
		Container c = frame.getContentPane();
		findAll(c, JTextField.class, null).get(0).setText(username);
		find(c, JPasswordField.class, null).setText(password);
		AbstractButton kind = find(c, AbstractButton.class, admin ? "Amministratore" : "Utente");
		if (!kind.isSelected())
			kind.doClick();
		find(c, AbstractButton.class, "Login").doClick();
	}

	protected JMenuItem menuItem(String text) {
		return find(frame.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class, text);
	}

	/** The last component of the type below root, with the given text unless text is null. */
	public static <T extends Component> T find(Container root, Class<T> type, String text) {
		List<T> all = findAll(root, type, text);
		if (all.isEmpty())
			throw new AssertionError("no " + type.getSimpleName() + " " + text);
		return all.get(all.size() - 1);
	}

	public static <T extends Component> List<T> findAll(Container root, Class<T> type, String text) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(textOf(c))))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type, text));
		}
		return found;
	}

	private static String textOf(Component c) {
		if (c instanceof AbstractButton)
			return ((AbstractButton) c).getText();
		if (c instanceof JLabel)
			return ((JLabel) c).getText();
		return null;
	}

	/** The newest visible window of the type, or null. */
	public static <T extends Window> T window(Class<T> type) {
		T found = null;
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isVisible())
				found = type.cast(w);
		return found;
	}

	/** Clicks a button of the newest visible window of the type. */
	public static void click(Class<? extends Window> type, String button) {
		find(window(type), AbstractButton.class, button).doClick();
	}

	/** The message of the open Dialog, which is then closed. */
	public static String dialogMessage() {
		Dialog dialog = window(Dialog.class);
		if (dialog == null)
			return null;
		String message = find(dialog, JLabel.class, null).getText();
		dialog.dispose();
		return message;
	}
}
