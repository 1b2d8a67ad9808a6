package com.selterel.tga.coverage;

import com.selterel.tga.clean.app.App;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the coverage the JaCoCo agent of an instrumented (preview) build collected to
 * files/coverage.ec.
 */
public class JacocoHelper {

    /** reset: start counting afresh after the dump. Throws when the build carries no agent. */
    public static void generateReport(boolean reset) throws Exception {
        Object agent = Class.forName("org.jacoco.agent.rt.RT").getMethod("getAgent").invoke(null);
        byte[] data = (byte[]) agent.getClass().getMethod("getExecutionData", boolean.class).invoke(agent, reset);
        FileOutputStream out = new FileOutputStream(new File(App.getAppContext().getFilesDir(), "coverage.ec"));
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
