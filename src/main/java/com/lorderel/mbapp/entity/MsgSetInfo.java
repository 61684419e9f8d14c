/*
 * Holds six string settings in private fields, with a getter and a setter for each. Nothing is
 * validated or converted, so any value, including null or empty text, is kept exactly as passed.
 */
package com.lorderel.mbapp.entity;

public class MsgSetInfo {

    private String msgrecive;
    private String msginquire;
    private String msgactivity;
    private String msgconsult;
    /**
     * msgrecive_start and msgrecive_end are plain text; nothing here checks their format or that
     * the start comes before the end.
     */
    private String msgrecive_start;
    private String msgrecive_end;

    /**
     * Leaves every field null until the matching setter runs.
     */
    public MsgSetInfo() {
    }

    /**
     * All six parameters are Strings, so swapping two arguments still compiles. Callers must pass
     * them in the declared order, with msgrecive_start and msgrecive_end last.
     */
    public MsgSetInfo(String msgrecive, String msginquire, String msgactivity,
                      String msgconsult, String msgrecive_start, String msgrecive_end) {
        this.msgrecive = msgrecive;
        this.msginquire = msginquire;
        this.msgactivity = msgactivity;
        this.msgconsult = msgconsult;
        this.msgrecive_start = msgrecive_start;
        this.msgrecive_end = msgrecive_end;
    }

    public String getMsgactivity() {
        return msgactivity;
    }

    public String getMsgconsult() {
        return msgconsult;
    }

    public String getMsginquire() {
        return msginquire;
    }

    public String getMsgrecive() {
        return msgrecive;
    }

    public String getMsgrecive_end() {
        return msgrecive_end;
    }

    public String getMsgrecive_start() {
        return msgrecive_start;
    }

    public void setMsgactivity(String msgactivity) {
        this.msgactivity = msgactivity;
    }

    public void setMsgconsult(String msgconsult) {
        this.msgconsult = msgconsult;
    }

    public void setMsginquire(String msginquire) {
        this.msginquire = msginquire;
    }

    public void setMsgrecive(String msgrecive) {
        this.msgrecive = msgrecive;
    }

    public void setMsgrecive_end(String msgrecive_end) {
        this.msgrecive_end = msgrecive_end;
    }

    public void setMsgrecive_start(String msgrecive_start) {
        this.msgrecive_start = msgrecive_start;
    }

}
