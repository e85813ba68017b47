/*
 * Builds the application's start screen: a title, a read-only text pane and three buttons, Start,
 * Help and About, all routed to this object's actionPerformed. Start opens one design window and
 * reuses it on later clicks, Help swaps the pane between a user guide and a short description, and
 * About opens a dialog built on first use. The constructor also wires a busy animation and a
 * message timer to the framework's TaskMonitor, so background tasks of the application context
 * start and stop that animation. Label texts, fonts and timer settings come from the framework's
 * resource map.
 */
package dradario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.Timer;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.TaskMonitor;

/**
 * The application's main frame.
 */
public class IntroScreen extends FrameView implements ActionListener
{
    /**
     * User guide HTML shown when Help is pressed; filled once in the constructor.
     */
    String helpContent="";
    /**
     * Description HTML restored by the second Help press; the pane's first text comes from the
     * resource map, not from this field.
     */
    String originalContent="";



    public IntroScreen(SingleFrameApplication app) {
        super(app);
        originalContent=originalContent+"<html><body><p align='justify'><b>DradaRio</b> can be used to develop task graphs that are most commonly needed for research works in areas of heuristics scheduling and genetic algorithm.Task graphs are generated based on four algorithms.Random task graphs,Fast Fourier Transformation based graph,Gaussian Elimination algorithm based graph and LU Decomposition algorithm based graph.A network graph can also be generated to view processors' topology.Users also have the option of viewing a simulation of the graph thus generated.</body></html>";
        helpContent=helpContent+"<html><head><title>User Guide</title></head><body><h2>User Guide </h2><br><h3> Contents</h3><br><ol><li><a href='#rtgg'>RTGG</a></li><li><a href='#fft'>FFT</a></li><li><a href='#gauss'>Gauss Elimination</a></li><li><a href='#lud'>LU Decomposition</a></li><li><a href='#of'>Output Format</a></li><li><a href='#nt'>Network Topologies</a></li></ol><br><h3><a name='rtgg'>Random task graph:</a></h3><p>Number of nodes:Integer value above zero<br>Shape:Floating point value lesser than absolute(sqrt(number of nodes))/3)<br>Average Computation Cost(ACC):Integer value greater than one<br>Communication to Computation Ratio(CCR):Integer value greater than one<br>Number of processors: Integer value greater than zero<br>Heterogeneity Factor: Floating point value between 0.1 to 1</p><h3><a name='fft'>Fast Fourier Transformation: </a></h3><p>Data Points:Integer value greater than zero(preferably powers of two,if not the code takes the nearest power of two)<br>Average Computation Cost(ACC):Integer value greater than one<br>Communication to Computation Ratio(CCR):Integer value greater than one<br>Number of processors: Integer value greater than zero<br>Heterogeneity Factor: Floating point value between 0.1 to 1</p><h3><a name='gauss'>Gaussian Elimination: </a></h3><p>Number of nodes:Integer value greater than zero<br>Average Computation Cost(ACC):Integer value greater than one<br>Communication to Computation Ratio(CCR):Integer value greater than one<br>Number of processors: Integer value greater than zero<br>Heterogeneity Factor: Floating point value between 0.1 to 1</p><h3><a name='lud'>LU Decomposition: </a></h3><p>Number of nodes:Integer value greater than zero<br>Average Computation Cost(ACC):Integer value greater than one<br>Communication to Computation Ratio(CCR):Integer value greater than one<br>Number of processors: Integer value greater than zero<br>Heterogeneity Factor: Floating point value between 0.1 to 1</p><br><br><h3><a name='ot'>Output Format:</a></h3><p>Two output files will be generated in the system path that you specified while entering the parameters.The values present in the first file represent:<br>Number of nodes<br>Number of edges<br>Node1 Node2 Communication cost between them<br><br>The values present in the second file represent:<br>Number of processors<br>Computation cost of task1 in each of the processor<br>till<br>Computation cost of last task in each of the processor<br><br><h3><a name='nt'>Network Topologies </a></h3><p><b>Star:</b><br>In local area networks with a star topology, each network host is connected to a central hub.<br><b>Ring:</b><br>In local area networks where the ring topology is used, each computer is connected to the network in a closed loop or ring.<br><b>Hybrid:</b><br>Hybrid networks use a combination of any two or more topologies in such a way that the resulting network does not exhibit one of the standard topologies (e.g., bus, star, ring, etc.)<br></p>A visual simulation of the generated task graph and network graph can also be viewed for clear understanding.But,kindly note that,when the number of nodes and processors goes beyond a certain limit,the visualisation of the graph is not clear.</p></body></html>";
        // Must run before anything touches jEditorPane1 or the buttons, since it creates them and
        // registers this object as their listener.
        initComponents();

        // status bar initialization - message timeout, idle icon and busy animation, etc
        ResourceMap resourceMap = getResourceMap();
        // Timeout in milliseconds; the timer fires once and its handler is empty, so a restart
        // only resets its countdown.
        int messageTimeout = resourceMap.getInteger("StatusBar.messageTimeout");
        messageTimer = new Timer(messageTimeout, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });
        messageTimer.setRepeats(false);
        // Delay in milliseconds between animation frames.
        int busyAnimationRate = resourceMap.getInteger("StatusBar.busyAnimationRate");
        // Loads the frames from keys StatusBar.busyIcons[0] through StatusBar.busyIcons[14], one
        // per array slot.
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = resourceMap.getIcon("StatusBar.busyIcons[" + i + "]");
        }
        busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Steps through the 15 frames and wraps, so index 14 goes back to 0.
                busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
            }
        });
        idleIcon = resourceMap.getIcon("StatusBar.idleIcon");

        // connecting action tasks to status bar via TaskMonitor
        TaskMonitor taskMonitor = new TaskMonitor(getApplication().getContext());
        // Tracks background tasks of this application context through the property names
        // "started", "done" and "message".
        taskMonitor.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                String propertyName = evt.getPropertyName();
                // Only a start while the timer is stopped resets the animation; a task started
                // while it runs leaves the running timer untouched.
                if ("started".equals(propertyName)) {
                    if (!busyIconTimer.isRunning()) {
                        busyIconIndex = 0;
                        busyIconTimer.start();
                    }
                } else if ("done".equals(propertyName)) {
                    // A "done" event stops the animation at once.
                    busyIconTimer.stop();
                } else if ("message".equals(propertyName)) {
                    // Each message restarts the countdown from the full timeout.
                    messageTimer.restart();
                }
            }
        });
    }

    /**
     * The annotation exposes this method to the framework's action machinery under its own name;
     * the About button also calls it directly.
     */
    @Action
    public void showAboutBox()
    {
        // The dialog is built on first use and kept in aboutBox, so later calls reshow the same
        // dialog with its state intact.
        if (aboutBox == null) {
            JFrame mainFrame = DradaRio.getApplication().getMainFrame();
            aboutBox = new AboutTGG(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        DradaRio.getApplication().show(aboutBox);
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        lTitle = new javax.swing.JLabel();
        Start = new javax.swing.JButton();
        About = new javax.swing.JButton();
        Help = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jEditorPane1 = new javax.swing.JEditorPane();
        menuBar = new javax.swing.JMenuBar();

        mainPanel.setName("mainPanel"); // NOI18N

        // Resources for IntroScreen are looked up through the running application instance; the
        // keys below supply label texts, fonts and the pane's initial content.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance().getContext().getResourceMap(IntroScreen.class);
        lTitle.setFont(resourceMap.getFont("lTitle.font")); // NOI18N
        lTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lTitle.setText(resourceMap.getString("lTitle.text")); // NOI18N
        lTitle.setName("lTitle"); // NOI18N

        Start.setText(resourceMap.getString("Start.text")); // NOI18N
        Start.setName("Start"); // NOI18N

        About.setText(resourceMap.getString("About.text")); // NOI18N
        About.setName("About"); // NOI18N

        Help.setText(resourceMap.getString("Help.text")); // NOI18N
        Help.setName("Help"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // The content type comes from resources and decides how the pane renders both its initial
        // text and the HTML strings set later by actionPerformed.
        jEditorPane1.setContentType(resourceMap.getString("jEditorPane1.contentType")); // NOI18N
        jEditorPane1.setEditable(false);
        jEditorPane1.setFont(resourceMap.getFont("jEditorPane1.font")); // NOI18N
        jEditorPane1.setText(resourceMap.getString("jEditorPane1.text")); // NOI18N
        jEditorPane1.setName("jEditorPane1"); // NOI18N
        jScrollPane1.setViewportView(jEditorPane1);

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Horizontal layout: the title is indented 35 pixels and 464 wide; the text pane and the
        // button row share a 63 pixel indent, with the pane 409 wide and the buttons 58, 106 and
        // 68 wide side by side.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(35, 35, 35)
                        .addComponent(lTitle, javax.swing.GroupLayout.PREFERRED_SIZE, 464, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(63, 63, 63)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 409, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addComponent(Start, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Help, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(About, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(33, Short.MAX_VALUE))
        );
        // Vertical layout: the title is 48 high, followed by the 256 pixel pane, an 18 pixel gap,
        // and the three buttons aligned on their text baseline.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lTitle, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 256, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Start)
                    .addComponent(Help)
                    .addComponent(About))
                .addContainerGap(41, Short.MAX_VALUE))
        );

        // All three buttons share this object as their listener; actionPerformed tells them apart
        // by event source.
        Start.addActionListener(this);
        About.addActionListener(this);
        Help.addActionListener(this);



        menuBar.setName("menuBar"); // NOI18N

        // Hands the panel and menu bar to the FrameView, which places them in the main frame it
        // manages.
        setComponent(mainPanel);
        setMenuBar(menuBar);
    }

    /**
     * Fifteen slots, matching the resource keys read in the constructor.
     */
    private final Icon[] busyIcons = new Icon[15];
    private int busyIconIndex = 0;
    /**
     * Final, so the constructor must assign it exactly once; that happens after initComponents.
     */
    private final Timer messageTimer;
    private final Timer busyIconTimer;
    private final Icon idleIcon;
    private JDialog aboutBox;
    /**
     * Design window created on the first Start click and shown again on later clicks.
     */
    GUIDesign guid = null;

    /**
     * Static, so it is shared by all IntroScreen instances; it is set after the first Start click.
     */
    static Boolean runningInstance=false;
    /**
     * True while the pane shows the user guide; also static and shared.
     */
    static Boolean help=false;
    public void actionPerformed(ActionEvent ae)
    {
        // The cast holds because only the three buttons register this listener.
        JButton source=(JButton)ae.getSource();
        if(source.equals(Start))
        {
            if(!runningInstance)
            {
                // The framework instance is narrowed to SingleFrameApplication for the GUIDesign
                // constructor.
                guid = new GUIDesign((SingleFrameApplication)DradaRio.getInstance());
                 DradaRio.getApplication().show(guid);
                runningInstance=true;
            }
            else
            {
                DradaRio.getApplication().show(guid);
            }
        }
        else if(source.equals(About))
        {
            showAboutBox();
        }
        else if(source.equals(Help))
        {
            // Each click flips the text and relabels the button after the other view: with the
            // guide shown it reads Description, and with the description shown it reads Help.
            if(!help)
            {
                jEditorPane1.setText(helpContent);
                Help.setLabel("Description");
                help=true;
            }
            else
            {
                jEditorPane1.setText(originalContent);
                Help.setLabel("Help");
                help=false;
            }
        }

    }

    // Variables declaration
    public javax.swing.JButton About;
    public javax.swing.JButton Help;
    public javax.swing.JButton Start;
    public javax.swing.JEditorPane jEditorPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lTitle;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JMenuBar menuBar;
    // End of variables declaration


}
