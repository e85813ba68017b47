/*
 * Builds the main window of a Swing Application Framework program whose fields and combo boxes
 * collect numbers and output paths. It writes those values line by line to args.txt or network.txt
 * in the working directory and runs a matching executable there. The constructor lays out the
 * panel, then wires status-bar timers to a TaskMonitor. Generate runs one of four methods (rtgg,
 * fft, lud or gauss) on a SwingWorker, and only after a run ends are the two graph buttons
 * enabled. The network button writes its own file, runs network.exe and opens a NetworkGraph, and
 * the Browse buttons fill the path fields. All methods share the static widget fields and the one
 * fout writer.
 */
package dradario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.TaskMonitor;

/**
 * DradaRio's GUI design.
 */
public class GUIDesign extends FrameView implements ActionListener {

    /**
     * One writer field reused by every method that writes a parameter file. Each method opens it
     * on a fresh file and closes it before starting the executable, so the file's contents are on
     * disk by the time that program runs.
     */
    private FileWriter fout;
    /**
     * The widgets are static, so they belong to the class rather than an instance: a second
     * GUIDesign would replace them, and every method reads whatever the last initComponents built.
     */
    static JTextField ACC;
    static JComboBox Algo;
    public static JButton Browse1;
    public static JButton Browse2;
    static JTextField CCR;
    static JTextField File1;
    static JTextField File2;
    static JTextField Het;
    static JTextField Proc;
    static JTextField Shape;
    static JTextField Tasks;
    static JComboBox Topo;
    static JButton generate;
    static JLabel lACC;
    static JLabel lAlgo;
    static JLabel lCCR;
    static JLabel lFile1;
    static JLabel lFile2;
    static JLabel lHet;
    static JLabel lProc;
    static JLabel lShape;
    static JLabel lTasks;
    private JLabel lTitle;
    static JLabel lTopo;
    private JPanel mainPanel;
    private JMenuBar menuBar;
    private JButton networkg;
    private JButton taskg;
    /**
     * Both timers are created in the constructor after initComponents. messageTimer fires once per
     * status message; busyIconTimer repeats while a task is running.
     */
    private final Timer messageTimer;
    private final Timer busyIconTimer;
    private final Icon idleIcon;

    /**
     * The panel is built first, then status-bar settings come from the resource map, and a
     * TaskMonitor on the application context drives the timers as framework tasks start, finish or
     * post messages.
     */
    public GUIDesign(SingleFrameApplication app) {
        super(app);

        initComponents();

        // status bar initialization - message timeout, idle icon and busy animation, etc
        ResourceMap resourceMap = getResourceMap();
        // Timer delays are in milliseconds, so the resource value is read as a millisecond count.
        int messageTimeout = resourceMap.getInteger("StatusBar.messageTimeout");
        messageTimer = new Timer(messageTimeout, new ActionListener() {

            // The handler is empty, so when the timeout expires nothing on screen changes.
            public void actionPerformed(ActionEvent e) {
            }
        });
        // Non-repeating: each message starts one countdown, and a new message restarts it from
        // zero.
        messageTimer.setRepeats(false);
        int busyAnimationRate = resourceMap.getInteger("StatusBar.busyAnimationRate");
        // busyIcons is already allocated here, because field initializers run after super() and
        // before the rest of the constructor body. The loop reads the keys busyIcons[0] through
        // busyIcons[14] into the 15 slots.
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = resourceMap.getIcon("StatusBar.busyIcons[" + i + "]");
        }
        busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The index wraps at the array length: from 14 it goes back to 0, so it always
                // stays a valid position.
                busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
            }
        });
        idleIcon = resourceMap.getIcon("StatusBar.idleIcon");

        // connecting action tasks to status bar via TaskMonitor
        TaskMonitor taskMonitor = new TaskMonitor(getApplication().getContext());
        // TaskMonitor reports the lifecycle of the context's tasks as property changes, and this
        // listener maps three of them to the timers.
        taskMonitor.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                String propertyName = evt.getPropertyName();
                // The index is reset only when the animation is stopped, so a second task starting
                // mid-animation does not jump it back to frame 0.
                if ("started".equals(propertyName)) {
                    if (!busyIconTimer.isRunning()) {
                        busyIconIndex = 0;
                        busyIconTimer.start();
                    }
                } else if ("done".equals(propertyName)) {
                    // A "done" event stops the animation unconditionally.
                    busyIconTimer.stop();
                } else if ("message".equals(propertyName)) {
                    messageTimer.restart();
                }
            }
        });
    }

    @Action
    public void showAboutBox() {
        if (aboutBox == null) {
            JFrame mainFrame = DradaRio.getApplication().getMainFrame();
            aboutBox = new AboutTGG(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        DradaRio.getApplication().show(aboutBox);
    }

    /**
     * Creates every widget, then sets each one's name and its text, tooltip or font from resource
     * keys of the form name.text and name.toolTipText. It then lays them out with GroupLayout,
     * attaches document filters, fills the combo boxes and registers listeners.
     */
    private void initComponents() {
        mainPanel = new JPanel();
        lACC = new JLabel();
        lCCR = new JLabel();
        ACC = new JTextField();
        CCR = new JTextField();
        lTasks = new JLabel();
        Tasks = new JTextField();
        lProc = new JLabel();
        Proc = new JTextField();
        lShape = new JLabel();
        Shape = new JTextField();
        lHet = new JLabel();
        Het = new JTextField();
        lTitle = new JLabel();
        lAlgo = new JLabel();
        Algo = new JComboBox<>();
        lFile1 = new JLabel();
        File1 = new JTextField();
        lFile2 = new JLabel();
        File2 = new JTextField();
        lTopo = new JLabel();
        Topo = new JComboBox<>();
        generate = new JButton();
        taskg = new JButton();
        networkg = new JButton();
        Browse1 = new JButton();
        Browse2 = new JButton();
        menuBar = new JMenuBar();

        mainPanel.setName("mainPanel");

        // The resource map is looked up through the running Application instance for
        // GUIDesign.class, so this only works once the application has been started.
        ResourceMap resourceMap = Application.getInstance().getContext().getResourceMap(GUIDesign.class);
        lACC.setText(resourceMap.getString("lACC.text"));
        lACC.setName("lACC");

        lCCR.setText(resourceMap.getString("lCCR.text"));
        lCCR.setName("lCCR");

        ACC.setText(resourceMap.getString("ACC.text"));
        ACC.setToolTipText(resourceMap.getString("ACC.toolTipText"));
        ACC.setName("ACC");

        CCR.setText(resourceMap.getString("CCR.text"));
        CCR.setToolTipText(resourceMap.getString("CCR.toolTipText"));
        CCR.setName("CCR");

        lTasks.setText(resourceMap.getString("lTasks.text"));
        lTasks.setName("lTasks");

        Tasks.setText(resourceMap.getString("Tasks.text"));
        Tasks.setToolTipText(resourceMap.getString("Tasks.toolTipText"));
        Tasks.setName("Tasks");

        lProc.setText(resourceMap.getString("lProc.text"));
        lProc.setName("lProc");

        Proc.setText(resourceMap.getString("Proc.text"));
        Proc.setToolTipText(resourceMap.getString("Proc.toolTipText"));
        Proc.setName("Proc");

        lShape.setText(resourceMap.getString("lShape.text"));
        lShape.setName("lShape");

        Shape.setText(resourceMap.getString("Shape.text"));
        Shape.setToolTipText(resourceMap.getString("Shape.toolTipText"));
        Shape.setName("Shape");

        lHet.setText(resourceMap.getString("lHet.text"));
        lHet.setName("lHet");

        Het.setText(resourceMap.getString("Het.text"));
        Het.setToolTipText(resourceMap.getString("Het.toolTipText"));
        Het.setName("Het");

        // The title takes its font from the resources and is centered across the full panel width.
        lTitle.setFont(resourceMap.getFont("lTitle.font"));
        lTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lTitle.setText(resourceMap.getString("lTitle.text"));
        lTitle.setName("lTitle");

        lAlgo.setText(resourceMap.getString("lAlgo.text"));
        lAlgo.setName("lAlgo");

        // Algo and Topo only get a tooltip here; their items are added after layout.
        Algo.setToolTipText(resourceMap.getString("Algo.toolTipText"));
        Algo.setName("Algo");

        lFile1.setText(resourceMap.getString("lFile1.text"));
        lFile1.setName("lFile1");

        File1.setText(resourceMap.getString("File1.text"));
        File1.setToolTipText(resourceMap.getString("File1.toolTipText"));
        File1.setName("File1");

        lFile2.setText(resourceMap.getString("lFile2.text"));
        lFile2.setName("lFile2");

        File2.setText(resourceMap.getString("File2.text"));
        File2.setToolTipText(resourceMap.getString("File2.toolTipText"));
        File2.setName("File2");

        lTopo.setText(resourceMap.getString("lTopo.text"));
        lTopo.setName("lTopo");

        Topo.setToolTipText(resourceMap.getString("Topo.toolTipText"));
        Topo.setName("Topo");

        generate.setText(resourceMap.getString("generate.text"));
        generate.setName("generate");

        taskg.setText(resourceMap.getString("taskg.text"));
        taskg.setName("taskg");

        networkg.setText(resourceMap.getString("networkg.text"));
        networkg.setName("networkg");

        Browse1.setText(resourceMap.getString("Browse1.text"));
        Browse1.setName("Browse1");

        Browse2.setText(resourceMap.getString("Browse2.text"));
        Browse2.setName("Browse2");

        // The same panel must be passed to the GroupLayout and given it as layout, or GroupLayout
        // rejects the container.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The columns from left to right are: labels plus the generate/taskg pair after a 28-pixel
        // gap, then the input fields plus networkg, then Browse1 and Browse2. The title spans the
        // full width above. The fields share a non-resizable parallel group so they line up to one
        // width, with Algo preferring 145 pixels.
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(mainPanelLayout.createSequentialGroup().addContainerGap()
                .addComponent(lTitle, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE))
                .addGroup(mainPanelLayout.createSequentialGroup().addGap(28, 28, 28)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)

                .addComponent(lACC, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                .addComponent(lAlgo, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)
                .addComponent(lFile2, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                .addComponent(lHet).addComponent(lTasks, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                .addComponent(lProc).addComponent(lShape).addComponent(lTopo)
                .addComponent(lCCR, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)

                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)

                .addGroup(GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                .addComponent(generate)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(taskg, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))

                .addComponent(lFile1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE)))

                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)

                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(File2).addComponent(File1).addComponent(Het).addComponent(Shape)
                .addComponent(Topo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(Proc).addComponent(Tasks)
                .addComponent(CCR).addComponent(ACC)
                .addComponent(Algo, 0, 145, Short.MAX_VALUE))

                .addComponent(networkg, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(Browse1).addComponent(Browse2))
                .addContainerGap()));
        // The rows from top to bottom are: title (48 pixels high), Algo, ACC, CCR, Tasks, Proc,
        // Topo, Shape, Het, File1 with Browse1, File2 with Browse2, then the three action buttons,
        // followed by a 62-pixel bottom gap. Each row aligns label and field on the text baseline,
        // except Topo, which aligns leading edges.
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup().addContainerGap()
                .addComponent(lTitle, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(Algo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lAlgo))
                .addGap(14, 14, 14)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(ACC, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lACC))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(CCR, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lCCR, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(Tasks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lTasks))
                .addGap(18, 18, 18)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(Proc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lProc))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(lTopo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(Topo))
                .addGap(18, 18, 18)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(Shape, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                .addComponent(lShape))
                .addGap(18, 18, 18)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(Het, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lHet, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lFile1, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                .addComponent(File1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(Browse1))
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lFile2, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(File2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(Browse2))))
                .addGap(29, 29, 29)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(generate)
                .addComponent(networkg)
                .addComponent(taskg))
                .addGap(62, 62, 62)));

        // A JTextField's default document is a PlainDocument, which extends AbstractDocument, so
        // the cast holds. Each field gets its own Filter instance. The tooltip set afterwards
        // replaces the one read from the resource bundle earlier, because the later call wins.
        Document ADoc = ACC.getDocument();
        DocumentFilter ACCFilter = new Filter();
        ((AbstractDocument) ADoc).setDocumentFilter(ACCFilter);
        ACC.setToolTipText("Integer value");

        Document CDoc = CCR.getDocument();
        DocumentFilter CCRFilter = new Filter();
        ((AbstractDocument) CDoc).setDocumentFilter(CCRFilter);
        CCR.setToolTipText("Integer value");

        Document TDoc = Tasks.getDocument();
        DocumentFilter TFilter = new Filter();
        ((AbstractDocument) TDoc).setDocumentFilter(TFilter);
        Tasks.setToolTipText("Integer value");

        Document PDoc = Proc.getDocument();
        DocumentFilter PFilter = new Filter();
        ((AbstractDocument) PDoc).setDocumentFilter(PFilter);
        Proc.setToolTipText("Integer value");

        Document SDoc = Shape.getDocument();
        DocumentFilter ShapeFilter = new Filter();
        ((AbstractDocument) SDoc).setDocumentFilter(ShapeFilter);
        // Shape is later parsed as a float by rtgg, while Het is only copied as text into
        // args.txt.
        Shape.setToolTipText("Range 0 to 1");

        Document HDoc = Het.getDocument();
        DocumentFilter HetFilter = new Filter();
        ((AbstractDocument) HDoc).setDocumentFilter(HetFilter);
        Het.setToolTipText("Range 0 to 1");

        // Generate compares the selected item's string, so these labels must match the names
        // tested in actionPerformed. GAUSS is reached through the final else there.
        Algo.addItem("RTGG");
        Algo.addItem("GAUSS");
        Algo.addItem("FFT");
        Algo.addItem("LUD");
        Algo.addItemListener(new MyItemListener());
        Algo.setToolTipText("Choose Algorithm");

        // These replace the File1 and File2 tooltips loaded from the resources.
        File1.setToolTipText("Target file");
        File2.setToolTipText("Target file");

        // networkg uses Topo's selected index, not its label, so insertion order fixes the
        // numbers: STAR is 0, RING is 1, HYBRID is 2.
        Topo.addItem("STAR");
        Topo.addItem("RING");
        Topo.addItem("HYBRID");
        Topo.addItemListener(new MyItemListener());
        Topo.setToolTipText("Choose a topology");


        // This view handles all five buttons in actionPerformed, telling them apart by source. The
        // graph buttons start disabled and are first enabled when a Generate run ends.
        generate.addActionListener(this);
        taskg.addActionListener(this);
        taskg.setEnabled(false);

        networkg.addActionListener(this);
        networkg.setEnabled(false);

        Browse1.addActionListener(this);
        Browse2.addActionListener(this);

        menuBar.setName("menuBar");

        // Hands the panel and the menu bar, which has no items added, to FrameView, which installs
        // them in the main frame when the application shows it.
        setComponent(mainPanel);
        setMenuBar(menuBar);
    }
    /**
     * Initialized before the constructor body runs, which the icon-loading loop relies on.
     * aboutBox stays null until the first showAboutBox call.
     */
    private final Icon[] busyIcons = new Icon[15];
    private int busyIconIndex = 0;
    private JDialog aboutBox;

    /** Shows an error on the event thread; Generate's run calls this from a worker thread. */
    private void showError(final String text) {
        // invokeLater returns at once, so the calling thread continues while the dialog is queued.
        // With a null parent, the dialog is not tied to the main frame.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(null, text, "", JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    /**
     * Checks that Tasks and Shape give a usable height, then writes eight lines to args.txt
     * (Tasks, ACC, CCR, Proc, Het, Shape, File1, File2). It then runs ./rtgg.exe and echoes that
     * program's standard output to the console. Every exception, including a non-zero exit code,
     * ends in the catch at the bottom.
     */
    public void rtgg() {
        try {
            float shape = Float.parseFloat(Shape.getText());
            // A non-numeric Shape or Tasks field throws NumberFormatException. The catch at the
            // end of the method then shows it, without writing args.txt or running anything.
            int v = Integer.parseInt(Tasks.getText());


            // The height is |sqrt(tasks) / shape|, truncated. For 100 tasks, shape 0.5 gives 10 /
            // 0.5 = 20, and shape 5 gives 2. A shape of 0 divides to infinity, which the int cast
            // turns into Integer.MAX_VALUE. A negative task count makes the square root NaN, which
            // casts to 0.
            int height = (int) Math.abs(Math.sqrt(v) / (shape));
            System.out.println("height" + height);

            // Only heights strictly between 3 and the task count go on. With 100 tasks, a height
            // of 20 passes, while 2 and 100 are both rejected before any file is touched.
            if (height <= 3 || height >= v) {

                System.out.println("here");
                // The suggested range runs from 1 / sqrt(tasks) to sqrt(tasks) / 4; dividing and
                // then multiplying by 1000 cancels out apart from rounding. With 100 tasks, the
                // message offers 0.1 and 2.5.
                float ulimit = (float) (((Math.abs(Math.sqrt(v))) / 4) / 1000.0 * 1000);
                float limit = (float) (((Math.abs(Math.sqrt(v))) / 1000.0) * 1000);
                limit = 1 / limit;

                String text = "Please alter the shape value.Enter value between " + limit + "and" + ulimit;
                showError(text);
                return;

            }
            // The path is relative, so args.txt is created, or overwritten, in the JVM's working
            // directory, the same directory the ./ command below is resolved against.
            fout = new FileWriter("args.txt");

            fout.write(Tasks.getText() + "\n");
            fout.write(ACC.getText() + "\n");
            fout.write(CCR.getText() + "\n");
            fout.write(Proc.getText() + "\n");
            fout.write(Het.getText() + "\n");
            fout.write(Shape.getText() + "\n");
            fout.write(File1.getText() + "\n");
            fout.write(File2.getText() + "\n");

            // The writer is closed before the process starts, so every line is flushed to the file
            // first.
            fout.close();

            Runtime r = Runtime.getRuntime();

            String gccCmd = "./rtgg.exe";

            // exec splits the command on whitespace; here it is a single program path relative to
            // the working directory. If the program is missing, exec throws an IOException, which
            // the catch reports.
            Process p = r.exec(gccCmd);

            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String inputLine;
            // Reading to end of stream blocks this thread until the executable closes its output.
            // Generate runs this on a worker thread, so the window stays responsive meanwhile.
            while ((inputLine = in.readLine()) != null) {
                System.out.println(inputLine);
            }

            in.close();
            // waitFor blocks until the program exits. A non-zero code becomes an IOException
            // carrying the program's standard-error text, which is read only after it has exited.
            if (p.waitFor() != 0)
                throw new IOException(gccCmd + ": " + new String(p.getErrorStream().readAllBytes()).trim());
        } catch (Exception e) {
            // Parse errors, file errors, launch failures and non-zero exits all reach the user
            // through this one dialog. Nothing is rethrown, so the Generate worker's own catch
            // sees none of them.
            showError(e.getMessage());
        }
    }

    /**
     * Writes seven lines to args.txt (task count, ACC, CCR, Proc, Het, File1, File2, with no Shape
     * line) and runs ./fft.exe. Before writing, it raises the task count to a power of two.
     */
    public void fft() {
        try {
            int v = Integer.parseInt(Tasks.getText());
            // Tasks is parsed before the file is opened, so a non-numeric value fails without
            // touching args.txt.
            fout = new FileWriter("args.txt");
            // v & (v - 1) is zero only when v has at most one set bit, meaning a power of two or
            // 0. Otherwise the count becomes 2 raised to the number of binary digits: 12 is 1100,
            // four digits, so 16 is written. A negative count has 32 binary digits, and the double
            // 2^32 cast to int clamps to 2147483647.
            int u = v - 1;
            int val = u & v;

            if (val != 0) {

                String valbin = Integer.toBinaryString(v);
                int tasks = (int) (Math.pow(2, valbin.length()));
                fout.write(tasks + "\n");

            } else {
                // For a power of two, the field's text is written exactly as typed rather than
                // re-formatted from v.
                fout.write(Tasks.getText() + "\n");
            }

            fout.write(ACC.getText() + "\n");
            fout.write(CCR.getText() + "\n");
            fout.write(Proc.getText() + "\n");
            fout.write(Het.getText() + "\n");
            fout.write(File1.getText() + "\n");
            fout.write(File2.getText() + "\n");

            fout.close();

            Runtime r = Runtime.getRuntime();

            String gccCmd = "./fft.exe";

            Process p = r.exec(gccCmd);

            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                System.out.println(inputLine);
            }

            in.close();
            if (p.waitFor() != 0)
                throw new IOException(gccCmd + ": " + new String(p.getErrorStream().readAllBytes()).trim());
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }

    /**
     * Follows the same steps as fft (the same seven lines and the same power-of-two rounding) but
     * runs ./lud.exe.
     */
    public void lud() {
        try {
            int v = Integer.parseInt(Tasks.getText());
            fout = new FileWriter("args.txt");
            // For example, 5 (binary 101, three digits) becomes 8, while 1 and 0 pass through
            // unchanged.
            int u = v - 1;
            int val = u & v;

            if (val != 0) {

                String valbin = Integer.toBinaryString(v);
                int tasks = (int) (Math.pow(2, valbin.length()));
                fout.write(tasks + "\n");

            } else {
                fout.write(Tasks.getText() + "\n");
            }

            fout.write(ACC.getText() + "\n");
            fout.write(CCR.getText() + "\n");
            fout.write(Proc.getText() + "\n");
            fout.write(Het.getText() + "\n");
            fout.write(File1.getText() + "\n");
            fout.write(File2.getText() + "\n");

            fout.close();

            Runtime r = Runtime.getRuntime();

            String gccCmd = "./lud.exe";

            Process p = r.exec(gccCmd);

            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String inputLine;
            // Standard output is read to the end before waitFor, so the program is never left
            // blocked on a full stdout pipe while this thread waits for it to exit.
            while ((inputLine = in.readLine()) != null) {
                System.out.println(inputLine);
            }

            in.close();
            if (p.waitFor() != 0)
                throw new IOException(gccCmd + ": " + new String(p.getErrorStream().readAllBytes()).trim());
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }

    /**
     * Also matches fft line for line except for the program, which here is ./gauss.exe.
     */
    public void gauss() {
        try {
            int v = Integer.parseInt(Tasks.getText());
            fout = new FileWriter("args.txt");
            // For example, 33 (binary 100001, six digits) becomes 64, and 64 stays 64.
            int u = v - 1;
            int val = u & v;

            if (val != 0) {

                String valbin = Integer.toBinaryString(v);
                int tasks = (int) (Math.pow(2, valbin.length()));
                fout.write(tasks + "\n");

            } else {
                fout.write(Tasks.getText() + "\n");
            }

            fout.write(ACC.getText() + "\n");
            fout.write(CCR.getText() + "\n");
            fout.write(Proc.getText() + "\n");
            fout.write(Het.getText() + "\n");
            fout.write(File1.getText() + "\n");
            fout.write(File2.getText() + "\n");

            fout.close();

            Runtime r = Runtime.getRuntime();
            // Like the others, this is resolved against the working directory, next to the
            // args.txt just written.
            String gccCmd = "./gauss.exe";
            Process p = r.exec(gccCmd);

            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                System.out.println(inputLine);
            }

            in.close();
            if (p.waitFor() != 0)
                throw new IOException(gccCmd + ": " + new String(p.getErrorStream().readAllBytes()).trim());
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }

    /**
     * Dispatches on the button that fired. The cast holds because this listener is registered only
     * on the five buttons; the combo boxes have MyItemListener instead.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {

        JButton source = (JButton) ae.getSource();

        if (source.equals(generate)) {

            // The algorithm runs on a worker thread, so that a long run leaves the window
            // responsive. Generate and the graph buttons wait for it, as it writes the files that
            // they read; they are enabled when it ends, whether or not generation succeeded.
            generate.setEnabled(false);
            taskg.setEnabled(false);
            networkg.setEnabled(false);
            // The choice is read on the event thread and captured in a final local, so changing
            // the combo box during a run has no effect on that run.
            final String algo = Algo.getSelectedItem().toString();

            new SwingWorker<Void, Void>() {
                @Override
                protected Void doInBackground() {
                    try {
                        // Any selection other than RTGG, FFT or LUD runs gauss; of the combo's
                        // four items, that is only GAUSS.
                        if (algo.equals("RTGG")) {
                            rtgg();
                        } else if (algo.equals("FFT")) {
                            fft();
                        } else if (algo.equals("LUD")) {
                            lud();
                        } else {
                            gauss();
                        }
                    } catch (Exception e) {
                        // The four methods catch Exception themselves and report it, so only what
                        // escapes them would be printed here.
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void done() {
                    // done runs on the event thread after doInBackground returns, so the buttons
                    // are re-enabled from the thread Swing expects.
                    generate.setEnabled(true);
                    taskg.setEnabled(true);
                    networkg.setEnabled(true);
                }
            }.execute();

        } else if (source.equals(taskg)) {
            // Each click builds and shows a new Graph.
            Graph g = new Graph();

            g.setVisible(true);
           
        } else if (source.equals(networkg)) {
            try {
                // network.txt gets two lines: the Proc text, then Topo's index. This branch runs
                // on the event thread, unlike Generate, so the window does not repaint until
                // network.exe has exited.
                fout = new FileWriter("network.txt");

                fout.write(Proc.getText() + "\n");
                fout.flush();
                fout.write(Topo.getSelectedIndex() + "\n");
                System.out.println(Topo.getSelectedIndex());
                fout.flush();
                fout.close();

                Runtime r = Runtime.getRuntime();

                String gccCmd = "./network.exe";

                Process p = r.exec(gccCmd);

                BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    System.out.println(inputLine);
                }

                in.close();
                if (p.waitFor() != 0)
                    throw new IOException(gccCmd + ": " + new String(p.getErrorStream().readAllBytes()).trim());

                // The graph opens only once network.exe has succeeded; a failure, or a non-numeric
                // Proc field, is shown instead.
                NetworkGraph ng = new NetworkGraph(Integer.parseInt(Proc.getText()), Topo.getSelectedIndex());
                ng.setVisible(true);
            } catch (Exception e) {
                showError(e.getMessage());
            }
        } else if (source.equals(Browse1)) {

            // The chooser opens in the JVM's working directory, the same one args.txt and the
            // executables use. "Save File" is only the dialog's approve text; nothing is written
            // here. The chosen absolute path fills File1, and Cancel leaves the field as it was.
            String wd = System.getProperty("user.dir");
            JFileChooser fc = new JFileChooser(wd);

            int rc = fc.showDialog(null, "Save File");

            if (rc == JFileChooser.APPROVE_OPTION) {
                File file = fc.getSelectedFile();

                String fileName = file.getAbsolutePath();

                File1.setText(fileName);
            }
           
        } else if (source.equals(Browse2)) {

            // Works like Browse1, but the chosen path goes into File2.
            String wd = System.getProperty("user.dir");
            JFileChooser fc = new JFileChooser(wd);

            int rc = fc.showDialog(null, "Save File");

            if (rc == JFileChooser.APPROVE_OPTION) {
                File file = fc.getSelectedFile();

                String fileName = file.getAbsolutePath();

                File2.setText(fileName);
            }
            
        }
    }
}
