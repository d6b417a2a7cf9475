package com.miravel.version;

/**
 * One download of VersionDownloadService: the notification it shows progress in, the url, and how
 * far it got.
 */
public class VersionDownloadTask {

    public enum TaskState {
        running, completed, error
    }

    private int id;
    private String url;
    private TaskState state;

    public VersionDownloadTask(int notifyId, String url) {
        this.id = notifyId;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public TaskState getState() {
        return state;
    }

    public void setState(TaskState state) {
        this.state = state;
    }
}
