package com.norlatra.ToolsAndConstants;

/**
 * The actions a swipe on a message can run.
 */
public class ActionSwipe {

    public enum ActionName {
        NONE, ARCHIVE, DELETE
    }
}
