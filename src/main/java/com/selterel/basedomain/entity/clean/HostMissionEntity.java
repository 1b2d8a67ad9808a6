package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class HostMissionEntity implements Serializable {
    private CurrentStage currentStage;

    public CurrentStage getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(CurrentStage currentStage) {
        this.currentStage = currentStage;
    }
    private DailyRank dailyrank;

    public DailyRank getDailyrank() {
        return dailyrank;
    }

    public void setDailyrank(DailyRank dailyrank) {
        this.dailyrank = dailyrank;
    }
    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
    private String explainContent;

    public String getExplainContent() {
        return explainContent;
    }

    public void setExplainContent(String explainContent) {
        this.explainContent = explainContent;
    }
    private String explainTitle;

    public String getExplainTitle() {
        return explainTitle;
    }

    public void setExplainTitle(String explainTitle) {
        this.explainTitle = explainTitle;
    }
    private Host host;

    public Host getHost() {
        return host;
    }

    public void setHost(Host host) {
        this.host = host;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The host's stage now: its number (index), vigour range and count, tasks and rewards. */
    public static class CurrentStage implements Serializable {
        private int index;
        private Vigour vigour;
        private java.util.List<Tasks> tasks;
        private Rewards rewards;

        public int getIndex() {
            return index;
        }

        public Vigour getVigour() {
            return vigour;
        }

        public java.util.List<Tasks> getTasks() {
            return tasks;
        }

        public Rewards getRewards() {
            return rewards;
        }
    }

    /** The stage's vigour: where it starts (min), where it ends (max) and the host's now. */
    public static class Vigour implements Serializable {
        private int min;
        private int current;
        private int max;

        public int getMin() {
            return min;
        }

        public int getCurrent() {
            return current;
        }

        public int getMax() {
            return max;
        }
    }

    /** A task of the stage: icon, title, what it gives, how far it got (achieve) of require. */
    public static class Tasks implements Serializable {
        private String icon;
        private String title;
        private String description;
        private int achieve;
        private int require;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getAchieve() {
            return achieve;
        }

        public int getRequire() {
            return require;
        }
    }

    /** What passing the stage gives: the items (icon, name, count). */
    public static class Rewards implements Serializable {
        private java.util.List<Item> items;

        public java.util.List<Item> getItems() {
            return items;
        }

        public static class Item implements Serializable {
            private String icon;
            private String name;
            private int count;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public int getCount() {
                return count;
            }
        }
    }

    /** The host the challenge belongs to. */
    public static class Host implements Serializable {
        private String avatar;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }
    }

    /** The host's place today: vigour gathered, rank, and how much less than the one above (diff). */
    public static class DailyRank implements Serializable {
        private int vigour;
        private int rank;
        private int diff;

        public int getVigour() {
            return vigour;
        }

        public int getRank() {
            return rank;
        }

        public int getDiff() {
            return diff;
        }
    }
}
