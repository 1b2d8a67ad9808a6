package com.selterel.tga.clean.view.SchoolView;

import java.util.List;

/**
 * A place (a province or city) and the schools in it, as the school picker lists them.
 */
public class SchoolLocation {
    private String name;
    private List<String> schools;

    public String getName() {
        return name;
    }

    public List<String> getSchools() {
        return schools;
    }
}
