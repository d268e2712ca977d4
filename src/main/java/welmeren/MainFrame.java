package welmeren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * The simulator's main window. It holds the machine state, the ALU that runs it and the op code
 * reference, shows memory and registers as editable hex tables, and joins the controls and the log.
 */
public class MainFrame extends JFrame {

    private final Store store = new Store();
    private final ALU alu = new ALU();
    private final ISAReferenceFrame isaReferenceFrame = new ISAReferenceFrame();

    /**
     * Creates new form MainFrame
     */
    public MainFrame() {
        initComponents();
        controlsPanel.addRunButtonActionListener(this::runButtonActionPerformed);
        controlsPanel.addStepButtonActionListener(this::stepButtonActionPerformed);
        controlsPanel.addResetButtonActionListener(this::resetButtonActionPerformed);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        controlsPanel = new ControlsPanel();
        memoryLabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        memoryTable = new JTable();
        registerLabel = new JLabel();
        jScrollPane2 = new JScrollPane();
        registerTable = new JTable();
        logPanel = new LogPanel();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        referenceMenuItem = new JMenuItem();
        clearLogMenuItem = new JMenuItem();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Machine simulator");

        memoryLabel.setText("Memory");

        memoryTable.setModel(new HexTableModel(store.memory, ""));
        jScrollPane1.setViewportView(memoryTable);

        registerLabel.setText("Registers");

        registerTable.setModel(new HexTableModel(store.register, "R"));
        jScrollPane2.setViewportView(registerTable);

        jMenu1.setText("Tools");

        referenceMenuItem.setText("Op code reference");
        referenceMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                referenceMenuItemActionPerformed(evt);
            }
        });
        jMenu1.add(referenceMenuItem);

        clearLogMenuItem.setText("Clear log");
        clearLogMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearLogMenuItemActionPerformed(evt);
            }
        });
        jMenu1.add(clearLogMenuItem);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(controlsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(memoryLabel)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 853, Short.MAX_VALUE)
                    .addComponent(registerLabel)
                    .addComponent(jScrollPane2)
                    .addComponent(logPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(controlsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(memoryLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(registerLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(logPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>

    private void referenceMenuItemActionPerformed(ActionEvent evt) {
        isaReferenceFrame.setVisible(true);
    }

    private void clearLogMenuItemActionPerformed(ActionEvent evt) {
        logPanel.clear();
    }

    private void stepButtonActionPerformed(ActionEvent evt) {
        executeInstruction();
        showState();
    }

    private void runButtonActionPerformed(ActionEvent evt) {
        while (!executeInstruction()) {
            // Runs to HLT, past the last memory cell, or to an instruction that throws.
        }
        showState();
    }

    /**
     * Memory, registers and log stay as they are.
     */
    private void resetButtonActionPerformed(ActionEvent evt) {
        store.pc = 0;
        controlsPanel.setProgramCounter(store.pc);
    }

    /**
     * Executes the instruction at the program counter and logs it. When the ALU throws, its
     * message is shown and nothing is logged; the program counter stays on that instruction.
     *
     * @return true if the program finished or the instruction threw
     */
    private boolean executeInstruction() {
        try {
            boolean finished = alu.execute(store);
            logPanel.addMessage(alu.instructionLog, alu.brief);
            return finished;
        } catch (RuntimeException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
            return true;
        }
    }

    private void showState() {
        ((HexTableModel) memoryTable.getModel()).fireTableDataChanged();
        ((HexTableModel) registerTable.getModel()).fireTableDataChanged();
        controlsPanel.setProgramCounter(store.pc);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel; if it is not available, stay with the default. */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MainFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
    private JMenuItem clearLogMenuItem;
    private ControlsPanel controlsPanel;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private LogPanel logPanel;
    private JLabel memoryLabel;
    private JTable memoryTable;
    private JMenuItem referenceMenuItem;
    private JLabel registerLabel;
    private JTable registerTable;
    // End of variables declaration
}
