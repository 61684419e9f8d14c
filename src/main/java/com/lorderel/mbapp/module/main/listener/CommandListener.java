/*
 * Callback that receives a command type as a string.
 */
package com.lorderel.mbapp.module.main.listener;

public interface CommandListener {
    void execute(String type);
}
