// Stand-in for the vivo push SDK's UnvarnishedMessage, a transmission message (see README), with
// the members VivoMessageReceiver reads and a constructor to build one for a run.
package com.vivo.push.model;

import java.util.Map;

public class UnvarnishedMessage {

    private final Map<String, String> params;
    private final String message;

    public UnvarnishedMessage(Map<String, String> params, String message) {
        this.params = params;
        this.message = message;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getMessage() {
        return message;
    }
}
