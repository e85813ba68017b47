package dradario;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */

public class DradaRio extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        // The framework calls this after launch, and IntroScreen becomes the main view.
        show(new IntroScreen(this));
    }

    /**
     * Performs no additional window configuration.
     */
    @Override protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of DradaRio
     */
    public static DradaRio getApplication() {
        // Returns the single instance created by launch.
        return Application.getInstance(DradaRio.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        // Creates the application instance and runs startup on the event dispatch thread.
        launch(DradaRio.class, args);
    }
}
