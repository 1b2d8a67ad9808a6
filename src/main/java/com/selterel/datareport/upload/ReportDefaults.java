package com.selterel.datareport.upload;

/**
 * Defaults of the data report upload.
 */
public class ReportDefaults {

    /** Time between two uploads, in milliseconds. */
    public static final int INTERVAL = 60 * 1000;
}
