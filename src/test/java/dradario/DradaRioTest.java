/*
 * Drives the running application through JUnit and Swing. launch starts DradaRio once for the
 * whole class, waits for its first frame to show and keeps the intro screen, which every test then
 * shares. Tests press buttons and read components on the event thread through onEdt, and poll with
 * waitFor for windows that open later, locating them with showing, find and named. Because state
 * carries from test to test, form reopens the parameter form when needed and waits for any earlier
 * run to end. generate fills the form, presses Generate and cross-checks the three files it
 * writes, and message closes an error dialog and returns its text.
 */
package dradario;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of ../shared/JOBS.md, run through DradaRio as it starts, under a display. The tests
 * run in target/, beside the ./*.exe programs.
 */
public class DradaRioTest {

    /**
     * Set once in launch and shared by every test; its guid field holds the parameter form after
     * Start has been pressed, and tests reuse that form.
     */
    static IntroScreen intro;

    @BeforeClass
    public static void launch() throws Exception {
        // Runs on the test thread; the frame is then polled for rather than assumed to be showing.
        DradaRio.main(new String[0]);
        // The lambda answers null, not false, because waitFor stops at the first non-null value,
        // and a false would end the wait at once.
        waitFor(() -> Frame.getFrames().length > 0 && Frame.getFrames()[0].isShowing() ? true : null);
        // The main view is read on the event thread, like every other Swing access in this class.
        intro = onEdt(() -> (IntroScreen) DradaRio.getApplication().getMainView());
    }

    @Test
    public void startShowsIntroScreenWithDescription() throws Exception {
        onEdt(() -> {
            assertEquals("DradaRio", intro.getFrame().getTitle());
            assertEquals("text/html", intro.jEditorPane1.getContentType());
            assertTrue(intro.jEditorPane1.getText().contains("can be used to develop task graphs"));
            assertEquals("Start", intro.Start.getText());
            assertEquals("Help", intro.Help.getText());
            assertEquals("About", intro.About.getText());
            return null;
        });
    }

    @Test
    public void helpSwapsInUserGuideAndBack() throws Exception {
        onEdt(() -> {
            // doClick on the event thread runs the button's listeners before it returns, so the
            // swapped text can be checked straight after.
            intro.Help.doClick();
            assertTrue(intro.jEditorPane1.getText().contains("User Guide"));
            assertEquals("Description", intro.Help.getText());
            intro.Help.doClick();
            assertTrue(intro.jEditorPane1.getText().contains("can be used to develop task graphs"));
            assertEquals("Help", intro.Help.getText());
            return null;
        });
    }

    @Test
    public void aboutOpensAboutBoxOverMainWindow() throws Exception {
        // About is pressed with invokeLater rather than onEdt, so a dialog opened by the click
        // cannot hold the test thread inside invokeAndWait; the box is then polled for.
        SwingUtilities.invokeLater(() -> intro.About.doClick());
        Window about = waitFor(() -> showing(AboutTGG.class));
        // The box must be owned by the intro screen's frame.
        assertSame(intro.getFrame(), about.getOwner());
        onEdt(() -> { about.dispose(); return null; });
    }

    @Test
    public void startShowsTheSameFormAgain() throws Exception {
        GUIDesign first = form();
        onEdt(() -> {
            // Hiding the form first shows that Start makes the same object visible again rather
            // than building a second one.
            first.getFrame().setVisible(false);
            intro.Start.doClick();
            assertSame(first, intro.guid);
            assertTrue(first.getFrame().isShowing());
            return null;
        });
    }

    @Test
    public void algorithmChoiceRelabelsTasksAndShape() throws Exception {
        form();
        onEdt(() -> {
            // Algo, lTasks and Shape are static fields of GUIDesign, so they are reached without
            // the instance that form returns.
            GUIDesign.Algo.setSelectedItem("FFT");
            assertEquals("Data Points (powers of 2):", GUIDesign.lTasks.getText());
            assertFalse(GUIDesign.Shape.isEnabled());
            GUIDesign.Algo.setSelectedItem("RTGG");
            assertEquals("Number of Tasks :", GUIDesign.lTasks.getText());
            assertTrue(GUIDesign.Shape.isEnabled());
            return null;
        });
    }

    @Test
    public void numericFieldsKeepDigitsAndThePoint() throws Exception {
        form();
        onEdt(() -> {
            GUIDesign.ACC.setText("");
            // replaceSelection passes through the document filter, which drops the x, so the field
            // holds 42.5; inserting a-1 at offset 0 keeps only the 1, giving 142.5.
            GUIDesign.ACC.replaceSelection("4x2.5");
            GUIDesign.ACC.getDocument().insertString(0, "a-1", null);
            assertEquals("142.5", GUIDesign.ACC.getText());
            return null;
        });
    }

    @Test
    public void browseFillsItsFieldAndCancelLeavesIt() throws Exception {
        form();
        JButton[] buttons = {GUIDesign.Browse1, GUIDesign.Browse2};
        for (JButton browse : buttons) {
            String picked = new File("picked.txt").getAbsolutePath();
            // Each button is first given a path, then its chooser is cancelled, and the field must
            // still hold the picked path.
            choose(browse, picked);
            choose(browse, null);
            assertEquals(picked, onEdt(() -> (browse == GUIDesign.Browse1 ? GUIDesign.File1 : GUIDesign.File2).getText()));
        }
    }

    @Test
    public void rtggWritesAgreeingFiles() throws Exception {
        // sqrt(100) / 0.5 = 20 levels.
        assertTrue(generate("RTGG", "100", "0.5", 3, 100, -1).startsWith("20 "));
    }

    @Test
    public void rtggShapeOutOfRangeShowsHintAndWritesNothing() throws Exception {
        form();
        // Deleting args.txt first means its absence afterwards shows that this click wrote
        // nothing.
        new File("args.txt").delete();
        onEdt(() -> { fill("RTGG", "100", "5"); return null; });
        // The click goes through invokeLater because the hint comes up as a modal JOptionPane
        // dialog, which would block invokeAndWait until it closed.
        SwingUtilities.invokeLater(() -> GUIDesign.generate.doClick());
        assertTrue(message().startsWith("Please alter the shape value"));
        assertFalse(new File("args.txt").exists());
    }

    @Test
    public void generateShowsWhyItFailed() throws Exception {
        // An empty Tasks field, for each algorithm, then an output file that can't be written.
        String[][] cases = {{"RTGG", ""}, {"FFT", ""}, {"LUD", ""}, {"GAUSS", ""}, {"GAUSS", "4"}};
        // form is called for each case, so a case starts only once the previous run has re-enabled
        // Generate.
        for (String[] c : cases) {
            form();
            onEdt(() -> {
                fill(c[0], c[1], "0.5");
                // File1 gets a usable name only when Tasks is empty, so each case fails for a
                // single reason: the Tasks value, or the empty output path.
                GUIDesign.File1.setText(c[1].isEmpty() ? "out1.txt" : "");
                GUIDesign.generate.doClick();
                return null;
            });
            // Both messages are compared in full, so any change to the error text or where it
            // comes from breaks this test.
            assertEquals(c[1].isEmpty() ? "For input string: \"\"" : "./gauss.exe: No such file or directory", message());
        }
    }

    @Test
    public void fftRoundsPointsUpToPowerOfTwo() throws Exception {
        // 3 points become 4: a tree of 1, 2, 4 tasks, then 2 butterfly levels of 4.
        assertEquals("5 1 2 4 4 4 15 22 1:2 1:3 2:4 2:5 3:6 3:7 4:8 5:8 5:9 4:9 6:10 7:10 7:11 6:11"
                + " 8:12 10:12 9:13 11:13 10:14 8:14 11:15 9:15", generate("FFT", "3", "", 2, 15, 22));
    }

    @Test
    public void gaussBuildsPivotAndUpdateLevels() throws Exception {
        // graph.txt reads as 6 levels of 1, 3, 1, 2, 1 and 1 tasks, which add up to 9, then 9
        // tasks and 11 edges, then the 11 edges as from:to.
        assertEquals("6 1 3 1 2 1 1 9 11 1:2 1:3 1:4 2:5 5:6 3:6 5:7 4:7 6:8 8:9 7:9",
                generate("GAUSS", "4", "", 2, 9, 11));
    }

    @Test
    public void ludBuildsTiledFactorisationLevels() throws Exception {
        // Only the head is compared: 10 levels whose counts 1+6+9+1+4+4+1+2+1+1 add up to 30
        // tasks, then 30 tasks and 54 edges.
        assertTrue(generate("LUD", "4", "", 2, 30, 54).startsWith("10 1 6 9 1 4 4 1 2 1 1 30 54 "));
    }

    @Test
    public void taskGraphDrawsWhatGenerateWrote() throws Exception {
        generate("GAUSS", "4", "", 2, 9, 11);
        // The button is found by its component name, taskg, inside the form's frame.
        onEdt(() -> { ((JButton) named(intro.guid.getFrame(), "taskg")).doClick(); return null; });
        Graph graph = (Graph) waitFor(() -> showing(Graph.class));
        BufferedImage image = new BufferedImage(817, 537, BufferedImage.TYPE_INT_RGB);
        onEdt(() -> { graph.paint(image.getGraphics()); graph.dispose(); return null; });
        assertEquals(6, graph.levels);
        for (int k = 1; k <= 9; k++) {
            // Each task's point nno[k] must be black; masking with 0xffffff drops the alpha byte
            // that getRGB returns.
            assertEquals("task " + k, 0, image.getRGB(graph.nno[k][0], graph.nno[k][1]) & 0xffffff);
        }
        // Graph.main(null) opens one more window on its own, which is waited for and disposed so
        // it does not linger into later tests.
        Graph.main(null);
        waitFor(() -> showing(Graph.class)).dispose();
    }

    @Test
    public void networkGraphDrawsHybridFromNetworkExe() throws Exception {
        form();
        for (int procs : new int[]{6, 7}) {
            // hybrid.txt is deleted so the lines read below come from this press.
            new File("hybrid.txt").delete();
            onEdt(() -> {
                GUIDesign.Proc.setText("" + procs);
                GUIDesign.Topo.setSelectedItem("HYBRID");
                ((JButton) named(intro.guid.getFrame(), "networkg")).doClick();
                return null;
            });
            NetworkGraph shown = (NetworkGraph) waitFor(() -> showing(NetworkGraph.class));
            // Painting into an off-screen image runs the drawing code without depending on what
            // reaches the screen.
            onEdt(() -> { shown.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics()); shown.dispose(); return null; });
            assertEquals(procs, shown.nodes);
            // Every processor is reached from processor 1 through the links.
            List<String> lines = Files.readAllLines(new File("hybrid.txt").toPath());
            // Reachability grows by repeated passes over the links, skipping the first two lines
            // of hybrid.txt; procs passes are enough, since each pass before the last adds at
            // least one processor.
            Set<Integer> reached = new HashSet<>(List.of(1));
            for (int pass = 0; pass < procs; pass++) {
                for (String link : lines.subList(2, lines.size())) {
                    String[] ends = link.split(":");
                    int a = Integer.parseInt(ends[0]), b = Integer.parseInt(ends[1]);
                    if (reached.contains(a) || reached.contains(b)) {
                        reached.add(a);
                        reached.add(b);
                    }
                }
            }
            assertEquals(procs, reached.size());
        }
        // No processor count: network.exe fails, which is shown, and no graph opens.
        onEdt(() -> { GUIDesign.Proc.setText(""); return null; });
        // invokeLater again, since the error comes up as a modal dialog; the test then waits for
        // it through message.
        SwingUtilities.invokeLater(((JButton) named(intro.guid.getFrame(), "networkg"))::doClick);
        assertTrue(message().startsWith("./network.exe: "));
        assertNull(onEdt(() -> showing(NetworkGraph.class)));
        // STAR and RING draw from no processor (as NetworkGraph.main opens) to several.
        for (int procs : new int[]{0, 1, 3, 8}) {
            for (int topo = 0; topo < 2; topo++) {
                // Built directly from a processor count and a topology index of 0 or 1, and
                // painted off-screen without being shown.
                NetworkGraph drawn = new NetworkGraph(procs, topo);
                onEdt(() -> { drawn.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics()); return null; });
            }
        }
    }

    /**
     * Presses Generate for algo and checks File1, File2 and graph.txt against each other: the
     * task and edge counts (edges < 0: any), P costs a task, edges from lower levels to higher
     * ones, and a parent in the level just above for each task below the first. Answers
     * graph.txt, its lines joined by spaces.
     */
    private static String generate(String algo, String tasks, String shape, int procs, int nodes, int edges) throws Exception {
        // form also waits for any earlier run, so this one starts with Generate enabled.
        form();
        File file1 = new File("out1.txt"), file2 = new File("out2.txt");
        // Deleting out1.txt keeps a stale file from passing the checks if the run writes nothing.
        file1.delete();
        onEdt(() -> {
            fill(algo, tasks, shape);
            GUIDesign.Proc.setText("" + procs);
            GUIDesign.File1.setText(file1.getAbsolutePath());
            GUIDesign.File2.setText(file2.getAbsolutePath());
            GUIDesign.generate.doClick();
            // The run goes on a worker: the form answers meanwhile, with Generate off till it ends.
            assertFalse(GUIDesign.generate.isEnabled());
            return null;
        });
        // This second call waits until Generate is enabled again, that is, until the worker's run
        // has ended, before any file is read.
        form();
        List<String> one = Files.readAllLines(file1.toPath());
        List<String> two = Files.readAllLines(file2.toPath());
        List<String> graph = Files.readAllLines(new File("graph.txt").toPath());
        // out1.txt holds the task count, the edge count, then one from-to-cost line per edge,
        // hence e + 2 lines.
        assertEquals(nodes, Integer.parseInt(one.get(0)));
        int e = Integer.parseInt(one.get(1));
        if (edges >= 0) {
            assertEquals(edges, e);
        }
        assertEquals(e + 2, one.size());
        // out2.txt starts with the processor count and then has one line per task of procs costs,
        // each at least 1.
        assertEquals(List.of("" + procs), two.subList(0, 1));
        assertEquals(nodes + 1, two.size());
        for (String costs : two.subList(1, two.size())) {
            assertEquals(procs, costs.split(" ").length);
            for (String c : costs.split(" ")) {
                assertTrue(Integer.parseInt(c) >= 1);
            }
        }

        // graph.txt holds the level count n, then n lines of per-level task counts, then the task
        // and edge counts, then one from:to line per edge.
        int n = Integer.parseInt(graph.get(0));
        List<Integer> levels = new ArrayList<>();
        int[] levelOf = new int[nodes + 1];
        int task = 1;
        // Tasks are numbered level by level, so levelOf follows from the counts: for GAUSS with 4,
        // counts 1, 3, 1 put task 1 in level 1, tasks 2 to 4 in level 2 and task 5 in level 3.
        for (int l = 1; l <= n; l++) {
            levels.add(Integer.parseInt(graph.get(l)));
            for (int j = 0; j < levels.get(l - 1); j++) {
                levelOf[task++] = l;
            }
        }
        assertEquals(nodes, task - 1);
        assertEquals(List.of("" + nodes, "" + e), graph.subList(n + 1, n + 3));
        Set<Integer> withParentAbove = new HashSet<>();
        for (int i = 0; i < e; i++) {
            String[] edge = one.get(i + 2).split(" ");
            assertEquals(edge[0] + ":" + edge[1], graph.get(n + 3 + i));
            int from = Integer.parseInt(edge[0]), to = Integer.parseInt(edge[1]);
            // Each edge must point to a strictly later level.
            assertTrue(levelOf[from] < levelOf[to]);
            assertTrue(Integer.parseInt(edge[2]) >= 1);
            if (levelOf[from] == levelOf[to] - 1) {
                withParentAbove.add(to);
            }
        }
        // Every task outside the first level needs a parent exactly one level up: for GAUSS with 4
        // that is 9 - 1 = 8 tasks.
        assertEquals(nodes - levels.get(0), withParentAbove.size());
        return String.join(" ", graph);
    }

    private static void fill(String algo, String tasks, String shape) {
        GUIDesign.Algo.setSelectedItem(algo);
        GUIDesign.Tasks.setText(tasks);
        GUIDesign.Shape.setText(shape);
        // ACC, CCR and Het get fixed values, so only the algorithm, Tasks and Shape vary between
        // tests.
        GUIDesign.ACC.setText("10");
        GUIDesign.CCR.setText("0.5");
        GUIDesign.Het.setText("0.5");
    }

    /** The parameter form, opened through Start when it is not yet, once no run is going. */
    private static GUIDesign form() throws Exception {
        GUIDesign form = onEdt(() -> {
            // Start is pressed only the first time; later calls reuse the form whether or not it
            // is showing.
            if (intro.guid == null) {
                intro.Start.doClick();
            }
            return intro.guid;
        });
        // Polled until no run is going, since Generate is off while one runs.
        waitFor(() -> GUIDesign.generate.isEnabled() ? true : null);
        return form;
    }

    /** Waits for a message dialog, closes it and answers its message. */
    private static String message() throws Exception {
        // The first showing JDialog that holds a JOptionPane is taken.
        JDialog dialog = (JDialog) waitFor(() -> showing(JDialog.class, JOptionPane.class));
        String text = find(dialog, JOptionPane.class).getMessage().toString();
        onEdt(() -> { dialog.dispose(); return null; });
        return text;
    }

    /** Presses browse and, in its chooser, picks path, or cancels when path is null. */
    private static void choose(JButton browse, String path) throws Exception {
        SwingUtilities.invokeLater(browse::doClick);
        JFileChooser chooser = find(waitFor(() -> showing(JDialog.class, JFileChooser.class)), JFileChooser.class);
        onEdt(() -> {
            if (path == null) {
                chooser.cancelSelection();
            } else {
                chooser.setSelectedFile(new File(path));
                chooser.approveSelection();
            }
            return null;
        });
        // Waiting for the chooser to close keeps the next call from finding this same dialog.
        waitFor(() -> showing(JDialog.class, JFileChooser.class) == null ? true : null);
    }

    private static Window showing(Class<? extends Window> type) {
        // Every Window is a Component and find checks its argument first, so this matches any
        // showing window of the type.
        return showing(type, Component.class);
    }

    private static Window showing(Class<? extends Window> type, Class<? extends Component> holding) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing() && find(w, holding) != null) {
                return w;
            }
        }
        return null;
    }

    /**
     * Searches depth-first, the component itself first, then each child in order, and answers the
     * first match or null.
     */
    private static <T extends Component> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike find, the container itself is not checked, only its descendants, depth-first.
     */
    private static Component named(Container c, String name) {
        for (Component child : c.getComponents()) {
            if (name.equals(child.getName())) {
                return child;
            }
            Component found = child instanceof Container ? named((Container) child, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Any throwable from the call, failed asserts included, is caught on the event thread and
     * rethrown here wrapped in an AssertionError, so it fails the test instead of being lost on
     * that thread. This must be called off the event thread, because invokeAndWait refuses to run
     * from it.
     */
    private static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Throwable t) {
                result.set(t);
            }
        });
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    /** Asks on the event thread until the answer is not null, for 10 seconds at most. */
    private static <T> T waitFor(Callable<T> ask) throws Exception {
        // 200 tries 50 ms apart set the limit, and the time spent in each ask adds to it.
        for (int i = 0; i < 200; i++) {
            T value = onEdt(ask);
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
