package com.meltara.followup.fragments;

/**
 * Listener a problem screen can be given for changes of its files.
 */
public interface FileChangeListener {
}
