package com.selterel.livecore.domain.helper;

/**
 * The words an entrance notice welcomes a user with, by the user's grade.
 */
public final class GradeTextResolver {

    /** The plain welcome words: a low grade's, and the default. */
    public static final String[] defaultTexts = {"来了", "进入直播间"};

    private GradeTextResolver() {
    }

    /** The welcome words of a high grade, null for a grade without words of its own. */
    public static String textOf(int grade) {
        if (grade >= 40) {
            return "驾临直播间";
        }
        if (grade >= 20) {
            return "光临直播间";
        }
        return null;
    }
}
