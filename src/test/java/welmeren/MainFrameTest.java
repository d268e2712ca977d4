/*
 * Tests the main window as a user would drive it, on a real MainFrame. The tests find its tables,
 * log text areas and program counter label by walking the component tree. They type hex through
 * the memory table model, click buttons and menu items, and then read the tables, the label and
 * the logs.
 */
package welmeren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

/** Needs a display: run under xvfb-run on a machine without one. */
class MainFrameTest {

    private final MainFrame frame = new MainFrame();
    /**
     * Components are found in the order they were added, so the memory table comes before the
     * register table.
     */
    private final List<JTable> tables = find(frame, JTable.class);
    private final TableModel memory = tables.get(0).getModel();
    private final TableModel registers = tables.get(1).getModel();
    private final List<JTextArea> logs = find(frame, JTextArea.class);
    /**
     * If no label starts with this text, orElseThrow fails the construction of the test instance.
     */
    private final JLabel pcLabel = find(frame, JLabel.class).stream()
            .filter(label -> label.getText().startsWith("Program counter")).findFirst().orElseThrow();

    /** The components of the given type below the container, in the order they were added. */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Searches depth first, and a component that matches is still searched for matches inside
        // it.
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    private static JButton button(Container container, String text) {
        return find(container, JButton.class).stream()
                .filter(button -> button.getText().trim().equals(text)).findFirst().orElseThrow();
    }

    private void enter(String... bytes) {
        for (int i = 0; i < bytes.length; i++) {
            // Writes to row 0 through the model's setValueAt, as a typed edit would, so string i
            // becomes memory cell i.
            memory.setValueAt(bytes[i], 0, i + 1);
        }
    }

    @Test
    void stepRunAndResetExecuteTheProgramEnteredInMemory() {
        // The program sets R0 to 05 and R1 to 03, adds them into R2, stores R2 at 0x40 and halts
        // at 08.
        enter("20", "05", "21", "03", "52", "01", "32", "40", "C0", "00");
        button(frame, "Step").doClick();
        assertEquals("05", registers.getValueAt(0, 1));
        assertEquals("Program counter: 02", pcLabel.getText());
        // Each log entry ends in a newline, so one entry counts as two lines. After the run, five
        // entries count as six.
        assertEquals(2, logs.get(0).getLineCount());
        assertEquals("SETR R0X0 05@00\n", logs.get(1).getText());

        button(frame, "Run").doClick();
        // Row 4, column 1 is cell 0x40.
        assertEquals("08", memory.getValueAt(4, 1));
        assertEquals("08", registers.getValueAt(0, 3));
        assertEquals("Program counter: 08", pcLabel.getText());
        assertEquals(6, logs.get(1).getLineCount());

        button(frame, "Reset program counter").doClick();
        assertEquals("Program counter: 00", pcLabel.getText());
        assertEquals("08", memory.getValueAt(4, 1));
    }

    @Test
    void aCellTakesOnlyHexFrom00ToFF() {
        // Lower case is accepted and shown as 7F. Each later input is not hex or falls outside
        // 00-FF, so the cell keeps 7F.
        enter("7f");
        for (String typed : new String[] {"", "G1", "100", "-1"}) {
            enter(typed);
            assertEquals("7F", memory.getValueAt(0, 1));
        }
    }

    @Test
    void aThrowingInstructionShowsItsMessageAndLeavesPcOnIt() throws Exception {
        enter("61", "23");
        // The message dialog is modal and blocks the click until it closes, so the click runs on
        // the event thread while this thread polls for the dialog for up to 5 seconds.
        SwingUtilities.invokeLater(() -> button(frame, "Step").doClick());
        JDialog dialog = null;
        for (int wait = 0; dialog == null && wait < 100; wait++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    dialog = (JDialog) window;
                }
            }
        }
        String message = (String) find(dialog, JOptionPane.class).get(0).getMessage();
        assertTrue(message.startsWith("Floating point arithmetic is not implemented"));
        dialog.dispose();
        // An empty task on the event thread waits until the step handler has returned and updated
        // the label.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("Program counter: 00", pcLabel.getText());
        assertEquals("", logs.get(0).getText());
    }

    @Test
    void menuShowsTheReferenceAgainAfterOkAndClearsTheLog() {
        JMenu menu = frame.getJMenuBar().getMenu(0);
        // Item 0 shows the op code reference and item 1 clears the log.
        menu.getItem(0).doClick();
        ISAReferenceFrame reference = null;
        for (Window window : Window.getWindows()) {
            if (window instanceof ISAReferenceFrame && window.isVisible()) {
                reference = (ISAReferenceFrame) window;
            }
        }
        // Ok only hides the frame, so the menu can show the same instance again.
        button(reference, "Ok").doClick();
        assertFalse(reference.isVisible());
        menu.getItem(0).doClick();
        assertTrue(reference.isVisible());
        reference.dispose();

        // With memory all zero, the step runs NOOP, which writes a log entry for the clear to
        // remove.
        button(frame, "Step").doClick();
        menu.getItem(1).doClick();
        assertEquals("", logs.get(0).getText());
        assertEquals("", logs.get(1).getText());
    }
}
