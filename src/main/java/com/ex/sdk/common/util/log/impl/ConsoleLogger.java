/*
 * Writes both info and warning output to standard out as "tag --> message". The tag is the static
 * logger tag, so an unset tag prints as "null".
 */
package com.ex.sdk.common.util.log.impl;

public class ConsoleLogger extends AbstractLogger {
    public ConsoleLogger() {
    }

    @Override
    public void logInfo(String tag, String message) {
        this.printMessage(tag, message);
    }

    @Override
    public void logWarning(String tag, String message) {
        this.printMessage(tag, message);
    }

    private void printMessage(String tag, String message) {
        System.out.println(String.format("%s --> %s", tag, message));
    }
}
