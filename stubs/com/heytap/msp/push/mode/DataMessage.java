// Stand-in for the OPPO push SDK's DataMessage (see README), with the members the OPPO services
// read and a constructor to build one for a run.
package com.heytap.msp.push.mode;

public class DataMessage {

    private final String title;
    private final String content;

    public DataMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
